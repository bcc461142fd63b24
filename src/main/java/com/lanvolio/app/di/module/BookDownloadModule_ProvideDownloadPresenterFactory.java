/*
 * Factory for DownLoadPresenter: get asks implProvider for a DownLoadPresenterImpl, passes it to
 * the module's provideDownloadPresenter, and throws NullPointerException if that returns null.
 * Because the module returns its argument unchanged, the result is exactly what the impl provider
 * supplies, whether new or held by that provider.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.bookshelf.DownLoadPresenter;
import com.lanvolio.app.ui.bookshelf.DownLoadPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BookDownloadModule_ProvideDownloadPresenterFactory implements Factory<DownLoadPresenter> {

    private final BookDownloadModule module;
    private final Provider<DownLoadPresenterImpl> implProvider;

    public BookDownloadModule_ProvideDownloadPresenterFactory(BookDownloadModule module, Provider<DownLoadPresenterImpl> implProvider) {
        this.module = module;
        this.implProvider = implProvider;
    }

    @Override
    public DownLoadPresenter get() {
        return provideInstance(module, implProvider);
    }

    public static DownLoadPresenter provideInstance(BookDownloadModule module, Provider<DownLoadPresenterImpl> implProvider) {
        // implProvider.get runs on every call, before the module method, and nothing is cached at
        // this level.
        return proxyProvideDownloadPresenter(module, implProvider.get());
    }

    public static BookDownloadModule_ProvideDownloadPresenterFactory create(BookDownloadModule module, Provider<DownLoadPresenterImpl> implProvider) {
        return new BookDownloadModule_ProvideDownloadPresenterFactory(module, implProvider);
    }

    public static DownLoadPresenter proxyProvideDownloadPresenter(BookDownloadModule instance, DownLoadPresenterImpl impl) {
        return Preconditions.checkNotNull(instance.provideDownloadPresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
