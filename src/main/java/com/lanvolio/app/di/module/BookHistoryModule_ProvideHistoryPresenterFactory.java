/*
 * Factory for HistoryPresenter: get asks implProvider for a HistoryPresenterImpl, passes it
 * through the module's provideHistoryPresenter, and throws NullPointerException if the result is
 * null. Since the module returns its argument as is, the presenter is whatever the impl provider
 * supplies.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.bookshelf.HistoryPresenter;
import com.lanvolio.app.ui.bookshelf.HistoryPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookHistoryModule_ProvideHistoryPresenterFactory implements Factory<HistoryPresenter> {

    private final BookHistoryModule module;
    private final Provider<HistoryPresenterImpl> implProvider;

    public BookHistoryModule_ProvideHistoryPresenterFactory(BookHistoryModule module, Provider<HistoryPresenterImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public HistoryPresenter get() {
        return provideInstance(module, implProvider);
    }

    public static HistoryPresenter provideInstance(BookHistoryModule module, Provider<HistoryPresenterImpl> implProvider) {
        // The impl provider is queried on every get; this factory keeps no instance between calls.
        return proxyProvideHistoryPresenter(module, implProvider.get());
    }

    public static BookHistoryModule_ProvideHistoryPresenterFactory create(BookHistoryModule module, Provider<HistoryPresenterImpl> implProvider) {
        return new BookHistoryModule_ProvideHistoryPresenterFactory(module, implProvider);
    }

    public static HistoryPresenter proxyProvideHistoryPresenter(BookHistoryModule instance, HistoryPresenterImpl impl) {
        return Preconditions.checkNotNull(instance.provideHistoryPresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
