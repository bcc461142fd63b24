/*
 * Sets BaseParentFragment.mNavigator: injectMembers takes one Navigator from the provider and
 * writes it straight into the package-private field, which this class can reach only because it
 * shares the fragment's package.
 */
package com.lanvolio.app.ui.base;

import com.lanvolio.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseParentFragment_MembersInjector implements MembersInjector<BaseParentFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  public BaseParentFragment_MembersInjector(Provider<Navigator> mNavigatorProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<BaseParentFragment> create(Provider<Navigator> mNavigatorProvider) {
    return new BaseParentFragment_MembersInjector(mNavigatorProvider);
  }

  @Override
  public void injectMembers(BaseParentFragment instance) {
    // Each call asks the provider again; whether it returns a shared instance depends on the
    // provider's scope.
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectMNavigator(BaseParentFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
