/*
 * Holds fields that LoganSquare maps to JSON and formats them as an ampersand-joined key=value
 * string.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LoginBody {
    public String access_id;
    public String sign;
    public int appid;
    public int platform;
    public String name;
    public String avatar;
    public String userid;
    public long time;

    /**
     * Keys run alphabetically and sign is omitted; a null name prints as name=null.
     */
    @Override
    public String toString() {
        return "access_id=" + access_id + "&appid=" + appid + "&avatar=" + avatar + "&name=" + name + "&platform=" + platform + "&time=" + time + "&userid=" + userid;
    }
}
