/*
 * Supplies a TaskPresenter by taking a TaskPresenterImpl from the injected provider and passing it
 * through TaskModule.provideTaskPresenter, whose result must not be null. The static create wraps
 * a module and a provider in a factory whose get runs these steps. provideInstance and
 * proxyProvideTaskPresenter let callers run the same steps without a factory object.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.activity.TaskPresenter;
import com.lanvolio.app.ui.activity.TaskPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TaskModule_ProvideTaskPresenterFactory
    implements Factory<TaskPresenter> {
  private final TaskModule module;

  private final Provider<TaskPresenterImpl> implProvider;

  public TaskModule_ProvideTaskPresenterFactory(
      TaskModule module, Provider<TaskPresenterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public TaskPresenter get() {
    return provideInstance(module, implProvider);
  }

  public static TaskPresenter provideInstance(
      TaskModule module, Provider<TaskPresenterImpl> implProvider) {
    // The provider is asked anew on every call, so whether callers share one impl depends on how
    // that provider is scoped.
    return proxyProvideTaskPresenter(module, implProvider.get());
  }

  public static TaskModule_ProvideTaskPresenterFactory create(
      TaskModule module, Provider<TaskPresenterImpl> implProvider) {
    return new TaskModule_ProvideTaskPresenterFactory(module, implProvider);
  }

  public static TaskPresenter proxyProvideTaskPresenter(
      TaskModule instance, TaskPresenterImpl impl) {
    // A null from the module method makes this throw a NullPointerException with the message below
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(
        instance.provideTaskPresenter(impl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
