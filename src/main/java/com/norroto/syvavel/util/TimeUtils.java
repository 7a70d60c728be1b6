/*
 * Turns a message timestamp in epoch milliseconds into a Chinese label relative to the current
 * local date. Today shows only the time of day. Yesterday gets a "yesterday" prefix, two to seven
 * days back gets a weekday name, and anything older gets month and day. getTime builds the shared
 * time part: a period-of-day word followed by a 12-hour clock time.
 */
package com.norroto.syvavel.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Days;

/**
 * 类作用描述 时间戳转换
 */
public class TimeUtils {

    public static String getMsgFormatTime(long timeStamp) {

        String result;
        DateTime nowTime = new DateTime();
        DateTime msgTime = new DateTime(timeStamp);
        // daysBetween on the local dates counts calendar days. For example, a message sent
        // at 23:00 and viewed at 08:00 the next day gives 1, so it is shown as yesterday. abs() also
        // covers future timestamps.
        Days period = Days.daysBetween(msgTime.toLocalDate(), nowTime.toLocalDate());
        int days = Math.abs(period.getDays());

        if (days < 1) { //一天之内
            result = getTime(msgTime);
        } else if (days == 1) { //昨天
            result = "昨天 " + getTime(msgTime);
        } else if (days <= 7) {//七天之内
            switch (msgTime.getDayOfWeek()) {
                case DateTimeConstants.MONDAY:
                    result = "周一 " + getTime(msgTime);
                    break;
                case DateTimeConstants.TUESDAY:
                    result = "周二 " + getTime(msgTime);
                    break;
                case DateTimeConstants.WEDNESDAY:
                    result = "周三 " + getTime(msgTime);
                    break;
                case DateTimeConstants.THURSDAY:
                    result = "周四 " + getTime(msgTime);
                    break;
                case DateTimeConstants.FRIDAY:
                    result = "周五 " + getTime(msgTime);
                    break;
                case DateTimeConstants.SATURDAY:
                    result = "周六 " + getTime(msgTime);
                    break;
                case DateTimeConstants.SUNDAY:
                    result = "周日 " + getTime(msgTime);
                    break;
                default:
                    result = "";
                    break;
            }
        } else { // 更早
            // The time label is joined into the pattern, so only "MM月dd日" is filled in, giving for
            // example "03月05日 下午 03:30".
            result = msgTime.toString("MM月dd日 " + getTime(msgTime));

        }

        return result;
    }

    private static String getTime(DateTime msgTime) {

        int hour = msgTime.getHourOfDay();

        String context;
        // Hour bands: 18–23 evening, 13–17 afternoon, 11–12 noon, 5–10 morning, 0–4 early morning.
        if (hour >= 18) {
            context = "晚上";
        } else if (hour >= 13) {
            context = "下午";
        } else if (hour >= 11) {
            context = "中午";
        } else if (hour >= 5) {
            context = "上午";
        } else {
            context = "凌晨";
        }
        // "hh" is the 12-hour clock, so 15:30 gives "下午 03:30" and 00:15 gives "凌晨 12:15"; the
        // period word tells the hours apart.
        context += " " + msgTime.toString("hh:mm");

        return context;
    }
}
