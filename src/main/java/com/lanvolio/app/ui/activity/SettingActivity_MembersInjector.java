/*
 * Dagger members injector that fills a SettingActivity's fields from two providers. injectMembers
 * reads both providers on each call. It hands the navigator to the base activity's injector and
 * assigns the user service through injectMUserService, which can also be called directly with an
 * instance already in hand.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<UserService> mUserServiceProvider;

  public SettingActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<SettingActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider) {
    return new SettingActivity_MembersInjector(mNavigatorProvider, mUserServiceProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // The navigator is injected before the user service; get() runs once per injection, so whether
    // instances are shared depends on each provider.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
  }

  public static void injectMUserService(SettingActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }
}
