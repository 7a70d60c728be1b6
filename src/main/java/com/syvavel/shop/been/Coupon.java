/*
 * Holds one user coupon with its value, usage threshold, validity window, status and the goods it
 * applies to. Most accessors store and return a field unchanged. The two money getters instead
 * parse the stored text as a BigDecimal and return it rounded to two decimals, so what is read can
 * differ from what was written. Both money fields start at "0", so an untouched coupon reads back
 * "0.00" for each.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * As with BankState, no serialVersionUID is declared, so changing the fields breaks reading bytes
 * that were serialized before the change.
 */
public class Coupon implements Serializable {
  private String id;
  private String couponsId;
  private String userId;
  private String orderMasterId;
  private int userCouponsType;
  private String userCouponsName;
  /**
   * Defaults to "0" so the getter can parse it before any setter runs. Setting null makes the
   * getter throw NullPointerException, and setting non-numeric text makes it throw
   * NumberFormatException.
   */
  private String userCouponsMoney="0";
  private String userCouponsUsingThreshold="0";
  /**
   * The validity period, the start and end times and the fixation days are separate fields, and
   * nothing here derives an end time from a start plus a number of days.
   */
  private int userCouponsPeriodOfValidity;
  private Date userCouponsUseStartTime;
  private Date userCouponsUseEndTime;
  private String userCouponsFixationDays;
  private int userUsableGoodsType;
  private String userUsableGoodsTypeId;
  private Date userCreateTime;
  private String userCouponsRemark;
  /**
   * Stored independently of userCouponsUseEndTime, so passing the end time does not change the
   * status here.
   */
  private int userCouponsStatus;//  0未使用 1已使用 2已过期
    private int userCouponsIsTimeOut;  //优惠券使用时 0未关闭 1已关闭

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public String getCouponsId() {
        return couponsId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setOrderMasterId(String orderMasterId) {
        this.orderMasterId = orderMasterId;
    }

    public String getOrderMasterId() {
        return orderMasterId;
    }

    public void setUserCouponsType(int userCouponsType) {
        this.userCouponsType = userCouponsType;
    }

    public int getUserCouponsType() {
        return userCouponsType;
    }

    public void setUserCouponsName(String userCouponsName) {
        this.userCouponsName = userCouponsName;
    }

    public String getUserCouponsName() {
        return userCouponsName;
    }

    public void setUserCouponsMoney(String userCouponsMoney) {
        this.userCouponsMoney = userCouponsMoney;
    }

    /**
     * Rounds half up to two places: "12.345" becomes "12.35", "12.344" becomes "12.34", "5"
     * becomes "5.00", and "-1.005" becomes "-1.01" because halves round away from zero. A new
     * string is built on each call, and the field keeps its full precision.
     */
    public String getUserCouponsMoney() {
        BigDecimal bigDecimal = new BigDecimal(userCouponsMoney).setScale(2,BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    public void setUserCouponsUsingThreshold(String userCouponsUsingThreshold) {
        this.userCouponsUsingThreshold = userCouponsUsingThreshold;
    }

    /**
     * Formatted the same way as the money. A value read here and passed back to the setter loses
     * digits past the second decimal; for example "99.999" returns as "100.00".
     */
    public String getUserCouponsUsingThreshold() {
        BigDecimal bigDecimal = new BigDecimal(userCouponsUsingThreshold).setScale(2,BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    public void setUserCouponsPeriodOfValidity(int userCouponsPeriodOfValidity) {
        this.userCouponsPeriodOfValidity = userCouponsPeriodOfValidity;
    }

    public int getUserCouponsPeriodOfValidity() {
        return userCouponsPeriodOfValidity;
    }

    public void setUserCouponsUseStartTime(Date userCouponsUseStartTime) {
        this.userCouponsUseStartTime = userCouponsUseStartTime;
    }

    public Date getUserCouponsUseStartTime() {
        return userCouponsUseStartTime;
    }

    public void setUserCouponsUseEndTime(Date userCouponsUseEndTime) {
        this.userCouponsUseEndTime = userCouponsUseEndTime;
    }

    public Date getUserCouponsUseEndTime() {
        return userCouponsUseEndTime;
    }

    public void setUserCouponsFixationDays(String userCouponsFixationDays) {
        this.userCouponsFixationDays = userCouponsFixationDays;
    }

    public String getUserCouponsFixationDays() {
        return userCouponsFixationDays;
    }

    public void setUserUsableGoodsType(int userUsableGoodsType) {
        this.userUsableGoodsType = userUsableGoodsType;
    }

    public int getUserUsableGoodsType() {
        return userUsableGoodsType;
    }

    public void setUserUsableGoodsTypeId(String userUsableGoodsTypeId) {
        this.userUsableGoodsTypeId = userUsableGoodsTypeId;
    }

    public String getUserUsableGoodsTypeId() {
        return userUsableGoodsTypeId;
    }

    public void setUserCreateTime(Date userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public Date getUserCreateTime() {
        return userCreateTime;
    }

    public void setUserCouponsRemark(String userCouponsRemark) {
        this.userCouponsRemark = userCouponsRemark;
    }

    public String getUserCouponsRemark() {
        return userCouponsRemark;
    }

    public void setUserCouponsStatus(int userCouponsStatus) {
        this.userCouponsStatus = userCouponsStatus;
    }

    public int getUserCouponsStatus() {
        return userCouponsStatus;
    }

    public void setUserCouponsIsTimeOut(int userCouponsIsTimeOut) {
        this.userCouponsIsTimeOut = userCouponsIsTimeOut;
    }

    public int getUserCouponsIsTimeOut() {
        return userCouponsIsTimeOut;
    }
}
