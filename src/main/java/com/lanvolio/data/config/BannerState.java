/*
 * Integer codes for the destination that a banner tap opens.
 */
package com.lanvolio.data.config;

/**
 * 广告跳转类型
 */
public interface BannerState {

    int BANNER_TO_DETAIL = 1;
    int BANNER_TO_CATEGORY = 2;
    int BANNER_TO_H5 = 3;

    @interface Val{

    }
}
