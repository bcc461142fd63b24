/*
 * Hides the soft keyboard for an activity, falling back to the window's decor view when nothing
 * has focus, so a window token is always available.
 */
package com.lanvolio.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class LiveUtils {

    /** Closes the soft keyboard of the activity's focused view. */
    public static void hideIme(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
