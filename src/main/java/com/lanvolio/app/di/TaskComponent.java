/*
 * Component that injects TaskActivity; its builder requires both a TaskModule holding the view and
 * the AppComponent.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.di.module.TaskModule;
import com.lanvolio.app.ui.activity.TaskActivity;
import com.lanvolio.data.di.ActivityScope;

import dagger.Component;

@Component(modules = TaskModule.class, dependencies = AppComponent.class)
@ActivityScope
public interface TaskComponent {
    void inject(TaskActivity taskActivity);
}
