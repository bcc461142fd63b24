/*
 * Plain JSON entity with a url and a list of image strings, mapped through its non-private fields.
 */
package com.lanvolio.data.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PictureInRead {

    public String url;

    public List<String> images;
}
