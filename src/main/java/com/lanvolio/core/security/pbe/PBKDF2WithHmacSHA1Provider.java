/*
 * Registers a JCA provider whose one service maps SecretKeyFactory "PBKDF2WithHmacSHA1" to the
 * nested KeyFactory. engineGenerateSecret encodes the password and calls derive, which runs the
 * PBKDF2 block loop over one HMAC-SHA1 Mac. The result is wrapped as a SecretKeySpec. Getting a
 * spec back from a key and translating keys both throw.
 */
package com.lanvolio.core.security.pbe;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Provider;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Supplies the SecretKeyFactory "PBKDF2WithHmacSHA1" (PBKDF2 of RFC 2898 over HMAC-SHA1, the
 * password taken as UTF-8), the same on every platform version.
 */
public class PBKDF2WithHmacSHA1Provider extends Provider {

    public PBKDF2WithHmacSHA1Provider() {
        super("PBKDF2WithHmacSHA1Provider", 1.0, "PBKDF2 with HMAC-SHA1");
        // The framework creates KeyFactory from this class name, so it must stay a public static
        // class with a no-argument constructor.
        put("SecretKeyFactory.PBKDF2WithHmacSHA1", KeyFactory.class.getName());
    }

    public static final class KeyFactory extends SecretKeyFactorySpi {

        @Override
        protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
            if (!(keySpec instanceof PBEKeySpec)) {
                throw new InvalidKeySpecException("PBEKeySpec expected");
            }
            PBEKeySpec spec = (PBEKeySpec) keySpec;
            // encode may return a buffer whose backing array is longer than the encoded bytes, so
            // only the first limit() bytes are copied.
            ByteBuffer pw = Charset.forName("UTF-8").encode(CharBuffer.wrap(spec.getPassword()));
            byte[] password = Arrays.copyOf(pw.array(), pw.limit());
            try {
                // getKeyLength is in bits: a 256-bit request asks derive for 32 bytes.
                return new SecretKeySpec(derive(password, spec.getSalt(), spec.getIterationCount(),
                        spec.getKeyLength() / 8), "PBKDF2WithHmacSHA1");
            } catch (Exception e) {
                // Any failure in derive, an empty password included, surfaces as
                // InvalidKeySpecException.
                throw new InvalidKeySpecException(e);
            }
        }

        private static byte[] derive(byte[] password, byte[] salt, int iterations, int length)
                throws Exception {
            Mac mac = Mac.getInstance("HmacSHA1");
            try {
                mac.init(new SecretKeySpec(password, "HmacSHA1"));
            } catch (IllegalArgumentException e) {
                // SecretKeySpec rejects an empty key.
                throw new InvalidKeyException(e);
            }
            // 20 bytes for HMAC-SHA1.
            int hLen = mac.getMacLength();
            byte[] out = new byte[length];
            // Produces one block per hLen bytes of output, numbered from 1: 32 bytes needs blocks
            // 1 and 2, written at offsets 0 and 20.
            for (int block = 1, offset = 0; offset < length; block++, offset += hLen) {
                mac.update(salt);
                // The block index follows the salt as a 4-byte big-endian integer.
                mac.update(new byte[]{(byte) (block >>> 24), (byte) (block >>> 16), (byte) (block >>> 8), (byte) block});
                // doFinal also resets the Mac for the next message and keeps its key, so one Mac
                // serves every round and block.
                byte[] u = mac.doFinal();
                byte[] t = u.clone();
                // The iteration count includes the first MAC above: 1000 means 999 more rounds
                // here, and a count of 1 or less leaves T as U1.
                for (int i = 1; i < iterations; i++) {
                    u = mac.doFinal(u);
                    for (int j = 0; j < t.length; j++) {
                        t[j] ^= u[j];
                    }
                }
                // The last block is cut to fit: for 32 bytes, the second block supplies only 12 of
                // its 20 bytes.
                System.arraycopy(t, 0, out, offset, Math.min(hLen, length - offset));
            }
            return out;
        }

        @Override
        protected KeySpec engineGetKeySpec(SecretKey key, Class<?> keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("not supported");
        }

        @Override
        protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
            throw new InvalidKeyException("not supported");
        }
    }
}
