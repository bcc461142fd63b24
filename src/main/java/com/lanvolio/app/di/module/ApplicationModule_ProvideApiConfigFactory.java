/*
 * Wraps ApplicationModule.provideApiConfig as a Factory: get goes through provideInstance to the
 * proxy, which calls the module and throws NullPointerException on a null result. This factory
 * caches nothing, so each get runs provideApiConfig again and builds a new ApiConfig; keeping a
 * single instance is left to whatever wraps the factory.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.data.http.ApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApiConfigFactory implements Factory<ApiConfig> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApiConfigFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public ApiConfig get() {
        return provideInstance(module);
    }

    public static ApiConfig provideInstance(ApplicationModule module) {
        return proxyProvideApiConfig(module);
    }

    public static ApplicationModule_ProvideApiConfigFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideApiConfigFactory(module);
    }

    public static ApiConfig proxyProvideApiConfig(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideApiConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
