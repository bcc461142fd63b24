/*
 * Supplies TaskView by calling TaskModule's provideView() on every get(), with nothing cached. The
 * static provideInstance() and proxyProvideView() let callers skip the factory object, and a null
 * view throws NullPointerException.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.activity.TaskView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskModule_ProvideViewFactory implements Factory<TaskView> {
  private final TaskModule module;

  public TaskModule_ProvideViewFactory(TaskModule module) {
    this.module = module;
  }

  @Override
  public TaskView get() {
    return provideInstance(module);
  }

  public static TaskView provideInstance(TaskModule module) {
    return proxyProvideView(module);
  }

  public static TaskModule_ProvideViewFactory create(TaskModule module) {
    return new TaskModule_ProvideViewFactory(module);
  }

  public static TaskView proxyProvideView(TaskModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
