package com.lanvolio.app.ui.bookshelf;

import com.lanvolio.data.http.bean.CartonBean;

import java.util.List;

public interface HistoryPresenter {
    void load();
    /**
     * Syncs each listed comic into local storage under cartoonId.
     */
    void updateComic(List<CartonBean> comics, int cartoonId);
    void continueRead(int cid);
    void clear();
}
