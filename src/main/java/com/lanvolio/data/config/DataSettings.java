/*
 * Saves and reads the last login user and a stored user-info string through PrefUtils.
 */
package com.lanvolio.data.config;

import com.lanvolio.data.utils.PrefUtils;

public class DataSettings {

    public static void saveLastLoginUser(String phoneOrEmail){
        PrefUtils.putString("last_login_user", phoneOrEmail);
    }

    public static String getLastLoginUser(){
        return PrefUtils.getString("last_login_user", "");
    }

    public static void saveUserInfo(String userInfo){
        PrefUtils.putString("user_info", userInfo);
    }

    public static String getUserInfo(){
        return PrefUtils.getString("user_info");
    }

    /**
     * Clearing writes an empty string instead of removing the key.
     */
    public static void clearUserInfo(){
        PrefUtils.putString("user_info", "");
    }

}
