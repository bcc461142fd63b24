/*
 * Holds fields that LoganSquare maps to JSON because they are non-private, and joins them into a
 * key=value string.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class RegisterBody {
    public String access_id;
    public String sign;
    public String code;
    public String email;
    public String password;
    public int platform;
    public long time;
    public int type;
    public String username;

    /**
     * Keys run alphabetically without sign; type 2 and a null code give type=2 and code=null.
     */
    @Override
    public String toString() {
        return "access_id=" + access_id + "&code=" + code + "&email=" + email + "&password=" + password + "&platform=" + platform + "&time=" + time + "&type=" + type + "&username=" + username;
    }
}
