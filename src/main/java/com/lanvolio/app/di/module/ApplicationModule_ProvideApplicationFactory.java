/*
 * Supplies the AndroidApplication from ApplicationModule. get(), provideInstance() and
 * proxyProvideApplication() all end in the module's provideApplication(), and a null result throws
 * NullPointerException with the shown message. The factory stores no result, so each get() asks
 * the module again, and the static methods let callers skip the factory object.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.AndroidApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<AndroidApplication> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public AndroidApplication get() {
        return provideInstance(module);
    }

    public static AndroidApplication provideInstance(ApplicationModule module) {
        return proxyProvideApplication(module);
    }

    public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
        return new ApplicationModule_ProvideApplicationFactory(module);
    }

    public static AndroidApplication proxyProvideApplication(ApplicationModule instance) {
        return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
