/*
 * Contract for the reader's presenter: loading chapters initially and page by page, lazy image
 * loading, moving between chapters, updating the comic with a page, and saving a chapter or a
 * picture.
 */
package com.lanvolio.app.ui.read;

import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.ImageUrl;

import java.io.InputStream;

public interface ReaderPresenter {

    void loadInit(final long id, Chapter[] chapters);

    void loadNext();

    void loadPrev();

    void lazyLoad(final ImageUrl item);

    void toNextChapter();

    void toPrevChapter();

    void updateComic(final int page);

    void downCurrentChapter();

    void savePicture(InputStream inputStream, String location, String chapter, int page);

}
