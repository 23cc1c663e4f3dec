/*
 * Turns millisecond or second timestamps into fixed-pattern strings in the device's default time
 * zone. Most formats use Android's DateFormat; the compact current timestamp uses
 * SimpleDateFormat.
 */
package com.dorvavik.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {
    /**
     * long time to string
     *
     * @param timeInMillis long time
     */
    public static String formatDateTime(long timeInMillis) {
        // Android's "kk" is the 1-24 hour, so half past midnight prints as 24:30 rather than
        // 00:30; the other "kk" helpers behave the same way.
        return DateFormat.format("yyyy-MM-dd kk:mm",
                timeInMillis).toString();
    }


    /**
     * long time to string
     *
     * @param timeInMillis long time
     */
    public static String formatShortDateTime(long timeInMillis) {
        return DateFormat.format("MM.dd kk:mm",
                timeInMillis).toString();
    }

    public static String formatHourMinute(long timeInMillis) {
        return DateFormat.format("kk:mm",
                timeInMillis).toString();
    }

    public static String formatChineseMonthDay(long timeInMillis) {
        return DateFormat.format("MM月dd日",
                timeInMillis).toString();
    }

    public static String formatTimeSeconds(long timeInMillis) {
        String time = "";
        try {
            // Unlike the other helpers, this one uses "HH" (0-23) and returns "" if formatting
            // throws.
            time = DateFormat.format("HH:mm:ss",
                    timeInMillis).toString();
        } catch (Exception e) {

        }
        return time;
    }

    public static String formatDate(long timeInMillis) {

        return DateFormat.format("yyyy-MM-dd",
                timeInMillis).toString();
    }


    /**
     * long time to year and month
     *
     * @return yyyy-MM
     */
    public static String formatYearMonth(long timeInMillis) {
        return DateFormat.format("yyyy-MM", timeInMillis).toString();
    }

    /**
     * second to string
     *
     * @param timeInSeconds second time
     */
    public static String formatDateTimeFromSeconds(int timeInSeconds) {
        // Multiplying by 1000L widens to long before the product, so values above about 2,147,483
        // seconds do not overflow int.
        return DateFormat.format("yyyy-MM-dd kk:mm",
                timeInSeconds * 1000L).toString();
    }

    /**
     *  获取当前时间
     * @return 当前时间
     */
    public static final String getCurrentTimestamp() {
        Date now = new Date();
        // Produces 14 digits, year through second, in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(now);
    }

}
