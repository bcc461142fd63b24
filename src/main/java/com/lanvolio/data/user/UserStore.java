/*
 * Reads, saves and clears the signed-in user's profile through Rx observables, storing it as a
 * LoganSquare JSON string in DataSettings. A read first moves any profile still held in the
 * CacheHelper entry "user_info" into DataSettings, and then always parses from DataSettings. Save
 * and clear subscribe on the IO scheduler, while the read runs on whatever thread subscribes.
 */
package com.lanvolio.data.user;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.lanvolio.data.base.cache.acache.CacheHelper;
import com.lanvolio.data.config.AccountType;
import com.lanvolio.data.config.DataSettings;
import com.lanvolio.data.entity.Result;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UserStore {


    /**
     * Emits null when DataSettings holds a missing or empty string.
     */
    public Observable<UserInfo> getUserInfo() {
        return Observable.fromCallable(() -> {
            UserInfo userInfo = CacheHelper.getDefault()
                    .getFromJson("user_info", UserInfo.class);
            if (userInfo != null) {
                // Removing the cache entry after copying it means the move happens once, and later
                // reads go straight to DataSettings.
                CacheHelper.getDefault().remove("user_info");
                DataSettings.saveUserInfo(LoganSquare.serialize(userInfo));
            }
            String userInfoStr = DataSettings.getUserInfo();
            if (!TextUtils.isEmpty(userInfoStr)) {
                userInfo = LoganSquare.parse(userInfoStr, UserInfo.class);
            } else {
                userInfo = null;
            }
            return userInfo;
        });
    }

    public Observable<Result> saveUserInfo(UserInfo userInfo) {
        return Observable.fromCallable(() -> {
            DataSettings.saveUserInfo(LoganSquare.serialize(userInfo));
            // Only a PHONE account records the mobile number as the last login user.
            if (userInfo.getAccountType() == AccountType.PHONE) {
                DataSettings.saveLastLoginUser(userInfo.getMobileNum());
            }
            return new Result();
        }).subscribeOn(Schedulers.io());
    }

    public Observable<Result> cleanUserInfo() {
        return Observable.fromCallable(() -> {
            DataSettings.clearUserInfo();
            return new Result();
        }).subscribeOn(Schedulers.io());
    }

}
