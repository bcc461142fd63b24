/*
 * Dagger factory for the OkHttpClient: get, provideInstance and proxyProvideOkHttpClient all end
 * in one call to ServiceModule.provideOkHttpClient. Each get asks the module again, and nothing is
 * cached here.
 */
package com.lanvolio.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ServiceModule module;

  public ServiceModule_ProvideOkHttpClientFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(ServiceModule module) {
    return proxyProvideOkHttpClient(module);
  }

  public static ServiceModule_ProvideOkHttpClientFactory create(ServiceModule module) {
    return new ServiceModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(ServiceModule instance) {
    // A null from the module fails at once with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
