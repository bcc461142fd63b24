/*
 * Dagger module that builds the cartoon repository over the HTTP service, plus one database
 * session shared by the task, comic and search-history managers. Each method is @Singleton, so a
 * component reuses one instance of each.
 */
package com.lanvolio.data.di;

import android.content.Context;

import com.mobius.icartoon.model.DaoMaster;
import com.mobius.icartoon.model.DaoSession;
import com.lanvolio.data.helper.DBOpenHelper;
import com.lanvolio.data.http.HttpApiService;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.SearchHistoryManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.repo.impl.CartoonRepositoryImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RepositoryModule {

    /**
     * The repository depends only on HttpApiService, which ServiceModule can provide.
     */
    @Provides
    @Singleton
    CartoonRepository provideCartoonRepository(HttpApiService service) {
        return new CartoonRepositoryImpl(service);
    }

    @Provides
    @Singleton
    DaoSession provideDaoSession(Context context) {
        // Opens the named database file for writing; every manager built below receives this same
        // session.
        DBOpenHelper helper = new DBOpenHelper(context, "cimoc.db");
        DaoMaster master = new DaoMaster(helper.getWritableDatabase());
        return master.newSession();
    }

    @Provides
    @Singleton
    TaskManager provideTaskManager(DaoSession daoSession) {
        return new TaskManager(daoSession);
    }

    @Provides
    @Singleton
    ComicManager provideComicManager(DaoSession daoSession) {
        return new ComicManager(daoSession);
    }

    @Provides
    @Singleton
    SearchHistoryManager provideSearchHistoryManager(DaoSession daoSession) {
        return new SearchHistoryManager(daoSession);
    }
}
