package com.calnodor.mlyy2.mlyy.tools;

import java.util.Calendar;
import java.util.Date;

/**
 * Day boundaries in the device's time zone for the weight history queries.
 */
public class DateUtils {

    /**
     * 今天0点
     */
    public static Date getDayBegin() {
        return getDayBegin(0);
    }

    /**
     * 前天0点: the two days before today.
     */
    public static Date getBeginFrontdayData() {
        return getDayBegin(-2);
    }

    /**
     * 大前天0点: the three days before today.
     */
    public static Date getBeginThreedayData() {
        return getDayBegin(-3);
    }

    private static Date getDayBegin(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, days);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
}
