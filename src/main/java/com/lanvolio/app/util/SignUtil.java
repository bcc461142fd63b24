package com.lanvolio.app.util;

import android.text.TextUtils;

import com.lanvolio.app.AndroidApplication;

import java.util.Iterator;
import java.util.Map;

public class SignUtil {

    /**
     * Builds "k1=v1&k2=v2" in the map's iteration order, then signs it. Both sides must use the
     * same order. Every space is removed, even inside values: {a=1, b="x y"} is signed as
     * "a=1&b=xy". Null values appear as "null".
     */
    public static String getSign(Map<String, Object> parameter) {

        Iterator<String> it = parameter.keySet().iterator();

        StringBuilder builder = new StringBuilder();

        while (it.hasNext()) {
            String key = it.next();
            Object val = parameter.get(key);
            builder.append(key).append("=").append(val).append("&");
        }

        // Drops the trailing "&". An empty map signs "".
        int index = builder.lastIndexOf("&");

        if (index >= 0) {
            builder.replace(index, index + 1, "");
        }

        String originStr = builder.toString().replace(" ", "");

        String signKey = getSignKey();

        return SecrectUtils.hmacSha1(originStr, signKey);
    }
    
    /**
     * Returns null for null or empty input.
     */
    public static String getSign(String sourceString) {

        if (TextUtils.isEmpty(sourceString)) {
            return null;
        }
        String signKey = getSignKey();

        return SecrectUtils.hmacSha1(sourceString, signKey);
    }

    /**
     * The key is the fixed prefix followed by the app secret.
     */
    private static String getSignKey() {
        return "SIGN_KEY_PLACEHOLDER" + AndroidApplication.getAppSecret();
    }

    public static String getAccessId() {
        return "ACCESS_ID_PLACEHOLDER" + AndroidApplication.getAppKey();
    }
}
