/*
 * Binds the download screen's view, given at construction, and maps the DownLoadPresenter
 * interface to DownLoadPresenterImpl, which Dagger must be able to build itself; @ActivityScope
 * keeps one of each per component.
 */
package com.lanvolio.app.di.module;

import com.lanvolio.app.ui.bookshelf.DownLoadPresenter;
import com.lanvolio.app.ui.bookshelf.DownLoadPresenterImpl;
import com.lanvolio.app.ui.bookshelf.DownLoadView;
import com.lanvolio.data.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class BookDownloadModule {

    DownLoadView downLoadView;

    public BookDownloadModule(DownLoadView downLoadView) {
        this.downLoadView = downLoadView;
    }

    @Provides
    @ActivityScope
    DownLoadView provideDownloadView() {
        return downLoadView;
    }

    @Provides
    @ActivityScope
    DownLoadPresenter provideDownloadPresenter(DownLoadPresenterImpl downLoadPresenter) {
        return downLoadPresenter;
    }
}
