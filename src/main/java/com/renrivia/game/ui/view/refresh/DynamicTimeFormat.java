/*
 * Formats a date by choosing, on each call, a pattern from how far the date lies from the current
 * time, then placing the result in the caller's template. The pattern passed to super is not used
 * by the overridden format, and parse always returns null, so this class only formats.
 */
package com.renrivia.game.ui.view.refresh;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * "Last updated" time for the refresh header, worded by distance from now: HH:mm today,
 * 昨天 HH:mm, MM-dd this year, yyyy-MM-dd before that. The result is put into the pattern given
 * to the constructor at its %s.
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private static final Locale LOCALE = Locale.CHINA;
    private final String mFormat;

    public DynamicTimeFormat() {
        this("%s");
    }

    /**
     * @param format a pattern with one %s, e.g. "更新于 %s"
     */
    public DynamicTimeFormat(String format) {
        super("yyyy-MM-dd HH:mm", LOCALE);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        // Both calendars use the default time zone, so "today" and "yesterday" are judged in local
        // time.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // Days are compared by day of year only within one year: 1 Jan against 31 Dec of the
            // year before goes to the yyyy-MM-dd branch, and a later date this year gives a
            // negative difference and uses MM-dd HH:mm.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                pattern = "昨天 HH:mm";
            } else {
                pattern = "MM-dd HH:mm";
            }
        } else {
            pattern = "yyyy-MM-dd";
        }
        // A new formatter is made per call because the pattern can change between calls; pos is
        // left as it was passed.
        DateFormat dateFormat = new SimpleDateFormat(pattern, LOCALE);
        // With the template "更新于 %s" and a time of 09:05 today, this appends "更新于 09:05".
        toAppendTo.append(String.format(LOCALE, mFormat, dateFormat.format(date)));
        return toAppendTo;
    }

    @Override
    public Date parse(String text, ParsePosition pos) {
        return null;
    }
}
