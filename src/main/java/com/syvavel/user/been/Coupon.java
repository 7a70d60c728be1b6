/*
 * A plain holder for one coupon owned by a user: ids linking it to a coupon, a user and an order,
 * its type, name, amount, threshold and validity settings, its use window, and its status flags.
 * Every setter stores its value unchanged and every getter returns it as is, so no rule between
 * fields, such as a start before an end, is enforced here.
 */
package com.syvavel.user.been;

import java.util.Date;

/**
 * 用户优惠卷
 */
public class Coupon {
    /**
     * id and couponsId are separate fields; setting one never fills in the other, and the String
     * and Date fields read as null until their setters are called.
     */
    private String id;
    private String couponsId;
    private String userId;
    private String orderMasterId;
    /**
     * The int fields read as 0 until they are set, so a 0 from a getter cannot be told apart from
     * a value that was never assigned.
     */
    private int userCouponsType;
    private String userCouponsName;
    /**
     * The amount and the threshold are whole numbers; no unit or conversion is applied to them in
     * this class.
     */
    private int userCouponsMoney;
    private int userCouponsUsingThreshold;
    /**
     * Validity is kept in two forms, an int period and a String of fixed days, and the class keeps
     * no link between them.
     */
    private int userCouponsPeriodOfValidity;
    /**
     * Both ends of the use window are stored as given, with no check that the start comes before
     * the end.
     */
    private Date userCouponsUseStartTime;
    private Date userCouponsUseEndTime;
    private String userCouponsFixationDays;
    /**
     * userUsableGoodsType is an int and userUsableGoodsTypeId is a String; each is set on its own.
     */
    private int userUsableGoodsType;
    private String userUsableGoodsTypeId;
    /**
     * Date getters return the stored object, not a copy, so changing a returned Date changes this
     * coupon.
     */
    private Date userCreateTime;
    private String userCouponsRemark;
    private int userCouponsStatus;
    /**
     * Because ints default to 0, a coupon whose flag was never set reads as not expired.
     */
    private int userCouponsIsTimeOut;//未过期0 ；1过期

    /**
     * 设置
     *
     * @param id
     */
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
     * @param couponsId
     */
    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    /**
     * 获取
     *
     * @return couponsId
     */
    public String getCouponsId() {
        return this.couponsId;
    }

    /**
     * 设置
     *
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取
     *
     * @return userId
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * 设置
     *
     * @param orderMasterId
     */
    public void setOrderMasterId(String orderMasterId) {
        this.orderMasterId = orderMasterId;
    }

    /**
     * 获取
     *
     * @return orderMasterId
     */
    public String getOrderMasterId() {
        return this.orderMasterId;
    }

    /**
     * 设置
     *
     * @param userCouponsType
     */
    public void setUserCouponsType(int userCouponsType) {
        this.userCouponsType = userCouponsType;
    }

    /**
     * 获取
     *
     * @return userCouponsType
     */
    public int getUserCouponsType() {
        return this.userCouponsType;
    }

    /**
     * 设置
     *
     * @param userCouponsName
     */
    public void setUserCouponsName(String userCouponsName) {
        this.userCouponsName = userCouponsName;
    }

    /**
     * 获取
     *
     * @return userCouponsName
     */
    public String getUserCouponsName() {
        return this.userCouponsName;
    }

    /**
     * 设置
     *
     * @param userCouponsMoney
     */
    public void setUserCouponsMoney(int userCouponsMoney) {
        this.userCouponsMoney = userCouponsMoney;
    }

    /**
     * 获取
     *
     * @return userCouponsMoney
     */
    public int getUserCouponsMoney() {
        return this.userCouponsMoney;
    }

    /**
     * 设置
     *
     * @param userCouponsUsingThreshold
     */
    public void setUserCouponsUsingThreshold(int userCouponsUsingThreshold) {
        this.userCouponsUsingThreshold = userCouponsUsingThreshold;
    }

    /**
     * 获取
     *
     * @return userCouponsUsingThreshold
     */
    public int getUserCouponsUsingThreshold() {
        return this.userCouponsUsingThreshold;
    }

