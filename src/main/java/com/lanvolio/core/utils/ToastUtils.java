/*
 * Shows toasts through the application context captured when the class loads, from either text or
 * a string resource, with a global flag that can switch them all off. Every public show method
 * funnels into showImpl, which hops to the main thread through UiHandler when called from another
 * thread.
 */
package com.lanvolio.core.utils;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.lanvolio.core.AppModel;

@SuppressWarnings("ALL")
public class ToastUtils {

    /**
     * When false, showImpl returns before building any toast.
     */
    private static boolean sIsShow = true;
    private static Context sApplicationContext = null;
    static {
        // Runs on first use of the class, so AppModel must already return a non-null application
        // by then.
        setApplicationContext(AppModel.getApplication());
    }

    public static void setIsShow(boolean isShow){
        sIsShow = isShow;
    }

    public static void setApplicationContext(Application application) {
        sApplicationContext = application.getApplicationContext();
    }

    public static Context getApplicationContext(){
        return sApplicationContext;
    }

    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(final CharSequence message) {
        showImpl(getApplicationContext(), message, Toast.LENGTH_SHORT);
    }


    /**
     * Show the view for the specified duration.
     */
    public static void showShort(final int resId) {
        showImpl(getApplicationContext(), getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(final CharSequence message) {
        showImpl(getApplicationContext(), message, Toast.LENGTH_LONG);
    }

    public static void showLong(final int resId) {
        showImpl(getApplicationContext(), getString(resId), Toast.LENGTH_LONG);
    }

    public static void show(final CharSequence message, final int duration) {
        showImpl(getApplicationContext(), message, duration);
    }


    public static void show(final int resId, final int duration) {
        showImpl(getApplicationContext(), getString(resId), duration);
    }

    private static String getString(final int resId) {
        // Resource text is looked up before showImpl checks the flag, and falls back to "" when no
        // context is set.
        return getApplicationContext() != null ? getApplicationContext() .getString(resId) : "";
    }

    private static void showImpl(final Context context,final CharSequence message,final int duration) {
        // A null message or a context failing AppUtils.checkContext also drops the toast without
        // any error.
        if (!sIsShow || !AppUtils.checkContext(context) || message == null) {
            return;
        }
        if(AppUtils.isMainThread()){
            Toast.makeText(context, message, duration).show();
        }else{
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, duration).show();
                }
            });
        }
    }
}
