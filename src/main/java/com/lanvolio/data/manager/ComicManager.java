package com.lanvolio.data.manager;

import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.ComicDao;
import com.mobius.icartoon.model.ComicDao.Properties;
import com.mobius.icartoon.model.DaoSession;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The comics kept on this device. A comic stays while it has a reading time (history) or a
 * download time; the Observables emit on the thread that subscribes.
 */
public class ComicManager {

    private DaoSession mDaoSession;
    private ComicDao mComicDao;

    public ComicManager(DaoSession daoSession) {
        mDaoSession = daoSession;
        mComicDao = daoSession.getComicDao();
    }

    public void runInTx(Runnable runnable) {
        mDaoSession.runInTx(runnable);
    }

    public <T> T callInTx(Callable<T> callable) {
        return mDaoSession.callInTxNoException(callable);
    }

    public Observable<List<Comic>> listHistoryInRx() {
        return mComicDao.queryBuilder()
                .where(Properties.History.isNotNull())
                .orderDesc(Properties.History)
                .rxPlain()
                .list();
    }

    public Observable<List<Comic>> listDownloadInRx() {
        return mComicDao.queryBuilder()
                .where(Properties.Download.isNotNull())
                .orderDesc(Properties.Download)
                .rxPlain()
                .list();
    }

    public Comic load(long id) {
        return mComicDao.load(id);
    }

    public Comic load(int source, String cid) {
        return mComicDao.queryBuilder()
                .where(Properties.Source.eq(source), Properties.Cid.eq(cid))
                .unique();
    }

    /**
     * The stored comic, or a new one with a null id that is not stored yet.
     */
    public Comic loadOrCreate(int source, String cid) {
        Comic comic = load(source, cid);
        return comic == null ? new Comic(source, cid, null, null, 0L) : comic;
    }

    public void update(Comic comic) {
        mComicDao.update(comic);
    }

    public void insert(Comic comic) {
        mComicDao.insert(comic);
    }

    /**
     * Inserts a comic that has no id yet (setting its id), else updates it.
     */
    public void updateOrInsert(Comic comic) {
        if (comic.getId() == null) {
            insert(comic);
        } else {
            update(comic);
        }
    }

    /**
     * Deletes the comic when neither history nor download keeps it (its id becomes null), else
     * updates it.
     */
    public void updateOrDelete(Comic comic) {
        if (comic.getHistory() == null && comic.getDownload() == null) {
            mComicDao.delete(comic);
            comic.setId(null);
        } else {
            update(comic);
        }
    }
}
