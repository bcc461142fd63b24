/*
 * Fills a DownLoadFragment's navigator, user service and presenter from Dagger providers.
 * injectMembers reads each provider once per call. The navigator goes through BaseFragment's
 * injector because that field belongs to the base class. The static setters each write a single
 * field.
 */
package com.lanvolio.app.ui.bookshelf;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownLoadFragment_MembersInjector implements MembersInjector<DownLoadFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<UserService> mUserServiceProvider;

  private final Provider<DownLoadPresenter> mPresenterProvider;

  public DownLoadFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<DownLoadPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mUserServiceProvider = mUserServiceProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DownLoadFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<DownLoadPresenter> mPresenterProvider) {
    return new DownLoadFragment_MembersInjector(
        mNavigatorProvider, mUserServiceProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DownLoadFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
    // Each injectMembers call asks every provider again, so whether the fragment gets a new
    // presenter depends on the provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMUserService(
      DownLoadFragment instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMPresenter(
      DownLoadFragment instance, DownLoadPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
