/*
 * Builds a fully injected HistoryPresenterImpl. It holds a provider for each of the presenter's
 * four fields, and on every get call it constructs a new presenter and fills each field through
 * the static setters of HistoryPresenterImpl_MembersInjector. Because get never caches, each call
 * yields a distinct instance with freshly requested dependencies.
 */
package com.lanvolio.app.ui.bookshelf;

import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryPresenterImpl_Factory implements Factory<HistoryPresenterImpl> {
  private final Provider<HistoryView> mBaseViewProvider;

  private final Provider<ComicManager> mComicManagerProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  private final Provider<UserService> mUserServiceProvider;

  public HistoryPresenterImpl_Factory(
      Provider<HistoryView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    this.mBaseViewProvider = mBaseViewProvider;
    this.mComicManagerProvider = mComicManagerProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  @Override
  public HistoryPresenterImpl get() {
    return provideInstance(
        mBaseViewProvider, mComicManagerProvider, mCartoonRepositoryProvider, mUserServiceProvider);
  }

  /**
   * Fields are set in the order view, comic manager, repository, user service, and each provider
   * is asked once per instance.
   */
  public static HistoryPresenterImpl provideInstance(
      Provider<HistoryView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    HistoryPresenterImpl instance = new HistoryPresenterImpl();
    HistoryPresenterImpl_MembersInjector.injectMBaseView(instance, mBaseViewProvider.get());
    HistoryPresenterImpl_MembersInjector.injectMComicManager(instance, mComicManagerProvider.get());
    HistoryPresenterImpl_MembersInjector.injectMCartoonRepository(
        instance, mCartoonRepositoryProvider.get());
    HistoryPresenterImpl_MembersInjector.injectMUserService(instance, mUserServiceProvider.get());
    return instance;
  }

  /**
   * This only stores the providers; none is queried until get is called.
   */
  public static HistoryPresenterImpl_Factory create(
      Provider<HistoryView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    return new HistoryPresenterImpl_Factory(
        mBaseViewProvider,
        mComicManagerProvider,
        mCartoonRepositoryProvider,
        mUserServiceProvider);
  }

  /**
   * Returns a presenter whose fields are all still null, so it must be injected before load,
   * updateComic, continueRead or clear runs.
   */
  public static HistoryPresenterImpl newHistoryPresenterImpl() {
    return new HistoryPresenterImpl();
  }
}
