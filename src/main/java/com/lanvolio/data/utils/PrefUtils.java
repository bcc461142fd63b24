package com.lanvolio.data.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @description SharedPreferences操作工具类，所有封装用于提供写入不同类型的数据
 */
public class PrefUtils {

    /** sharedPerferences使用的XML文件名称 */
    private static String fileName = "cimoc_preferences";

    /** 全局上下文 */
    private static Context applicationContext;

    /**
     * Must run before any other method, or applicationContext is null. Only the application
     * context is held, so no Activity is kept alive.
     */
    public static void setApplicationContext(Context context) {
        PrefUtils.applicationContext = context.getApplicationContext();

    }

    private PrefUtils() {
        // Stops instantiation even through reflection.
        throw new AssertionError();
    }

    /**
     * @param key   String
     * @param value String
     * @description key为String类型对象
     */
    public static boolean putString(String key, String value) {
        // Each put opens the file and commits one key, so several puts mean several separate disk
        // writes.
        SharedPreferences.Editor editor = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);

        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    /**
     * @param key String
     * @return value
     * @description key为String类型对象
     */
    public static String getString(String key) {
        // A missing key gives null.
        return getString(key, null);

    }

    /**
     * @param key          String
     * @param defaultValue String
     * @return value
     * @description key为String类型对象
     */
    public static String getString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * @param key   String
     * @param value int
     * @description key为String类型对象
     */
    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();

        editor.putInt(key, value);

        return editor.commit();
    }

    /**
     * @param key String
     * @return value
     * @description key为String类型对象
     */
    public static int getInt(String key) {
        // Missing int, long and float keys all read as -1, so a stored -1 cannot be told apart
        // from an absent key.
        return getInt(key, -1);
    }

    /**
     * @param key          String
     * @param defaultValue int
     * @return value
     * @description key为String类型对象
     */
    public static int getInt(String key, int defaultValue) {
        SharedPreferences sp = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        return sp.getInt(key, defaultValue);
    }


    /**
     * @param key   String
     * @param value long
     * @description key为String类型对象
     */
    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();

        editor.putLong(key, value);

        return editor.commit();

    }

    /**
     * @param key String
     * @return value
     * @description key为String类型对象
     */
    public static long getLong(String key) {
        return getLong(key, -1);
    }

    /**
     * @param key          String
     * @param defaultValue long
     * @return value
     * @description key为String类型对象
     */
    public static long getLong(String key, long defaultValue) {
        SharedPreferences sp = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    /**
     * @param key   String
     * @param value float
     * @description key为String类型对象
     */
    public static boolean putFloat(String key, float value) {
        SharedPreferences.Editor editor = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();

        editor.putFloat(key, value);

        return editor.commit();
    }

    /**
     * @param key String
     * @return value
     * @description key为String类型对象
     */
    public static float getFloat(String key) {
        return getFloat(key, -1);
    }

    /**
     * @param key          String
     * @param defaultValue float
     * @return value
     * @description key为String类型对象
     */
    public static float getFloat(String key, float defaultValue) {
        SharedPreferences sp = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaultValue);
    }

    /**
     * @param key   String
     * @param value boolean
     * @description key为String类型对象
     */
    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);

        return editor.commit();
    }

    /**
     * @param key String
     * @return value
     * @description key为String类型对象
     */
    public static boolean getBoolean(String key) {
        // A missing key gives false.
        return getBoolean(key, false);
    }

    /**
     * @param key          String
     * @param defaultValue boolean
     * @return value
     * @description key为String类型对象
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences sp = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        return sp.getBoolean(key, defaultValue);
    }

    /**
     * This parameter shadows the static fileName, so the file named by the caller is cleared. The
     * commit result is dropped.
     */
    public static void clear(String fileName) {
        SharedPreferences sp = applicationContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sp.edit().clear().commit();
    }

}
