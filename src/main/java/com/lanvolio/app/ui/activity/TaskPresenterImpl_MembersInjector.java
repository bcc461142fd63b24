/*
 * Sets the five injected fields of a TaskPresenterImpl. injectMembers takes one value from each
 * provider in a fixed order (context, view, comic manager, task manager, cartoon repository) and
 * writes each through its static helper. Each helper can also be called alone to set a single
 * field. Fields are assigned directly, so they must be visible from this package, and no value is
 * checked for null.
 */
package com.lanvolio.app.ui.activity;

import android.content.Context;

import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskPresenterImpl_MembersInjector implements MembersInjector<TaskPresenterImpl> {
  /**
   * Providers are kept rather than values. Every injectMembers call asks them again, so a provider
   * that makes a new instance per get() gives each presenter its own instance.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<TaskView> mBaseViewProvider;

  private final Provider<ComicManager> mComicManagerProvider;

  private final Provider<TaskManager> mTaskManagerProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  public TaskPresenterImpl_MembersInjector(Provider<Context> mContextProvider, Provider<TaskView> mBaseViewProvider, Provider<ComicManager> mComicManagerProvider, Provider<TaskManager> mTaskManagerProvider, Provider<CartoonRepository> mCartoonRepositoryProvider) {
    this.mContextProvider = mContextProvider;
    this.mBaseViewProvider = mBaseViewProvider;
    this.mComicManagerProvider = mComicManagerProvider;
    this.mTaskManagerProvider = mTaskManagerProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
  }

  public static MembersInjector<TaskPresenterImpl> create(Provider<Context> mContextProvider, Provider<TaskView> mBaseViewProvider, Provider<ComicManager> mComicManagerProvider, Provider<TaskManager> mTaskManagerProvider, Provider<CartoonRepository> mCartoonRepositoryProvider) {
    // A factory that does the same as the constructor, with the providers in the same order.
    return new TaskPresenterImpl_MembersInjector(mContextProvider, mBaseViewProvider, mComicManagerProvider, mTaskManagerProvider, mCartoonRepositoryProvider);
  }

  @Override
  public void injectMembers(TaskPresenterImpl instance) {
    // Each get() runs at injection time, in this order; a provider that throws leaves the later
    // fields unset.
    injectMContext(instance, mContextProvider.get());
    injectMBaseView(instance, mBaseViewProvider.get());
    injectMComicManager(instance, mComicManagerProvider.get());
    injectMTaskManager(instance, mTaskManagerProvider.get());
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
  }

  public static void injectMContext(TaskPresenterImpl instance, Context mContext) {
    // Overwrites any earlier value with no check, and null is stored as given; the four helpers
    // below work the same way.
    instance.mContext = mContext;
  }

  public static void injectMBaseView(TaskPresenterImpl instance, TaskView mBaseView) {
    instance.mBaseView = mBaseView;
  }

  public static void injectMComicManager(TaskPresenterImpl instance, ComicManager mComicManager) {
    instance.mComicManager = mComicManager;
  }

  public static void injectMTaskManager(TaskPresenterImpl instance, TaskManager mTaskManager) {
    instance.mTaskManager = mTaskManager;
  }

  public static void injectMCartoonRepository(TaskPresenterImpl instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }
}
