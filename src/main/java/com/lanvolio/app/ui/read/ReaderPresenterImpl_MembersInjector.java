/*
 * Assigns ReaderPresenterImpl's package-visible @Inject fields from five providers. injectMembers
 * pulls one value from each provider and passes it to a static setter, the same setters the
 * factory's provideInstance calls after construction. Each setter is a plain assignment, so
 * whatever the provider returns, including null, is stored unchanged.
 */
package com.lanvolio.app.ui.read;

import android.content.Context;

import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderPresenterImpl_MembersInjector implements MembersInjector<ReaderPresenterImpl> {
  private final Provider<ReaderView> mBaseViewProvider;

  private final Provider<ComicManager> mComicManagerProvider;

  private final Provider<TaskManager> mTaskManagerProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  /**
   * Keeps the providers only; values are fetched on every injectMembers call.
   */
  public ReaderPresenterImpl_MembersInjector(
      Provider<ReaderView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<Context> mContextProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    this.mBaseViewProvider = mBaseViewProvider;
    this.mComicManagerProvider = mComicManagerProvider;
    this.mTaskManagerProvider = mTaskManagerProvider;
    this.mContextProvider = mContextProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
  }

  public static MembersInjector<ReaderPresenterImpl> create(
      Provider<ReaderView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<Context> mContextProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    return new ReaderPresenterImpl_MembersInjector(
        mBaseViewProvider,
        mComicManagerProvider,
        mTaskManagerProvider,
        mContextProvider,
        mCartoonRepositoryProvider);
  }

  @Override
  public void injectMembers(ReaderPresenterImpl instance) {
    injectMBaseView(instance, mBaseViewProvider.get());
    injectMComicManager(instance, mComicManagerProvider.get());
    injectMTaskManager(instance, mTaskManagerProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
  }

  /**
   * Works because the field and this class share the presenter's package; the field must stay
   * non-private for this assignment.
   */
  public static void injectMBaseView(ReaderPresenterImpl instance, ReaderView mBaseView) {
    instance.mBaseView = mBaseView;
  }

  public static void injectMComicManager(ReaderPresenterImpl instance, ComicManager mComicManager) {
    instance.mComicManager = mComicManager;
  }

  public static void injectMTaskManager(ReaderPresenterImpl instance, TaskManager mTaskManager) {
    instance.mTaskManager = mTaskManager;
  }

  public static void injectMContext(ReaderPresenterImpl instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMCartoonRepository(ReaderPresenterImpl instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }
}
