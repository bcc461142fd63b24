/*
 * Declares one hook that takes a context, a title and a URL.
 */
package com.lanvolio.app.ui.base;

import android.content.Context;

public interface IApp {

    void gotoH5(Context context, String title, String url);
}
