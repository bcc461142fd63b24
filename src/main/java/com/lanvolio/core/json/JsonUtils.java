/*
 * Thin wrappers over fastjson that turn JSON text or a stream into objects of a given class, or a
 * string into a list. Both object readers pass InitStringFieldAsEmpty, so String fields with no
 * value in the JSON become empty strings instead of null.
 */
package com.lanvolio.core.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        // A null or empty string returns null without reaching the parser.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, clazz, Feature.InitStringFieldAsEmpty);
    }

    public static <T> T fromJson(InputStream inStream, Class<T> clazz) {
        // A null stream, or an IOException while reading, gives null.
        if(inStream != null)
        {
            try {
                return JSON.parseObject(inStream, clazz, Feature.InitStringFieldAsEmpty);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        // No empty check here, unlike fromJson; the string goes straight to the parser.
        return JSON.parseArray(json, clazz);
    }
}
