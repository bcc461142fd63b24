/*
 * Integer codes for the kind of account a user signs in with.
 */
package com.lanvolio.data.config;

/**
 * 账号类型
 */

public interface AccountType {
    int NONE = -1;
    int PHONE = 0;
    int FACEBOOK = 10;
    int TWITTER = 11;
    @interface Val {

    }
}
