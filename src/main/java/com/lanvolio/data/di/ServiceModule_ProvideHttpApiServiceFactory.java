/*
 * Supplies HttpApiService by reading a UserService, an OkHttpClient and an ApiConfig from three
 * providers and passing them to ServiceModule.provideHttpApiService. No instance is held, so each
 * get() resolves all three dependencies again and calls the module method anew.
 */
package com.lanvolio.data.di;

import com.lanvolio.data.http.ApiConfig;
import com.lanvolio.data.http.HttpApiService;
import com.lanvolio.data.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ServiceModule_ProvideHttpApiServiceFactory implements Factory<HttpApiService> {
  private final ServiceModule module;

  private final Provider<UserService> userServiceProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ApiConfig> configProvider;

  /**
   * The constructor only keeps references; no dependency is resolved until get().
   */
  public ServiceModule_ProvideHttpApiServiceFactory(ServiceModule module,
      Provider<UserService> userServiceProvider, Provider<OkHttpClient> clientProvider,
      Provider<ApiConfig> configProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public HttpApiService get() {
    return provideInstance(module, userServiceProvider, clientProvider, configProvider);
  }

  public static HttpApiService provideInstance(ServiceModule module,
      Provider<UserService> userServiceProvider, Provider<OkHttpClient> clientProvider,
      Provider<ApiConfig> configProvider) {
    // Providers are read in the order user service, client, config, which matches the module
    // method's parameter order rather than the order of HttpApiService's constructor.
    return proxyProvideHttpApiService(module, userServiceProvider.get(), clientProvider.get(), configProvider.get());
  }

  public static ServiceModule_ProvideHttpApiServiceFactory create(ServiceModule module,
      Provider<UserService> userServiceProvider, Provider<OkHttpClient> clientProvider,
      Provider<ApiConfig> configProvider) {
    return new ServiceModule_ProvideHttpApiServiceFactory(module, userServiceProvider, clientProvider, configProvider);
  }

  public static HttpApiService proxyProvideHttpApiService(ServiceModule instance,
      UserService userService, OkHttpClient okHttpClient, ApiConfig config) {
    // A null service from the module raises NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.provideHttpApiService(userService, okHttpClient, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
