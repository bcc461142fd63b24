package com.lanvolio.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The running application and the activities it has alive, in the order they were created.
 */
public class AppModel {

    private static Application sApplication;

    private static final List<Activity> sActivities = new ArrayList<>();

    private AppModel() {
    }

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getApplicationContext() {
        return sApplication.getApplicationContext();
    }

    public static void registerActivity(Activity activity) {
        synchronized (sActivities) {
            sActivities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        synchronized (sActivities) {
            sActivities.remove(activity);
        }
    }

    /**
     * The most recently created activity that is still alive, or null when there is none.
     */
    public static Activity getCurrentActivity() {
        synchronized (sActivities) {
            return sActivities.isEmpty() ? null : sActivities.get(sActivities.size() - 1);
        }
    }

    /**
     * The alive activities of the given class, oldest first.
     */
    public static List<Activity> getRunningActivitys(Class<? extends Activity> cls) {
        List<Activity> result = new ArrayList<>();
        synchronized (sActivities) {
            for (Activity activity : sActivities) {
                if (cls.isInstance(activity)) {
                    result.add(activity);
                }
            }
        }
        return result;
    }

    /**
     * The versionName from the manifest, or "" when the package can't be read.
     */
    public static String getAppVersionName() {
        try {
            return sApplication.getPackageManager()
                    .getPackageInfo(sApplication.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
