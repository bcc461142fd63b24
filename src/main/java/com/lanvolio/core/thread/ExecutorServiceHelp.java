package com.lanvolio.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared threads: the UI thread for display work and a pool for HTTP calls.
 */
public class ExecutorServiceHelp {

    private static final Handler sDisplayHandler = new Handler(Looper.getMainLooper());

    private static final ExecutorService sHttpExecutor = Executors.newCachedThreadPool();

    private ExecutorServiceHelp() {
    }

    /**
     * Always posted, even from the UI thread, so the runnable runs after the current message.
     */
    public static void executeDisplay(Runnable runnable) {
        sDisplayHandler.post(runnable);
    }

    public static Executor getHttpExecutor() {
        return sHttpExecutor;
    }
}
