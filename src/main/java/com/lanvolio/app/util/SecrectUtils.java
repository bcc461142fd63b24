/*
 * Computes HMAC-SHA1 of a string under a string key and renders it as hex.
 */
package com.lanvolio.app.util;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SecrectUtils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * HMAC-SHA1 of the UTF-8 data under the UTF-8 key, as 40 lowercase hex characters.
     */
    public static String hmacSha1(String data, String key) {
        try {
            Charset utf8 = Charset.forName("UTF-8");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(utf8), "HmacSHA1"));
            byte[] digest = mac.doFinal(data.getBytes(utf8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask after the shift drops the sign bits Java carries in from negative
                // bytes, so each half is an index from 0 to 15; byte -1 (0xff) gives "ff".
                out[2 * i] = HEX[(digest[i] >> 4) & 0x0f];
                out[2 * i + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (Exception e) {
            // Any failure, including a null key or null data, surfaces as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
