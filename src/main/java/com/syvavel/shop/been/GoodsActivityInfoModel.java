/*
 * Holds an activity's id and message, a goods total, a stock switch and a joined-state flag as
 * plain fields. Each setter stores its value and each getter returns it unchanged.
 */
package com.syvavel.shop.been;

public class GoodsActivityInfoModel {
   private String activityId;
   private String activityMsg;
   private int secKillGoodsTotal;
   /**
    * An int with no range check. If it is never set it reads as 0, as do the total and the
    * joined-state flag.
    */
   private int secKillGoodsStockSwitch;
   private int isAddActivityState;  //是否参加过该活动


    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityMsg(String activityMsg) {
        this.activityMsg = activityMsg;
    }

    public String getActivityMsg() {
        return activityMsg;
    }

    public void setSecKillGoodsTotal(int secKillGoodsTotal) {
        this.secKillGoodsTotal = secKillGoodsTotal;
    }

    public int getSecKillGoodsTotal() {
        return secKillGoodsTotal;
    }

    public void setSecKillGoodsStockSwitch(int secKillGoodsStockSwitch) {
        this.secKillGoodsStockSwitch = secKillGoodsStockSwitch;
    }

    public int getSecKillGoodsStockSwitch() {
        return secKillGoodsStockSwitch;
    }

    public void setIsAddActivityState(int isAddActivityState) {
        this.isAddActivityState = isAddActivityState;
    }

    public int getIsAddActivityState() {
        return isAddActivityState;
    }
}
