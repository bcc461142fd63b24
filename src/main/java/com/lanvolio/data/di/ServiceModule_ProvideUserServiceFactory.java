/*
 * Supplies a UserService by calling ServiceModule.provideUserService, which needs no dependencies;
 * each get() builds a new one because nothing is cached here.
 */
package com.lanvolio.data.di;

import com.lanvolio.data.user.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final ServiceModule module;

  /**
   * Holds only the module, the single thing the provider method needs.
   */
  public ServiceModule_ProvideUserServiceFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public UserService get() {
    return provideInstance(module);
  }

  public static UserService provideInstance(ServiceModule module) {
    return proxyProvideUserService(module);
  }

  public static ServiceModule_ProvideUserServiceFactory create(ServiceModule module) {
    return new ServiceModule_ProvideUserServiceFactory(module);
  }

  public static UserService proxyProvideUserService(ServiceModule instance) {
    // A null return from the module raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
