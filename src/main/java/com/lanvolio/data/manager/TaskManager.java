package com.lanvolio.data.manager;

import com.mobius.icartoon.model.DaoSession;
import com.mobius.icartoon.model.Task;
import com.mobius.icartoon.model.TaskDao;
import com.mobius.icartoon.model.TaskDao.Properties;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The chapter downloads, each keyed by the row id of its comic. listInRx emits on the thread that
 * subscribes.
 */
public class TaskManager {

    private TaskDao mTaskDao;

    public TaskManager(DaoSession daoSession) {
        mTaskDao = daoSession.getTaskDao();
    }

    /**
     * The tasks of a comic; none for a comic that is not stored (null id).
     */
    public List<Task> list(Long comicId) {
        if (comicId == null) {
            return new ArrayList<>();
        }
        return mTaskDao.queryBuilder().where(Properties.Key.eq(comicId)).list();
    }

    public Observable<List<Task>> listInRx(long comicId) {
        return mTaskDao.queryBuilder().where(Properties.Key.eq(comicId)).rxPlain().list();
    }

    public void insert(Task task) {
        mTaskDao.insert(task);
    }

    public void update(Task task) {
        mTaskDao.update(task);
    }

    public void delete(Long id) {
        mTaskDao.deleteByKey(id);
    }

    public void deleteByComicId(long comicId) {
        mTaskDao.deleteInTx(list(comicId));
    }
}
