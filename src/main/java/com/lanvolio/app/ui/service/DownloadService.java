/*
 * Runs chapter downloads in the background. onStartCommand turns each new task into a Worker and
 * queues it on a single-thread executor, so only one chapter downloads at a time. A worker asks
 * the picture API for the chapter's URL list, then saves each picture into the chapter folder,
 * storing progress and posting events through the main-thread handler. The worker map is shared
 * and is changed only on the main thread. Finishing workers are removed through onWorkerDone,
 * removeDownload cancels a task, and checkEmpty ends the service once the map is empty. Bound
 * clients reach initTask and removeDownload through DownloadServiceBinder.
 */
package com.lanvolio.app.ui.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lanvolio.app.AndroidApplication;
import com.lanvolio.app.R;
import com.lanvolio.app.core.Download;
import com.lanvolio.app.core.Storage;
import com.lanvolio.app.di.DaggerServiceComponent;
import com.lanvolio.app.download.DownloadApiService;
import com.lanvolio.app.saf.DocumentFile;
import com.lanvolio.app.util.NotificationUtils;
import com.lanvolio.app.util.SignUtil;
import com.lanvolio.data.config.DataConstants.DownloadState;
import com.lanvolio.data.entity.PictureInChapter;
import com.lanvolio.data.event.DownloadProgressEvent;
import com.lanvolio.data.event.DownloadTaskStateEvent;
import com.lanvolio.data.manager.ComicManager;
import com.lanvolio.data.manager.TaskManager;
import com.lanvolio.data.utils.EventBus;
import com.mobius.icartoon.model.Comic;
import com.mobius.icartoon.model.Task;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the chapters of the tasks it is handed, one task at a time, into the storage root.
 * Tasks come from Navigator.gotoDownloadService; the task list binds to it to pause and delete.
 * Events go out on the main thread; it stops itself when no task is left.
 */
public class DownloadService extends Service {

    /**
     * Key of the parcelable Task list in the start intent.
     */
    private static final String EXTRA_TASK = "cimoc.intent.extra.EXTRA_TASK";
    /**
     * A single id, so every notifyState call replaces the same notification.
     */
    private static final int NOTIFICATION_ID = 1;

    @Inject
    TaskManager mTaskManager;
    @Inject
    ComicManager mComicManager;
    @Inject
    OkHttpClient mHttpClient;

