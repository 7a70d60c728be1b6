/*
 * A plain holder that pairs a timestamp, an integer code, an in-hand count, a file URL and one
 * activity-list object, with no logic beyond get and set.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class SecKillGoods {

    private Date date;
    /**
     * Despite its name, this field holds a SecKillActivityModelList, not a SecKillAppModel, so its
     * getter and setter use that type.
     */
    private SecKillActivityModelList secKillAppModel;
    private int code;
    private int inHand;
    private String fileUrl;

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setSecKillAppModel(SecKillActivityModelList secKillAppModel) {
        this.secKillAppModel = secKillAppModel;
    }

    public SecKillActivityModelList getSecKillAppModel() {
        return secKillAppModel;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setInHand(int inHand) {
        this.inHand = inHand;
    }

    public int getInHand() {
        return inHand;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
