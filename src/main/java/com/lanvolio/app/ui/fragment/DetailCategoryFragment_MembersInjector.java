/*
 * Dagger members injector for DetailCategoryFragment. It keeps four providers, and in
 * injectMembers it sets the navigator through BaseFragment's injector, then writes the comic
 * manager, cartoon repository and user service straight into the fragment's package-private
 * fields. Each injectMembers call asks every provider for a value again, so whether instances are
 * shared is decided by the providers, not here.
 */
package com.lanvolio.app.ui.fragment;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailCategoryFragment_MembersInjector
    implements MembersInjector<DetailCategoryFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<ComicManager> mComicManagerProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  private final Provider<UserService> mUserServiceProvider;

  public DetailCategoryFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mComicManagerProvider = mComicManagerProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<DetailCategoryFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    return new DetailCategoryFragment_MembersInjector(
        mNavigatorProvider,
        mComicManagerProvider,
        mCartoonRepositoryProvider,
        mUserServiceProvider);
  }

  @Override
  public void injectMembers(DetailCategoryFragment instance) {
    // No injected field depends on another, so the order does not matter. All four must be set
    // before initData and loadDetail dereference them.
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMComicManager(instance, mComicManagerProvider.get());
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
  }

  /**
   * The static setters let a caller that already holds an instance set one field without building
   * an injector.
   */
  public static void injectMComicManager(
      DetailCategoryFragment instance, ComicManager mComicManager) {
    instance.mComicManager = mComicManager;
  }

  public static void injectMCartoonRepository(
      DetailCategoryFragment instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }

  public static void injectMUserService(
      DetailCategoryFragment instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }
}
