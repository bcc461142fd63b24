/*
 * Combines AppComponent's provisions with BookHistoryModule to fill the injected fields of
 * HistoryFragment.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.di.module.BookHistoryModule;
import com.lanvolio.app.ui.bookshelf.HistoryFragment;
import com.lanvolio.data.di.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = BookHistoryModule.class)
public interface BookHistoryComponent {
    void inject(HistoryFragment fragment);
}
