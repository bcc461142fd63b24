/*
 * Runs or schedules runnables on the main thread through one lazily created Handler bound to the
 * main looper; tokens attached when posting let remove cancel them as a group.
 */
package com.lanvolio.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Utilities for managing the UI thread.
 *
 */
@SuppressWarnings("ALL")
public class UiHandler {

    private static Handler sHandler = null;


    /**
     * Disallow creation of this class.
     */
    private UiHandler() {
    }

    public static void post(Runnable r) {
        prepare();
        // On the main thread the runnable runs at once and synchronously instead of being queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            sHandler.post(r);
        }
    }

    public static void post(Runnable r, Object token) {
        prepare();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            // Posting at the current uptime with a token behaves like post but tags the callback
            // for remove(token).
            sHandler.postAtTime(r, token, SystemClock.uptimeMillis());
        }
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        prepare();
        // The delay becomes an absolute uptime; unlike post, this never runs inline, even on the
        // main thread.
        sHandler.postAtTime(r, delayMillis + SystemClock.uptimeMillis());
    }

    public static void postDelayed(Runnable r, Object token, long delayMillis) {
        prepare();
        Message message = Message.obtain(sHandler, r);
        message.obj = token;
        sHandler.postAtTime(r, token, delayMillis + SystemClock.uptimeMillis());
    }

    public static void remove(Object token) {
        prepare();
        // A null token removes every pending callback and message on the shared Handler.
        sHandler.removeCallbacksAndMessages(token);
    }

    private synchronized static void prepare() {
        if (null == sHandler) {
            //use main looper
            sHandler = new Handler(Looper.getMainLooper());
        }
    }
}
