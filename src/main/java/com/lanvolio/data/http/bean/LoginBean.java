/*
 * Holds the login response fields that its mapper reads and writes by key name. access_id, avatar,
 * name, sign and userid are strings, while appid, platform, platform_id and uid are ints.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.lanvolio.data.config.AccountType;

import static com.bluelinelabs.logansquare.annotation.JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS;

/**
 * access_id 登录授权码
 * appid 漫画座appid
 * avatar 头像
 * name 用户全名
 * sign 用户登录标识签名
 * uid 用户uid
 */
@JsonObject(fieldDetectionPolicy = NONPRIVATE_FIELDS)
public class LoginBean {
    public String access_id;

    public int appid;

    public String avatar;

    public String name;

    public int platform;

    @AccountType.Val
    public int platform_id;

    public String sign;

    public int uid;

    public String userid;
}
