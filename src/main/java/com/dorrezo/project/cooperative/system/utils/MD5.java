/*
 * Hashes a string with MD5 and returns the digest as lowercase hexadecimal text.
 */
package com.dorrezo.project.cooperative.system.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * 定义加密方式
     */
    private final static String KEY_ALGORITHM = "AES";
    /**
     * 定义加密方式
     */
    private final static String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    /**
     * 编码格式
     */
    public final static String CODE_TYPE = "UTF-8";

    /**
     * 密钥长度
     */
    public static final int SECRET_KEY_LENGTH = 32;

    private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;
    /**
     * 密钥
     */
    private static final String KEY = "YOUR_AES_KEY";
    /**
     * 默认数字
     */
    private static final String DEFAULT_VALUE = "0";

    public static String generate(String password) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding. A null password throws here, because only NoSuchAlgorithmException is
            // caught.
            messageDigest.update(password.getBytes());
            // Signum 1 reads the 16 digest bytes as a positive number. toString(16) drops leading
            // zeros, so the result can be shorter than 32 characters; for example, a digest whose
            // first byte is 0x0f yields 31.
            return new BigInteger(1, messageDigest.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only if MD5 is unavailable, in which case the input comes back unhashed.
        return password;
    }
}
