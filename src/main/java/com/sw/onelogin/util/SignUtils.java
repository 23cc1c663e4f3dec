/*
 * Computes a request signature: the non-empty parameters are put in key order into one query-style
 * string, which is MD5-hashed to 32 lower-case hex digits.
 */
package com.sw.onelogin.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {

    /**
     * Signs the request parameters: the entries with a non-empty value, sorted by key, joined as
     * key=value&key=value, and the lower-case hex MD5 of that text. The map itself is not changed.
     *
     * @param params request parameters, without the sign entry
     * @param debug  logs the signed text when true
     */
    public static String getSign(Map<String, String> params, boolean debug) {
        StringBuilder content = new StringBuilder();
        if (params != null) {
            // The TreeMap copy sorts by key in natural String order, so the caller's map order
            // does not matter, e.g. {b=2, a=1, c=""} gives the text a=1&b=2.
            for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
                String value = entry.getValue();
                // Null and empty values are left out together with their key, so adding an empty
                // parameter does not change the signature.
                if (value == null || value.isEmpty()) {
                    continue;
                }
                if (content.length() > 0) {
                    content.append('&');
                }
                content.append(entry.getKey()).append('=').append(value);
            }
        }
        if (debug) {
            LogUtil.d("sign content = " + content);
        }
        // With no usable entries, the empty string is hashed.
        return md5(content.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking gives the byte's unsigned value, so each byte becomes exactly two hex
                // digits, e.g. -1 gives ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform ships MD5.
            throw new IllegalStateException(e);
        }
    }
}
