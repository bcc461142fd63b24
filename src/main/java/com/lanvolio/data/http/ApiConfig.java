/*
 * Mutable holder of request settings that HttpApiService reads: the base URL when it builds
 * Retrofit, and the API version as a default.
 */
package com.lanvolio.data.http;

import java.util.HashMap;

public class ApiConfig {


    /**
     * Keys are free-form: putUrl overwrites an existing key, and getUrl returns null for an
     * unknown one.
     */
    private HashMap<String, String> mUrls = new HashMap<>();
    /**
     * 服务器根路径
     */
    private String mBaseUrl;
    /**
     * 是否是从启动版接口获得的配置
     */
    private boolean mBootConfig;
    /**
     * 接口版本号
     */
    private int mApiVersion;
    private String mAppVersion;

    public void putUrl(String key, String url) {
        mUrls.put(key, url);
    }

    public String getUrl(String apiKey) {
        return mUrls.get(apiKey);
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * Must be set before HttpApiService is constructed, because that constructor passes it to
     * Retrofit's baseUrl.
     */
    public void setBaseUrl(String mBaseUrl) {
        this.mBaseUrl = mBaseUrl;
    }

    public boolean isBootConfig() {
        return mBootConfig;
    }

    public void setBootConfig(boolean mBootConfig) {
        this.mBootConfig = mBootConfig;
    }

    public int getApiVersion() {
        return mApiVersion;
    }

    public void setApiVersion(int mApiVersion) {
        this.mApiVersion = mApiVersion;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public void setAppVersion(String mAppVersion) {
        this.mAppVersion = mAppVersion;
    }
}
