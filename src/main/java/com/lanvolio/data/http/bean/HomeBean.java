/*
 * Holds the home response of banner entries, content blocks of cartons and category names, with
 * equality and hashing based on the banner list alone.
 */
package com.lanvolio.data.http.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

import static com.bluelinelabs.logansquare.annotation.JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS;

@JsonObject(fieldDetectionPolicy = NONPRIVATE_FIELDS)
public class HomeBean implements Serializable {
    public List<BannerBean> banner;
    public List<BlockBean> block;
    public List<String> category;

    /**
     * Two beans of the same exact class are equal when their banner lists are equal or both null.
     * block and category are not compared, so beans that differ only there count as equal. A
     * subclass instance never equals a HomeBean because getClass is compared.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object == null || object.getClass() != this.getClass()) {
            result = false;
        }else if (this == object){
            result = true;
        }else {
            HomeBean data = (HomeBean) object;
            result = (this.banner == null ? data.banner == null : this.banner.equals(data.banner));
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses only banner, matching equals, so equal beans share a hash code; a null banner gives
        // 0.
        return this.banner == null ? 0 : this.banner.hashCode();
    }

    /**
     * banner:
     * content 广告描述
     * title 广告标题
     * type 类型
     * url 跳转Url
     */
    @JsonObject(fieldDetectionPolicy = NONPRIVATE_FIELDS)
    public static class BannerBean implements Serializable {
        public String content;

        public String title;

        public int type;

        public String url;

        /**
         * Banners are equal when their url values match or are both null. content, title and type
         * are ignored, so two banners with one url but different titles count as the same.
         */
        @Override
        public boolean equals(Object object) {
            boolean result = false;
            if (object == null || object.getClass() != this.getClass()) {
                result = false;
            }else if (this == object){
                result = true;
            }else {
                BannerBean data = (BannerBean) object;
                result = (this.url == null ? data.url == null : this.url.equals(data.url));
            }
            return result;
        }

        @Override
        public int hashCode() {
            return this.url == null ? 0 : this.url.hashCode();
        }
    }

    /**
     * block:
     * cartons 漫画数据
     * title 分类名称
     */
    @JsonObject(fieldDetectionPolicy = NONPRIVATE_FIELDS)
    public static class BlockBean implements Serializable {
        public List<CartonBean> cartons;

        public String title;
    }

}
