/*
 * Carries the data of a password-reset request as public fields. Under the NONPRIVATE_FIELDS
 * policy, every non-private field takes part in JSON mapping under its own name.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ResetPwdBody {
    public String access_id;
    public String code;
    public String email;
    public String password;
    public int platform;
    public String sign;
    public long time;
    public int type;

    @Override
    public String toString() {
        // Builds key=value pairs joined by & in a fixed order and leaves sign out. Values are
        // inserted unencoded, so a null email prints as email=null.
        return "access_id=" + access_id +
                "&code=" + code +
                "&email=" + email +
                "&password=" + password +
                "&platform=" + platform +
                "&time=" + time +
                "&type=" + type;
    }
}
