/*
 * Presents the downloaded comics list and deletes downloads for a screen that implements
 * DownLoadView. load reads downloaded comics from ComicManager and turns them into MiniComic
 * items. It sets each item's download state from its tasks through updateDownLoadState, then hands
 * the list to the view on the Android main thread. The two deleteComic forms run on the io
 * scheduler: they clear a comic's tasks and download record through ComicManager's transaction
 * helpers and remove its files under the storage root. Each view callback checks mBaseView for
 * null, because detachView clears it while requests may still be running.
 */
package com.lanvolio.app.ui.bookshelf;

import android.content.Context;

import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.MiniComic;
import com.mobius.icartoon.model.Task;
import com.lanvolio.app.core.Download;
import com.lanvolio.app.core.Storage;
import com.lanvolio.data.config.DataConstants.DownloadState;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.utils.rxbus.ToAnotherList;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownLoadPresenterImpl implements DownLoadPresenter {

    /**
     * Assigned by injection and set to null by detachView; every use below checks it first.
     */
    @Inject
    DownLoadView mBaseView;
    @Inject
    Context mContext;
    @Inject
    ComicManager mComicManager;
    @Inject
    TaskManager mTaskManager;

    /**
     * Empty constructor so injection can create the instance and then assign the annotated fields.
     */
    @Inject
    public DownLoadPresenterImpl() {
    }

    @Override
    public void detachView() {
        // From here on, results that arrive late are dropped instead of reaching a detached view.
        mBaseView = null;
    }


    @Override
    public void load() {
        // ToAnotherList turns the emitted comics into a List<MiniComic> using the given
        // Comic-to-MiniComic function.
        mComicManager.listDownloadInRx().compose(new ToAnotherList<>(new Func1<Comic, MiniComic>() {
            @Override
            public MiniComic call(Comic comic) {
                return new MiniComic(comic);
            }
        })).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<MiniComic>>() {
            @Override
            public void call(List<MiniComic> comics) {
                // Fills downLoadState on the same MiniComic objects that are then passed to the
                // view.
                updateDownLoadState(comics);
                if (mBaseView != null) {
                    mBaseView.onComicLoadSuccess(comics);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mBaseView != null) {
                    mBaseView.onComicLoadFail();
                }
            }
        });
    }

    @Override
    public void updateDownLoadState(final List<MiniComic> comics) {
        for (MiniComic m : comics) {
            mTaskManager.listInRx(m.getId()).subscribe(new Action1<List<Task>>() {
                @Override
                public void call(List<Task> tasks) {
                    // Starts at finished, so a comic whose task list is empty counts as finished.
                    int downState = DownloadState.STATE_FINISH;
                    for (Task task : tasks) {
                        // doing, waiting and parsing take precedence over paused
                        if (task.getState() == DownloadState.STATE_DOING || task.getState() == DownloadState.STATE_WAIT || task.getState() == DownloadState.STATE_PARSE) {
                            downState = DownloadState.STATE_DOING;
                            // Once one active task is found, no later task can change the result.
                            break;
                        }
                        if (task.getState() == DownloadState.STATE_PAUSE) {
                            downState = DownloadState.STATE_PAUSE;
                        }
                    }
                    // Written into the MiniComic itself, not into a copy.
                    m.downLoadState = downState;
                }
            });
        }
    }

    @Override
    public void deleteComic(final List<Long> ids) {
        // Observable.just emits the id list once; doOnNext does the work and the same list passes
        // through to the success callback.
        Observable.just(ids).doOnNext(new Action1<List<Long>>() {
            @Override
            public void call(final List<Long> ids) {
                mComicManager.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        for (long id : ids) {
                            // The comic is loaded before its tasks are deleted and is then passed
                            // to Download.delete to locate its files.
                            Comic c = mComicManager.load(id);
                            mTaskManager.deleteByComicId(id);
                            // The download field is cleared, and ComicManager.updateOrDelete then
                            // decides whether the row is updated or removed.
                            c.setDownload(null);
                            mComicManager.updateOrDelete(c);
                            // Downloaded files are removed too, even once the view is gone. Here
                            // the removal runs inside the transaction.
                            Download.delete(Storage.initRoot(mContext, null), c);
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Long>>() {
            @Override
            public void call(List<Long> ids) {
                // Receives the same id list the caller passed in.
                if (mBaseView != null) {
                    mBaseView.onDownloadDeleteSuccess(ids);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mBaseView != null) {
                    mBaseView.onDownloadDeleteFail();
                }
            }
        });
    }

    @Override
    public void deleteComic(final long comicId) {
        Observable.just(comicId).doOnNext(new Action1<Long>() {
            @Override
            public void call(final Long id) {
                // callInTx returns the loaded comic, so its files are removed after the database
                // work instead of inside it.
                final Comic c = mComicManager.callInTx(new Callable<Comic>() {
                    @Override
                    public Comic call() throws Exception {
                        Comic c = mComicManager.load(id);
                        mTaskManager.deleteByComicId(id);
                        c.setDownload(null);
                        mComicManager.updateOrDelete(c);
                        return c;
                    }
                });
                // The file root comes from Storage.initRoot(mContext, null).
                Download.delete(Storage.initRoot(mContext, null), c);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            // A single delete reports nothing to the view on success; only failure reaches it.
            @Override
            public void call(Long id) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (mBaseView != null) {
                    mBaseView.onDownloadDeleteFail();
                }
            }
        });
    }
}
