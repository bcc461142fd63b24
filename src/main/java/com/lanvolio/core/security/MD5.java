package com.lanvolio.core.security;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of UTF-8 text as lowercase hex.
 */
public class MD5 {

    private static final MD5 sInstance = new MD5();

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private MD5() {
    }

    public static MD5 getInstance() {
        return sInstance;
    }

    /**
     * The full 32-character digest.
     */
    public String getMD532(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                out[2 * i] = HEX[(digest[i] >> 4) & 0x0f];
                out[2 * i + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The 16-character short form: the middle of the 32-character digest (characters 8 to 23).
     */
    public String getMD516(String text) {
        return getMD532(text).substring(8, 24);
    }
}
