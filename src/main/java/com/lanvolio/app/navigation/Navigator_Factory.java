/*
 * Builds a Navigator for the injection graph in two steps: it runs the no-argument constructor,
 * then sets mUserService through Navigator_MembersInjector with a UserService taken from the
 * provider. Each get repeats both steps, so sharing one instance is left to the component's
 * scoping. newNavigator skips the injection step, which leaves mUserService null.
 */
package com.lanvolio.app.navigation;

import com.lanvolio.data.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<UserService> mUserServiceProvider;

  public Navigator_Factory(Provider<UserService> mUserServiceProvider) {
    this.mUserServiceProvider = mUserServiceProvider;
  }

  @Override
  public Navigator get() {
    return provideInstance(mUserServiceProvider);
  }

  public static Navigator provideInstance(Provider<UserService> mUserServiceProvider) {
    Navigator instance = new Navigator();
    Navigator_MembersInjector.injectMUserService(instance, mUserServiceProvider.get());
    return instance;
  }

  public static Navigator_Factory create(Provider<UserService> mUserServiceProvider) {
    return new Navigator_Factory(mUserServiceProvider);
  }

  public static Navigator newNavigator() {
    return new Navigator();
  }
}
