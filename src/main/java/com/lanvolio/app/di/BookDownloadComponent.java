/*
 * Combines AppComponent's provisions with BookDownloadModule to fill the injected fields of
 * DownLoadFragment.
 */
package com.lanvolio.app.di;

import com.lanvolio.app.di.module.BookDownloadModule;
import com.lanvolio.app.ui.bookshelf.DownLoadFragment;
import com.lanvolio.data.di.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = BookDownloadModule.class)
public interface BookDownloadComponent {
    void inject(DownLoadFragment fragment);
}
