/*
 * Holds one WEIGHT row in memory for greenDAO: a caller-assigned string key, an owning
 * mlyy_user_id, an optional weight, a menu string, a date both as separate year, month and day
 * integers and as ymd and hms strings, a quotaJson string and optional creation and update Dates.
 * WeightDao fills it through the 12-argument constructor or the setters and stores it through the
 * getters. Nothing here keeps the integer date fields and the ymd string consistent.
 */
package com.calnodor.mlyy2.mlyy.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Entity mapped to table "WEIGHT".
 */
@Entity
public class Weight {

    /**
     * The string key is chosen by the caller and must be set before insert, because the DAO never
     * generates it.
     */
    @Id
    private String id;
    private String mlyy_user_id;
    /**
     * This is boxed Double, so a reading can be absent. It maps to a nullable REAL column.
     */
    private Double weight;
    private String menu;
    /**
     * These primitive ints default to 0 on the no-arg constructor and map to NOT NULL INTEGER
     * columns.
     */
    private int year;
    private int month;
    private int day;
    private String ymd;
    private String hms;
    private String quotaJson;
    private java.util.Date create_time;
    private java.util.Date update_time;

    /**
     * The parameter order equals column ordinals 0 to 11, the order in which WeightDao.readEntity
     * passes values. Reordering parameters of the same type, for example ymd and hms, would
     * compile but would swap the loaded values.
     */
    public Weight(String id, String mlyy_user_id, Double weight, String menu, int year, int month, int day, String ymd, String hms, String quotaJson, java.util.Date create_time, java.util.Date update_time) {
        this.id = id;
        this.mlyy_user_id = mlyy_user_id;
        this.weight = weight;
        this.menu = menu;
        this.year = year;
        this.month = month;
        this.day = day;
        this.ymd = ymd;
        this.hms = hms;
        this.quotaJson = quotaJson;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    public Weight() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMlyy_user_id() {
        return this.mlyy_user_id;
    }

    public void setMlyy_user_id(String mlyy_user_id) {
        this.mlyy_user_id = mlyy_user_id;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getMenu() {
        return this.menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getYmd() {
        return this.ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    public String getHms() {
        return this.hms;
    }

    public void setHms(String hms) {
        this.hms = hms;
    }

    public String getQuotaJson() {
        return this.quotaJson;
    }

    public void setQuotaJson(String quotaJson) {
        this.quotaJson = quotaJson;
    }

    public java.util.Date getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(java.util.Date create_time) {
        this.create_time = create_time;
    }

    public java.util.Date getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(java.util.Date update_time) {
        this.update_time = update_time;
    }

}
