/*
 * A plain holder for one growth record: an id, a description, a growth amount that reads 0 until
 * set, and a date, each stored and returned unchanged.
 */
package com.syvavel.user.been;

import java.util.Date;

public class Growth {
    private String id;

    private String detailDescribe;

    //    成长值
    private int growthNumber;

    /**
     * The date is kept by reference: getDate returns the stored object, so changes made to it
     * affect this record.
     */
    private Date date;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取
     *
     * @return id
     */
    public String getId() {
        return this.id;
    }

    /**
     * 设置
     *
     * @param detailDescribe
     */
    public void setDetailDescribe(String detailDescribe) {
        this.detailDescribe = detailDescribe;
    }

    /**
     * 获取
     *
     * @return detailDescribe
     */
    public String getDetailDescribe() {
        return this.detailDescribe;
    }

    /**
     * 设置
     *
     * @param growthNumber
     */
    public void setGrowthNumber(int growthNumber) {
        this.growthNumber = growthNumber;
    }

    /**
     * 获取
     *
     * @return growthNumber
     */
    public int getGrowthNumber() {
        return this.growthNumber;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
