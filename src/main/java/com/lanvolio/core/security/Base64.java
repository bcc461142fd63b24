package com.lanvolio.core.security;

/**
 * Base64 text to bytes; line breaks and other whitespace in the text are skipped.
 */
public class Base64 {

    private Base64() {
    }

    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
