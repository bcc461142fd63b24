/*
 * Appends one query parameter to a URL string through Uri.Builder, and returns the original string
 * unchanged if building the new URI throws.
 */
package com.lanvolio.data.utils;

import android.net.Uri;

public class UrlUtils {

    public static String appendQuery(String url, String key, String value) {
        try {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter(key, value);
            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
