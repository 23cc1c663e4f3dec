/*
 * Turns the content and key into a signature: sign joins them with "&key=" and md5 hashes the
 * UTF-8 bytes of the joined text into 32 hex characters. A null content or key is joined as the
 * text "null".
 */
package com.norlevio.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 request signatures keyed with the app key.
 */
public class Md5SignatureUtils {

    /**
     * Signs content (the text from UrlParamUtil.format) with key: the lower-case hex MD5 of
     * content + "&key=" + key.
     */
    public static String sign(String content, String key) {
        return md5(content + "&key=" + key);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff maps the signed byte to 0..255, so %02x always writes exactly
                // two digits: byte -1 becomes 255 and is written "ff", and byte 10 is written
                // "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every failure, including a missing MD5 algorithm, becomes an unchecked exception, so
            // callers of sign need no try block.
            throw new RuntimeException("Md5 signature failed", e);
        }
    }
}
