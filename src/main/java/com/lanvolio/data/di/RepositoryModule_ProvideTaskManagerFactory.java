/*
 * Supplies a TaskManager by reading a DaoSession from its provider and calling
 * RepositoryModule.provideTaskManager with it. Every get() repeats this, because the factory keeps
 * no instance.
 */
package com.lanvolio.data.di;

import com.mobius.icartoon.model.DaoSession;
import com.lanvolio.data.manager.TaskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTaskManagerFactory implements Factory<TaskManager> {
  private final RepositoryModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public RepositoryModule_ProvideTaskManagerFactory(RepositoryModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public TaskManager get() {
    return provideInstance(module, daoSessionProvider);
  }

  public static TaskManager provideInstance(RepositoryModule module,
      Provider<DaoSession> daoSessionProvider) {
    // The session is fetched on each request, never at construction.
    return proxyProvideTaskManager(module, daoSessionProvider.get());
  }

  public static RepositoryModule_ProvideTaskManagerFactory create(RepositoryModule module,
      Provider<DaoSession> daoSessionProvider) {
    // Static equivalent of the constructor, storing the same two references.
    return new RepositoryModule_ProvideTaskManagerFactory(module, daoSessionProvider);
  }

  /**
   * Direct entry for a caller that already has a session; a null result becomes
   * NullPointerException.
   */
  public static TaskManager proxyProvideTaskManager(RepositoryModule instance,
      DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.provideTaskManager(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
