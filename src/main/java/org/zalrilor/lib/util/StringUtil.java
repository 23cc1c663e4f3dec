/*
 * Both MD5 paths give the same lower-case hex digest, and neither helper throws on bad input.
 */
package org.zalrilor.lib.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String hashing and decoding helpers.
 */
public class StringUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; an empty string for null input.
     */
    public static String md5(String text) {
        if (text == null) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                String hex = Integer.toHexString(b & 0xff);
                // Masking with 0xff turns a negative byte into 0..255 and the pad keeps two digits
                // per byte: 0x0a gives "a", padded to "0a", so the result has 32 characters.
                if (hex.length() == 1) builder.append('0');
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * Decodes Base64 text to a UTF-8 string; returns the input unchanged when it is not Base64.
     */
    public static String base64Decode(String text) {
        if (text == null) return null;
        try {
            // Plain text made only of Base64 characters with a valid length is decoded too, not
            // returned as it was.
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    public static class Md5Encrypt {
        /**
         * Lower-case hex MD5; an empty string for null input.
         */
        public static String encrypt(String text) {
            return md5(text);
        }
    }
}
