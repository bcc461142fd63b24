/*
 * Carries the fields of an email-sending request. The NONPRIVATE_FIELDS policy maps all of its
 * public fields to JSON keys of the same name.
 */
package com.lanvolio.data.http.body;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SendEmailBody {
    public String access_id;
    public String email;
    public int platform;
    public int sendType;
    public String sign;
    public long time;

    @Override
    public String toString() {
        // Produces a query-style string without sign. For example, access_id "a", email "x@y",
        // platform 1, sendType 2 and time 5 give
        // access_id=a&email=x@y&platform=1&sendType=2&time=5.
        return "access_id=" + access_id +
                "&email=" + email +
                "&platform=" + platform +
                "&sendType=" + sendType +
                "&time=" + time;
    }
}
