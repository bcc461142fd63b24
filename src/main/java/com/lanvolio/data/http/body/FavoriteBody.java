/*
 * Fields mapped to JSON by LoganSquare, plus a method that builds a key=value string from them.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Arrays;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FavoriteBody {
    public String access_id;
    public int appid;
    public int[] cids;
    public String sign;
    public long time;
    public int type;
    public String uid;

    /**
     * Keys run in alphabetical order and sign is left out; cids {1, 2} appear as [1, 2], and a
     * null string appears as null.
     */
    public String getString() {
        return "access_id=" + access_id + "&appid=" + appid + "&cids=" + Arrays.toString(cids) + "&time=" + time + "&type=" + type + "&uid=" + uid;
    }

}
