/*
 * Forwards error messages, with or without a throwable, to Android's error log under one fixed
 * tag.
 */
package com.lanvolio.component.uikit.cropview.util;

public class Log {
    private static final String TAG = "cropView";

    public static final void e(String message) {
            android.util.Log.e(TAG, message);
    }

    public static final void e(String message, Throwable throwable) {
            android.util.Log.e(TAG, message, throwable);
    }
}
