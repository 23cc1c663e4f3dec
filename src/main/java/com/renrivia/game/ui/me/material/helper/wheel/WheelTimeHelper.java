/*
 * Keeps the three wheels consistent whenever one of them moves. setPicker fills the year wheel
 * from startYear to endYear. setMonthData then limits the months for the end year, and setDayData
 * limits the days to the month length and the end day. Listeners installed in setPicker repeat
 * these steps when the year or month changes. setWheels and the bound setters must run before
 * setPicker, which reads the bounds and does nothing unless all three wheels are set. getSbTime
 * turns the wheel indexes back into a date string.
 */
package com.renrivia.game.ui.me.material.helper.wheel;

import com.renrivia.wheel.adapter.NumericWheelAdapter;
import com.renrivia.wheel.interfaces.OnItemSelectedListener;
import com.renrivia.wheel.view.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Drives three wheels (year, month, day) as a date picker up to an end date: the month wheel of
 * the end year stops at the end month, the day wheel follows the chosen month's length and stops
 * at the end day. Months are 0-based in and out of the setters, as Calendar has them.
 */
public class WheelTimeHelper {
    /**
     * Lowest year on the year wheel unless setStartYear changes it.
     */
    private static final int DEFAULT_START_YEAR = 1900;

    private WheelView wv_year, wv_month, wv_day;
    private int startYear = DEFAULT_START_YEAR;
    private int endYear;
    /**
     * These defaults allow the whole end year until setEndMonth or setEndDay narrow it.
     */
    private int endMonth = Calendar.DECEMBER;
    private int endDay = 31;

    /**
     * The year on the year wheel; setMonthData and setDayData compare it with endYear, so it must
     * be updated before they run.
     */
    private int currentYear;

    public WheelTimeHelper() {
        Calendar calendar = Calendar.getInstance();
        endYear = calendar.get(Calendar.YEAR);
    }

    public void setWheels(WheelView year, WheelView month, WheelView day) {
        this.wv_year = year;
        this.wv_month = month;
        this.wv_day = day;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /**
     * @param endMonth 0-based
     */
    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    /**
     * Fills the wheels and selects the given date; a date after the end date is moved back to it.
     *
     * @param month 0-based
     */
    public void setPicker(int year, int month, int day) {
        if (wv_year == null || wv_month == null || wv_day == null) {
            return;
        }
        // Clamps the year into the wheel range; with the defaults, 1850 becomes 1900 and a future
        // year becomes endYear.
        year = Math.max(startYear, Math.min(endYear, year));
        currentYear = year;
        wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear));
        // The year index is the offset from startYear: 1995 is index 95 when the wheel starts at
        // 1900.
        wv_year.setCurrentItem(year - startYear);
        setMonthData(month);
        // Uses the month the wheel ended on, not the requested one, since setMonthData may have
        // lowered it.
        setDayData(wv_month.getCurrentItem() + 1, day);

        wv_year.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The year is recorded first, so the month and day limits below are computed for
                // it.
                currentYear = startYear + index;
                int month = wv_month.getCurrentItem();
                // The day is kept as a 1-based number and clamped by setDayData; for example, day
                // 31 becomes 30 in a 30-day month.
                int day = wv_day.getCurrentItem() + 1;
                setMonthData(month);
                setDayData(wv_month.getCurrentItem() + 1, day);
            }
        });
        wv_month.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                setDayData(index + 1, wv_day.getCurrentItem() + 1);
            }
        });
    }

    private void setMonthData(int month) {
        // Example: with endMonth 4 (May), the end year shows months 1 to 5; every other year shows
        // 12.
        int maxMonth = currentYear == endYear ? endMonth + 1 : 12;
        wv_month.setAdapter(new NumericWheelAdapter(1, maxMonth));
        // Keeps the 0-based month, or moves to the last allowed month when the requested one is
        // beyond the limit.
        wv_month.setCurrentItem(Math.min(month, maxMonth - 1));
    }

    /**
     * @param month 1-based
     */
    private void setDayData(int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear resets the time fields and day 1 prevents rolling into the next month, so
        // getActualMaximum depends only on year and month; a leap-year February gives 29,
        // otherwise 28.
        calendar.clear();
        calendar.set(currentYear, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // In the end month of the end year, the days stop at endDay; endDay 10 shows 1 to 10.
        if (currentYear == endYear && month - 1 == endMonth) {
            maxDay = Math.min(maxDay, endDay);
        }
        wv_day.setAdapter(new NumericWheelAdapter(1, maxDay));
        // Converts the 1-based day to an index clamped to 0..maxDay-1.
        wv_day.setCurrentItem(Math.max(0, Math.min(day, maxDay) - 1));
    }

    /**
     * The selected date as "yyyy-MM-dd"; callers may append to it.
     */
    public StringBuilder getSbTime() {
        StringBuilder sb = new StringBuilder();
        if (wv_year == null || wv_month == null || wv_day == null) {
            return sb;
        }
        int year = startYear + wv_year.getCurrentItem();
        int month = wv_month.getCurrentItem() + 1;
        int day = wv_day.getCurrentItem() + 1;
        // Month and day are zero-padded to two digits; for example, 1995, 3, 8 gives "1995-03-08".
        sb.append(year).append("-")
                .append(String.format(Locale.getDefault(), "%02d", month)).append("-")
                .append(String.format(Locale.getDefault(), "%02d", day));
        return sb;
    }
}
