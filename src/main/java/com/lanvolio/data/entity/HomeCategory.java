package com.lanvolio.data.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A home category cell: its id, its name and the name of the drawable that shows it.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class HomeCategory {
    public int tid;
    String name;
    String url;

    public String getName() {
        return name;
    }

    /**
     * A drawable resource name such as "tag_gaoxiao", not a web address.
     */
    public String getUrl() {
        return url;
    }
}
