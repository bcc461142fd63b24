/*
 * Factory that returns the HistoryView stored in a BookHistoryModule, going through
 * provideInstance and the proxy. Each get yields the same view object. A module constructed with a
 * null view is detected only here, on the first request, as a NullPointerException.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.bookshelf.HistoryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BookHistoryModule_ProvidesHistoryViewFactory implements Factory<HistoryView> {
    private final BookHistoryModule module;

    public BookHistoryModule_ProvidesHistoryViewFactory(BookHistoryModule module) {
        this.module = module;
    }

    @Override
    public HistoryView get() {
        return provideInstance(module);
    }

    public static HistoryView provideInstance(BookHistoryModule module) {
        return proxyProvidesHistoryView(module);
    }

    public static BookHistoryModule_ProvidesHistoryViewFactory create(BookHistoryModule module) {
        return new BookHistoryModule_ProvidesHistoryViewFactory(module);
    }

    public static HistoryView proxyProvidesHistoryView(BookHistoryModule instance) {
        return Preconditions.checkNotNull(instance.providesHistoryView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
