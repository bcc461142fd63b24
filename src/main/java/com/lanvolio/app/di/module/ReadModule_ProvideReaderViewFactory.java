/*
 * Factory that returns the ReaderView stored in a ReadModule, via provideInstance and the proxy.
 * Each get returns the same view. A module created with a null view fails here, on first request,
 * with a NullPointerException.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.read.ReaderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadModule_ProvideReaderViewFactory implements Factory<ReaderView> {

    private final ReadModule module;

    public ReadModule_ProvideReaderViewFactory(ReadModule module) {
        this.module = module;
    }

    @Override
    public ReaderView get() {
        return provideInstance(module);
    }

    public static ReaderView provideInstance(ReadModule module) {
        return proxyProvideReaderView(module);
    }

    public static ReadModule_ProvideReaderViewFactory create(ReadModule module) {
        return new ReadModule_ProvideReaderViewFactory(module);
    }

    public static ReaderView proxyProvideReaderView(ReadModule instance) {
        return Preconditions.checkNotNull(instance.provideReaderView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
