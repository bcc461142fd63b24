/*
 * Fills a ReaderActivity's dependencies from two providers: the navigator through the base
 * activity's injector and the presenter through injectMPresenter. The constructor and create only
 * store the providers. Each injectMembers call then asks both providers for values.
 */
package com.lanvolio.app.ui.read;

import com.lanvolio.app.navigation.Navigator;
import com.lanvolio.app.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderActivity_MembersInjector implements MembersInjector<ReaderActivity> {
  private final Provider<Navigator> mNavigatorProvider;
  private final Provider<ReaderPresenter> mPresenterProvider;

  public ReaderActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider, Provider<ReaderPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReaderActivity> create(
      Provider<Navigator> mNavigatorProvider, Provider<ReaderPresenter> mPresenterProvider) {
    return new ReaderActivity_MembersInjector(mNavigatorProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ReaderActivity instance) {
    // The base-class navigator field is set first, then the reader's own presenter.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ReaderActivity instance, ReaderPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
