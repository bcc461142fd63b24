/*
 * Holds the fields of a code-update request for a carton_id. Every public field is included in the
 * JSON mapping by the NONPRIVATE_FIELDS policy.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class UpdateCodeBody {
    public String access_id;
    public int carton_id;
    public String code;
    public int platform;
    public String sign;
    public long time;

    @Override
    public String toString() {
        // Joins the fields except sign as key=value pairs with &. A null code shows as code=null.
        return "access_id=" + access_id +
                "&carton_id=" + carton_id +
                "&code=" + code +
                "&platform=" + platform +
                "&time=" + time;
    }
}
