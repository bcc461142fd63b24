/*
 * Fills SearchActivity's injected fields from three providers: the navigator through
 * BaseActivity's own injector, then the cartoon repository, then the search-history manager. Each
 * provider is asked for a value on every injectMembers call. The static inject methods assign
 * package-visible fields directly, which is why those fields in SearchActivity cannot be private.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.manager.SearchHistoryManager;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<CartoonRepository> mCartoonRepositoryProvider;
  private final Provider<SearchHistoryManager> searchHistoryManagerProvider;

  public SearchActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
    this.searchHistoryManagerProvider = searchHistoryManagerProvider;
  }

  /**
   * Same as calling the constructor with the three providers.
   */
  public static MembersInjector<SearchActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<SearchHistoryManager> searchHistoryManagerProvider) {
    return new SearchActivity_MembersInjector(
        mNavigatorProvider, mCartoonRepositoryProvider, searchHistoryManagerProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The navigator field belongs to the superclass, so BaseActivity's injector sets it before the
    // two fields declared in SearchActivity.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
    injectSearchHistoryManager(instance, searchHistoryManagerProvider.get());
  }

  public static void injectMCartoonRepository(
      SearchActivity instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }

  public static void injectSearchHistoryManager(
      SearchActivity instance, SearchHistoryManager searchHistoryManager) {
    instance.searchHistoryManager = searchHistoryManager;
  }
}
