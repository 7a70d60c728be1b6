/*
 * Plain data holder for one check-in as the server sends it: the record id, the user it belongs
 * to, the calendar day as three separate ints, and when it was created. It has only private fields
 * with getters and setters and no logic.
 */
package com.calnodor.mlyy2.mlyy.been;

import java.util.Date;

/**
 * One daily check-in as the server sends it (mlyySgin).
 */
public class MySgin {
    private String id;
    private String mlyyUserId;
    /**
     * Year, month and day are kept as separate ints with no range check here; unset they default
     * to 0.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Null until set, since Date is an object field.
     */
    private Date createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMlyyUserId() {
        return mlyyUserId;
    }

    public void setMlyyUserId(String mlyyUserId) {
        this.mlyyUserId = mlyyUserId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
