/*
 * Hashes the string's bytes in the given encoding with MD5 and returns 32 upper-case hex
 * characters; an unknown encoding throws.
 */
package com.renrivia.game.util;

import java.security.MessageDigest;

/**
 * MD5 of a string in the given character encoding, as upper-case hex.
 */
public class Md5Util {

    public static String encrypt(String text, String encoding) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] bytes = digest.digest(text.getBytes(encoding));
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // The 0xff mask turns a negative byte such as -1 into 255, printed as FF.
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }
}
