/*
 * Parses card date text into java.util.Date. It returns null instead of throwing when the text or
 * pattern is null or the text does not fit the pattern.
 */
package com.dratetia.bluetoothboxapi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for card fields.
 */
public class DateUtil {

    /**
     * Parses text with the given pattern, e.g. ("20301231", "yyyyMMdd") gives midnight of that day.
     * Text that does not match gives null.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null || pattern == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects out-of-range values such as month 13 instead of rolling them into
        // the next year.
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
