/*
 * Callbacks through which the reader presenter pushes load results, chapter changes and task and
 * picture-save outcomes to the screen; ReaderPresenterImpl delivers them on the main thread.
 */
package com.lanvolio.app.ui.read;

import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.ImageUrl;
import com.mobius.icartoon.model.Task;

import java.util.List;
import java.util.concurrent.Semaphore;

public interface ReaderView {

    void onTaskExist();

    void onTaskAddSuccess(Task task);

    void onChapterChange(Chapter chapter);

    /**
     * ReaderPresenterImpl passes the comic's saved page and source, and always sets isFirstLoad to
     * true.
     */
    void onInitLoadSuccess(List<ImageUrl> list, int page, int source, boolean isFirstLoad);

    void onNextLoadSuccess(List<ImageUrl> list);

    void onPrevLoadSuccess(List<ImageUrl> list);

    void onNextLoading();

    void onPrevLoading();

    void onNextLoadNone();

    void onPrevLoadNone();

    void onInitLoadSuccess(List<ImageUrl> list, Integer page);

    void onTaskAddFail();

    void updateChapter(List<ImageUrl> imageUrls);

    void onPicturePaging(ImageUrl imageUrl, Semaphore semaphore);

    void onImageLoadSuccess(int index, String path);

    void onImageLoadFail(int index);

    /**
     * Receives the location string emitted by Storage.savePicture.
     */
    void onPictureSaveSuccess(String location);

    void onPictureSaveFail();

    /**
     * Called on every failed image-list load, whether initial, next or previous.
     */
    void onParseError();

}
