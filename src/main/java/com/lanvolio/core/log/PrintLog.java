package com.lanvolio.core.log;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logcat output behind one switch, plus named timers: start a key, log the time passed at each
 * step, and the total at the end.
 */
public class PrintLog {

    private static final String TIME_TAG = "TimeTrack";

    private static volatile boolean sEnabled;

    /**
     * Per key: { start time, time of the last step }, in uptime millis.
     */
    private static final Map<String, long[]> sTracks = new ConcurrentHashMap<>();

    private PrintLog() {
    }

    public static void setPrintLogEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sEnabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * Starting a key again restarts its timer.
     */
    public static void startTimeTrack(String key) {
        if (sEnabled) {
            long now = SystemClock.uptimeMillis();
            sTracks.put(key, new long[]{now, now});
        }
    }

    /**
     * Logs the time since the key's previous step (or its start). Unknown keys are ignored.
     */
    public static void passTimeTrack(String key, String label) {
        long[] track = sTracks.get(key);
        if (sEnabled && track != null) {
            long now = SystemClock.uptimeMillis();
            Log.d(TIME_TAG, key + " [" + label + "] " + (now - track[1]) + "ms");
            track[1] = now;
        }
    }

    /**
     * Logs the time since the key was started and forgets the key.
     */
    public static void endTimeTrack(String key) {
        long[] track = sTracks.remove(key);
        if (sEnabled && track != null) {
            Log.d(TIME_TAG, key + " total " + (SystemClock.uptimeMillis() - track[0]) + "ms");
        }
    }
}
