/*
 * Presenter for a comic's download tasks; it drives TaskView from the comic and task stores, the
 * cartoon detail API and the on-disk chapter index. load or loadDetail sets the shared mComic,
 * which updateChapterList, addTask, deleteTask and updateLastRead all read, so one of the two must
 * run first. load, addTask and deleteTask hand their results to the view on the main thread.
 * Download progress and state events arrive through EventBus subscriptions, registered in the
 * constructor and dropped by detachView. Adding and deleting tasks wrap database writes in a
 * ComicManager transaction and also update the stored files and the index.
 */
package com.lanvolio.app.ui.activity;

import android.content.Context;

import com.mobius.icartoon.model.Chapter;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.Task;
import com.lanvolio.app.core.Download;
import com.lanvolio.app.core.Storage;
import com.lanvolio.app.saf.DocumentFile;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.data.config.DataConstants;
import com.lanvolio.data.config.DataConstants.DownloadState;
import com.lanvolio.data.event.DownloadProgressEvent;
import com.lanvolio.data.event.DownloadTaskStateEvent;
import com.lanvolio.data.http.bean.DetailBean;
import com.lanvolio.data.http.bean.Response;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.repo.CartoonRepository;
import com.lanvolio.data.utils.EventBus;
import com.lanvolio.data.utils.rxbus.ToAnotherList;
import com.lanvolio.data.utils.rxbus.annotation.Subscribe;
import com.lanvolio.data.utils.rxjava.RxSubscriber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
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

public class TaskPresenterImpl implements TaskPresenter {

    @Inject
    Context mContext;

    @Inject
    TaskView mBaseView;
    @Inject
    ComicManager mComicManager;
    @Inject
    TaskManager mTaskManager;
    @Inject
    CartoonRepository mCartoonRepository;

    /**
     * Shared comic record: set by load, or by loadDetail when still null, then changed and saved
     * by the add, delete and last-read paths.
     */
    Comic mComic;

    /**
     * Cached detail response; once it is set, loadDetail reuses it and sends no further requests.
     */
    private DetailBean mDetailBean;

    @Inject
    public TaskPresenterImpl() {
        // Because registration happens in the constructor, the presenter receives events as soon
        // as it exists; detachView must be called to unregister it.
        EventBus.register(this);
    }

    @Override
    public void detachView() {
        EventBus.unregister(this);
    }

    @Subscribe
    public void subscribeDownloadTaskStateEvent(DownloadTaskStateEvent downloadTaskStateEvent) {
        // Only the parse, pause and error states reach the view here; any other state is ignored.
        switch (downloadTaskStateEvent.taskState) {
            case DownloadState.STATE_PARSE:
                mBaseView.onTaskParse(downloadTaskStateEvent.cid);
                break;
            case DownloadState.STATE_PAUSE:
                mBaseView.onTaskPause(downloadTaskStateEvent.cid);
                break;
            case DownloadState.STATE_ERROR:
                mBaseView.onTaskError(downloadTaskStateEvent.cid);
                break;
        }

    }

    @Subscribe
    public void subscribeDownloadProgressEvent(DownloadProgressEvent downloadProgressEvent) {
        mBaseView.onTaskProcess(downloadProgressEvent.cid, downloadProgressEvent.progress, downloadProgressEvent.max);
    }

    /**
     * Marks tasks finished in place, so the list handed to the view already shows completed
     * downloads.
     */
    private void updateTaskList(List<Task> list){
        //遍历检查下，如果已经成功了，就要设置一下。
        for (Task task : list) {
            // A zero max is treated as an unknown total and is never marked. For example, progress
            // 20 of max 20 is marked finished, while 0 of 0 stays unchanged.
            if (0 != task.getMax() && task.getMax() == task.getProgress()) {
                task.setState(DownloadState.STATE_FINISH);
            }
        }
    }

