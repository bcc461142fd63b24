/*
 * Holds the title and content text that the AboutUs mapper fills from JSON.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class AboutUs {
    public String title;
    public String content;
}
