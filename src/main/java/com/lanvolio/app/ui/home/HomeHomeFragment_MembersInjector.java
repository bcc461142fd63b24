/*
 * Dagger MembersInjector for HomeHomeFragment that holds a Navigator provider and a
 * CartoonRepository provider. On injectMembers it fetches a fresh value from each provider. It
 * passes the Navigator to the base fragment's injector and sets mCartoonRepository directly.
 */
package com.lanvolio.app.ui.home;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeHomeFragment_MembersInjector implements MembersInjector<HomeHomeFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  public HomeHomeFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
  }

  public static MembersInjector<HomeHomeFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    return new HomeHomeFragment_MembersInjector(mNavigatorProvider, mCartoonRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeHomeFragment instance) {
    // The base class field is set first, through BaseFragment_MembersInjector, and then this
    // class's own field.
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    instance.mCartoonRepository = mCartoonRepositoryProvider.get();
  }

  /**
   * Sets only the repository from a given instance, without going through a provider.
   */
  public static void injectMCartoonRepository(
      HomeHomeFragment instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }
}
