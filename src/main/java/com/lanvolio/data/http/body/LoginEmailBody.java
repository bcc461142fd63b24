/*
 * Fields that LoganSquare maps to JSON, plus a key=value rendering of them.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LoginEmailBody {
    public String access_id;
    public String sign;
    public String email;
    public String password;
    public int platform;
    public long time;

    /**
     * Keys are alphabetical and sign is left out; a null email prints as email=null.
     */
    @Override
    public String toString() {
        return "access_id=" + access_id + "&email=" + email + "&password=" + password + "&platform=" + platform + "&time=" + time;
    }
}
