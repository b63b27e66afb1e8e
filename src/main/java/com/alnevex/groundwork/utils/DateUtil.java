package com.alnevex.groundwork.utils;

import java.util.Calendar;

/**
 * Names today's weekday in Chinese.
 */
public class DateUtil {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String getWeek() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so Monday, 2, gives WEEKS[1].
        return WEEKS[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
