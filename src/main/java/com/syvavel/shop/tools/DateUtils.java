package com.syvavel.shop.tools;

import java.util.Date;

public class DateUtils {

    /**
     * Whole days from date2 to date1 (date1 - date2), counted down toward zero.
     */
    public static int getDiffDays(Date date1, Date date2) {
        return (int) ((date1.getTime() - date2.getTime()) / (1000L * 60 * 60 * 24));
    }

    /**
     * Milliseconds from date1 to date2: positive while date2 is still ahead of date1.
     */
    public static long dateTogether(Date date1, Date date2) {
        return date2.getTime() - date1.getTime();
    }
}
