/*
 * Singleton that builds AES-encrypted, upper-case hex tokens from a signature or from device data.
 * Each builder takes the first 16 characters of MD5.getMD516 of a seed as the AES key and encrypts
 * a plaintext assembled from its inputs, the clock and random digits. Both doEncryptProcess
 * overloads overwrite tid with the plaintext they built, so getTid reports the value from the most
 * recent such call on this shared instance. The random digits come from one Random held by the
 * instance.
 */
package com.lanvolio.core.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 认证辅助类
 */
public class AuthUtils {
    /**
     * 日志标签
     */
    private static final String tag = "Authentication";

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to obtain it.
     */
    private static final AuthUtils authUtils = new AuthUtils();

    private String tid = "";
    private Random random = null;

    private final static String HEX = "0123456789ABCDEF";

    /**
     * One week in milliseconds: 1000*60*60*24*7 = 604,800,000, which still fits in int arithmetic
     * before widening to long.
     */
    private final static long expireTime = 1000 * 60 * 60 * 24 * 7;

    public static AuthUtils getInstance() {
        return authUtils;
    }

    private AuthUtils() {
        this.random = new Random();
    }

    /**
     * @param rand      随机数
     */
    public String doEncryptProcess(String signature, String rand) {
        // tid is rand, then the current milliseconds, then 10 random digits. The key depends on
        // rand plus signature. rand is appended in clear after the hex, so with rand "1234" the
        // result ends in "1234".
        if (signature == null) {
            return "";
        }
        String curTime = String.valueOf(System.currentTimeMillis());
        String randomTail = randomDigits(10);
        String aesKey = MD5.getInstance().getMD516(rand + signature);
        aesKey = aesKey.substring(0, 16);
        this.tid = rand + curTime + randomTail;
        try {
            String encryptStr = encrypt(aesKey, tid);
            return encryptStr + rand;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String encryptSignature(String signature, String rand) {
        if (signature == null) {
            return "";
        }

        // Unlike doEncryptProcess, tid is left untouched, the key depends on rand alone, and an
        // exception returns "" without being printed.
        String aesKey = MD5.getInstance().getMD516(rand);
        aesKey = aesKey.substring(0, 16);
        try {
            return encrypt(aesKey, signature);
        } catch (Exception e) {
        }
        return "";
    }

    public String doEncryptProcess(String netMacAddress, long versionCode,
                                   String key, String architecture) {

        if (netMacAddress == null) {
            return "";
        }
        int len = netMacAddress.length();

        String lenStr = "" + len;
        if (len < 10) {
            lenStr = "0" + len;
        }
        // Random digits pad the MAC to 20 characters, and the two-digit length follows it. For
        // example, a 17-character MAC gets 3 digits plus "17", 22 characters in all. At 20 or more
        // characters, no padding is added.
        String paddedMac = randomDigits(20 - len) + netMacAddress + lenStr;
        String aesKey = MD5.getInstance().getMD516(key);
        aesKey = aesKey.substring(0, 16);
        this.tid = versionCode + paddedMac + "@" + architecture;

        try {
            return encrypt(aesKey, tid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    private String encrypt(String key, String plain) throws Exception {
        return toHex(encrypt(key.getBytes(), plain.getBytes()));
    }

    private String decrypt(String key, String resultStr) throws Exception {

        byte[] temp = decrypt(key.getBytes(), toByte(resultStr));

        return new String(temp);
    }

    private byte[] encrypt(byte[] enKey, byte[] content) throws Exception {
        SecretKeySpec keySpec = new SecretKeySpec(enKey, "AES");
        // Plain "AES" takes the provider's default mode and padding; the key bytes must be 16, 24
        // or 32 long.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return cipher.doFinal(content);
    }

    private static byte[] decrypt(byte[] deKey, byte[] content)
            throws Exception {

        SecretKeySpec keySpec = new SecretKeySpec(deKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(content);

    }

    private String randomDigits(int num) {
        StringBuffer digits = new StringBuffer();
        // num of zero or less gives an empty string.
        if (num > 0) {
            for (int i = 0; i < num; i++) {
                digits.append((char) rand('0', '9'));
            }
        }
        return digits.toString();
    }

    private int rand() {
        return this.random.nextInt();
    }

    /**
     * 方法描述：取MIN到MAX之间的一个随机数
     * 取值范围 [min, max]
     * @param min 最小值
     * @param max 最大值
     */
    private int rand(int min, int max) {
        if (min > max) {
            int t = max;
            max = min;
            min = t;
        }
        // abs is taken after the remainder, so for '0'..'9' the remainder lies in -9..9, abs maps
        // it into 0..9, and adding 48 gives a digit; even Integer.MIN_VALUE stays in range.
        return Math.abs(rand() % (max - min + 1)) + min;
    }

    public String md5(String msg) {
        try {
            // Only NoSuchAlgorithmException is caught; a null msg throws NullPointerException to
            // the caller.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(msg.getBytes());
            return toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    private byte[] toByte(String resultStr) {
        byte[] result = new byte[resultStr.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer
                    .valueOf(resultStr.substring(2 * i, 2 * i + 2), 16)
                    .byteValue();
        }
        return result;
    }

    private String toHex(String originalpwd) {
        return toHex(originalpwd.getBytes());
    }

    private String toHex(byte[] raw) {

        if (raw == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer(2 * raw.length);
        for (int i = 0; i < raw.length; i++) {
            appendHex(sb, raw[i]);
        }
        return sb.toString();
    }

    private void appendHex(StringBuffer sb, byte b) {
        sb.append(HEX.charAt((b >> 4) & 0x0F)).append((HEX.charAt(b & 0x0f)));
    }

    public String getTid() {
        // Holds "" until a doEncryptProcess call sets it.
        return tid;
    }

    public long getExpireTime() {
        return expireTime;
    }

}
