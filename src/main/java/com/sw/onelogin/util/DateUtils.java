/*
 * Formats the current local time as a fixed fourteen-digit stamp, from year down to second.
 */
package com.sw.onelogin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Fixed width: every field is zero-padded and the hour runs 00 to 23.
     */
    private static final String STAMP_PATTERN = "yyyyMMddHHmmss";

    /**
     * The current local time as yyyyMMddHHmmss, the "time" parameter of the configuration
     * request.
     */
    public static String getCurrentDateStamp() {
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        return new SimpleDateFormat(STAMP_PATTERN, Locale.CHINA).format(new Date());
    }
}
