/*
 * Callbacks through which the download presenter reports loaded downloads, deletions and failures;
 * the presenter calls them on the main thread.
 */
package com.lanvolio.app.ui.bookshelf;

import com.mobius.icartoon.model.MiniComic;
import com.lanvolio.component.uiframework.mvp.RxMvpView;

import java.util.List;

public interface DownLoadView extends RxMvpView {

    void onComicLoadSuccess(List<MiniComic> comics);

    void onDownloadAdd(final MiniComic comic);

    void onDownloadStateUpdate(MiniComic comic);

    /**
     * Receives the id list that was passed to the list form of deleteComic.
     */
    void onDownloadDeleteSuccess(List<Long> ids);

    void onDownloadDeleteFail();

    void onComicLoadFail();
}
