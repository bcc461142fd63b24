/*
 * Dagger factory that builds TaskPresenterImpl by calling its no-argument constructor and then
 * setting its five fields from providers. get and provideInstance create a new presenter on every
 * call, drawing one value from each provider.
 */
package com.lanvolio.app.ui.activity;

import android.content.Context;

import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskPresenterImpl_Factory implements Factory<TaskPresenterImpl> {
  private final Provider<TaskManager> mTaskManagerProvider;

  private final Provider<ComicManager> mComicManagerProvider;

  private final Provider<TaskView> mBaseViewProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  public TaskPresenterImpl_Factory(Provider<TaskManager> mTaskManagerProvider, Provider<ComicManager> mComicManagerProvider, Provider<TaskView> mBaseViewProvider, Provider<Context> mContextProvider, Provider<CartoonRepository> mCartoonRepositoryProvider) {  
    this.mTaskManagerProvider = mTaskManagerProvider;
    this.mComicManagerProvider = mComicManagerProvider;
    this.mBaseViewProvider = mBaseViewProvider;
    this.mContextProvider = mContextProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
  }

  @Override
  public TaskPresenterImpl get() {  
    // Nothing is cached: each get call builds a separate presenter, and each of those registers
    // with EventBus on its own.
    return provideInstance(mTaskManagerProvider, mComicManagerProvider, mBaseViewProvider, mContextProvider, mCartoonRepositoryProvider);
  }

  public static TaskPresenterImpl provideInstance(Provider<TaskManager> mTaskManagerProvider, Provider<ComicManager> mComicManagerProvider, Provider<TaskView> mBaseViewProvider, Provider<Context> mContextProvider, Provider<CartoonRepository> mCartoonRepositoryProvider) {
    // Construction comes first, so every injected field is still null while the constructor runs.
    TaskPresenterImpl instance = new TaskPresenterImpl();
    // Fields are filled in this order: task manager, comic manager, view, context, repository,
    // each through the presenter's members injector.
    TaskPresenterImpl_MembersInjector.injectMTaskManager(instance, mTaskManagerProvider.get());
    TaskPresenterImpl_MembersInjector.injectMComicManager(instance, mComicManagerProvider.get());
    TaskPresenterImpl_MembersInjector.injectMBaseView(instance, mBaseViewProvider.get());
    TaskPresenterImpl_MembersInjector.injectMContext(instance, mContextProvider.get());
    TaskPresenterImpl_MembersInjector.injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
    return instance;
  }

  /**
   * create only stores the providers; no presenter is built until get is called.
   */
  public static TaskPresenterImpl_Factory create(Provider<TaskManager> mTaskManagerProvider, Provider<ComicManager> mComicManagerProvider, Provider<TaskView> mBaseViewProvider, Provider<Context> mContextProvider, Provider<CartoonRepository> mCartoonRepositoryProvider) {  
    return new TaskPresenterImpl_Factory(mTaskManagerProvider, mComicManagerProvider, mBaseViewProvider, mContextProvider, mCartoonRepositoryProvider);
  }

  /**
   * Returns a presenter with no fields set; a caller must inject them before using it.
   */
  public static TaskPresenterImpl newTaskPresenterImpl() {  
    return new TaskPresenterImpl();
  }
}
