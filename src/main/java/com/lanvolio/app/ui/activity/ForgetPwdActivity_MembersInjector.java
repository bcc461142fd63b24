/*
 * Fills ForgetPwdActivity's injected fields from three providers. injectMembers takes a Navigator
 * and sets it through BaseActivity_MembersInjector.injectMNavigator, then assigns mLoginRepository
 * and mUserService. Each provider's get is called once per injectMembers call. The static
 * per-field methods can set a single field on their own.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwdActivity_MembersInjector implements MembersInjector<ForgetPwdActivity> {
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<CartoonRepository> mLoginRepositoryProvider;
  private final Provider<UserService> mUserServiceProvider;

  public ForgetPwdActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mLoginRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mLoginRepositoryProvider = mLoginRepositoryProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  /**
   * A static factory that does the same as calling the constructor.
   */
  public static MembersInjector<ForgetPwdActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mLoginRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    return new ForgetPwdActivity_MembersInjector(
        mNavigatorProvider, mLoginRepositoryProvider, mUserServiceProvider);
  }

  @Override
  public void injectMembers(ForgetPwdActivity instance) {
    // The base-class field is set first, then this class's own fields.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMLoginRepository(instance, mLoginRepositoryProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
  }

  public static void injectMLoginRepository(
      ForgetPwdActivity instance, CartoonRepository mLoginRepository) {
    instance.mLoginRepository = mLoginRepository;
  }

  public static void injectMUserService(ForgetPwdActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }
}
