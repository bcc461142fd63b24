/*
 * Fills HomeCategoryFragment's injected fields. Each injectMembers call asks each provider for a
 * value, sets the base class's navigator through BaseFragment_MembersInjector, and assigns the
 * repository field itself.
 */
package com.lanvolio.app.ui.home;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCategoryFragment_MembersInjector implements MembersInjector<HomeCategoryFragment> {
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  public HomeCategoryFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
  }

  public static MembersInjector<HomeCategoryFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    return new HomeCategoryFragment_MembersInjector(
        mNavigatorProvider, mCartoonRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeCategoryFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so mCartoonRepository must stay non-private and reachable from
   * this package.
   */
  public static void injectMCartoonRepository(
      HomeCategoryFragment instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }
}
