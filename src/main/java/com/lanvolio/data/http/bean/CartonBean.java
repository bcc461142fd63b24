/*
 * Carries one CartonBean record parsed from JSON and can be Java-serialized; equals and hashCode
 * rest only on cid and icon.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CartonBean implements Serializable {
    public String author;
    public boolean checkable = false;
    public int cid;
    public String click;
    public int collect;
    public String current_chapetr;
    public String describ;
    public boolean editable = false;
    public int favorite;
    public String icon;
    public String last_chapter;
    public String name;
    public int status;
    public String tag;
    public String update;
    public String url;

    public CartonBean() {
    }

    /**
     * Two beans with cid 5 and the same icon are equal even if their name or status differ, and
     * two null icons also match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final CartonBean o = ((CartonBean) obj);
        if (cid != o.cid) return false;
        return icon != null ? icon.equals(o.icon) : o.icon == null;
    }

    @Override
    public int hashCode() {
        // A null icon contributes 0, so for icon null and cid 7 the hash is 31 * 0 + 7 = 7.
        int result = icon != null ? icon.hashCode() : 0;
        result = 31 * result + cid;
        return result;
    }
}
