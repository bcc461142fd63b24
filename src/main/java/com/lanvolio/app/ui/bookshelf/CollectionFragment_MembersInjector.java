/*
 * Fills a CollectionFragment's dependencies from four Dagger providers. The constructor or create
 * only stores the providers. injectMembers then takes one value from each provider and writes it
 * into the fragment's fields, starting with the navigator field that belongs to the base fragment.
 * Each static inject method sets a single field and can be called on its own.
 */
package com.lanvolio.app.ui.bookshelf;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionFragment_MembersInjector implements MembersInjector<CollectionFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<UserService> mUserServiceProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  private final Provider<ComicManager> mComicManagerProvider;

  public CollectionFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<ComicManager> mComicManagerProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mUserServiceProvider = mUserServiceProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
    this.mComicManagerProvider = mComicManagerProvider;
  }

  /**
   * Works the same as the constructor; no provider is asked for a value until injectMembers runs.
   */
  public static MembersInjector<CollectionFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<ComicManager> mComicManagerProvider) {
    return new CollectionFragment_MembersInjector(
        mNavigatorProvider, mUserServiceProvider, mCartoonRepositoryProvider, mComicManagerProvider);
  }

  @Override
  public void injectMembers(CollectionFragment instance) {
    // The navigator is set through BaseFragment's injector because that field lives in the base
    // class. Each get() runs once per injectMembers call, so whether two fragments share a value
    // depends on the provider's scope.
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
    injectMComicManager(instance, mComicManagerProvider.get());
  }

  public static void injectMUserService(
      CollectionFragment instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMCartoonRepository(
      CollectionFragment instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }

  public static void injectMComicManager(
      CollectionFragment instance, ComicManager mComicManager) {
    instance.mComicManager = mComicManager;
  }
}
