/*
 * Supplies a ComicManager by fetching a DaoSession from its provider and passing it to
 * RepositoryModule.provideComicManager. Nothing is cached here, so every get() repeats both steps.
 */
package com.lanvolio.data.di;

import com.mobius.icartoon.model.DaoSession;
import com.lanvolio.data.manager.ComicManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideComicManagerFactory implements Factory<ComicManager> {
  private final RepositoryModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public RepositoryModule_ProvideComicManagerFactory(RepositoryModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public ComicManager get() {
    return provideInstance(module, daoSessionProvider);
  }

  public static ComicManager provideInstance(RepositoryModule module, Provider<DaoSession> daoSessionProvider) {
    return proxyProvideComicManager(module, daoSessionProvider.get());
  }

  /**
   * create only stores references; no provider is read until get() runs.
   */
  public static RepositoryModule_ProvideComicManagerFactory create(RepositoryModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new RepositoryModule_ProvideComicManagerFactory(module, daoSessionProvider);
  }

  /**
   * Takes a ready DaoSession for callers that already hold one, and turns a null result into
   * NullPointerException.
   */
  public static ComicManager proxyProvideComicManager(RepositoryModule instance,
      DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.provideComicManager(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
