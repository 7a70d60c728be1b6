/*
 * Describes one flash-sale module: an id, countdown, past-event and open flags, a date, a name, a
 * file URL and a list of activity-list objects. All members are simple get/set pairs with no
 * checks, so any validation of the flags or list is left to callers.
 */
package com.syvavel.shop.been;

import java.util.Date;
import java.util.List;

public class Seckill {

    private int id;
    private int isCountDown;
    private int isPastEvens;
    private Date date;
    private String activityModuleName;
    private int isOpenActivity;
    private String fileUrl;
    /**
     * The setter stores the caller's list reference itself. Later changes to that list, made
     * through either side, show up in the getter's result, and an unset value stays null.
     */
    private List<SecKillActivityModelList> secKillActivityModelList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsCountDown() {
        return isCountDown;
    }

    public void setIsCountDown(int isCountDown) {
        this.isCountDown = isCountDown;
    }

    public int getIsPastEvens() {
        return isPastEvens;
    }

    public void setIsPastEvens(int isPastEvens) {
        this.isPastEvens = isPastEvens;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setActivityModuleName(String activityModuleName) {
        this.activityModuleName = activityModuleName;
    }

    public String getActivityModuleName() {
        return activityModuleName;
    }

    public void setIsOpenActivity(int isOpenActivity) {
        this.isOpenActivity = isOpenActivity;
    }

    public int getIsOpenActivity() {
        return isOpenActivity;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setSecKillActivityModelList(List<SecKillActivityModelList> secKillActivityModelList) {
        this.secKillActivityModelList = secKillActivityModelList;
    }

    public List<SecKillActivityModelList> getSecKillActivityModelList() {
        return secKillActivityModelList;
    }

}
