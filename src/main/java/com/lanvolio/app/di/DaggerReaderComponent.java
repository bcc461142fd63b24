/*
 * Builds the object graph for the reader activity from a read module and a parent AppComponent,
 * both required before build. Initialize builds a presenter factory from the module's cached view
 * and four lookups on the parent: comic manager, task manager, application context and cartoon
 * repository. It caches the module's presenter per component. Inject gives the activity only the
 * navigator, fetched directly from the parent, and the cached presenter. The other parent services
 * reach the activity only through the presenter.
 */
package com.lanvolio.app.di;

import android.content.Context;

import com.lanvolio.app.di.module.ReadModule;
import com.lanvolio.app.di.module.ReadModule_ProvideReaderPresenterFactory;
import com.lanvolio.app.di.module.ReadModule_ProvideReaderViewFactory;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.app.ui.read.ReaderActivity;
import com.lanvolio.app.ui.read.ReaderActivity_MembersInjector;
import com.lanvolio.app.ui.read.ReaderPresenter;
import com.lanvolio.app.ui.read.ReaderPresenterImpl_Factory;
import com.lanvolio.app.ui.read.ReaderView;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReaderComponent implements ReaderComponent {
  /**
   * Used during injection for the navigator; the provider wrappers keep their own copy of the same
   * reference.
   */
  private AppComponent appComponent;

  private Provider<ReaderView> provideReaderViewProvider;

  private ComicManagerProvider comicManagerProvider;

  private TaskManagerProvider taskManagerProvider;

  private ApplicationContextProvider applicationContextProvider;

  private CartoonRepositoryProvider cartoonRepositoryProvider;

  private ReaderPresenterImpl_Factory readerPresenterImplProvider;

  private Provider<ReaderPresenter> provideReaderPresenterProvider;

  private DaggerReaderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    // Memoized so every presenter created in this component is handed the same reader view from
    // the module.
    this.provideReaderViewProvider =
        DoubleCheck.provider(ReadModule_ProvideReaderViewFactory.create(builder.readModule));
    // These wrappers call the parent only when get is invoked, so building the component does not
    // touch the parent services.
    this.comicManagerProvider = new ComicManagerProvider(builder.appComponent);
    this.taskManagerProvider = new TaskManagerProvider(builder.appComponent);
    this.applicationContextProvider = new ApplicationContextProvider(builder.appComponent);
    this.cartoonRepositoryProvider = new CartoonRepositoryProvider(builder.appComponent);
    // Five providers in the presenter constructor's order: view, comic manager, task manager,
    // context, cartoon repository. The factory holds the providers, not their values.
    this.readerPresenterImplProvider =
        ReaderPresenterImpl_Factory.create(
            provideReaderViewProvider,
            comicManagerProvider,
            taskManagerProvider,
            applicationContextProvider,
            cartoonRepositoryProvider);
    // DoubleCheck makes the module's presenter a single instance per component: the first get
    // builds it through the impl factory, and later gets return the same object.
    this.provideReaderPresenterProvider =
        DoubleCheck.provider(
            ReadModule_ProvideReaderPresenterFactory.create(
                builder.readModule, readerPresenterImplProvider));
  }

  @Override
  public void inject(ReaderActivity readerActivity) {
    injectReaderActivity(readerActivity);
  }

  private ReaderActivity injectReaderActivity(ReaderActivity instance) {
    // The activity base class receives the navigator; a null from the parent throws
    // NullPointerException before the presenter is touched.
    BaseActivity_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    // Calling get here is what first builds the presenter, and with it the view and the four
    // parent lookups, if no earlier injection did.
    ReaderActivity_MembersInjector.injectMPresenter(instance, provideReaderPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ReadModule readModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before the parent, so when both are missing the error names ReadModule.
     */
    public ReaderComponent build() {
      if (readModule == null) {
        throw new IllegalStateException(ReadModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReaderComponent(this);
    }

    public Builder readModule(ReadModule readModule) {
      this.readModule = Preconditions.checkNotNull(readModule);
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
      // Returns whatever context the parent exposes under APPLICATION_CONTEXT, null-checked on
      // each call.
      return Preconditions.checkNotNull(
          appComponent.APPLICATION_CONTEXT(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CartoonRepositoryProvider implements Provider<CartoonRepository> {
    private final AppComponent appComponent;

    CartoonRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CartoonRepository get() {
      return Preconditions.checkNotNull(
          appComponent.CARTOON_REPOSITORY(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
