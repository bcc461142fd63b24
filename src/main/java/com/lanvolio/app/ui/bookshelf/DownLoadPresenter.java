/*
 * Operations the download fragment calls to load and delete downloaded comics, and to detach when
 * it leaves.
 */
package com.lanvolio.app.ui.bookshelf;

import com.mobius.icartoon.model.MiniComic;

import java.util.List;

public interface DownLoadPresenter {

    void load();

    void updateDownLoadState(List<MiniComic> miniComicList);

    void deleteComic(long id);

    void deleteComic(List<Long> ids);

    void detachView();

}
