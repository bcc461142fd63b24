/*
 * Sets Navigator's mUserService on an existing instance, either from a stored provider through
 * injectMembers or directly through the static injectMUserService, which Navigator_Factory also
 * calls. Each injectMembers call asks the provider again.
 */
package com.lanvolio.app.navigation;

import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Navigator_MembersInjector implements MembersInjector<Navigator> {
  private final Provider<UserService> mUserServiceProvider;

  public Navigator_MembersInjector(Provider<UserService> mUserServiceProvider) {
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<Navigator> create(Provider<UserService> mUserServiceProvider) {
    return new Navigator_MembersInjector(mUserServiceProvider);
  }

  @Override
  public void injectMembers(Navigator instance) {
    injectMUserService(instance, mUserServiceProvider.get());
  }

  public static void injectMUserService(Navigator instance, UserService mUserService) {
    // Writing the field directly works because it has package access and this class is in
    // Navigator's package.
    instance.mUserService = mUserService;
  }
}
