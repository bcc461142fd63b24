/*
 * Looks up the default display and the screen width in pixels for a context.
 */
package com.lanvolio.core.utils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    private ScreenUtils() {
    }

    public static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public static int getScreenWidth(Context context) {
        // The width in the current orientation, from the context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