    @Override
    public void load(final long id, final boolean asc) {
        // Loaded synchronously on the calling thread before the task stream starts, so the sort
        // below can read this comic's index.
        mComic = mComicManager.load(id);
        mTaskManager.listInRx(id)
                .doOnNext(new Action1<List<Task>>() {
                    @Override
                    public void call(List<Task> tasks) {
                        updateTaskList(tasks);
                        // A null index leaves the tasks in the order listInRx emitted them.
                        List<String> comicIndex = Download.getComicIndex(mContext.getContentResolver(), Storage.initRoot(mContext, null), mComic);
                        if (comicIndex != null) {//根据索引升降序排列
                            Collections.sort(tasks, new Comparator<Task>() {
                                @Override
                                public int compare(Task t1, Task t2) {
                                    // Tasks are ordered by the position of their path in the
                                    // index. With index [a, b, c], asc true gives c, b, a and asc
                                    // false gives a, b, c. A path absent from the index counts as
                                    // -1, so it sorts last when asc is true and first otherwise.
                                    if(asc){
                                        return comicIndex.indexOf(t2.getPath()) - comicIndex.indexOf(t1.getPath());
                                    }else{
                                        return comicIndex.indexOf(t1.getPath()) - comicIndex.indexOf(t2.getPath());
                                    }
                                }
                            });
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Task>>() {
                    @Override
                    public void call(List<Task> tasks) {
                        mBaseView.onTaskLoadSuccess(tasks);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error in the stream, including one from the sort, ends in
                        // onTaskLoadFail.
                        throwable.printStackTrace();
                        mBaseView.onTaskLoadFail();
                    }
                });
    }

    @Override
    public void loadDetail(int cartoonId, String userId) {
        //首先读取本地，本地没有则读取远程
        if (mComic == null) {
            // The comic is loaded or created only when load has not already set mComic.
            mComic = mComicManager.loadOrCreate(DataConstants.Http.CARTON_SOURCE, String.valueOf(cartoonId));
        }
        if (mDetailBean == null) {
            // TreeMap keeps the parameters in key order; sign is added last, so it is computed
            // over the other five entries only.
            Map<String, Object> params = new TreeMap<>();
            params.put("access_id", "YOUR_ACCESS_ID");
            params.put("time", System.currentTimeMillis());
            params.put("cid", cartoonId);
            params.put("uid", userId);
            params.put("platform", DataConstants.Http.PLATFORM_ANDROID);
            params.put("sign", SignUtil.getSign(params));
            mCartoonRepository.getCartonDetail(params)
                    .subscribe(new RxSubscriber<Response<DetailBean>>() {
                        @Override
                        protected void onNext(Response<DetailBean> detailBeanResponse, int httpCode) {
                            // A null, failed or empty response changes nothing and sends no
                            // callback, leaving mDetailBean null so the next call tries again.
                            if (detailBeanResponse != null && detailBeanResponse.isSuccessAndHasData()) {
                                mDetailBean = detailBeanResponse.getData();
                                //更新数据，不一定要插入
                                mComic.setTitle(mDetailBean.carton.name);
                                String coverImg = mDetailBean.carton.icon;
                                mComic.setCover(coverImg);
                                mComic.setHighlight(false);
                                mComic.setChapterCount(mDetailBean.chapters.size());
                                //_id empty that insert in db
                                if (mComic.getId() == null) {
                                    mComicManager.insert(mComic);
                                }
                                // No observeOn is applied, so this callback runs on whatever
                                // thread the repository's stream emits on.
                                mBaseView._updateDetail(mDetailBean, mComic);
                            }
                        }
                    });
        } else {
            // On the cached path the view gets the stored detail and comic with no network call.
            mBaseView._updateDetail(mDetailBean, mComic);
        }
    }

    @Override
    public void updateChapterList(List<Chapter> chapterList) {
        //这里标记已下载的chapter。
        Map<String, Task> pathMap = new HashMap<>();
        // Tasks are keyed by chapter path; if two tasks share a path, the later one wins.
        for (Task task : mTaskManager.list(mComic.getId())) {
            pathMap.put(task.getPath(), task);
        }
        // With no stored tasks, the chapters are left untouched rather than reset to not
        // downloaded.
        if (!pathMap.isEmpty()) {
            Task task;
            for (Chapter chapter : chapterList) {
                task = pathMap.get(chapter.getPath());
                if (task != null) {
                    chapter.setDownload(true);
                    // count copies the task's progress, e.g. 12 pages done of 30 sets count to 12;
                    // complete is set only if the task reports finished.
                    chapter.setCount(task.getProgress());
                    chapter.setComplete(task.isFinish());
                }
            }
        }
    }

    private ArrayList<Task> getTaskList(List<Chapter> addList) {
        Task task;
        ArrayList<Task> list = new ArrayList<>(addList.size());
        for (Chapter entry : addList) {
            // Each new task starts with no id and key -1; addTask replaces the key with the
            // comic's id once the comic is saved.
            task = new Task(null, -1L, entry.getPath(), entry.getTitle(), 0, 0, mComic.getCid(), 0);
            task.setSource(mComic.getSource());
            list.add(task);
        }
        return list;
    }

    @Override
    public void addTask(final List<Chapter> totalList, final List<Chapter> downloadList) {
        Observable.create(new Observable.OnSubscribe<ArrayList<Task>>() {
            @Override
            public void call(Subscriber<? super ArrayList<Task>> subscriber) {
                final ArrayList<Task> result = getTaskList(downloadList);
                // The download time is stamped before the transaction so updateOrInsert saves it
                // with the comic.
                mComic.setDownload(System.currentTimeMillis());
                mComicManager.runInTx(new Runnable() {
                    @Override
                    public void run() {
                        // The comic is saved first so its id exists when each task's key is set
                        // from mComic.getId().
                        mComicManager.updateOrInsert(mComic);
                        for (Task task : result) {
                            task.setKey(mComic.getId());
                            task.setState(DownloadState.STATE_WAIT);
                            mTaskManager.insert(task);
                        }
                    }
                });
                //构建索引
                Download.updateComicIndex(mContext.getContentResolver(), Storage.initRoot(mContext, null), totalList, mComic);
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<Task>>() {
                    @Override
                    public void call(ArrayList<Task> tasks) {
                        mBaseView.onTaskAddSuccess(tasks);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error from any step, including the index update, is reported only as
                        // onTaskAddFail.
                        mBaseView.onTaskAddFail();
                    }
                });

    }

    @Override
    public void deleteTask(final List<Chapter> list, final boolean isEmpty) {
        // A comic that was never saved has no tasks to delete, so the method returns without any
        // view callback.
        if(mComic.getId() == null){
            return;
        }
        final long key = mComic.getId();
        final DocumentFile rootFile = Storage.initRoot(mContext, null);
        Observable.just(list)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<List<Chapter>>() {
                    @Override
                    public void call(List<Chapter> chapters) {
                        // Database rows are removed before files; isEmpty removes the files for
                        // the whole comic, otherwise only those of the given chapters.
                        deleteFromDatabase(chapters, isEmpty);
                        if (isEmpty) {
                            Download.delete(rootFile, mComic);
                        } else {
                            Download.delete(rootFile, mComic, chapters);
                        }
                    }
                })
                .compose(new ToAnotherList<Chapter, Long>(new Func1<Chapter, Long>() {
                    @Override
                    public Long call(Chapter entry) {
                        return entry.getTid();
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Long>>() {
                    @Override
                    public void call(List<Long> tidList) {
                        mBaseView.onTaskDeleteSuccess(tidList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mBaseView.onTaskDeleteFail();
                    }
                });
    }

    private void deleteFromDatabase(final List<Chapter> list, final boolean isEmpty) {
        mComicManager.runInTx(new Runnable() {
            @Override
            public void run() {
                // Each chapter's task is deleted by its tid inside one transaction.
                for (Chapter entry : list) {
                    mTaskManager.delete(entry.getTid());
                }
                if (isEmpty) {
                    // When isEmpty is set, the comic's download time is cleared and the comic is
                    // passed to updateOrDelete in the same transaction as the task deletes.
                    mComic.setDownload(null);
                    mComicManager.updateOrDelete(mComic);
                    Download.delete(Storage.initRoot(mContext, null), mComic);
                }
            }
        });
    }

    @Override
    public void updateTaskState(List<Task> list, int taskState) {
        // Each task is changed in memory and saved one at a time, outside any transaction.
        for (Task task : list) {
            task.setState(taskState);
            mTaskManager.update(task);
        }
    }

    @Override
    public void updateTaskState(Task task) {
        // Saves the task as it stands; the caller sets any new state first.
        mTaskManager.update(task);
    }

    @Override
    public void updateLastRead(Chapter chapter) {
        int page = 0;
        //保证记住最后一页
        if (chapter.getPath().equals(mComic.getLast())) {
            page = mComic.getPage();
        }
        mComic.setLast(chapter.getPath());
        mComic.setChapter(chapter.getTitle());
        mComic.setPage(page);
        mComicManager.update(mComic);
    }

}
