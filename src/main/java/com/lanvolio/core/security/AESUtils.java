/*
 * AES helpers that turn text into upper-case hex ciphertext and back. encrypt and decrypt wrap
 * cipher and decipher, which derive a 128-bit key from the passphrase with PBKDF2-HMAC-SHA1. The
 * passphrase's bytes also serve as the salt, with 128 iterations, and the wrappers return null on
 * blank input or any failure. cipherSSO, decipher2 and Encrypt instead use a string's bytes
 * directly as the key. toHex and toByte are the shared text encoding, so output from cipher can be
 * read back by decipher.
 */
package com.lanvolio.core.security;

import com.lanvolio.core.security.pbe.PBKDF2WithHmacSHA1Provider;
import com.lanvolio.core.utils.StringHelp;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * Serves both as the Cipher transformation and as the algorithm name on the derived
     * SecretKeySpec.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final String ALGORITHM = "PBKDF2WithHmacSHA1";
    /**
     * Upper-case digits for toHex; the lower-case HEX2 is used only by Encrypt.
     */
    private static final String HEX = "0123456789ABCDEF";
    private static final String HEX2 = "0123456789abcdef";
    public static final String bm = "GBK";
    public static final String VIPARA = "0102030405060708";

    /**
     * aes加密
     * **/
    public static String cipherSSO(String serviceCode, String originalpwd) throws Exception {

        // The same bytes are the key and the IV, so serviceCode must encode to exactly 16 bytes in
        // the default charset; otherwise init throws. For example, 16 ASCII characters give 16
        // bytes.
        byte[] raw = serviceCode.getBytes();
        IvParameterSpec iv = new IvParameterSpec(serviceCode.getBytes());// 使用CBC模式，需要一个向量iv，可增加加密算法的强度
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// "算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

        // PKCS5 padding rounds up to whole 16-byte blocks, so a 5-byte password becomes 16 bytes,
        // which is 32 hex characters.
        byte[] btArr = cipher.doFinal(originalpwd.getBytes());

        return toHex(btArr);
    }

    /***
     * 解密
     */
    public static String decipher2(String secretKey, String encodeBase64String) throws Exception {

        // Unlike decipher, the input is Base64 text, and the key is the raw bytes of secretKey,
        // which must be 16, 24 or 32 bytes long.
        byte[] encrypted = Base64.decode(encodeBase64String);
        SecretKeySpec skeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// "算法/模式/补码方式"
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);// 初始化
        return new String(cipher.doFinal(encrypted));
    }

    public static String cipher(String serviceCode, String originalpwd) throws Exception {

        // The derived key must match decipher's exactly (same password, salt, 128 iterations,
        // 128-bit length), or decryption fails with a padding exception.
        SecretKey derivedKey = SecretKeyFactory.getInstance(ALGORITHM, new PBKDF2WithHmacSHA1Provider())
                .generateSecret(new PBEKeySpec(serviceCode.toCharArray(),
                        serviceCode.getBytes(), 128, 128));
        SecretKeySpec skeySpec = new SecretKeySpec(derivedKey.getEncoded(), TRANSFORMATION);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

        // A null originalpwd yields null, but only after the key was derived; a null serviceCode
        // throws before this point.
        return originalpwd == null ? null : toHex(cipher.doFinal(originalpwd
                .getBytes()));
    }

    public static String decipher(String serviceCode, String resultStr)
            throws Exception {

        SecretKey derivedKey = SecretKeyFactory.getInstance(ALGORITHM, new PBKDF2WithHmacSHA1Provider())
                .generateSecret(new PBEKeySpec(serviceCode.toCharArray(),
                        serviceCode.getBytes(), 128, 128));
        SecretKeySpec skeySpec = new SecretKeySpec(derivedKey.getEncoded(), TRANSFORMATION);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);

        // The bytes are decoded with the default charset, matching getBytes() in cipher.
        return new String(cipher.doFinal(toByte(resultStr)));
    }

    public static String encrypt(String pwd, String value) {

        // Input that StringHelp.isEmpty rejects and any exception inside cipher both return null,
        // so callers cannot tell the two apart.
        if (StringHelp.isEmpty(pwd) || StringHelp.isEmpty(value)) {
            return null;
        }
        String encoding = null;
        try {
            encoding = cipher(pwd, value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return encoding;
    }

    public static String decrypt(String pwd, String encoding) {

        if (StringHelp.isEmpty(pwd) || StringHelp.isEmpty(encoding)) {
            return null;
        }
        String value = null;
        try {
            value = decipher(pwd, encoding);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return value;
    }

    /**
     * 将一个十六进制形式的字符串转换成字节表示，
     */
    public static byte[] toByte(String resultStr) {
        // Each pair of hex digits becomes one byte. For example, "0AFF" becomes {10, -1}, because
        // 255 narrows to -1. An odd trailing character is ignored, and a non-hex pair throws
        // NumberFormatException.
        byte[] result = new byte[resultStr.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer
                    .valueOf(resultStr.substring(2 * i, 2 * i + 2), 16)
                    .byteValue();
        }
        return result;
    }

    public static String toHex(byte[] raw) {

        if (raw == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer(2 * raw.length);
        for (int i = 0; i < raw.length; i++) {
            appendHex(sb, raw[i]);
        }
        return sb.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The right shift sign-extends negative bytes, so the 0x0F mask keeps only the high
        // nibble; for example, (byte)0xAB gives "AB".
        sb.append(HEX.charAt((b >> 4) & 0x0F)).append((HEX.charAt(b & 0x0f)));
    }

    /**
     * The length check counts characters while the key is the UTF-8 bytes, so 16 ASCII characters
     * make a 16-byte AES-128 key.
     */
    public static String Encrypt(String sKey, String sSrc) throws Exception {
        if (sKey == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 判断Key是否为16位
        if (sKey.length() != 16) {
            System.out.print("Key长度不是16位");
            return null;
        }
        byte[] raw = sKey.getBytes("utf-8");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));
        if (encrypted == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer(2 * encrypted.length);
        for (int i = 0; i < encrypted.length; i++) {
            // Lower-case hex here, so this output differs in case from what toHex produces for the
            // same bytes.
            sb.append(HEX2.charAt((encrypted[i] >> 4) & 0x0F)).append((HEX2.charAt(encrypted[i] & 0x0f)));
        }
        return sb.toString();
    }

}
