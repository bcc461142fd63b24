/*
 * Pairs an int count with a carton list, and nothing ties count to the size of the list.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class Tags {
    public int count;
    public List<CartonBean> list;
}
