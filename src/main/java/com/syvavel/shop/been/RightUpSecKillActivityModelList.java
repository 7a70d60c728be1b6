/*
 * Carries one seckill entry's id, image, start time and end time, either passed to the
 * four-argument constructor or set one by one after the empty constructor.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class RightUpSecKillActivityModelList {
    private String id;
    private String seckillImg;
    /**
     * Start and end are stored as given; nothing here checks that start precedes end or that
     * either is non-null.
     */
    private Date seckillStartTime;
    private Date seckillEndTime;

    public RightUpSecKillActivityModelList(String id, String seckillImg, Date seckillStartTime, Date seckillEndTime) {
        this.id = id;
        this.seckillImg = seckillImg;
        this.seckillStartTime = seckillStartTime;
        this.seckillEndTime = seckillEndTime;
    }

    public RightUpSecKillActivityModelList() {

    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setSeckillImg(String seckillImg) {
        this.seckillImg = seckillImg;
    }

    public String getSeckillImg() {
        return this.seckillImg;
    }

    public void setSeckillStartTime(Date seckillStartTime) {
        this.seckillStartTime = seckillStartTime;
    }

    public Date getSeckillStartTime() {
        return this.seckillStartTime;
    }

    public void setSeckillEndTime(Date seckillEndTime) {
        this.seckillEndTime = seckillEndTime;
    }

    public Date getSeckillEndTime() {
        return this.seckillEndTime;
    }
}
