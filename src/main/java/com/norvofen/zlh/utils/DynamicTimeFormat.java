/*
 * A DateFormat that picks a shorter or longer date pattern by how far the date lies from now, then
 * substitutes the formatted time into the caller's pattern through String.format. The tests run in
 * order: other year, same day of year, previous day of year, otherwise same year.
 */
package com.norvofen.zlh.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time relative to now into a pattern such as "更新于 %s": "14:05" today, "昨天 14:05",
 * "3-21 14:05" this year, else "2017-3-21 14:05".
 */
public class DynamicTimeFormat extends DateFormat {
    private final String pattern;

    public DynamicTimeFormat(String pattern) {
        this.pattern = pattern;
        // DateFormat's protected calendar and numberFormat are filled in; format reuses calendar
        // to read the date's fields.
        calendar = Calendar.getInstance(Locale.CHINA);
        numberFormat = NumberFormat.getInstance(Locale.CHINA);
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        calendar.setTime(date);
        String dayPattern;
        // The year test comes first, so a time on the last day of one year seen on the first day
        // of the next gets the full form, not "昨天".
        if (calendar.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            dayPattern = "yyyy-M-d HH:mm";
        } else if (calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            dayPattern = "HH:mm";
        } else if (calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            dayPattern = "昨天 HH:mm";
        } else {
            dayPattern = "M-d HH:mm";
        }
        String time = new SimpleDateFormat(dayPattern, Locale.CHINA).format(date);
        // The pattern needs exactly one %s for the time; with "更新于 %s", a time today at 14:05
        // appends "更新于 14:05".
        return toAppendTo.append(String.format(pattern, time));
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }

    /** Seconds as "mm:ss", or "H:mm:ss" from an hour up; e.g. 90 gives "01:30". */
    public static String secToTime(int seconds) {
        // Zero and negative values both give "00:00".
        if (seconds <= 0) {
            return "00:00";
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        // From an hour up the hours are unpadded, e.g. 3725 gives "1:02:05".
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }
}
