/*
 * Persists search-history entries through a generated data-access object: load returns every
 * stored row, insert adds one, and delete removes one.
 */
package com.lanvolio.data.manager;

import com.mobius.icartoon.model.DaoSession;
import com.mobius.icartoon.model.SearchHistory;
import com.mobius.icartoon.model.SearchHistoryDao;

import java.util.List;

public class SearchHistoryManager {
    private SearchHistoryDao mSearchHistoryDao;

    public SearchHistoryManager(DaoSession daoSession) {
        mSearchHistoryDao = daoSession.getSearchHistoryDao();
    }

    public List<SearchHistory> load() {
        return mSearchHistoryDao.loadAll();
    }

    public void insert(SearchHistory searchHistory) {
        long id = mSearchHistoryDao.insert(searchHistory);
        // Write the generated key back into the entity, so later calls made with this same object
        // refer to its stored row.
        searchHistory.setId(id);
    }

    public void delete(SearchHistory searchHistory) {
        mSearchHistoryDao.delete(searchHistory);
    }
}
