/*
 * Every helper funnels into format(millis, pattern), differing only in the pattern.
 */
package org.zalrilor.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds in the device time zone.
 */
public class DateUtil {

    public static String format(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatLog(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatYearAndDay(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * Current time as yyyyMMddHHmmss.
     */
    public static String getCurrentDateStamp() {
        return format(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    public static String format(long millis, String pattern) {
        // A new SimpleDateFormat per call shares no formatter between threads; it uses the default
        // locale and time zone, and getCurrentDateStamp always yields 14 digits.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
