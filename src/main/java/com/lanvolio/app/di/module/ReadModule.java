/*
 * Binds the reader screen's view, given at construction, and maps ReaderPresenter to
 * ReaderPresenterImpl, which Dagger builds; @ActivityScope keeps one of each per component.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.read.ReaderPresenter;
import com.lanvolio.app.ui.read.ReaderPresenterImpl;
import com.lanvolio.app.ui.read.ReaderView;
import com.lanvolio.data.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ReadModule {

    ReaderView readerView;

    public ReadModule(ReaderView readerView) {
        this.readerView = readerView;
    }

    @Provides
    @ActivityScope
    ReaderView provideReaderView() {
        return readerView;
    }

    @Provides
    @ActivityScope
    ReaderPresenter provideReaderPresenter(ReaderPresenterImpl readerPresenter) {
        return readerPresenter;
    }
}
