/*
 * Assigns the package-private injected fields of DownLoadPresenterImpl from Dagger providers.
 * injectMembers takes one value from each of the four providers and writes it through the static
 * inject methods. The factory also calls those methods directly on new instances. The fields have
 * package access, so these helpers sit in the presenter's package.
 */
package com.lanvolio.app.ui.bookshelf;

import android.content.Context;

import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownLoadPresenterImpl_MembersInjector implements MembersInjector<DownLoadPresenterImpl> {
  private final Provider<DownLoadView> mBaseViewProvider;
  private final Provider<ComicManager> mComicManagerProvider;
  private final Provider<TaskManager> mTaskManagerProvider;
  private final Provider<Context> mContextProvider;

  public DownLoadPresenterImpl_MembersInjector(
      Provider<DownLoadView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<Context> mContextProvider) {
    this.mBaseViewProvider = mBaseViewProvider;
    this.mComicManagerProvider = mComicManagerProvider;
    this.mTaskManagerProvider = mTaskManagerProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<DownLoadPresenterImpl> create(
      Provider<DownLoadView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<Context> mContextProvider) {
    return new DownLoadPresenterImpl_MembersInjector(
        mBaseViewProvider, mComicManagerProvider, mTaskManagerProvider, mContextProvider);
  }

  @Override
  public void injectMembers(DownLoadPresenterImpl instance) {
    // Each provider is asked for its value at injection time; the presenter keeps that object,
    // including the view that detachView later clears.
    injectMBaseView(instance, mBaseViewProvider.get());
    injectMComicManager(instance, mComicManagerProvider.get());
    injectMTaskManager(instance, mTaskManagerProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  /**
   * Static, so both injectMembers and the factory can set one field without an injector instance.
   */
  public static void injectMBaseView(DownLoadPresenterImpl instance, DownLoadView mBaseView) {
    instance.mBaseView = mBaseView;
  }

  public static void injectMComicManager(
      DownLoadPresenterImpl instance, ComicManager mComicManager) {
    instance.mComicManager = mComicManager;
  }

  public static void injectMTaskManager(DownLoadPresenterImpl instance, TaskManager mTaskManager) {
    instance.mTaskManager = mTaskManager;
  }

  public static void injectMContext(DownLoadPresenterImpl instance, Context mContext) {
    instance.mContext = mContext;
  }
}
