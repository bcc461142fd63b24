/*
 * Supplies a SearchHistoryManager by reading a DaoSession from its provider and handing it to
 * RepositoryModule.provideSearchHistoryManager. No instance is kept, so each get() calls the
 * module method again.
 */
package com.lanvolio.data.di;

import com.mobius.icartoon.model.DaoSession;
import com.lanvolio.data.manager.SearchHistoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSearchHistoryManagerFactory implements Factory<SearchHistoryManager> {
  private final RepositoryModule module;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Only stores the module and provider; the session is not requested here.
   */
  public RepositoryModule_ProvideSearchHistoryManagerFactory(RepositoryModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public SearchHistoryManager get() {
    return provideInstance(module, daoSessionProvider);
  }

  public static SearchHistoryManager provideInstance(RepositoryModule module,
      Provider<DaoSession> daoSessionProvider) {
    // The provider is read first, so a failure while building the session surfaces before the
    // module method runs.
    return proxyProvideSearchHistoryManager(module, daoSessionProvider.get());
  }

  public static RepositoryModule_ProvideSearchHistoryManagerFactory create(RepositoryModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new RepositoryModule_ProvideSearchHistoryManagerFactory(module, daoSessionProvider);
  }

  /**
   * Turns a null manager from the module into NullPointerException carrying this message.
   */
  public static SearchHistoryManager proxyProvideSearchHistoryManager(RepositoryModule instance,
      DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.provideSearchHistoryManager(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
