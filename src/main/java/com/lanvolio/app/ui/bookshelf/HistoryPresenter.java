package com.lanvolio.app.ui.bookshelf;

import com.lanvolio.data.http.bean.CartonBean;

import java.util.List;

public interface HistoryPresenter {
    void load();
    /**
     * Syncs each listed comic into local storage under source.
     */
    void updateComic(List<CartonBean> comics, int source);
    void continueRead(int cid);
    void clear();
}
