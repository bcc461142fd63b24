/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize walks both
 * trees with folderSize and renders the byte total with formatSize. cleanApplicationData walks the
 * same two roots with deleteContents. A null root, such as a missing external cache, counts as
 * zero bytes and is skipped.
 */
package com.lanvolio.app.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's caches (internal and external cache folders).
 */
public class DataCleanManager {

    /** The caches' total size, e.g. "350.25K" or "1.20M". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error or for a non-directory, so such an entry adds
        // nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Empties dir but keeps dir itself; each child's contents go first, because File.delete fails
     * on a directory that is not empty.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"K", "M", "G", "T"};
        double value = kb;
        int unit = 0;
        // Example: 1,572,864 bytes is 1536 KB; one division gives 1.5, rendered as "1.50M". Under
        // 1024 bytes gives "0K", and T is the largest unit.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
