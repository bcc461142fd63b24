/*
 * Builds ReaderPresenterImpl for Dagger from one Provider per injected field. get() calls the
 * no-arg constructor, then assigns the fields through the members-injector static setters, in this
 * order: view, comic manager, task manager, context, repository. Because the constructor runs
 * first, the presenter's EventBus registration happens before any field is set.
 */
package com.lanvolio.app.ui.read;

import android.content.Context;

import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderPresenterImpl_Factory implements Factory<ReaderPresenterImpl> {
  private final Provider<ReaderView> mBaseViewProvider;

  private final Provider<ComicManager> mComicManagerProvider;

  private final Provider<TaskManager> mTaskManagerProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  /**
   * Only stores the providers; no value is requested until get() is called.
   */
  public ReaderPresenterImpl_Factory(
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

  @Override
  public ReaderPresenterImpl get() {
    // Each call asks every provider again and returns a new presenter, so any reuse of instances
    // depends on the providers and the component.
    return provideInstance(
        mBaseViewProvider,
        mComicManagerProvider,
        mTaskManagerProvider,
        mContextProvider,
        mCartoonRepositoryProvider);
  }

  /**
   * Static so a component can build the presenter directly from its own providers without holding
   * a factory instance.
   */
  public static ReaderPresenterImpl provideInstance(
      Provider<ReaderView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<Context> mContextProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    ReaderPresenterImpl instance = new ReaderPresenterImpl();
    ReaderPresenterImpl_MembersInjector.injectMBaseView(instance, mBaseViewProvider.get());
    ReaderPresenterImpl_MembersInjector.injectMComicManager(instance, mComicManagerProvider.get());
    ReaderPresenterImpl_MembersInjector.injectMTaskManager(instance, mTaskManagerProvider.get());
    ReaderPresenterImpl_MembersInjector.injectMContext(instance, mContextProvider.get());
    ReaderPresenterImpl_MembersInjector.injectMCartoonRepository(
        instance, mCartoonRepositoryProvider.get());
    return instance;
  }

  public static ReaderPresenterImpl_Factory create(
      Provider<ReaderView> mBaseViewProvider,
      Provider<ComicManager> mComicManagerProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<Context> mContextProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider) {
    return new ReaderPresenterImpl_Factory(
        mBaseViewProvider,
        mComicManagerProvider,
        mTaskManagerProvider,
        mContextProvider,
        mCartoonRepositoryProvider);
  }

  /**
   * Returns a presenter whose injected fields are all still null; the caller must inject them
   * before use.
   */
  public static ReaderPresenterImpl newReaderPresenterImpl() {
    return new ReaderPresenterImpl();
  }
}
