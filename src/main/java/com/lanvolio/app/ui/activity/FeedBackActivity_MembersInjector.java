/*
 * Dagger members injector for FeedBackActivity. injectMembers takes one value from each of its
 * three providers and writes it into the activity: the Navigator first, through the base-class
 * injector, then UserService and CartoonRepository. Each static inject method sets a single field
 * and can be called on its own.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  /**
   * Providers are queried on each injectMembers call, not at construction.
   */
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<UserService> mUserServiceProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  public FeedBackActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mUserServiceProvider = mUserServiceProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<FeedBackActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    return new FeedBackActivity_MembersInjector(
        mNavigatorProvider, mUserServiceProvider, mCartoonRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
  }

  /**
   * Writes the package-visible field directly, with no null check on the value.
   */
  public static void injectMUserService(FeedBackActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMCartoonRepository(
      FeedBackActivity instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }
}
