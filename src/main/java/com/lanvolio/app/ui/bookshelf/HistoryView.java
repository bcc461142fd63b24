/*
 * Callbacks through which HistoryPresenterImpl reports results: load ends in onComicLoadSuccess or
 * onComicLoadFail, clear ends in onHistoryClearSuccess or onExecuteFail, and continueRead ends in
 * onContinueRead.
 */
package com.lanvolio.app.ui.bookshelf;

import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Comic;
import com.lanvolio.component.uiframework.mvp.RxMvpView;

import java.util.ArrayList;
import java.util.List;

public interface HistoryView extends RxMvpView {
    void onExecuteFail();
    void onComicLoadSuccess(List<Comic> comics);
    void onComicLoadFail();
    void onHistoryClearSuccess();
    /**
     * localComicId is the id the comic is stored under.
     */
    void onContinueRead(String cid, Long localComicId, ArrayList<Chapter> chapters);
}
