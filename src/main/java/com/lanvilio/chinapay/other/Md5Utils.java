/*
 * Returns the 16-byte MD5 digest of the string's UTF-8 bytes, or null after any exception,
 * including a null input.
 */
package com.lanvilio.chinapay.other;

import java.security.MessageDigest;

/**
 * 签名
 * 
 * 
 */
public class Md5Utils {

    public static byte[] digest(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("utf-8"));
            return md.digest();
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return null;

    }
}
