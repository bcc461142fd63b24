/*
 * Dagger members injector that fills a TaskActivity's navigator, presenter and user service from
 * three providers, drawing one value from each provider per injectMembers call.
 */
package com.lanvolio.app.ui.activity;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskActivity_MembersInjector implements MembersInjector<TaskActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<TaskPresenter> mPresenterProvider;

  private final Provider<UserService> mUserServiceProvider;

  public TaskActivity_MembersInjector(Provider<Navigator> mNavigatorProvider, Provider<TaskPresenter> mPresenterProvider, Provider<UserService> mUserServiceProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mUserServiceProvider = mUserServiceProvider;
  }

  public static MembersInjector<TaskActivity> create(Provider<Navigator> mNavigatorProvider, Provider<TaskPresenter> mPresenterProvider, Provider<UserService> mUserServiceProvider) {
    return new TaskActivity_MembersInjector(mNavigatorProvider, mPresenterProvider, mUserServiceProvider);
  }

  @Override
  public void injectMembers(TaskActivity instance) {
    // The navigator is set through the base activity's injector, because that field belongs to the
    // base class; the static helpers below set the other two fields.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
  }

  /**
   * The static helpers assign the field directly and skip the providers, so other injectors can
   * reuse them with values they already hold.
   */
  public static void injectMPresenter(TaskActivity instance, TaskPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMUserService(TaskActivity instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }
}
