/*
 * Sets BaseDialog.mNavigator: injectMembers takes one Navigator from the provider and writes it
 * straight into the package-private field, which this class can reach only because it shares
 * BaseDialog's package.
 */
package com.lanvolio.app.ui.base;

import com.lanvolio.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialog_MembersInjector implements MembersInjector<BaseDialog> {
  private final Provider<Navigator> mNavigatorProvider;

  public BaseDialog_MembersInjector(Provider<Navigator> mNavigatorProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<BaseDialog> create(Provider<Navigator> mNavigatorProvider) {
    return new BaseDialog_MembersInjector(mNavigatorProvider);
  }

  @Override
  public void injectMembers(BaseDialog instance) {
    // Each call asks the provider again; whether it returns a shared instance depends on the
    // provider's scope.
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectMNavigator(BaseDialog instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
