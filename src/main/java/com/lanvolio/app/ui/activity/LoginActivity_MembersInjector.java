/*
 * Fills LoginActivity's injected fields from three providers. The navigator goes through
 * BaseActivity's injector, and the repository and user service are set directly on the activity's
 * package-visible fields. Each injectMembers call takes a value from every provider; whether that
 * is a new instance depends on how the provider is scoped.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<CartoonRepository> mLoginRepositoryProvider;

  private final Provider<UserService> mUserServiceProvider;

  public LoginActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mLoginRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mLoginRepositoryProvider = mLoginRepositoryProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mLoginRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    return new LoginActivity_MembersInjector(
        mNavigatorProvider, mLoginRepositoryProvider, mUserServiceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The navigator field belongs to BaseActivity, so its own injector sets it before the two
    // LoginActivity fields.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMLoginRepository(instance, mLoginRepositoryProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
  }

  /**
   * These static setters let the same assignments be made without building an injector instance.
   */
  public static void injectMLoginRepository(
      LoginActivity instance, CartoonRepository mLoginRepository) {
    instance.mLoginRepository = mLoginRepository;
  }

  public static void injectMUserService(
      LoginActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }
}
