/*
 * Sets BaseActivity.mNavigator: injectMembers takes one Navigator from the provider and writes it
 * straight into the package-private field, which this class can reach only because it shares
 * BaseActivity's package.
 */
package com.lanvolio.app.ui.base;

import com.lanvolio.app.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  public BaseActivity_MembersInjector(Provider<Navigator> mNavigatorProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Navigator> mNavigatorProvider) {
    return new BaseActivity_MembersInjector(mNavigatorProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call asks the provider again; whether it returns a shared instance depends on the
    // provider's scope.
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectMNavigator(BaseActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
