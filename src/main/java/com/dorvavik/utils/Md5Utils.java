/*
 * Hashes the bytes with the platform MD5 digest and writes each byte as two hex digits, returning
 * an empty string when MD5 is unavailable.
 */
package com.dorvavik.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as 32 lowercase hex characters (used for the schedule request signature).
 */
public class Md5Utils {

    public static String md5(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(data);
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xF after the shift removes sign extension; e.g. the byte 0xA7
                // (-89) gives 'a' and then '7'.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
