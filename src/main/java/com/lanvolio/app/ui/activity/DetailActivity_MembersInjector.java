/*
 * Dagger members injector for DetailActivity. It keeps one provider per injected dependency, and
 * on injectMembers it asks each provider for a value and writes it into the activity's fields. The
 * Navigator field belongs to the base class, so it is set through BaseActivity_MembersInjector,
 * before the four fields declared on DetailActivity. Each static inject method sets one field and
 * can be called on its own.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
  /**
   * Providers are called afresh on every injectMembers call; whether they hand back the same
   * object each time depends on the provider, not on this class.
   */
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<UserService> mUserServiceProvider;

  private final Provider<CartoonRepository> mCartoonRepositoryProvider;

  private final Provider<TaskManager> mTaskManagerProvider;

  private final Provider<ComicManager> mComicManagerProvider;

  public DetailActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<ComicManager> mComicManagerProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mUserServiceProvider = mUserServiceProvider;
    this.mCartoonRepositoryProvider = mCartoonRepositoryProvider;
    this.mTaskManagerProvider = mTaskManagerProvider;
    this.mComicManagerProvider = mComicManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<DetailActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<CartoonRepository> mCartoonRepositoryProvider,
      Provider<TaskManager> mTaskManagerProvider,
      Provider<ComicManager> mComicManagerProvider) {
    return new DetailActivity_MembersInjector(
        mNavigatorProvider,
        mUserServiceProvider,
        mCartoonRepositoryProvider,
        mTaskManagerProvider,
        mComicManagerProvider);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    // The base-class field is set first, then the subclass fields in declaration order; each get()
    // happens just before its field is written.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
    injectMCartoonRepository(instance, mCartoonRepositoryProvider.get());
    injectMTaskManager(instance, mTaskManagerProvider.get());
    injectMComicManager(instance, mComicManagerProvider.get());
  }

  /**
   * Writes the package-visible field directly, with no null check on the value.
   */
  public static void injectMUserService(DetailActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMCartoonRepository(
      DetailActivity instance, CartoonRepository mCartoonRepository) {
    instance.mCartoonRepository = mCartoonRepository;
  }

  public static void injectMTaskManager(DetailActivity instance, TaskManager mTaskManager) {
    instance.mTaskManager = mTaskManager;
  }

  public static void injectMComicManager(DetailActivity instance, ComicManager mComicManager) {
    instance.mComicManager = mComicManager;
  }
}
