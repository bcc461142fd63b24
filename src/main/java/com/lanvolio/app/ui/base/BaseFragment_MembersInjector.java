/*
 * Sets BaseFragment.mNavigator: injectMembers takes one Navigator from the provider and writes it
 * straight into the package-private field, which this class can reach only because it shares
 * BaseFragment's package.
 */
package com.lanvolio.app.ui.base;

import com.lanvolio.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  public BaseFragment_MembersInjector(Provider<Navigator> mNavigatorProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Navigator> mNavigatorProvider) {
    return new BaseFragment_MembersInjector(mNavigatorProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Each call asks the provider again; whether it returns a shared instance depends on the
    // provider's scope.
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectMNavigator(BaseFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
