/*
 * Factory that returns the DownLoadView held by a BookDownloadModule, routing through
 * provideInstance and the proxy. Every get returns the same stored view, so nothing needs caching
 * here. A module built with a null view fails only when the view is first requested, with a
 * NullPointerException.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.bookshelf.DownLoadView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookDownloadModule_ProvideDownloadViewFactory implements Factory<DownLoadView> {
    private final BookDownloadModule module;

    public BookDownloadModule_ProvideDownloadViewFactory(BookDownloadModule module) {
        this.module = module;
    }

    @Override
    public DownLoadView get() {
        return provideInstance(module);
    }

    public static DownLoadView provideInstance(BookDownloadModule module) {
        return proxyProvideDownloadView(module);
    }

    public static BookDownloadModule_ProvideDownloadViewFactory create(BookDownloadModule module) {
        return new BookDownloadModule_ProvideDownloadViewFactory(module);
    }

    public static DownLoadView proxyProvideDownloadView(BookDownloadModule instance) {
        return Preconditions.checkNotNull(instance.provideDownloadView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
