package com.alnevex.groundwork.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats epoch milliseconds with the given pattern, in the default time zone and locale.
 */
public class TimeUtil {

    public static String convertToTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
