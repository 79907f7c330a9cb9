/*
 * Reads the month and the day of a millisecond timestamp through a new Calendar in the device's
 * default time zone.
 */
package com.taldalor.shoppingguide.util.date;

import java.util.Calendar;

/**
 * 取时间（毫秒）的月、日，按本机时区。
 */
public class DateFormatter {

    /** 月份，1到12 */
    public static int getMonth(long timeMillis) {
        // Calendar.MONTH counts from 0, so 1 is added: a time in March gives 3.
        return calendar(timeMillis).get(Calendar.MONTH) + 1;
    }

    /** 当月的第几天 */
    public static int getDay(long timeMillis) {
        return calendar(timeMillis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }
}
