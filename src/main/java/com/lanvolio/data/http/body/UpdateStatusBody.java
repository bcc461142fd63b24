/*
 * Holds the fields of a status-update request as public strings plus a long time, all mapped to
 * JSON by the NONPRIVATE_FIELDS policy.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class UpdateStatusBody {
    public String access_id;
    public String cartoon_id;
    public String status;
    public String sign;
    public long time;

    @Override
    public String toString() {
        // Joins the fields except sign with &, in the order cartoon_id then status. A null status
        // prints as status=null.
        return "access_id=" + access_id +
                "&cartoon_id=" + cartoon_id +
                "&status=" + status +
                "&time=" + time;
    }
}
