/*
 * Passes an uncaught exception to every registered handler in the order they were added, then to
 * whatever default handler existed before this singleton was built. The single instance is created
 * on the first getInstance call, and that constructor is the only place it installs itself as the
 * process-wide default.
 */
package com.lanvolio.core.thread;

import java.util.ArrayList;
import java.util.List;

/**
 * uncaught exception handler
 */
public class CrashHandlers implements Thread.UncaughtExceptionHandler {
    /**
     * The holder class is initialized, and the constructor runs, only when getInstance first reads
     * it; class initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final CrashHandlers instance = new CrashHandlers();
    }

    public static CrashHandlers getInstance() {
        return InstanceHolder.instance;
    }

    private final List<Thread.UncaughtExceptionHandler> mHandlers;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandlers() {
        this.mHandlers = new ArrayList<>();
        // Read before the next line replaces it, so the earlier handler is kept for chaining
        // instead of being lost or replaced by this.
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * ArrayList.add always returns true, so a handler added twice is kept twice and called twice;
     * remove drops only the first match.
     */
    public boolean addHandler(Thread.UncaughtExceptionHandler mHandler) {
        return this.mHandlers.add(mHandler);
    }

    public boolean removeHandler(Thread.UncaughtExceptionHandler mHandler) {
        return this.mHandlers.remove(mHandler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // If one handler throws, the loop stops, and neither the later handlers nor the earlier
        // default run.
        for (Thread.UncaughtExceptionHandler mHandler : this.mHandlers) {
            mHandler.uncaughtException(thread, ex);
        }

        if (this.mDefaultHandler != null) {
            this.mDefaultHandler.uncaughtException(thread, ex);
        }
    }

}
