/*
 * Builds the object graph for a history fragment from a module and a parent AppComponent, both
 * required by the builder. Initialize wires the module's cached view and three parent lookups into
 * a presenter factory. It then wraps the module's presenter method in a per-component cache.
 * Inject fills the fragment's navigator and user service from the parent and its presenter from
 * that cache. The user service reaches the fragment and the presenter by separate calls to
 * USER_SERVICE, so whether both get one instance depends on the parent.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.di.module.BookHistoryModule;
import com.lanvolio.app.di.module.BookHistoryModule_ProvideHistoryPresenterFactory;
import com.lanvolio.app.di.module.BookHistoryModule_ProvidesHistoryViewFactory;
import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.app.ui.bookshelf.HistoryFragment;
import com.lanvolio.app.ui.bookshelf.HistoryFragment_MembersInjector;
import com.lanvolio.app.ui.bookshelf.HistoryPresenter;
import com.lanvolio.app.ui.bookshelf.HistoryPresenterImpl_Factory;
import com.lanvolio.app.ui.bookshelf.HistoryView;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBookHistoryComponent implements BookHistoryComponent {
  /**
   * Read directly during injection, separately from the provider wrappers below, which hold their
   * own reference to the same parent.
   */
  private AppComponent appComponent;

  private Provider<HistoryView> providesHistoryViewProvider;

  private ComicManagerProvider comicManagerProvider;

  private CartoonRepositoryProvider cartoonRepositoryProvider;

  private UserServiceProvider userServiceProvider;

  private HistoryPresenterImpl_Factory historyPresenterImplProvider;

  private Provider<HistoryPresenter> provideHistoryPresenterProvider;

  private DaggerBookHistoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // Cached per component so the presenter and the module share one view; without DoubleCheck
    // each presenter creation could ask the module for a new view.
    this.providesHistoryViewProvider =
        DoubleCheck.provider(
            BookHistoryModule_ProvidesHistoryViewFactory.create(builder.bookHistoryModule));
    this.comicManagerProvider = new ComicManagerProvider(builder.appComponent);
    this.cartoonRepositoryProvider = new CartoonRepositoryProvider(builder.appComponent);
    this.userServiceProvider = new UserServiceProvider(builder.appComponent);

    // The argument order must match the presenter constructor the factory targets: view, comic
    // manager, cartoon repository, then user service.
    this.historyPresenterImplProvider =
        HistoryPresenterImpl_Factory.create(
            providesHistoryViewProvider,
            comicManagerProvider,
            cartoonRepositoryProvider,
            userServiceProvider);

    // First get creates and caches the presenter; later injections into this component receive
    // that same object.
    this.provideHistoryPresenterProvider =
        DoubleCheck.provider(
            BookHistoryModule_ProvideHistoryPresenterFactory.create(
                builder.bookHistoryModule, historyPresenterImplProvider));
  }

  @Override
  public void inject(HistoryFragment fragment) {
    injectHistoryFragment(fragment);
  }

  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    // Fetched straight from the parent, not through userServiceProvider, so this call and the
    // presenter's call are two separate USER_SERVICE lookups.
    HistoryFragment_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(),
            "Cannot return null from a non-@Nullable component method"));
    HistoryFragment_MembersInjector.injectMPresenter(
        instance, provideHistoryPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private BookHistoryModule bookHistoryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with the missing part's class name; both setters already refuse null, so this
     * catches only an unset part.
     */
    public BookHistoryComponent build() {
      if (bookHistoryModule == null) {
        throw new IllegalStateException(
            BookHistoryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBookHistoryComponent(this);
    }

    public Builder bookHistoryModule(BookHistoryModule bookHistoryModule) {
      this.bookHistoryModule = Preconditions.checkNotNull(bookHistoryModule);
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

  private static class CartoonRepositoryProvider implements Provider<CartoonRepository> {
    private final AppComponent appComponent;

    CartoonRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CartoonRepository get() {
      // Each get goes back to the parent and null-checks the result, raising NullPointerException
      // instead of passing null into the presenter.
      return Preconditions.checkNotNull(
          appComponent.CARTOON_REPOSITORY(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserServiceProvider implements Provider<UserService> {
    private final AppComponent appComponent;

    UserServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserService get() {
      return Preconditions.checkNotNull(
          appComponent.USER_SERVICE(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
