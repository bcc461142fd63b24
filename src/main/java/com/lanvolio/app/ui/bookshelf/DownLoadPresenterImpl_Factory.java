/*
 * Builds DownLoadPresenterImpl instances for Dagger. The factory holds one Provider for each
 * dependency. Each get call creates a new presenter with the empty constructor, then assigns the
 * view, both managers and the Context through DownLoadPresenterImpl_MembersInjector. create wraps
 * the four providers, and newDownLoadPresenterImpl returns an instance with no fields set.
 */
package com.lanvolio.app.ui.bookshelf;

import android.content.Context;

import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownLoadPresenterImpl_Factory implements Factory<DownLoadPresenterImpl> {
  private final Provider<DownLoadView> mBaseViewProvider;
  private final Provider<ComicManager> mComicManagerProvider;
  private final Provider<TaskManager> mTaskManagerProvider;
  private final Provider<Context> mContextProvider;

  public DownLoadPresenterImpl_Factory(
      Provider<DownLoadView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<Context> mContextProvider) {
    this.mBaseViewProvider = mBaseViewProvider;
    this.mComicManagerProvider = mComicManagerProvider;
    this.mTaskManagerProvider = mTaskManagerProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public DownLoadPresenterImpl get() {
    // Calls get on every provider each time, so each call returns a new presenter filled with
    // whatever the providers return.
    return provideInstance(mBaseViewProvider, mComicManagerProvider, mTaskManagerProvider, mContextProvider);
  }

  public static DownLoadPresenterImpl provideInstance(
      Provider<DownLoadView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<Context> mContextProvider) {
    // The fields stay null until the four inject calls below finish; they run in the order view,
    // ComicManager, TaskManager, Context.
    DownLoadPresenterImpl instance = new DownLoadPresenterImpl();
    DownLoadPresenterImpl_MembersInjector.injectMBaseView(instance, mBaseViewProvider.get());
    DownLoadPresenterImpl_MembersInjector.injectMComicManager(
        instance, mComicManagerProvider.get());
    DownLoadPresenterImpl_MembersInjector.injectMTaskManager(instance, mTaskManagerProvider.get());
    DownLoadPresenterImpl_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
  }

  public static DownLoadPresenterImpl_Factory create(
      Provider<DownLoadView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<Context> mContextProvider) {
    return new DownLoadPresenterImpl_Factory(
        mBaseViewProvider, mComicManagerProvider, mTaskManagerProvider, mContextProvider);
  }

  /**
   * All four injected fields are left null, so they must be set before load or deleteComic is
   * called.
   */
  public static DownLoadPresenterImpl newDownLoadPresenterImpl() {
    return new DownLoadPresenterImpl();
  }
}
