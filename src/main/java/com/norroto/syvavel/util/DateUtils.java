/*
 * Computes local midnight for today or for a day offset from it, returned as milliseconds, as a
 * Date, or as seconds depending on the method.
 */
package com.norroto.syvavel.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 按天取时间：今天零点、明天零点、前天和大前天零点
 */
public class DateUtils {

    private static Calendar dayBegin(int addDays) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // Adding days after zeroing the time lands on midnight of the target day, crossing month
        // and year boundaries as needed; -2 on the 1st of a month gives a day in the previous
        // month.
        cal.add(Calendar.DAY_OF_MONTH, addDays);
        return cal;
    }

    //今天零点（毫秒）
    public static Long getDayLongBegin() {
        return dayBegin(0).getTimeInMillis();
    }

    public static Date getBeginDayOfTomorrow() {
        return dayBegin(1).getTime();
    }

    //前天零点（秒）
    public static long getBeginFrontday() {
        // Divided by 1000 to give seconds, unlike getDayLongBegin, which returns milliseconds.
        return dayBegin(-2).getTimeInMillis() / 1000;
    }

    //大前天零点（秒）
    public static long getBeginThreeday() {
        return dayBegin(-3).getTimeInMillis() / 1000;
    }
}
