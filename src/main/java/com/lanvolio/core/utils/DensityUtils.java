package com.lanvolio.core.utils;

import android.content.Context;

public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounded to the nearest pixel: 44dp at density 2.75 gives 121px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
