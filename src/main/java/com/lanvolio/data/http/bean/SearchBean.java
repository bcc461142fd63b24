/*
 * Holds a list of cartons, and LoganSquare maps its non-private fields without per-field
 * annotations.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class SearchBean {
    public List<CartonBean> cartons;

}
