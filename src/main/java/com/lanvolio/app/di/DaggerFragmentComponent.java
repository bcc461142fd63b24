/*
 * Injects five fragment types from a single parent AppComponent without any module or cached
 * providers. Initialize only stores the parent. Each inject overload forwards to a helper that
 * sets the base-class navigator first, then that fragment's own fields, with every value fetched
 * fresh from the parent and null-checked. Because nothing is cached here, sharing of the
 * navigator, user service, cartoon repository or comic manager between fragments depends entirely
 * on AppComponent. Java picks the overload by the argument's declared type at compile time.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.app.ui.bookshelf.CollectionFragment;
import com.lanvolio.app.ui.bookshelf.CollectionFragment_MembersInjector;
import com.lanvolio.app.ui.fragment.AccountFragment;
import com.lanvolio.app.ui.fragment.AccountFragment_MembersInjector;
import com.lanvolio.app.ui.fragment.DetailCategoryFragment;
import com.lanvolio.app.ui.fragment.DetailCategoryFragment_MembersInjector;
import com.lanvolio.app.ui.home.HomeCategoryFragment;
import com.lanvolio.app.ui.home.HomeCategoryFragment_MembersInjector;
import com.lanvolio.app.ui.home.HomeHomeFragment;
import com.lanvolio.app.ui.home.HomeHomeFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * The only state this component holds; every helper below reads all of its values through it.
   */
  private AppComponent appComponent;

  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // No providers are created, so building this component costs nothing beyond storing the
    // parent.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(HomeHomeFragment instance) {
    injectHomeHomeFragment(instance);
  }

  @Override
  public void inject(AccountFragment instance) {
    injectAccountFragment(instance);
  }

  @Override
  public void inject(CollectionFragment instance) {
    injectCollectionFragment(instance);
  }

  @Override
  public void inject(HomeCategoryFragment instance) {
    injectHomeCategoryFragment(instance);
  }

  @Override
  public void inject(DetailCategoryFragment instance) {
    injectDetailCategoryFragment(instance);
  }

  /**
   * Home fragment gets two values: the navigator, then the cartoon repository. A null from either
   * parent method throws NullPointerException and stops injection at that point.
   */
  private HomeHomeFragment injectHomeHomeFragment(HomeHomeFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    HomeHomeFragment_MembersInjector.injectMCartoonRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Account fragment needs only the navigator and the user service from the parent.
   */
  private AccountFragment injectAccountFragment(AccountFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    AccountFragment_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collection fragment takes the most values, four in turn: navigator, user service, cartoon
   * repository, comic manager. If COMIC_MANAGER returned null, the first three fields would
   * already be set when NullPointerException is thrown.
   */
  private CollectionFragment injectCollectionFragment(CollectionFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    CollectionFragment_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(),
            "Cannot return null from a non-@Nullable component method"));
    CollectionFragment_MembersInjector.injectMCartoonRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    CollectionFragment_MembersInjector.injectMComicManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.COMIC_MANAGER(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Category list fragment receives the navigator and cartoon repository, the same pair as the
   * home fragment.
   */
  private HomeCategoryFragment injectHomeCategoryFragment(HomeCategoryFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    HomeCategoryFragment_MembersInjector.injectMCartoonRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Detail fragment gets the navigator and then the comic manager, cartoon repository and user
   * service. This order differs from the collection fragment's and decides which fields are
   * already set if a later lookup fails.
   */
  private DetailCategoryFragment injectDetailCategoryFragment(
      DetailCategoryFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(
        instance,
        Preconditions.checkNotNull(
            appComponent.navigator(), "Cannot return null from a non-@Nullable component method"));
    DetailCategoryFragment_MembersInjector.injectMComicManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.COMIC_MANAGER(),
            "Cannot return null from a non-@Nullable component method"));
    DetailCategoryFragment_MembersInjector.injectMCartoonRepository(
        instance,
        Preconditions.checkNotNull(
            appComponent.CARTOON_REPOSITORY(),
            "Cannot return null from a non-@Nullable component method"));
    DetailCategoryFragment_MembersInjector.injectMUserService(
        instance,
        Preconditions.checkNotNull(
            appComponent.USER_SERVICE(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Only the parent is required here; build throws IllegalStateException naming AppComponent if
     * it was never set.
     */
    public FragmentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
