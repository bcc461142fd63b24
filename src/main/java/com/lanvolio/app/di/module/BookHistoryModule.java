/*
 * Binds the history screen's view, given at construction, and maps HistoryPresenter to
 * HistoryPresenterImpl, which Dagger builds; @ActivityScope keeps one of each per component.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.bookshelf.HistoryPresenter;
import com.lanvolio.app.ui.bookshelf.HistoryPresenterImpl;
import com.lanvolio.app.ui.bookshelf.HistoryView;
import com.lanvolio.data.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class BookHistoryModule {
    HistoryView historyView;

    public BookHistoryModule(HistoryView historyView) {
        this.historyView = historyView;
    }

    @Provides
    @ActivityScope
    HistoryView providesHistoryView() {
        return historyView;
    }

    @Provides
    @ActivityScope
    HistoryPresenter provideHistoryPresenter(HistoryPresenterImpl historyPresenter) {
        return historyPresenter;
    }
}
