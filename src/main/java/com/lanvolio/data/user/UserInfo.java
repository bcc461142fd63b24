/*
 * Holds the signed-in user's profile and session data. It can be stored through Java serialization
 * and also as JSON via the LoganSquare annotations. The defaults describe a user who is not logged
 * in: account type NONE, an empty token, and a user id and level of -1. Beyond its accessors, it
 * derives three facts: whether a mobile number is bound, whether the user is logged in, and
 * whether the login happened in the last 100 ms.
 */
package com.lanvolio.data.user;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.lanvolio.data.config.AccountType;

import java.io.Serializable;

@JsonObject
public class UserInfo implements Serializable {

    @JsonField
    private String bindMobile;

    /**
     * Milliseconds on the System.currentTimeMillis clock, since isJustLogin subtracts it from that
     * value; 0 unless set.
     */
    @JsonField
    private long loginTime;

    @JsonField
    private String mAccount;

    @JsonField
    private int mAccountType = AccountType.NONE;

    @JsonField
    private String mHeadUrl;

    @JsonField
    private String mUserName; //用户名

    @JsonField
    private String mNickName; //昵称

    @JsonField
    private String mMobileNum; //手机号

    /**
     * Starts as an empty string, not null, so code reading a fresh instance gets "" here.
     */
    @JsonField
    private String mToken = ""; //用户唯一标识

    /**
     * -1 is the value isLogined treats as not logged in.
     */
    @JsonField
    private int mUserId = -1; //用户Id

    @JsonField
    private String mSignature; //签名

    @JsonField
    private boolean mPerfect; //信息是否完善

    @JsonField
    private String mImUrl;

    @JsonField
    private boolean mCert;

    @JsonField
    private String picUrlSuffix;

    @JsonField
    private String picUrlPrefix;

    @JsonField
    private int mLevel = -1;

    @JsonField
    private boolean mIsTalent;

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }


    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public String getMobileNum() {
        return mMobileNum;
    }

    public void setMobileNum(String mobileNum) {
        this.mMobileNum = mobileNum;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        this.mUserId = userId;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public String getHeadUrl() {
        return mHeadUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.mHeadUrl = headUrl;
    }

    public boolean isPerfect() {
        return mPerfect;
    }

    public void setPerfect(boolean b) {
        this.mPerfect = b;
    }

    public String getImUrl() {
        return mImUrl;
    }

    public void setImUrl(String imUrl) {
        this.mImUrl = imUrl;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either counts as no bound mobile.
     */
    public boolean hasBindMobile() {
        return !TextUtils.isEmpty(bindMobile);
    }

    @Override
    public String toString() {
        // Lists only some fields: bindMobile, mAccount, loginTime, mCert, mLevel, mIsTalent and
        // the picture URL parts are left out, and the user id is printed inside quotes.
        return "User{" +
                "mAccountType=" + mAccountType +
                ", mUserName='" + mUserName + '\'' +
                ", mNickName='" + mNickName + '\'' +
                ", mMobileNum='" + mMobileNum + '\'' +
                ", mToken='" + mToken + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mSignature='" + mSignature + '\'' +
                ", mHeadUrl='" + mHeadUrl + '\'' +
                ", mPerfect=" + mPerfect +
                ", mImUrl='" + mImUrl + '\'' +
                '}';
    }

    public boolean isCert() {
        return mCert;
    }

    public void setCert(boolean mCert) {
        this.mCert = mCert;
    }

    public String getPicUrlSuffix() {
        return picUrlSuffix;
    }

    public void setPicUrlSuffix(String picUrlSuffix) {
        this.picUrlSuffix = picUrlSuffix;
    }

    public String getPicUrlPrefix() {
        return picUrlPrefix;
    }

    public void setPicUrlPrefix(String picUrlPrefix) {
        this.picUrlPrefix = picUrlPrefix;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    public boolean isTalent() {
        return mIsTalent;
    }

    public void setIsTalent(boolean talent) {
        this.mIsTalent = talent;
    }

    @AccountType.Val
    public int getAccountType() {
        return mAccountType;
    }

    public void setAccountType(@AccountType.Val int accountType) {
        this.mAccountType = accountType;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String account) {
        this.mAccount = account;
    }

    /**
     * Judges by the user id alone: any id other than -1, including 0, counts as logged in.
     */
    public boolean isLogined() {
        return mUserId != -1;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * Measures milliseconds since loginTime. For example, a loginTime set 50 ms ago gives 50 and
     * so true, while the default loginTime of 0 gives a duration of decades and so false.
     */
    public boolean isJustLogin() {
        long current = System.currentTimeMillis();
        long duration = current - loginTime;

        // A loginTime in the future makes the duration negative, which also passes this check.
        return duration < 100;
    }
}
