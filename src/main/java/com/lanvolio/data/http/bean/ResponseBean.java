/*
 * Lets LoganSquare map Response<String> without adding any fields.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ResponseBean extends Response<String> {

}
