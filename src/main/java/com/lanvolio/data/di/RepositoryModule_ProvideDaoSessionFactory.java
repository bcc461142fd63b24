/*
 * Supplies the DaoSession by taking a Context from its provider and calling
 * RepositoryModule.provideDaoSession, which opens the database. Nothing is cached here, so each
 * get() opens a new session unless the caller keeps the first.
 */
package com.lanvolio.data.di;

import android.content.Context;

import com.mobius.icartoon.model.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideDaoSessionFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DaoSession get() {
    return provideInstance(module, contextProvider);
  }

  public static DaoSession provideInstance(RepositoryModule module,
      Provider<Context> contextProvider) {
    // The Context is read only when an instance is actually requested.
    return proxyProvideDaoSession(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideDaoSessionFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDaoSessionFactory(module, contextProvider);
  }

  /**
   * The module method is called directly; a null session raises NullPointerException with the
   * given message.
   */
  public static DaoSession proxyProvideDaoSession(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDaoSession(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
