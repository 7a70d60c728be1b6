/*
 * greenDAO entity for one row of SGIN, holding a String id as key, the owning user id, the day as
 * year, month and day ints, and a creation Date. Unlike Menu, the key is not generated, so the
 * caller must set id before insert. The full constructor takes its arguments in column order,
 * matching SginDao.readEntity.
 */
package com.calnodor.mlyy2.mlyy.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Entity mapped to table "SGIN".
 */
@Entity
public class Sgin {

    /**
     * ID is TEXT PRIMARY KEY NOT NULL, so inserting with a null id leaves it unbound and SQLite
     * rejects the row.
     */
    @Id
    private String id;
    private String mlyy_user_id;
    /**
     * Year, month and day are primitive and map to NOT NULL columns, so unset values are stored as
     * 0.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Stored as epoch milliseconds in CREATE_TIME; null is kept as SQL NULL.
     */
    private java.util.Date create_time;

    public Sgin(String id, String mlyy_user_id, int year, int month, int day, java.util.Date create_time) {
        this.id = id;
        this.mlyy_user_id = mlyy_user_id;
        this.year = year;
        this.month = month;
        this.day = day;
        this.create_time = create_time;
    }

    public Sgin() {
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

    public java.util.Date getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(java.util.Date create_time) {
        this.create_time = create_time;
    }

}
