/*
 * Dagger members injector for RegisterActivity. It holds one Provider per injected dependency, and
 * injectMembers takes a value from each and assigns it straight to the activity's package-visible
 * fields. The navigator field belongs to BaseActivity, so that assignment goes through
 * BaseActivity_MembersInjector. create is a static factory that does the same as the constructor.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * @desc : RegisterActivity成员注入器
 */

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<CartoonRepository> mLoginRepositoryProvider;

  private final Provider<UserService> mUserServiceProvider;

  public RegisterActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mLoginRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mLoginRepositoryProvider = mLoginRepositoryProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mLoginRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    return new RegisterActivity_MembersInjector(
        mNavigatorProvider, mLoginRepositoryProvider, mUserServiceProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Assigns the base class's field first, then the two fields declared on RegisterActivity.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMLoginRepository(instance, mLoginRepositoryProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
  }

  public static void injectMLoginRepository(
          RegisterActivity instance, CartoonRepository mLoginRepository) {
    instance.mLoginRepository = mLoginRepository;
  }

  public static void injectMUserService(
          RegisterActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }
}
