/*
 * Static checks on the running process, on the current thread and on whether a context is non-null
 * and, if it is an activity, neither finishing nor destroyed.
 */
package com.lanvolio.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Process;

import java.util.List;

public class AppUtils {

    private AppUtils() {
    }

    /**
     * True when this process is the one named after the package (not a ":remote" style process).
     */
    public static boolean isMainProcess(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // If getRunningAppProcesses returns null or lacks this pid, the answer is false.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // Matches by pid, then compares names: a process named "<package>:remote"
                    // gives false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    public static boolean isMainThread() {
        // Compares loopers, so a background thread that has its own Looper still counts as not
        // main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * False for null, and for an activity that is finishing or destroyed.
     */
    public static boolean checkContext(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // isDestroyed exists only from API 17, so below that only isFinishing is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
