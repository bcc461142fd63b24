/*
 * Drives the reader screen by choosing a starting chapter, loading its image list and reporting
 * each result to the injected ReaderView on the main thread. The start is the chapter whose path
 * matches the comic's saved last-read path. Images come from local download storage when the
 * chapter is complete and from the remote CartoonRepository otherwise. The status field allows one
 * load at a time: loadNext and loadPrev start a request only while it is idle, and the success
 * callback sets it back to idle. The inner ChapterManger holds the current index; prefetching
 * reads neighbours without moving it, while toNextChapter and toPrevChapter move it and save the
 * reading position through ComicManager.
 */
package com.lanvolio.app.ui.read;

import android.content.Context;
import android.text.TextUtils;

import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.ImageUrl;
import com.mobius.icartoon.model.Task;
import com.lanvolio.app.core.Download;
import com.lanvolio.app.core.Storage;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.data.config.DataConstants.DownloadState;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.utils.EventBus;
import com.lanvolio.data.utils.StringUtils;
import com.lanvolio.data.utils.rxbus.ToAnotherList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReaderPresenterImpl implements ReaderPresenter {

    @Inject
    ReaderView mBaseView;
    @Inject
    ComicManager mComicManager;
    @Inject
    TaskManager mTaskManager;
    @Inject
    Context mContext;
    @Inject
    CartoonRepository mCartoonRepository;

    private static final int LOAD_NULL = 0;//正常不加载
    private static final int LOAD_INIT = 1;//初始化加载
    private static final int LOAD_PREV = 2;//上一章节加载
    private static final int LOAD_NEXT = 3;//下一章节加载
    /**
     * Starts at LOAD_INIT, so the first result from images() goes to onInitLoadSuccess, and
     * updateComic ignores page changes until that first load succeeds.
     */
    private int status = LOAD_INIT;

    /**
     * Counts failed next/prev loads. The first failure (count becomes 1) resets status to idle. At
     * the second (count 2, not below 2) status stays at LOAD_NEXT or LOAD_PREV, so later
     * loadNext/loadPrev calls are ignored.
     */
    private int count = 0;//加载失败次数

    /**
     * Set to false once the last or first chapter is reached, so the view is told "none" only
     * once; nothing in this class sets them back to true.
     */
    private boolean isShowNext = true;
    private boolean isShowPrev = true;

    private ChapterManger mChapterManger;
    private Comic mComic;

    /**
     * Page counter for the current remote request; requestChapter resets it to 0 and each mapped
     * URL increments it first, so pages are numbered from 1.
     */
    int imageIndex = 0;

    @Inject
    public ReaderPresenterImpl() {
        // provideInstance injects fields only after this constructor returns, so no injected field
        // may be used here.
        EventBus.register(this);
    }


    @Override
    public void loadInit(long id, Chapter[] chapters) {
        // With no saved last path, the first chapter's path is used; with an empty array last
        // becomes "" and nothing is loaded. A chapter whose path matches gets a ChapterManger at
        // its index, its images requested, and is saved as the last-read chapter.
        mComic = mComicManager.load(id);
        String last = mComic.getLast();
        if (TextUtils.isEmpty(last))
            last = chapters.length > 0 ? chapters[0].getPath() : "";
        for (int i = 0; i != chapters.length; i++) {
            if (chapters[i].getPath().equals(last)) {
                mChapterManger = new ChapterManger(chapters, i);
                images(getObservable(chapters[i]));
                updateChapter(chapters[i]);
            }
        }
    }

    @Override
    public void loadNext() {
        // Prefetch only when idle and the end has not been reported; getNextChapter reads the
        // neighbour without moving the index, so the current chapter changes only in
        // toNextChapter.
        if (status == LOAD_NULL && isShowNext) {
            Chapter chapter = mChapterManger.getNextChapter();
            if (chapter != null) {
                status = LOAD_NEXT;
                images(getObservable(chapter));
                mBaseView.onNextLoading();
            } else {
                isShowNext = false;
                mBaseView.onNextLoadNone();
            }
        }
    }


    @Override
    public void loadPrev() {
        // Mirror of loadNext for the chapter before the current one.
        if (status == LOAD_NULL && isShowPrev) {
            Chapter chapter = mChapterManger.getPrevChapter();
            if (chapter != null) {
                status = LOAD_PREV;
                images(getObservable(chapter));
                mBaseView.onPrevLoading();
            } else {
                isShowPrev = false;
                mBaseView.onPrevLoadNone();
            }
        }
    }

    @Override
    public void lazyLoad(ImageUrl url) {
    }


    @Override
    public void toNextChapter() {
        // nextChapter returns null at the last chapter, in which case nothing is saved; otherwise
        // the new chapter is saved with page 0.
        Chapter chapter = mChapterManger.nextChapter();
        if (chapter != null) {
            updateChapter(chapter, true);
        }
    }

    @Override
    public void toPrevChapter() {
        // The previous chapter is saved at its last page, using the count that images() stored
        // when its list was prefetched.
        Chapter chapter = mChapterManger.prevChapter();
        if (chapter != null) {
            updateChapter(chapter, false);
        }
    }


    @Override
    public void savePicture(InputStream inputStream, String location, String chapter, int page) {
        // The file name is built from the comic title, chapter and page; the result arrives on the
        // main thread, and a success passes the location emitted by Storage.savePicture to the
        // view.
        String name = buildPictureName(chapter, page, location);
        Storage.savePicture(mContext.getContentResolver(), Storage.initRoot(mContext, null), inputStream, name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mBaseView::onPictureSaveSuccess, throwable -> {
                    throwable.printStackTrace();
                    mBaseView.onPictureSaveFail();
                });
    }


    @Override
    public void updateComic(int page) {
        // Skipped while the first load is pending, so the page restored from mComic is not
        // overwritten before onInitLoadSuccess delivers it.
        if (status != LOAD_INIT) {
            mComic.setPage(page);
            mComicManager.update(mComic);
        }
    }

    @Override
    public void downCurrentChapter() {
        // Returns early when a task with this chapter's path already exists for the comic;
        // otherwise a waiting task is built and stored on an io thread.
        Chapter chapter = mChapterManger.getCurrentChapter();
        if (checkIsLocal(chapter)) {
            mBaseView.onTaskExist();
            return;
        }
        Task task = new Task(null, -1L, chapter.getPath(), chapter.getTitle(), 0, 0, mComic.getCid(), 0);
        task.setSource(mComic.getSource());
        task.setState(DownloadState.STATE_WAIT);
        Observable.create(new Observable.OnSubscribe<Task>() {
            @Override
            public void call(Subscriber<? super Task> subscriber) {
                mComic.setDownload(System.currentTimeMillis());
                // updateOrInsert runs before setKey inside one transaction, so the task key reads
                // the comic id after the comic row has been written, and both writes are committed
                // together.
                mComicManager.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        mComicManager.updateOrInsert(mComic);
                        task.setKey(mComic.getId());
                        mTaskManager.insert(task);
                    }
                });
                ArrayList<Chapter> chapters = new ArrayList<>();
                chapters.add(chapter);
                // Writes the download index for this single chapter after the database rows exist;
                // any exception thrown in this block reaches onTaskAddFail.
                Download.updateComicIndex(mContext.getContentResolver(), Storage.initRoot(mContext, null), chapters, mComic);
                subscriber.onNext(task);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Task>() {
                    @Override
                    public void call(Task task) {
                        mBaseView.onTaskAddSuccess(task);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBaseView.onTaskAddFail();
                    }
                });
    }


    private Observable<List<ImageUrl>> getObservable(Chapter chapter) {
        // A chapter whose isComplete() is true is read from the download root. Any other chapter's
        // path is parsed as a numeric chapter id, and a non-numeric path throws
        // NumberFormatException here, before any subscription.
        if (chapter.isComplete()) {//已经完成，本地读取
            return Download.images(Storage.initRoot(mContext, null), mComic, chapter);
        } else {
            return requestChapter(Integer.parseInt(chapter.getPath()));
        }
    }

    private Observable<List<ImageUrl>> requestChapter(final int chid) {
        imageIndex = 0;
        // TreeMap iterates keys in sorted order (access_id, chid, time); sign is put only after
        // getSign has read the other three entries, so it is not part of its own input.
        Map<String, Object> params = new TreeMap<>();
        params.put("access_id", "YOUR_ACCESS_ID");
        params.put("time", System.currentTimeMillis());
        params.put("chid", chid);
        params.put("sign", SignUtil.getSign(params));
        return mCartoonRepository
                .requestChapter(params)
                .flatMap((chapter) -> Observable.create((Observable.OnSubscribe<List<String>>) subscriber -> {
                    subscriber.onNext(chapter.getData());
                    subscriber.onCompleted();
                }))
                .compose(new ToAnotherList<>(new Func1<String, ImageUrl>() {
                    @Override
                    public ImageUrl call(String s) {
                        imageIndex++;
                        ImageUrl imageUrl = new ImageUrl(imageIndex, s, false);
                        imageUrl.setChapter(String.valueOf(chid));
                        return imageUrl;
                    }
                }))
                .subscribeOn(Schedulers.newThread());
    }


    private void images(Observable<List<ImageUrl>> observable) {
        observable
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ImageUrl>>() {
            @Override
            public void call(List<ImageUrl> imageUrls) {
                // The status read at delivery time decides which view callback gets the list; it
                // is the value set just before images() was called.
                switch (status) {
                    case LOAD_INIT:
                        Chapter chapter = mChapterManger.getCurrentChapter();
                        // The list size becomes the chapter's count; toPrevChapter later reads it
                        // to restore the last page.
                        chapter.setCount(imageUrls.size());
                        if (!chapter.getTitle().equals(mComic.getTitle())) {
                            mComic.setChapter(chapter.getTitle());
                            mComicManager.update(mComic);
                        }
                        mBaseView.onChapterChange(chapter);
                        // Passes the comic's saved page and source so the view can reopen where
                        // reading stopped.
                        mBaseView.onInitLoadSuccess(imageUrls, mComic.getPage(), mComic.getSource(), true);
                        break;
                    case LOAD_NEXT:
                        // Sets the count on the neighbour chapter; the index has not moved yet, so
                        // getNextChapter still points at the chapter that was just loaded.
                        mChapterManger.getNextChapter().setCount(imageUrls.size());
                        mBaseView.onNextLoadSuccess(imageUrls);
                        break;
                    case LOAD_PREV:
                        mChapterManger.getPrevChapter().setCount(imageUrls.size());
                        mBaseView.onPrevLoadSuccess(imageUrls);
                        break;
                }
                // Back to idle, which lets the next loadNext or loadPrev start.
                status = LOAD_NULL;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mBaseView.onParseError();

                // A failed initial load leaves status at LOAD_INIT, so loadNext and loadPrev stay
                // blocked and updateComic keeps skipping saves.
                if (status != LOAD_INIT) {
                    if (++count < 2) {
                        status = LOAD_NULL;
                    }
                }

            }
        });
    }

    /**
     * 记录当前章节为最后阅读章节
     */
    private void updateChapter(Chapter chapter) {
        // Saves the chapter as last read without touching the page or notifying the view; loadInit
        // calls it for the starting chapter.
        mComic.setLast(chapter.getPath());
        mComic.setChapter(chapter.getTitle());
        mComicManager.update(mComic);
    }

    /**
     * 切换章节并保存阅读进度
     */
    private void updateChapter(Chapter chapter, boolean isNext) {
        // Example: moving back to a chapter whose count is 20 stores page 20; moving forward
        // stores page 0.
        mBaseView.onChapterChange(chapter);
        mComic.setLast(chapter.getPath());
        mComic.setChapter(chapter.getTitle());
        mComic.setPage(isNext ? 0 : chapter.getCount());//如果是下一章，那么page设置为0，否则为该章最后一张
        mComicManager.update(mComic);
    }


    private String buildPictureName(String chapter, int page, String location) {
        // Takes the piece StringUtils.split returns for index -1 and drops anything after "?"; if
        // that piece is null, jpg is used. The page is zero-padded to three digits, so 7 becomes
        // 007.
        String suffix = StringUtils.split(location, "\\.", -1);
        String ext = suffix == null ? "jpg" : suffix.split("\\?")[0];
        return StringUtils.format("%s_%s_%03d.%s", StringUtils.filter(mComic.getTitle()), StringUtils.filter(chapter), page, ext);
    }

    private boolean checkIsLocal(Chapter chapter) {
        // True when any task stored for this comic id has the same path as the chapter.
        List<Task> list = mTaskManager.list(mComic.getId());
        for (Task task : list) {
            if (task.getPath().equals(chapter.getPath())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Cursor over the chapter array: prev and next always equal index - 1 and index + 1. prev of
     * -1 or next equal to the array length means there is no neighbour, and the get and move
     * methods return null then.
     */
    private class ChapterManger {
        private Chapter[] array;
        private int index;
        private int prev;
        private int next;

        ChapterManger(Chapter[] array, int index) {
            this.array = array;
            this.index = index;
            this.prev = this.index - 1;
            this.next = this.index + 1;
        }

        /**
         * 获取前一章节
         */
        Chapter getPrevChapter() {
            return this.prev >= 0 ? this.array[prev] : null;
        }

        /**
         * 获取下一章节
         */
        Chapter getNextChapter() {
            return this.next < this.array.length ? this.array[next] : null;
        }

        /**
         * 移动上一章节
         */
        Chapter prevChapter() {
            Chapter chapter = null;
            if (this.prev >= 0) {
                this.index = this.prev;
                this.prev = this.index - 1;
                this.next = this.index + 1;
                chapter = this.array[this.index];
            }
            return chapter;
        }

        /**
         * 移动下一章节
         */
        Chapter nextChapter() {
            Chapter chapter = null;
            if (this.next < this.array.length) {
                this.index = this.next;
                this.prev = this.index - 1;
                this.next = this.index + 1;
                chapter = this.array[this.index];
            }
            return chapter;
        }

        /**
         * Unlike prevChapter and nextChapter, these do no bounds check: at either end they set the
         * index out of range, and the array access then throws ArrayIndexOutOfBoundsException.
         */
        Chapter movePrev() {
            this.index = this.prev;
            this.prev = this.index - 1;
            this.next = this.index + 1;
            return this.array[this.index];
        }

        Chapter moveNext() {
            this.index = this.next;
            this.prev = this.index - 1;
            this.next = this.index + 1;
            return this.array[this.index];
        }

        Chapter getCurrentChapter() {
            return this.array[this.index];
        }

    }

}
