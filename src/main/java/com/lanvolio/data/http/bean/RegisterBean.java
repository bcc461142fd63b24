/*
 * Holds the registration response as three strings that its mapper fills by matching key names,
 * with uid kept as a string here.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import static com.bluelinelabs.logansquare.annotation.JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS;

/**
 * email 电子邮件
 * uid 用户uid
 * username 用户名
 */
@JsonObject(fieldDetectionPolicy = NONPRIVATE_FIELDS)
public class RegisterBean {
    public String email;
    public String uid;
    public String username;

}
