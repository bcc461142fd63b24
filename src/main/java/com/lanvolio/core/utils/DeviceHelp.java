package com.lanvolio.core.utils;

import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lanvolio.core.AppModel;

/**
 * Device identifiers of the running device.
 */
public class DeviceHelp {

    private DeviceHelp() {
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(AppModel.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Null when the device has no phone or the app may not read its id.
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) AppModel.getApplicationContext()
                    .getSystemService(android.content.Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
