/*
 * Binds the task screen's view, passed in at construction, and maps TaskPresenter to
 * TaskPresenterImpl. The task component wraps both bindings in DoubleCheck, so the view and
 * presenter are each created once per component.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.activity.TaskPresenter;
import com.lanvolio.app.ui.activity.TaskPresenterImpl;
import com.lanvolio.app.ui.activity.TaskView;
import com.lanvolio.data.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class TaskModule {
    TaskView taskView;

    public TaskModule(TaskView taskView) {
        this.taskView = taskView;
    }

    @Provides
    @ActivityScope
    TaskView provideView() {
        return taskView;
    }

    @Provides
    @ActivityScope
    TaskPresenter provideTaskPresenter(TaskPresenterImpl taskPresenter) {
        return taskPresenter;
    }
}
