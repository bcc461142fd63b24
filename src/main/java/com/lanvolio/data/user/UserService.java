/*
 * Keeps the current user in memory, backed by a UserStore, with a shared NONE placeholder standing
 * for no user. The constructor loads any stored user synchronously. Login replaces the user, saves
 * it and posts a LoginEvent, while logout restores NONE and clears storage.
 */
package com.lanvolio.data.user;

import com.lanvolio.data.config.AccountType;
import com.lanvolio.data.event.LoginEvent;
import com.lanvolio.data.utils.EventBus;
import com.lanvolio.data.utils.rxjava.RxSubscriber;

public class UserService {

    private UserStore mUserStore;
    private final UserInfo NONE;
    private UserInfo mUserInfo;

    public UserService() {
        NONE = new UserInfo();
        NONE.setAccountType(AccountType.NONE);
        NONE.setHeadUrl("");
        NONE.setImUrl("");
        NONE.setUserId(-1);
        NONE.setMobileNum("");
        NONE.setNickName("");
        NONE.setPerfect(false);
        NONE.setSignature("");
        NONE.setToken("");
        NONE.setUserName("");
        mUserInfo = NONE;
        mUserStore = new UserStore();
        // Blocks the calling thread until the store emits or completes; an empty result falls back
        // to NONE.
        UserInfo userInfo = mUserStore.getUserInfo().toBlocking().firstOrDefault(null);
        if (userInfo == null) {
            userInfo = NONE;
        }

        mUserInfo = userInfo;
    }

    private void saveUserInfo() {
        mUserStore.saveUserInfo(mUserInfo).subscribe(RxSubscriber.empty());
    }

    /**
     * 内存缓存的用户信息
     *
     * @return mUserInfo
     */
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public int getUserId() {
        return mUserInfo.getUserId();
    }

    public boolean isLogined() {
        // Compares by identity with NONE, not by user id, so any UserInfo given to setUserLogin
        // counts as logged in.
        return NONE != mUserInfo;
    }

    public void setUserLogin(UserInfo userInfo) {
        if (userInfo == null) return;
        mUserInfo = userInfo;
        mUserStore.saveUserInfo(mUserInfo).subscribe(RxSubscriber.empty());
        EventBus.post(new LoginEvent(mUserInfo));
    }

    public void setUserLogout() {
        mUserInfo = NONE;
        mUserStore.cleanUserInfo().subscribe(RxSubscriber.empty());
    }
}
