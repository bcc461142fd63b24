/*
 * Reports free space on the partition holding a path, finds the mount path of the first storage
 * volume whose removable flag matches a request, and resolves cache directories. The external
 * cache methods prefer external storage and fall back to the app's internal cache, and the
 * disk-cache methods append a subdirectory name to that base and create it if absent.
 */
package com.lanvolio.core.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StorageUtils {
    /**
     * 获得某个路径所在分区的可用空间
     * 
     * @return 空间大小，单位为字节
     */
    public static long getStorageSize(String path) {
        // Stays 0 when StatFs throws, for example on a path that does not exist, so 0 means either
        // no free space or an unreadable path.
        long size = 0;
        try {
            StatFs statFs = new StatFs(path);
            // The block size is widened to long so the product is computed in long and does not
            // overflow int on large partitions.
            size = statFs.getAvailableBlocks() * (long)statFs.getBlockSize();
        } catch (Exception e) {
            // do nothing
        }
        
        return size;
    }
    
    @SuppressWarnings("unchecked")
    public static String getStoragePath(Context context, boolean removable) {
        StorageManager storageManager = null;
        Method isRemovableMethod = null;
        Method getPathMethod = null;
        Method getVolumeListMethod = null;
        
        storageManager = (StorageManager) context
            .getSystemService(Context.STORAGE_SERVICE);
        
        try {
            // StorageVolume, StorageManager.getVolumeList and the volume's getPath and isRemovable
            // are all looked up by name and called through reflection.
            Class<?> baseCls = Class.forName("android.os.storage.StorageVolume");
            
            getVolumeListMethod = storageManager.getClass().getMethod(
                "getVolumeList");
            getPathMethod = baseCls.getMethod("getPath");
            isRemovableMethod = baseCls.getMethod("isRemovable");
            Object[] argArray = new Object[0];
            Object returnArray = getVolumeListMethod.invoke(storageManager,
                argArray);
            int arrayLength = Array.getLength(returnArray);
            for (int i = 0; i < arrayLength; i++) {
                
                Object info = Array.get(returnArray, i);
                String path = (String) getPathMethod.invoke(info);
                
                boolean volumeRemovable = ((Boolean) isRemovableMethod
                    .invoke(info)).booleanValue();
                // The first volume in list order whose removable flag equals the request wins, and
                // its path is returned at once.
                if (removable == volumeRemovable) {
                    return path;
                }
            }
            
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached when no volume matches or a reflective lookup or call fails; those checked
        // reflection failures are printed, not rethrown.
        return null;
    }
    
    public static File getExternalCacheDir(Context context) {
        // Uses external storage when it is mounted or is built in (not removable). Otherwise, or
        // when its cache dir is unavailable (built in but not mounted), it falls back to the
        // internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
            || !Environment.isExternalStorageRemovable()) {
            File dir = context.getExternalCacheDir();
            return dir != null ? dir : context.getCacheDir();
        } else {
            return context.getCacheDir();
        }
    }
    
    public static String getExternalCacheDirPath(Context context) {
        return getExternalCacheDir(context).getPath();
    }
    
    public static File getExternalDiskCacheDir(Context context, String uniqueName) {
        // The subdirectory sits under whichever base getExternalCacheDir picked, so it may land in
        // internal storage.
        File file = new File(getExternalCacheDirPath(context) + File.separator + uniqueName);
        // mkdirs also creates missing parents; the File is returned whatever mkdirs reports.
        if (!file.exists()) {
            file.mkdirs();
        }
        
        return file;
    }
    
    public static File getInternalCacheDir(Context context) {
        return context.getCacheDir();
    }
    
    public static String getInternalCacheDirPath(Context context) {
        return getInternalCacheDir(context).getPath();
    }
    
    public static File getInternalDiskCacheDir(Context context, String uniqueName) {
        // Same as the external variant but always under the app's internal cache directory.
        File file = new File(getInternalCacheDirPath(context) + File.separator + uniqueName);
        if (!file.exists()) {
            file.mkdirs();
        }
        
        return file;
    }
}
