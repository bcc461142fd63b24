/*
 * Injects the four fields of an existing HistoryPresenterImpl from providers. injectMembers asks
 * each provider once per call and assigns the result. HistoryPresenterImpl_Factory uses the same
 * static per-field setters, so both construction paths set the fields identically. The setters
 * write the package-visible fields directly, which works because this class is in the presenter's
 * package.
 */
package com.lanvolio.app.ui.bookshelf;

import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryPresenterImpl_MembersInjector
    implements MembersInjector<HistoryPresenterImpl> {
  private final Provider<HistoryView> mBaseViewProvider;

  private final Provider<ComicManager> mComicManagerProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  private final Provider<UserService> mUserServiceProvider;

  public HistoryPresenterImpl_MembersInjector(
      Provider<HistoryView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    this.mBaseViewProvider = mBaseViewProvider;
    this.mComicManagerProvider = mComicManagerProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  /**
   * create only wraps the providers; nothing is injected until injectMembers runs.
   */
  public static MembersInjector<HistoryPresenterImpl> create(
      Provider<HistoryView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<UserService> mUserServiceProvider) {
    return new HistoryPresenterImpl_MembersInjector(
        mBaseViewProvider,
        mComicManagerProvider,
        mCartoonRepositoryProvider,
        mUserServiceProvider);
  }

  @Override
  public void injectMembers(HistoryPresenterImpl instance) {
    // The fields are independent, so the order only decides which provider is asked first. A
    // provider that throws leaves the later fields unset.
    injectMBaseView(instance, mBaseViewProvider.get());
    injectMComicManager(instance, mComicManagerProvider.get());
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
  }

  /**
   * There is no null check, so whatever the provider returned, including null, is stored.
   */
  public static void injectMBaseView(HistoryPresenterImpl instance, HistoryView mBaseView) {
    instance.mBaseView = mBaseView;
  }

  public static void injectMComicManager(
      HistoryPresenterImpl instance, ComicManager mComicManager) {
    instance.mComicManager = mComicManager;
  }

  public static void injectMCartoonRepository(
      HistoryPresenterImpl instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }

  public static void injectMUserService(
      HistoryPresenterImpl instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }
}
