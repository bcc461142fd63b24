package com.lanvolio.data.base.cache.acache;

import com.bluelinelabs.logansquare.LoganSquare;
import com.lanvolio.core.AppModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A named key/value cache in the app's cache directory: each value is kept as the JSON of a
 * LoganSquare object, one file per key. Clearing the app's cache clears it.
 */
public class CacheHelper {

    private static final Map<String, CacheHelper> sCaches = new HashMap<>();

    private final File mDir;

    private CacheHelper(File dir) {
        mDir = dir;
    }

    public static CacheHelper getDefault() {
        return get("acache");
    }

    public static synchronized CacheHelper get(String name) {
        CacheHelper cache = sCaches.get(name);
        if (cache == null) {
            cache = new CacheHelper(new File(AppModel.getApplicationContext().getCacheDir(), name));
            sCaches.put(name, cache);
        }
        return cache;
    }

    /**
     * The value kept under key, or null when there is none or it can't be read as clazz.
     */
    public <T> T getFromJson(String key, Class<T> clazz) {
        File file = new File(mDir, key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return LoganSquare.parse(in, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps value under key; a null value leaves nothing under key.
     */
    public void putAsJson(String key, Object value) {
        if (value == null) {
            remove(key);
            return;
        }
        mDir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(mDir, key))) {
            LoganSquare.serialize(value, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void remove(String key) {
        new File(mDir, key).delete();
    }
}
