/*
 * Fills the injected fields of a HistoryFragment from three providers. The navigator goes through
 * BaseFragment_MembersInjector because that field belongs to the base fragment, while the user
 * service and presenter are assigned directly. The static create and inject helpers let callers
 * build the injector or set one field without needing an instance of it.
 */
package com.lanvolio.app.ui.bookshelf;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseFragment_MembersInjector;
import com.lanvolio.data.user.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<UserService> mUserServiceProvider;

  private final Provider<HistoryPresenter> mPresenterProvider;

  public HistoryFragment_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<HistoryPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mUserServiceProvider = mUserServiceProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<UserService> mUserServiceProvider,
      Provider<HistoryPresenter> mPresenterProvider) {
    return new HistoryFragment_MembersInjector(
        mNavigatorProvider, mUserServiceProvider, mPresenterProvider);
  }

  /**
   * Every call asks each provider for a fresh value, so whether fragments share instances depends
   * on how the providers are scoped. The base-class field is set before the fragment's own fields.
   */
  @Override
  public void injectMembers(HistoryFragment instance) {
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMUserService(instance, mUserServiceProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMUserService(HistoryFragment instance, UserService mUserService) {
    instance.mUserService = mUserService;
  }

  public static void injectMPresenter(HistoryFragment instance, HistoryPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
