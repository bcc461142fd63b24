/*
 * Dagger members injector that fills AndroidApplication's mUserService field from a provider.
 */
package com.lanvolio.app;

import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AndroidApplication_MembersInjector
    implements MembersInjector<AndroidApplication> {
  private final Provider<UserService> mUserServiceProvider;

  /**
   * Stores the provider; no UserService is obtained until injectMembers runs.
   */
  public AndroidApplication_MembersInjector(Provider<UserService> mUserServiceProvider) {
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<AndroidApplication> create(
      Provider<UserService> mUserServiceProvider) {
    return new AndroidApplication_MembersInjector(mUserServiceProvider);
  }

  @Override
  public void injectMembers(AndroidApplication instance) {
    // Takes one UserService from the provider on each call and assigns it straight to the
    // package-private field.
    injectMUserService(instance, mUserServiceProvider.get());
  }

  public static void injectMUserService(AndroidApplication instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }
}
