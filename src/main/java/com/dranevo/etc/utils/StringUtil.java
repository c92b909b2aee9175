/*
 * Small text helpers used across screens and the card code: turning any value into trimmed text
 * without null checks, padding hex fields to eight digits for card commands, writing request
 * parameters to the debug log, and a fixed two-decimal number format. appendSpace goes through
 * removeNull, so null input and blank input are handled the same way there.
 */
package com.dranevo.etc.utils;

import android.util.Log;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Map;

/**
 * String helpers shared by every screen.
 */
public class StringUtil {

    private static final String TAG = "StringUtil";

    /**
     * Any value as display or request text: null becomes "", anything else its toString() with
     * the surrounding blanks trimmed. Takes Object because callers pass Strings, Editables, ints
     * and doubles alike; an int such as pageNo 2 becomes "2".
     */
    public static String removeNull(Object obj) {
        if (obj == null) {
            return "";
        }
        return obj.toString().trim();
    }

    /**
     * Fills a hex field for an APDU: the result is spliced straight into card commands such as
     * "805000020B01" + field + "1234567890FF10", so it holds hex digits only, never spaces. Any
     * blanks in the input are dropped and the digits are left-padded with '0' to the 4-byte width
     * (8 digits), e.g. "2710" gives "00002710" and "00002710" stays as it is. Null gives
     * "00000000".
     */
    public static String appendSpace(String hex) {
        StringBuilder sb = new StringBuilder();
        String s = removeNull(hex);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }
        // This loop only pads and never cuts, so input longer than 8 digits comes back whole, e.g.
        // "123456789" stays nine digits.
        while (sb.length() < 8) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * Writes each request parameter to the debug log as key=value.
     */
    public static void iteStrMap(Map<String, String> map) {
        // A null map writes nothing to the log.
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Log.d(TAG, entry.getKey() + "=" + entry.getValue());
        }
    }

    /**
     * Two fixed decimals for amounts and sizes, rounded half up with a '.' separator whatever the
     * device language: 100 gives "100.00", 12.5 gives "12.50", 0.125 gives "0.13".
     */
    public static DecimalFormat getDoubleFormat() {
        // Locale.US symbols keep the separator a '.', since a device locale that uses ',' would
        // otherwise give "12,50".
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // DecimalFormat rounds HALF_EVEN by default, which would turn 0.125 into "0.12".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }
}
