/*
 * Wraps common Context actions, such as starting services and activities and registering or
 * unregistering receivers, by handing each one to UiHandler.post inside a Runnable instead of
 * calling it directly. Each method returns true once posting returns without throwing. If posting
 * throws, it prints the stack trace and returns false. Only the Class-based startActivity checks
 * its arguments. An exception from the Context call itself is raised inside the Runnable, and
 * these catch blocks see it only if UiHandler runs the Runnable before post returns.
 */
package com.lanvolio.core.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * action utils of android's context
 * ///////////////////////////////////////////////////////////////////////////
 *
 */
public class ContextUtils {

    public static boolean startService(final Context context, final Intent intent) {
        try {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    context.startService(intent);
                }
            });
            // True means the post call returned; it does not report whether the service actually
            // started.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 启动Activity
     *
     * @param context
     * @param cls
     * @return 启动Activity是否成功
     */
    public static boolean startActivity(Context context, Class<?> cls) {
        // A null context or class returns false without posting anything.
        if (context != null && cls != null) {
            try {
                // Builds an explicit Intent for the given class and delegates, so posting and the
                // return value are those of the Intent overload.
                return startActivity(context, new Intent(context, cls));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 启动Activity
     *
     * @param context
     * @param intent
     * @return 启动Activity是否成功
     */
    public static boolean startActivity(final Context context, final Intent intent) {
        try {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    context.startActivity(intent);
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startActivityForResult(final Activity activity, final Intent intent, final int requestCode) {
        try {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The result comes back later through this activity's onActivityResult, tagged
                    // with requestCode.
                    activity.startActivityForResult(intent, requestCode);
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 注册Broadcast Receiver
     *
     * @param context
     * @param receiver
     * @param intentFilter
     * @return 注册BroadcastReceiver是否成功
     */
    public static boolean registerReceiver(final Context context, final BroadcastReceiver receiver,
                                           final IntentFilter intentFilter) {
        try {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The Intent that registerReceiver returns, such as a current sticky
                    // broadcast, is discarded here.
                    context.registerReceiver(receiver, intentFilter);
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean unregisterReceiver(final Context context, final BroadcastReceiver receiver) {
        try {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Unregistering a receiver that is not registered throws
                    // IllegalArgumentException, and that exception is raised inside the Runnable.
                    context.unregisterReceiver(receiver);
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

}
