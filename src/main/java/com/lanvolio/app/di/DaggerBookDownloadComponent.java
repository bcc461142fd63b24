/*
 * Builds a per-screen object graph for a download fragment from a module and a parent
 * AppComponent. The builder needs both parts set before build. The constructor runs initialize
 * once, which creates every provider but calls none of them. The module's view and three lookups
 * on AppComponent feed a presenter factory, whose output goes back through the module. The view
 * and the final presenter are each cached per component instance. Calling inject takes the
 * navigator and user service directly from AppComponent and the presenter from that cache.
 */
package com.lanvolio.app.di;

import android.content.Context;

import com.lanvolio.app.di.module.BookDownloadModule;
import com.lanvolio.app.di.module.BookDownloadModule_ProvideDownloadPresenterFactory;
import com.lanvolio.app.di.module.BookDownloadModule_ProvideDownloadViewFactory;
import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.app.ui.bookshelf.DownLoadFragment;
import com.lanvolio.app.ui.bookshelf.DownLoadFragment_MembersInjector;
import com.lanvolio.app.ui.bookshelf.DownLoadPresenter;
import com.lanvolio.app.ui.bookshelf.DownLoadPresenterImpl_Factory;
import com.lanvolio.app.ui.bookshelf.DownLoadView;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookDownloadComponent implements BookDownloadComponent {
  /**
   * Kept so each inject call can ask the parent for the navigator and user service directly,
   * without a stored provider.
   */
  private AppComponent appComponent;

  private Provider<DownLoadView> provideDownloadViewProvider;

  private ComicManagerProvider comicManagerProvider;

  private TaskManagerProvider taskManagerProvider;

  private ApplicationContextProvider applicationContextProvider;

  private DownLoadPresenterImpl_Factory downLoadPresenterImplProvider;

  private Provider<DownLoadPresenter> provideDownloadPresenterProvider;

  private DaggerBookDownloadComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    // DoubleCheck memoizes the module's view, so every presenter built in this component is handed
    // the same view instance.
    this.provideDownloadViewProvider =
        DoubleCheck.provider(
            BookDownloadModule_ProvideDownloadViewFactory.create(builder.bookDownloadModule));
    // These wrappers defer the AppComponent calls until the presenter factory asks for a value, so
    // nothing is fetched from the parent while initialize runs.
    this.comicManagerProvider = new ComicManagerProvider(builder.appComponent);
    this.taskManagerProvider = new TaskManagerProvider(builder.appComponent);
    this.applicationContextProvider = new ApplicationContextProvider(builder.appComponent);
    this.downLoadPresenterImplProvider =
        DownLoadPresenterImpl_Factory.create(
            provideDownloadViewProvider,
            comicManagerProvider,
            taskManagerProvider,
            applicationContextProvider);
    // Also memoized: the first get passes the impl factory to the module to produce the presenter,
    // and later gets on this component return that same presenter.
    this.provideDownloadPresenterProvider =
        DoubleCheck.provider(
            BookDownloadModule_ProvideDownloadPresenterFactory.create(
                builder.bookDownloadModule, downLoadPresenterImplProvider));
  }

  @Override
  public void inject(DownLoadFragment fragment) {
    injectDownLoadFragment(fragment);
  }

  /**
   * The base-class navigator is set first. Each parent lookup is null-checked and throws
   * NullPointerException with the given message, so a failure part way leaves the earlier fields
   * already assigned.
   */
  private DownLoadFragment injectDownLoadFragment(DownLoadFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    DownLoadFragment_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(), "Cannot return null from a non-@Nullable component method"));
    // A second inject on the same component reuses the cached presenter rather than creating a new
    // one.
    DownLoadFragment_MembersInjector.injectMPresenter(instance, provideDownloadPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private BookDownloadModule bookDownloadModule;

    private AppComponent appComponent;

    private Builder() {}

    public BookDownloadComponent build() {
      // Both setters reject null at once, so these checks only catch a part that was never set.
      // Calling build again gives a fresh component with its own caches but the same module
      // instance.
      if (bookDownloadModule == null) {
        throw new IllegalStateException(BookDownloadModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookDownloadComponent(this);
    }

    public Builder bookDownloadModule(BookDownloadModule bookDownloadModule) {
      this.bookDownloadModule = Preconditions.checkNotNull(bookDownloadModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ComicManagerProvider implements Provider<ComicManager> {
    private final AppComponent appComponent;

    ComicManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ComicManager get() {
      // Asks the parent on every get, so whether the manager is shared depends on AppComponent,
      // not on this wrapper.
      return Preconditions.checkNotNull(
          appComponent.COMIC_MANAGER(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TaskManagerProvider implements Provider<TaskManager> {
    private final AppComponent appComponent;

    TaskManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaskManager get() {
      return Preconditions.checkNotNull(
          appComponent.TASK_MANAGER(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ApplicationContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.APPLICATION_CONTEXT(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
