/*
 * Fills an AboutUsActivity's injected fields from two Dagger providers: injectMembers hands the
 * navigator to BaseActivity_MembersInjector and sets mCommonRepository itself. Each provider's
 * get() is called on every injection, so the activity holds whatever the provider returns at that
 * moment.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivity_MembersInjector
    implements MembersInjector<AboutUsActivity> {
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<CartoonRepository> mCommonRepositoryProvider;

  public AboutUsActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCommonRepositoryProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mCommonRepositoryProvider = mCommonRepositoryProvider;
  }

  public static MembersInjector<AboutUsActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCommonRepositoryProvider) {
    return new AboutUsActivity_MembersInjector(
        mNavigatorProvider, mCommonRepositoryProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // The base class's field is set before this class's own, each from a single get() call.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMCommonRepository(instance, mCommonRepositoryProvider.get());
  }

  public static void injectMCommonRepository(
      AboutUsActivity instance, CartoonRepository mCommonRepository) {
    // A direct field write, so mCommonRepository must not be private.
    instance.mCommonRepository = mCommonRepository;
  }
}
