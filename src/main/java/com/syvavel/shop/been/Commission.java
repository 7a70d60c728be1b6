/*
 * Represents one commission entry as plain fields with paired accessors. It plugs into a
 * multi-type list adapter through MultiItemEntity, whose getItemType tells the adapter which
 * layout to use. Every instance reports type 0, so all entries share one layout.
 */
package com.syvavel.shop.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

public class Commission implements MultiItemEntity {
   private String id;
   private int commissionType; //佣金类型 订单佣金-1
   private String commissionClass; //子分类
   private String commissionFromId; //来源id 例如 订单 就是条目id
   private String commissionFromUserId; //提供的用户id
   private String orderMasterId;
   private String userId;
   /**
    * Kept as a whole int, and no method here applies it to commissionMoney.
    */
   private int userRatio;
   /**
    * The amount is text while commissionHistoryMoney is an int, and no accessor formats or
    * converts either one.
    */
   private String commissionMoney; //佣金金额
    private int commissionState; // 佣金状态 0 加佣
    private int commissionHistoryMoney; // 佣金历史金额
    private String detail;
   private Date createTime;
   /**
    * Year, month and day are stored apart from createTime and nothing keeps them in step. A caller
    * that changes createTime must set these three as well, or the two will disagree.
    */
   private String year;
   private String month;
   private String day;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionClass(String commissionClass) {
        this.commissionClass = commissionClass;
    }

    public String getCommissionClass() {
        return commissionClass;
    }

    public void setCommissionFromId(String commissionFromId) {
        this.commissionFromId = commissionFromId;
    }

    public String getCommissionFromId() {
        return commissionFromId;
    }

    public void setCommissionFromUserId(String commissionFromUserId) {
        this.commissionFromUserId = commissionFromUserId;
    }

    public String getCommissionFromUserId() {
        return commissionFromUserId;
    }

    public void setOrderMasterId(String orderMasterId) {
        this.orderMasterId = orderMasterId;
    }

    public String getOrderMasterId() {
        return orderMasterId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserRatio(int userRatio) {
        this.userRatio = userRatio;
    }

    public int getUserRatio() {
        return userRatio;
    }

    public void setCommissionMoney(String commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    public String getCommissionMoney() {
        return commissionMoney;
    }

    public void setCommissionState(int commissionState) {
        this.commissionState = commissionState;
    }

    public int getCommissionState() {
        return commissionState;
    }

    public void setCommissionHistoryMoney(int commissionHistoryMoney) {
        this.commissionHistoryMoney = commissionHistoryMoney;
    }

    public int getCommissionHistoryMoney() {
        return commissionHistoryMoney;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonth() {
        return month;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    /**
     * Returns the constant 0 whatever commissionType or commissionState hold, so the adapter gives
     * every Commission the view type registered for 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
