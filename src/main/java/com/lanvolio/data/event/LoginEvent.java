/*
 * Event carrying the UserInfo given at construction, readable through getUserInfo and not
 * changeable afterwards.
 */
package com.lanvolio.data.event;

import com.lanvolio.data.user.UserInfo;

public class LoginEvent {
    private UserInfo mUserInfo;

    public LoginEvent(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }
}
