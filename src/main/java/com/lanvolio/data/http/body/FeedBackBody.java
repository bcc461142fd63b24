/*
 * Carries fields mapped to JSON by LoganSquare and renders them as a key=value string.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class FeedBackBody {

    public String access_id;
    public String content;
    public String sign;
    public long time;
    public int uid;

    /**
     * Keys appear alphabetically and sign is excluded; a null content prints as null.
     */
    @Override
    public String toString() {
        return "access_id=" + access_id + "&content=" + content + "&time=" + time + "&uid=" + uid;
    }
}
