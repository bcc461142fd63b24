package com.lanvolio.app.di.module;

import com.lanvolio.data.flow.LoginFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped: every get() builds a new LoginFlowImpl through the module. Sharing one instance needs
 * a caching wrapper.
 */
public final class FlowModule_ProvideLoginFLowFactory implements Factory<LoginFlow> {
    private final FlowModule module;

    public FlowModule_ProvideLoginFLowFactory(FlowModule module) {
        this.module = module;
    }

    @Override
    public LoginFlow get() {
        return provideInstance(module);
    }

    public static LoginFlow provideInstance(FlowModule module) {
        return proxyProvideLoginFLow(module);
    }

    public static FlowModule_ProvideLoginFLowFactory create(FlowModule module) {
        return new FlowModule_ProvideLoginFLowFactory(module);
    }

    public static LoginFlow proxyProvideLoginFLow(FlowModule instance) {
        // A null from the module throws NullPointerException here.
        return Preconditions.checkNotNull(instance.provideLoginFLow(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
