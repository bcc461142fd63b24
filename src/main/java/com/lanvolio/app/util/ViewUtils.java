/*
 * Converts dp to rounded pixels; 10 dp at density 1.5 gives 15.
 */
package com.lanvolio.app.util;

import android.content.Context;

public class ViewUtils {

    public static int dpToPixel(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
