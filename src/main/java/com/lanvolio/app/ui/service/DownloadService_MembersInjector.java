/*
 * Fills the task manager, comic manager and HTTP client fields of a DownloadService from three
 * providers. create and the constructor only store the providers. injectMembers asks each provider
 * for one value, in the order task manager, comic manager, HTTP client, and hands it to the
 * matching static setter. The static setters can also be called on their own to set a single
 * field.
 */
package com.lanvolio.app.ui.service;

import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadService_MembersInjector implements MembersInjector<DownloadService> {
  private final Provider<TaskManager> mTaskManagerProvider;

  private final Provider<ComicManager> mComicManagerProvider;

  private final Provider<OkHttpClient> mHttpClientProvider;

  public DownloadService_MembersInjector(
      Provider<TaskManager> mTaskManagerProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<OkHttpClient> mHttpClientProvider) {
    this.mTaskManagerProvider = mTaskManagerProvider;
    this.mComicManagerProvider = mComicManagerProvider;
    this.mHttpClientProvider = mHttpClientProvider;
  }

  public static MembersInjector<DownloadService> create(
      Provider<TaskManager> mTaskManagerProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<OkHttpClient> mHttpClientProvider) {
    return new DownloadService_MembersInjector(
        mTaskManagerProvider, mComicManagerProvider, mHttpClientProvider);
  }

  @Override
  public void injectMembers(DownloadService instance) {
    // Every call to injectMembers calls get() on each provider again, so whether services share
    // one instance depends on how those providers are scoped.
    injectMTaskManager(instance, mTaskManagerProvider.get());
    injectMComicManager(instance, mComicManagerProvider.get());
    injectMHttpClient(instance, mHttpClientProvider.get());
  }

  /**
   * The setters write the fields directly from this class, so those fields in DownloadService
   * cannot be private.
   */
  public static void injectMTaskManager(DownloadService instance, TaskManager mTaskManager) {
    instance.mTaskManager = mTaskManager;
  }

  public static void injectMComicManager(DownloadService instance, ComicManager mComicManager) {
    instance.mComicManager = mComicManager;
  }

  public static void injectMHttpClient(DownloadService instance, OkHttpClient mHttpClient) {
    instance.mHttpClient = mHttpClient;
  }
}
