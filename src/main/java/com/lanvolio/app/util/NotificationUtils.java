/*
 * Builds, updates, posts and cancels notifications through the system NotificationManager. A
 * caller gets a builder from getBuilder, may change it later with setBuilder, and then passes it
 * with an id to notifyBuilder. Reusing the same id replaces the notification already shown, and
 * cancelNotification removes it by that id.
 */
package com.lanvolio.app.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.lanvolio.app.R;

/**
 * Notification utils, contains several static methods which can easily create and refresh Notification.
 *
 */
public class NotificationUtils {

    public static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Uses build() from Jelly Bean on and getNotification() on older versions. Posting an id that
     * is already showing replaces that notification.
     */
    public static void notifyBuilder(int notificationId, NotificationManager manager, Notification.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            manager.notify(notificationId, builder.build());
        } else {
            manager.notify(notificationId, builder.getNotification());
        }
    }

    // Return a Notification builder and caller can use it to customize it.
    public static Notification.Builder getBuilder(Context context, @DrawableRes int iconId, @StringRes int ticker, boolean onGoing, int maxProgress, int progress, boolean indeterminate) {
        // The title is always the app name, and one string resource serves as both the content
        // text and the ticker. Progress values of 0 and 0 with indeterminate false hide the
        // progress bar.
        return new Notification.Builder(context)
                .setSmallIcon(iconId)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(ticker))
                .setTicker(context.getString(ticker))
                .setOngoing(onGoing)
                .setProgress(maxProgress, progress, indeterminate);
    }

    /**
     * Passes values that show no progress bar.
     */
    public static Notification.Builder getBuilder(Context context, @DrawableRes int iconId, @StringRes int ticker, boolean onGoing) {
        return getBuilder(context, iconId, ticker, onGoing, 0, 0, false);
    }

    /**
     * Changes the given builder in place. The change is not visible until notifyBuilder is called
     * again with the same id.
     */
    public static void setBuilder(Context context, Notification.Builder builder, @StringRes int ticker, boolean onGoing, int maxProgress, int progress, boolean indeterminate) {
        builder.setContentText(context.getString(ticker))
            .setTicker(context.getString(ticker))
            .setOngoing(onGoing)
            .setProgress(maxProgress, progress, indeterminate);
    }

    public static void setBuilder(Context context, Notification.Builder builder, @StringRes int ticker, boolean onGoing) {
        setBuilder(context, builder, ticker, onGoing, 0, 0, false);
    }

    public static void cancelNotification(int notificationId, NotificationManager manager) {
        manager.cancel(notificationId);
    }
}
