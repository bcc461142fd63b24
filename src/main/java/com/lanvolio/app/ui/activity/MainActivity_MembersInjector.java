/*
 * Implements Dagger's MembersInjector for MainActivity. injectMembers takes one value from each
 * provider and writes it into the activity: the Navigator through BaseActivity's injector, then
 * the CartoonRepository through the static helper below.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  public MainActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    return new MainActivity_MembersInjector(mNavigatorProvider, mCartoonRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    // Each injection calls get() on its provider again, so whether instances are shared depends on
    // how the providers were bound.
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
  }

  public static void injectMCartoonRepository(
      MainActivity instance, CartoonRepository mCartoonRepository) {
    // The direct assignment compiles only because mCartoonRepository is package-private and this
    // class shares its package.
    instance.mCartoonRepository = mCartoonRepository;
  }
}
