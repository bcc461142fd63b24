/*
 * Bundles one ComicDao, one SearchHistoryDao and one TaskDao that work on a single database. Each
 * DAO gets its own copy of the master's DaoConfig with an identity scope of the requested type.
 * registerDao lets the base session find the right DAO from an entity's class for its generic
 * entity calls.
 */
package com.mobius.icartoon.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig comicDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig taskDaoConfig;

    private final ComicDao comicDao;
    private final SearchHistoryDao searchHistoryDao;
    private final TaskDao taskDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned before initIdentityScope so this session's identity cache lives only in its own
        // config, not in the master map that other sessions copy.
        comicDaoConfig = daoConfigMap.get(ComicDao.class).clone();
        comicDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        taskDaoConfig = daoConfigMap.get(TaskDao.class).clone();
        taskDaoConfig.initIdentityScope(type);

        // Each DAO receives this session, which AbstractDao keeps as the session it belongs to.
        comicDao = new ComicDao(comicDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        taskDao = new TaskDao(taskDaoConfig, this);

        // Maps each entity class to its DAO, so inherited session methods such as insert(Object)
        // can dispatch by the object's class.
        registerDao(Comic.class, comicDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(Task.class, taskDao);
    }

    public ComicDao getComicDao() {
        return comicDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public TaskDao getTaskDao() {
        return taskDao;
    }

}
