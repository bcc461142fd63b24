package com.lanvolio.app.util;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Tells a lone back press from a second one within the interval: the first is reported as
 * onSingleBack, a second within intervalMillis as onDoubleBack.
 */
public class DoubleBackHelper {

    private final long mInterval;
    private long mLastBack;
    private OnDoubleBackListener mListener;

    public DoubleBackHelper(Activity activity, long intervalMillis) {
        mInterval = intervalMillis;
    }

    public void setOnDoubleBackListener(OnDoubleBackListener listener) {
        mListener = listener;
    }

    public void onBackPressed() {
        long now = SystemClock.uptimeMillis();
        boolean second = mLastBack != 0 && now - mLastBack <= mInterval;
        // A double press starts the count again, so a third press is a single one.
        mLastBack = second ? 0 : now;
        if (mListener == null) {
            return;
        }
        if (second) {
            mListener.onDoubleBack();
        } else {
            mListener.onSingleBack();
        }
    }

    public interface OnDoubleBackListener {
        void onSingleBack();

        void onDoubleBack();
    }
}
