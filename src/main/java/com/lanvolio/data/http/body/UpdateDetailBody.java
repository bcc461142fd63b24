/*
 * Holds the fields of a detail-update request carrying html for a carton_id. The NONPRIVATE_FIELDS
 * policy maps each public field.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class UpdateDetailBody {
    public String access_id;
    public int carton_id;
    public String html;
    public String sign;
    public long time;

    @Override
    public String toString() {
        // Lists the fields except sign in key=value form joined by &. The html is placed raw, so
        // any & inside it is indistinguishable from a separator.
        return "access_id=" + access_id +
                "&carton_id=" + carton_id +
                "&html=" + html +
                "&time=" + time;
    }
}
