/*
 * Factory for ReaderPresenter: get fetches a ReaderPresenterImpl from implProvider, passes it to
 * the module's provideReaderPresenter, and throws NullPointerException if that returns null. The
 * module hands its argument back unchanged, so the presenter is exactly what the impl provider
 * supplies.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.read.ReaderPresenter;
import com.lanvolio.app.ui.read.ReaderPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReadModule_ProvideReaderPresenterFactory implements Factory<ReaderPresenter> {

    private final ReadModule module;
    private final Provider<ReaderPresenterImpl> implProvider;

    public ReadModule_ProvideReaderPresenterFactory(ReadModule module, Provider<ReaderPresenterImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public ReaderPresenter get() {
        return provideInstance(module, implProvider);
    }

    public static ReaderPresenter provideInstance(ReadModule module, Provider<ReaderPresenterImpl> implProvider) {
        // implProvider.get runs on every call; nothing is cached in this factory.
        return proxyProvideReaderPresenter(module, implProvider.get());
    }

    public static ReadModule_ProvideReaderPresenterFactory create(ReadModule module, Provider<ReaderPresenterImpl> implProvider) {
        return new ReadModule_ProvideReaderPresenterFactory(module, implProvider);
    }

    public static ReaderPresenter proxyProvideReaderPresenter(ReadModule instance, ReaderPresenterImpl impl) {
        return Preconditions.checkNotNull(instance.provideReaderPresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
