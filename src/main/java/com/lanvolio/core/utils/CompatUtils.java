/*
 * Small runtime checks: whether the device's API level is at least a given one, and whether a
 * class can be loaded by name.
 */
package com.lanvolio.core.utils;

import android.os.Build;

/**
 * build version
 * ///////////////////////////////////////////////////////////////////////////
 *
 */
public class CompatUtils {

    /**
     * Android 版本判断
     */
    public static boolean checkApi(int apiLevel) {
        // The check is inclusive, so a device at level 28 passes checkApi(28) and checkApi(23) but
        // not checkApi(29).
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    /**
     * 检测类是否存在
     */
    public static boolean hasClass(String clazzName) {
        try {
            // Loading also runs the class's static initializer; only Exception is caught, so a
            // linkage Error still propagates.
            Class.forName(clazzName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
