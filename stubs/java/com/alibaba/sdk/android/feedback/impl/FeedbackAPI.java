// Stand-in for the Alibaba feedback SDK (not served): holds the settings; its feedback service and screen are not rebuilt.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

public final class FeedbackAPI {

    private static Application sApplication;
    private static String sUserContactInfo;
    private static boolean sTranslucent;
    private static int sBackIcon;
    private static int sTitleBarHeight;

    private FeedbackAPI() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void setDefaultUserContactInfo(String contactInfo) {
        sUserContactInfo = contactInfo;
    }

    public static void setTranslucent(boolean translucent) {
        sTranslucent = translucent;
    }

    public static void setBackIcon(int resId) {
        sBackIcon = resId;
    }

    public static void setTitleBarHeight(int height) {
        sTitleBarHeight = height;
    }

    public static void openFeedbackActivity() {
        if (sApplication == null) {
            throw new IllegalStateException("FeedbackAPI.init(Application) must be called first");
        }
        // In this stub the call only logs the contact info; the SDK's openFeedbackActivity opens
        // its feedback screen.
        Log.i("FeedbackAPI", "feedback service not available; contact " + sUserContactInfo);
    }
}
