package com.lanvolio.data.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The image urls of one chapter, in page order. The server sends it without the Response envelope.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PictureInChapter {
    List<String> data;

    public List<String> getData() {
        return data;
    }
}