    /**
     * Task id → its worker, touched on the main thread only.
     */
    private final Map<Long, Worker> mWorkerMap = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ExecutorService mExecutor;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .appComponent(AndroidApplication.getAppComponent())
                .build()
                .inject(this);
        DownloadApiService.init();
        // A single thread means queued workers wait their turn, in the order they were submitted.
        mExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing extra gives no tasks. The service then stops at once unless
        // workers are still running.
        List<Task> list = intent == null ? null : intent.<Task>getParcelableArrayListExtra(EXTRA_TASK);
        if (list != null) {
            for (Task task : list) {
                // A task that is already queued or running is ignored, so sending the same task
                // twice downloads it once.
                if (!mWorkerMap.containsKey(task.getId())) {
                    Worker worker = new Worker(task);
                    mWorkerMap.put(task.getId(), worker);
                    // mFuture is set after submit. A worker that is cancelled before this
                    // assignment can only stop through its flag.
                    worker.mFuture = mExecutor.submit(worker);
                }
            }
        }
        if (mWorkerMap.isEmpty()) {
            stopSelf();
        } else {
            notifyState(R.string.download_service_doing, true);
        }
        // After being killed, the system does not restart the service with an empty intent. Tasks
        // must be sent again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadServiceBinder();
    }

    @Override
    public void onDestroy() {
        for (Worker worker : mWorkerMap.values()) {
            worker.cancel();
        }
        mWorkerMap.clear();
        // shutdownNow interrupts the running worker and drops the waiting ones.
        mExecutor.shutdownNow();
        super.onDestroy();
    }

    /**
     * Gives the listed tasks the state and progress of their running or waiting download.
     */
    public void initTask(List<Task> list) {
        // Tasks without a worker keep whatever state they already had.
        for (Task task : list) {
            Worker worker = mWorkerMap.get(task.getId());
            if (worker != null) {
                task.setState(worker.mTask.getState());
                task.setMax(worker.mTask.getMax());
                task.setProgress(worker.mTask.getProgress());
            }
        }
    }

    /**
     * Stops the task's download, running or waiting, and tells that it is paused.
     */
    public void removeDownload(long id) {
        Worker worker = mWorkerMap.remove(id);
        if (worker != null) {
            worker.cancel();
            // A stopped download is reported as paused, not deleted. The stored progress stays,
            // and a later worker resumes from it.
            EventBus.post(new DownloadTaskStateEvent(DownloadState.STATE_PAUSE, id));
            checkEmpty();
        }
    }

    private void onWorkerDone(Worker worker) {
        long id = worker.mTask.getId();
        // The identity check keeps a stale worker from removing a newer one. For example,
        // removeDownload(5) then a new start of task 5 puts a fresh worker under id 5. When the
        // old worker's finally posts onWorkerDone, map.get(5) is the new worker, so nothing is
        // removed.
        if (mWorkerMap.get(id) == worker) {
            mWorkerMap.remove(id);
            checkEmpty();
        }
    }

    private void checkEmpty() {
        if (mWorkerMap.isEmpty()) {
            notifyState(R.string.download_service_complete, false);
            stopSelf();
        }
    }

    private void notifyState(int ticker, boolean onGoing) {
        // Ongoing is true while downloading and false for the completion notice, so only the
        // completion notice can be swiped away.
        NotificationManager manager = NotificationUtils.getManager(this);
        NotificationUtils.notifyBuilder(NOTIFICATION_ID, manager,
                NotificationUtils.getBuilder(this, android.R.drawable.stat_sys_download, ticker, onGoing));
    }

    private void post(final Object event) {
        // Workers run on the executor thread, so their events are moved to the main thread before
        // being posted.
        mHandler.post(() -> EventBus.post(event));
    }

    public class DownloadServiceBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    private class Worker implements Runnable {
        private final Task mTask;
        /**
         * Set on the main thread and read on the worker thread, so it has to be volatile.
         */
        private volatile boolean mCancelled;
        private Future<?> mFuture;

        Worker(Task task) {
            mTask = task;
        }

        void cancel() {
            mCancelled = true;
            if (mFuture != null) {
                // Interrupting stops a running download's blocking I/O, and stops a queued worker
                // from ever starting.
                mFuture.cancel(true);
            }
        }

        @Override
        public void run() {
            long id = mTask.getId();
            try {
                mTask.setState(DownloadState.STATE_PARSE);
                post(new DownloadTaskStateEvent(DownloadState.STATE_PARSE, id));
                // The task path holds the chapter id. A non-numeric path throws here and the task
                // ends in the error state.
                List<String> urls = requestUrls(Integer.parseInt(mTask.getPath()));
                Comic comic = mComicManager.load(mTask.getKey());
                DocumentFile dir = Download.chapterDir(Storage.initRoot(DownloadService.this, null), comic, mTask.getPath());
                if (dir == null) {
                    throw new IOException("can't create the chapter folder");
                }
                mTask.setMax(urls.size());
                mTask.setState(DownloadState.STATE_DOING);
                update();
                // The loop starts from the saved progress, so a resumed task skips pictures it has
                // already stored. With 20 URLs and progress 12, it fetches pictures 13 to 20.
                for (int i = mTask.getProgress(); i < urls.size() && !mCancelled; ++i) {
                    savePicture(dir, urls.get(i), i + 1);
                    mTask.setProgress(i + 1);
                    // No progress update is sent after the last picture, because the finish update
                    // right after it covers that case.
                    if (i + 1 < urls.size()) {
                        update();
                    }
                }
                // Reached on cancellation as well, but update writes nothing then.
                mTask.setState(DownloadState.STATE_FINISH);
                update();
            } catch (Exception e) {
                // An exception caused by cancelling, such as an interrupted read, is not reported
                // as an error.
                if (!mCancelled) {
                    e.printStackTrace();
                    mTask.setState(DownloadState.STATE_ERROR);
                    mTaskManager.update(mTask);
                    post(new DownloadTaskStateEvent(DownloadState.STATE_ERROR, id));
                }
            } finally {
                // Removal from the map runs on the main thread, after any events this worker has
                // already posted there.
                mHandler.post(() -> onWorkerDone(this));
            }
        }

        /**
         * Saves the state and progress unless the task was paused or deleted meanwhile.
         */
        private void update() {
            if (!mCancelled) {
                mTaskManager.update(mTask);
                post(new DownloadProgressEvent(mTask.getId(), mTask.getProgress(), mTask.getMax()));
            }
        }

        private List<String> requestUrls(int chid) throws IOException {
            // A TreeMap keeps the parameters in key order. The sign is computed over the first
            // three entries and then added as the fourth.
            Map<String, Object> params = new TreeMap<>();
            params.put("access_id", "YOUR_ACCESS_ID");
            params.put("time", System.currentTimeMillis());
            params.put("chid", chid);
            params.put("sign", SignUtil.getSign(params));
            PictureInChapter picture = DownloadApiService.getInstance().requestPicture(params).execute().body();
            // An empty or missing picture list counts as a failure, so the task never finishes
            // with zero pictures.
            if (picture == null || picture.getData() == null || picture.getData().isEmpty()) {
                throw new IOException("no pictures for chapter " + chid);
            }
            return picture.getData();
        }

        private void savePicture(DocumentFile dir, String url, int num) throws IOException {
            List<String> segments = HttpUrl.get(url).pathSegments();
            String name = segments.get(segments.size() - 1);
            // The extension is taken from the last path segment and falls back to jpg when there
            // is no dot, or when the name starts with its only dot. For example, .../b/12.png
            // saved as picture 3 becomes 0003.png, and .../b/12 becomes 0003.jpg.
            String ext = name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.') + 1) : "jpg";
            // try-with-resources closes the response and its body even when the copy fails.
            try (Response response = mHttpClient.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                // The four-digit zero padding keeps file names in picture order up to 9999
                // pictures.
                Storage.copy(getContentResolver(), response.body().byteStream(),
                        dir.createFile(String.format(Locale.US, "%04d.%s", num, ext)));
            }
        }
    }
}
