/*
 * Factory that wraps FlowModule.provideLoginFlow, going from get through provideInstance to the
 * proxy, which rejects null. The module method creates a new LoginFlowImpl each time, so every get
 * on this factory returns a fresh object unless a scoping wrapper holds the first one.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.data.flow.LoginFlow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlowModule_ProvideLoginFlowFactory implements Factory<LoginFlow> {
    private final FlowModule module;

    public FlowModule_ProvideLoginFlowFactory(FlowModule module) {
        this.module = module;
    }

    @Override
    public LoginFlow get() {
        return provideInstance(module);
    }

    public static LoginFlow provideInstance(FlowModule module) {
        return proxyProvideLoginFlow(module);
    }

    public static FlowModule_ProvideLoginFlowFactory create(FlowModule module) {
        return new FlowModule_ProvideLoginFlowFactory(module);
    }

    public static LoginFlow proxyProvideLoginFlow(FlowModule instance) {
        return Preconditions.checkNotNull(instance.provideLoginFlow(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
