/*
 * Implements TaskComponent so that a TaskActivity receives its navigator, presenter and user
 * service. The Builder takes a TaskModule and an AppComponent, both required, and build passes
 * them to initialize. Initialize wires the providers: small adapters forward calls to AppComponent
 * getters, and the module's view and presenter bindings are wrapped in DoubleCheck, so one
 * component hands out a single view and a single presenter. inject then reads the presenter
 * provider and AppComponent, and writes the activity's fields through the members injectors.
 */
package com.lanvolio.app.di;

import android.content.Context;

import com.lanvolio.app.di.module.TaskModule;
import com.lanvolio.app.di.module.TaskModule_ProvideTaskPresenterFactory;
import com.lanvolio.app.di.module.TaskModule_ProvideViewFactory;
import com.lanvolio.app.ui.activity.TaskActivity;
import com.lanvolio.app.ui.activity.TaskActivity_MembersInjector;
import com.lanvolio.app.ui.activity.TaskPresenter;
import com.lanvolio.app.ui.activity.TaskPresenterImpl_Factory;
import com.lanvolio.app.ui.activity.TaskView;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTaskComponent implements TaskComponent {

    private com_lanvolio_app_di_AppComponent_APPLICATION_CONTEXT APPLICATION_CONTEXTProvider;
    private com_lanvolio_app_di_AppComponent_CARTOON_REPOSITORY CARTOON_REPOSITORYProvider;
    private com_lanvolio_app_di_AppComponent_COMIC_MANAGER COMIC_MANAGERProvider;
    private com_lanvolio_app_di_AppComponent_TASK_MANAGER TASK_MANAGERProvider;
    /**
     * Kept for inject, which reads navigator and USER_SERVICE from it on every call instead of
     * through stored providers.
     */
    private AppComponent appComponent;
    private Provider<TaskPresenter> provideTaskPresenterProvider;
    private Provider<TaskView> provideViewProvider;
    /**
     * Not wrapped in DoubleCheck, but it is read only through provideTaskPresenterProvider, whose
     * wrapper keeps the first presenter it gets.
     */
    private TaskPresenterImpl_Factory taskPresenterImplProvider;

    private DaggerTaskComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Java passes each field's value as it stands at the call. So the AppComponent adapters and
     * the view provider must be assigned before the presenter factory is created, and that factory
     * before the scoped presenter provider. Reordering these lines would hand null providers to
     * the factories.
     */
    private void initialize(final Builder builder) {
        appComponent = builder.appComponent;
        // The adapters call AppComponent only from get, so creating them here does not touch the
        // app graph yet.
        TASK_MANAGERProvider = new com_lanvolio_app_di_AppComponent_TASK_MANAGER(builder.appComponent);
        COMIC_MANAGERProvider = new com_lanvolio_app_di_AppComponent_COMIC_MANAGER(builder.appComponent);
        // DoubleCheck calls the module's provideView on the first get and returns that same view
        // afterwards, so every consumer in this component shares it.
        provideViewProvider = DoubleCheck.provider(TaskModule_ProvideViewFactory.create(builder.taskModule));
        APPLICATION_CONTEXTProvider = new com_lanvolio_app_di_AppComponent_APPLICATION_CONTEXT(builder.appComponent);
        CARTOON_REPOSITORYProvider = new com_lanvolio_app_di_AppComponent_CARTOON_REPOSITORY(builder.appComponent);
        taskPresenterImplProvider = TaskPresenterImpl_Factory.create(TASK_MANAGERProvider, COMIC_MANAGERProvider,
                provideViewProvider, APPLICATION_CONTEXTProvider, CARTOON_REPOSITORYProvider);
        // Because of DoubleCheck, injecting twice through one component yields the same presenter,
        // while a newly built component makes a new one.
        provideTaskPresenterProvider = DoubleCheck.provider(TaskModule_ProvideTaskPresenterFactory.create(builder.taskModule,
                taskPresenterImplProvider));
    }

    @Override
    public void inject(TaskActivity activity) {
        injectTaskActivity(activity);
    }

    /**
     * Sets the navigator declared on the base activity first, then the presenter and the user
     * service. If navigator() or USER_SERVICE() returns null, a NullPointerException with the
     * message below is thrown, and any fields set before that point stay set.
     */
    private TaskActivity injectTaskActivity(TaskActivity activity) {
        BaseActivity_MembersInjector.injectMNavigator(activity,
                Preconditions.checkNotNull(appComponent.navigator(),
                "Cannot return null from a non-@Nullable component method"));
        TaskActivity_MembersInjector.injectMPresenter(activity, provideTaskPresenterProvider.get());
        TaskActivity_MembersInjector.injectMUserService(activity,
                Preconditions.checkNotNull(appComponent.USER_SERVICE(),
                "Cannot return null from a non-@Nullable component method"));
        return activity;
    }

    /**
     * Turns AppComponent's CARTOON_REPOSITORY getter into a Provider. It caches nothing, calls the
     * getter on every get, and throws NullPointerException if the getter returns null. The three
     * classes below do the same for the context, the comic manager and the task manager.
     */
    private static class com_lanvolio_app_di_AppComponent_CARTOON_REPOSITORY implements Provider<CartoonRepository> {
        private final AppComponent appComponent;

        com_lanvolio_app_di_AppComponent_CARTOON_REPOSITORY(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CartoonRepository get() {
            return Preconditions.checkNotNull(appComponent.CARTOON_REPOSITORY(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_lanvolio_app_di_AppComponent_APPLICATION_CONTEXT implements Provider<Context> {
        private final AppComponent appComponent;

        com_lanvolio_app_di_AppComponent_APPLICATION_CONTEXT(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(appComponent.APPLICATION_CONTEXT(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_lanvolio_app_di_AppComponent_COMIC_MANAGER implements Provider<ComicManager> {
        private final AppComponent appComponent;

        com_lanvolio_app_di_AppComponent_COMIC_MANAGER(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ComicManager get() {
            return Preconditions.checkNotNull(appComponent.COMIC_MANAGER(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class com_lanvolio_app_di_AppComponent_TASK_MANAGER implements Provider<TaskManager> {
        private final AppComponent appComponent;

        com_lanvolio_app_di_AppComponent_TASK_MANAGER(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TaskManager get() {
            return Preconditions.checkNotNull(appComponent.TASK_MANAGER(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Both setters reject null at once with a NullPointerException. build throws
     * IllegalStateException for a value never set, and it checks TaskModule before AppComponent,
     * so with neither set the message names TaskModule. Each build call makes a new component with
     * its own scoped view and presenter.
     */
    public static final class Builder {
        private TaskModule taskModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public TaskComponent build() {
            if(taskModule == null) {
                throw new IllegalStateException(TaskModule.class.getCanonicalName() + " must be set");
            }
            if(appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTaskComponent(this);
        }

        public Builder taskModule(TaskModule taskModule) {
            this.taskModule = Preconditions.checkNotNull(taskModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
