/*
 * Lazily computes and caches app-wide values in static fields: the version name, the first-install
 * time and a device identifier. Each getter fills its field on the first call and returns the
 * cached value after that. The install time is also written to preferences, so it survives
 * restarts.
 */
package com.lanvolio.data.config;

import com.lanvolio.core.AppModel;
import com.lanvolio.core.utils.DeviceHelp;
import com.lanvolio.data.utils.PrefUtils;

/**
 * 应用配置参数
 */

public class AppProfiles {

    private static String sVersionName;
    private static String sUUID;
    private static long sAppInstallTime;

    public static String getVersionName(){
        if(sVersionName == null){
            sVersionName = AppModel.getAppVersionName();
        }
        return sVersionName;
    }

    /**
     * 获取应用首次安装时间
     */
    public static long getAppInstallTime(){
        // Zero means "not loaded yet". The very first call finds nothing stored, so it saves the
        // current time, which becomes the install time for every later run.
        if(sAppInstallTime == 0){
            long installTime = PrefUtils.getLong("app_install_time", 0);
            if(installTime == 0){
                installTime = System.currentTimeMillis();
                PrefUtils.putLong("app_install_time", installTime);
            }
            sAppInstallTime = installTime;
        }
        return sAppInstallTime;
    }


    /**
     * 获取设备UUID
     */
    public static String getUUID(){
        // If the IMEI fallback also returns null, sUUID stays null and the lookup runs again on
        // the next call.
        if(sUUID == null){
            String deviceId = DeviceHelp.getAndroidId();
            if(deviceId == null || deviceId.length() == 0){
                deviceId = DeviceHelp.getIMEI();
            }
            sUUID = deviceId;
        }
        return sUUID;
    }
}
