/*
 * Dagger members injector for AccountFragment. It holds one provider per injected field, and
 * injectMembers asks each provider for a value and writes it into the fragment: first the
 * navigator through BaseFragment's injector, then mUserService directly.
 */
package com.lanvolio.app.ui.fragment;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragment_MembersInjector
    implements MembersInjector<AccountFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<UserService> mUserServiceProvider;

  public AccountFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider, Provider<UserService> mUserServiceProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<AccountFragment> create(
      Provider<Navigator> mNavigatorProvider, Provider<UserService> mUserServiceProvider) {
    return new AccountFragment_MembersInjector(mNavigatorProvider, mUserServiceProvider);
  }

  @Override
  public void injectMembers(AccountFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
  }

  public static void injectMUserService(AccountFragment instance, UserService mUserService) {
    // A plain field write, possible because mUserService is package-private and this class shares
    // its package.
    instance.mUserService = mUserService;
  }
}
