/*
 * Parses date text of unknown form and formats dates. Most methods first read the text with parse,
 * which tries epoch numbers and then every pattern in PATTERNS, keeping the one that reads the
 * most characters. They then format the result, and text that cannot be read is returned rather
 * than failing.
 */
package com.dranevo.etc.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers of the app (the Bluetooth box SDK has a DateUtil of its own).
 */
public class DateUtil {

    /**
     * The forms dates arrive in, from pickers, the backend and card records.
     */
    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd",
            "yyyy-MM",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm",
            "yyyy/MM/dd",
            "yyyyMMddHHmmss",
            "yyyyMMdd"
    };

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat is made on every call, so no formatter is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Re-formats a date text: "2024-03-05 10:20" with "yyyy-MM" gives "2024-03". The text may be
     * any of the usual forms, or milliseconds (13 digits) or seconds (10 digits) since 1970. Text
     * that is no date comes back as it is ("" for null).
     */
    public static String formatDate(String time, String pattern) {
        Date date = parse(time);
        if (date == null) {
            return StringUtil.removeNull(time);
        }
        return formatDate(date, pattern);
    }

    public static String getDateString(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    /**
     * The month n months from the month of a date text, as "yyyy-MM": ("2024-03-05", 0) gives
     * "2024-03", ("2024-01", -1) gives "2023-12". Text that is no date comes back as it is.
     */
    public static String getMonth(String time, int n) {
        Date date = parse(time);
        if (date == null) {
            return StringUtil.removeNull(time);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moving to the first of the month before adding makes the result depend only on year and
        // month: ("2024-01-31", 1) gives "2024-02".
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, n);
        return formatDate(calendar.getTime(), "yyyy-MM");
    }

    /**
     * A date text read with the given pattern; null when it does not match.
     */
    public static Date convertStrToDate(String time, String pattern) {
        // The text only needs to start with the pattern: ("2024-03-05 10:00", "yyyy-MM-dd") gives
        // a date, and the rest is ignored.
        return parse(StringUtil.removeNull(time), pattern);
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" text as a Date; null when it does not match.
     */
    public static Date getDateByStr(String time) {
        return parse(StringUtil.removeNull(time), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Seconds since 1970 formatted with the pattern.
     */
    public static String secondToDate(long second, String pattern) {
        // second 0 gives the start of 1970 in the device's time zone.
        return formatDate(new Date(second * 1000L), pattern);
    }

    /**
     * A card record date "yyyyMMdd" as "yyyy-MM-dd": "20240101" gives "2024-01-01". Other text
     * comes back as it is.
     */
    public static String formatJYDate(String date) {
        String d = StringUtil.removeNull(date);
        // Only the length is checked, so any 8 characters are split 4-2-2.
        if (d.length() != 8) {
            return d;
        }
        return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
    }

    /**
     * A card record time "HHmmss" as "HH:mm:ss": "120000" gives "12:00:00". Other text comes back
     * as it is.
     */
    public static String formatJYTime(String time) {
        String t = StringUtil.removeNull(time);
        if (t.length() != 6) {
            return t;
        }
        return t.substring(0, 2) + ":" + t.substring(2, 4) + ":" + t.substring(4, 6);
    }

    /**
     * A span of seconds as "HH:mm:ss": 1799 gives "00:29:59"; hours go past 24 ("25:00:00").
     * Negative spans count as 0.
     */
    public static String getTimeBySecond(int second) {
        int s = Math.max(second, 0);
        // Hours are seconds / 3600 with no day limit: 90061 gives 25:01:01.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * Reads a date text in the form that matches most of it; numbers of 13 or 10 digits are
     * milliseconds or seconds since 1970. Null when nothing matches.
     */
    private static Date parse(String time) {
        String t = StringUtil.removeNull(time);
        if (t.equals("")) {
            return null;
        }
        // Thirteen digits are read as milliseconds and ten as seconds; other digit runs, such as
        // "20240101", go on to the patterns.
        if (t.matches("\\d{13}")) {
            return new Date(Long.parseLong(t));
        }
        if (t.matches("\\d{10}")) {
            return new Date(Long.parseLong(t) * 1000L);
        }
        Date best = null;
        int bestIndex = 0;
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
            // them into the next year.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(t, position);
            // A pattern wins only by reading more characters than the best so far, so on a tie the
            // earlier pattern stays. "2024-03-05 10:20" fails the seconds forms and is read fully
            // by "yyyy-MM-dd HH:mm".
            if (date != null && position.getIndex() > bestIndex) {
                best = date;
                bestIndex = position.getIndex();
                // Reading the whole text ends the search, so later patterns are not tried.
                if (bestIndex == t.length()) {
                    break;
                }
            }
        }
        // A text with extra trailing characters still gives the date of its longest readable
        // start: "2024-03-05abc" is read by "yyyy-MM-dd".
        return best;
    }

    private static Date parse(String time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        // Because a ParsePosition is passed, this returns null on failure instead of throwing.
        return format.parse(time, position);
    }
}
