/*
 * Supplies a CartoonRepository to Dagger by pulling an HttpApiService from its provider and
 * calling RepositoryModule.provideCartoonRepository. It holds no instance of its own, so every
 * get() builds a new repository unless the caller caches it.
 */
package com.lanvolio.data.di;

import com.lanvolio.data.http.HttpApiService;
import com.lanvolio.data.repo.CartoonRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCartoonRepositoryFactory implements Factory<CartoonRepository> {
  private final RepositoryModule module;

  private final Provider<HttpApiService> apiServiceProvider;

  public RepositoryModule_ProvideCartoonRepositoryFactory(RepositoryModule module, Provider<HttpApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public CartoonRepository get() {
    return provideInstance(module, apiServiceProvider);
  }

  /**
   * Resolves the dependency at call time, then defers to the proxy method.
   */
  public static CartoonRepository provideInstance(RepositoryModule module, Provider<HttpApiService> apiServiceProvider) {
    return proxyProvideCartoonRepository(module, apiServiceProvider.get());
  }

  public static RepositoryModule_ProvideCartoonRepositoryFactory create(RepositoryModule module, Provider<HttpApiService> apiServiceProvider) {
    return new RepositoryModule_ProvideCartoonRepositoryFactory(module, apiServiceProvider);
  }

  public static CartoonRepository proxyProvideCartoonRepository(RepositoryModule instance, HttpApiService apiService) {
    // A null from the module method raises NullPointerException with this message rather than
    // being injected.
    return Preconditions.checkNotNull(instance.provideCartoonRepository(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
