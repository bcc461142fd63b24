/*
 * Holds a detail response made of the main carton entry, its chapter list and related entries,
 * each mapped by field name through LoganSquare.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.bluelinelabs.logansquare.annotation.JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS;

@JsonObject(fieldDetectionPolicy = NONPRIVATE_FIELDS)
public class DetailBean implements Serializable {

    public CartonBean carton;

    public ArrayList<ChaptersBean> chapters;

    public List<CartonBean> related;

    @JsonObject(fieldDetectionPolicy = NONPRIVATE_FIELDS)
    public static class ChaptersBean implements Serializable {

        public int chid;

        public String title;

        /**
         * Neither read nor written by the JSON mapper; it starts false, so every parsed chapter
         * begins unselected.
         */
        @JsonIgnore
        public boolean selected = false;

    }

}
