/*
 * Static analytics facade with no state apart from one context. initConfig keeps the application
 * context and ignores type. Every other method has an empty body, so page, session, error, event
 * and login calls return without doing anything.
 */
package com.lanvolio.app.analysis;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class AnalysisManager {
    /**
     * Holds the application context rather than the caller's context, so a passed Activity is not
     * kept alive by this static field.
     */
    private static Context sApplicationContext;

    public static void initConfig(Context context, String type) {
        // Nothing else reads sApplicationContext in this class.
        sApplicationContext = context.getApplicationContext();
    }

    public static void onPageStart(String title) {
    }

    public static void onPageEnd(String title) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setSecret(Context context, String secret) {
    }

    public static void setSessionContinueMillis(long t) {
    }

    public static void setDebugMode(boolean flag) {
    }

    public static void setLatencyWindow(long t) {
    }

    public static void openActivityDurationTrack(boolean flag) {
    }

    public static void setCatchUncaughtExceptions(boolean flag) {
    }

    public static void setCheckDevice(boolean flag) {
    }

    public static void enableEncrypt(boolean flag) {
    }

    public static void onKillProcess(Context context) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static void setLocation(double latitude, double longitude) {
    }

    public static void onEvent(String event) {
    }

    public static void onEvent(String event, String label) {
    }

    public static void onEvent(String event, Map<String, String> params) {
    }

    public static void onEvent(List<String> events, int duration, String label) {
    }

    public static void onEventValue(String key, Map<String, String> entrySet, int value) {
    }

    public static void onLogin(String userID) {
    }

    public static void onLogin(String provider, String userID) {
    }

    public static void onLogout() {
    }

}
