/*
 * Formats minute counts as Chinese hour and minute text and parses date strings into epoch
 * milliseconds.
 */
package com.renrivia.game.util;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
    public static String hourAndMinute(int minutes) {
        int hour = minutes / 60;
        int minute = minutes % 60;
        // For example, 125 gives "2小时5分钟" and 45 gives "45分钟"; the hour part is left out when it
        // is zero.
        return MessageFormat.format("{0}{1}分钟", hour > 0 ? MessageFormat.format("{0}小时", hour) : "", minute);
    }

    public static Long getMilliFormStr(String strDate, String patternStr) {
        // Uses the default locale and time zone; -1 signals a failed parse.
        SimpleDateFormat format = new SimpleDateFormat(patternStr);
        try {
            Date date = format.parse(strDate);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1L;
    }

    public static Long getMilliFormStr(String strDate) {
        // With a date-only pattern, the result is local midnight of that day.
        return getMilliFormStr(strDate, "yyyy-MM-dd");
    }
}
