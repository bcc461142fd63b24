/*
 * Holds the outcome of one login attempt: a numeric result code, a message and the user info, with
 * isSuccess comparing the code against ResultCode.SUCCESS.
 */
package com.lanvolio.data.entity;

import com.lanvolio.data.config.ResultCode;
import com.lanvolio.data.user.UserInfo;

public class LoginResult {

    private int mResultCode;
    private String mMessage;
    private UserInfo mUserInfo;

    public int getResultCode() {
        return mResultCode;
    }

    public void setResultCode(int mResultCode) {
        this.mResultCode = mResultCode;
    }

    /**
     * True only when the code equals ResultCode.SUCCESS, and the user info may still be null.
     */
    public boolean isSuccess() {
        return mResultCode == ResultCode.SUCCESS;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo mUserInfo) {
        this.mUserInfo = mUserInfo;
    }
}
