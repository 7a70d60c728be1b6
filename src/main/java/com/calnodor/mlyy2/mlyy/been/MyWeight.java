/*
 * Plain data holder for one weighing: the owning user, the weight, a menu string, the date as
 * year, month and day ints and as ymd/hms strings, a JSON string and two timestamps. It implements
 * Serializable, so a whole record can be put in an Intent extra. There is only getter and setter
 * access, with no checks.
 */
package com.calnodor.mlyy2.mlyy.been;

import java.io.Serializable;
import java.util.Date;

/**
 * One weighing as the server sends it (mlyyWeight). Serializable so it can ride in an Intent to
 * TargetDialogActivity.
 */
public class MyWeight implements Serializable {
    /**
     * Every field is a String, Double, int or Date, and all of these are serializable, so Java
     * serialization can carry the whole object.
     */
    private String id;
    private String mlyyUserId;
    /**
     * A boxed Double, so a weighing without a value stays null rather than 0.
     */
    private Double weight;
    private String menu;
    private int year;
    private int month;
    private int day;
    /**
     * These strings sit beside the int date fields; nothing here keeps the two forms in step.
     */
    private String ymd;
    private String hms;
    /**
     * Raw JSON text, not parsed in this class.
     */
    private String quotaJson;
    private Date createTime;
    private Date updateTime;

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

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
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

    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    public String getHms() {
        return hms;
    }

    public void setHms(String hms) {
        this.hms = hms;
    }

    public String getQuotaJson() {
        return quotaJson;
    }

    public void setQuotaJson(String quotaJson) {
        this.quotaJson = quotaJson;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
