/*
 * Supplies a CategoryListActivity with a navigator and a cartoon repository, taking one instance
 * from each provider when injectMembers runs. The navigator is set through the base activity's
 * injector and the repository is assigned directly. The constructor and create only keep the two
 * providers.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryListActivity_MembersInjector
    implements MembersInjector<CategoryListActivity> {
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  public CategoryListActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
  }

  /**
   * No provider is queried here; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<CategoryListActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    return new CategoryListActivity_MembersInjector(
        mNavigatorProvider, mCartoonRepositoryProvider);
  }

  @Override
  public void injectMembers(CategoryListActivity instance) {
    // The base-class field is filled first, then the subclass field, each from one get() on its
    // own provider.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible to this package.
   */
  public static void injectMCartoonRepository(
      CategoryListActivity instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }
}
