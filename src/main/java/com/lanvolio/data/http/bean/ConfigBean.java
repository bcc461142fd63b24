/*
 * Holds the app configuration record that ConfigBean's mapper reads from JSON, with the ad
 * identifiers grouped in the nested AdkeysBean.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.lanvolio.data.http.converter.BooleanConverter;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class ConfigBean implements Serializable {
    public AdkeysBean adkeys;
    public int bannerADStatus;
    public int click;
    public String comment;
    public String detailTitleRegex;
    public String endRegex;
    public int evaluateOpenCount;
    public int evaluateStatus;
    public String imageRegex;
    /**
     * Parsed and written through BooleanConverter rather than the plain boolean reader; the mapper
     * does this with its shared BOOLEAN_CONVERTER.
     */
    @JsonField(typeConverter = BooleanConverter.class)
    public boolean isForceUpdate;
    public int launchADStatus;
    public String maintenanceNotice;
    public int screenADStatus;
    public String scrollNotice;
    public String serializeRegex;
    public String updateContent;
    public String version;
    public String versionName;

    /**
     * Must stay Serializable because ConfigBean is: Java serialization of a config with non-null
     * adkeys would otherwise fail with NotSerializableException.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class AdkeysBean implements Serializable {
        public String admobID;
        public String bannerID;
        public String launchID;
        public String screenID;
    }

}