    /**
     * 设置
     *
     * @param userCouponsPeriodOfValidity
     */
    public void setUserCouponsPeriodOfValidity(int userCouponsPeriodOfValidity) {
        this.userCouponsPeriodOfValidity = userCouponsPeriodOfValidity;
    }

    /**
     * 获取
     *
     * @return userCouponsPeriodOfValidity
     */
    public int getUserCouponsPeriodOfValidity() {
        return this.userCouponsPeriodOfValidity;
    }

    /**
     * 设置
     *
     * @param userCouponsUseStartTime
     */
    public void setUserCouponsUseStartTime(Date userCouponsUseStartTime) {
        this.userCouponsUseStartTime = userCouponsUseStartTime;
    }

    /**
     * 获取
     *
     * @return userCouponsUseStartTime
     */
    public Date getUserCouponsUseStartTime() {
        return this.userCouponsUseStartTime;
    }

    /**
     * 设置
     *
     * @param userCouponsUseEndTime
     */
    public void setUserCouponsUseEndTime(Date userCouponsUseEndTime) {
        this.userCouponsUseEndTime = userCouponsUseEndTime;
    }

    /**
     * 获取
     *
     * @return userCouponsUseEndTime
     */
    public Date getUserCouponsUseEndTime() {
        return this.userCouponsUseEndTime;
    }

    /**
     * 设置
     *
     * @param userCouponsFixationDays
     */
    public void setUserCouponsFixationDays(String userCouponsFixationDays) {
        // The days are held as a String, so no numeric check or parsing happens here.
        this.userCouponsFixationDays = userCouponsFixationDays;
    }

    /**
     * 获取
     *
     * @return userCouponsFixationDays
     */
    public String getUserCouponsFixationDays() {
        return this.userCouponsFixationDays;
    }

    /**
     * 设置
     *
     * @param userUsableGoodsType
     */
    public void setUserUsableGoodsType(int userUsableGoodsType) {
        this.userUsableGoodsType = userUsableGoodsType;
    }

    /**
     * 获取
     *
     * @return userUsableGoodsType
     */
    public int getUserUsableGoodsType() {
        return this.userUsableGoodsType;
    }

    /**
     * 设置
     *
     * @param userUsableGoodsTypeId
     */
    public void setUserUsableGoodsTypeId(String userUsableGoodsTypeId) {
        this.userUsableGoodsTypeId = userUsableGoodsTypeId;
    }

    /**
     * 获取
     *
     * @return userUsableGoodsTypeId
     */
    public String getUserUsableGoodsTypeId() {
        return this.userUsableGoodsTypeId;
    }

    /**
     * 设置
     *
     * @param userCreateTime
     */
    public void setUserCreateTime(Date userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    /**
     * 获取
     *
     * @return userCreateTime
     */
    public Date getUserCreateTime() {
        return this.userCreateTime;
    }

    /**
     * 设置
     *
     * @param userCouponsRemark
     */
    public void setUserCouponsRemark(String userCouponsRemark) {
        this.userCouponsRemark = userCouponsRemark;
    }

    /**
     * 获取
     *
     * @return userCouponsRemark
     */
    public String getUserCouponsRemark() {
        return this.userCouponsRemark;
    }

    /**
     * 设置
     *
     * @param userCouponsStatus
     */
    public void setUserCouponsStatus(int userCouponsStatus) {
        // Any int is accepted; no set of allowed status values is checked here.
        this.userCouponsStatus = userCouponsStatus;
    }

    /**
     * 获取
     *
     * @return userCouponsStatus
     */
    public int getUserCouponsStatus() {
        return this.userCouponsStatus;
    }

    /**
     * 设置
     *
     * @param userCouponsIsTimeOut
     */
    public void setUserCouponsIsTimeOut(int userCouponsIsTimeOut) {
        // Any int is accepted, not only 0 and 1.
        this.userCouponsIsTimeOut = userCouponsIsTimeOut;
    }

    /**
     * 获取
     *
     * @return userCouponsIsTimeOut
     */
    public int getUserCouponsIsTimeOut() {
        return this.userCouponsIsTimeOut;
    }

}
