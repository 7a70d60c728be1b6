/*
 * Holds one record that combines a commission entry, the order and goods it came from, the user
 * shown on it and withdrawal (draw) details, as a Serializable bean filled through setters and
 * read through getters. Almost every accessor stores or returns its field unchanged. The one with
 * logic is getUserLogo, which joins a relative logo path onto the class-wide Fileurl. Because
 * Fileurl is static, one assignment serves every instance, and it has to happen before relative
 * logos are read. Static fields are not part of Java serialization, so a deserialized copy relies
 * on Fileurl being set in the receiving process.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.util.Date;

public class YJDetils implements Serializable {

    /**
     * Record key, set and read as an opaque string; nothing here checks its format.
     */
    private String id;
    /**
     * userId and fromId are kept side by side as given; the class never compares them or derives
     * one from the other.
     */
    private String userId;
    private String fromId;
    /**
     * Order keys at two levels; both are plain strings, and no link between them is enforced here.
     */
    private String orderMasterId;
    private String orderSlaveId;
    private String goodsId;
    private String goodsSkuId;
    /**
     * Commission amounts are strings, not numbers, so any sum or comparison must parse them first;
     * null or non-numeric text passes through untouched.
     */
    private String commissionTotal;
    private String commissionMoney;
    /**
     * Raw int state code; a new instance starts at 0, so an unset record also reports 0.
     */
    private int commissionState;
    /**
     * These Date objects are stored and returned by reference, so a caller that mutates a returned
     * Date also changes this bean.
     */
    private Date createTime;
    private Date completeTime;
    private Date returnTime;
    /**
     * com0Date is a Date while com1Date and com2Date are strings, so code that reads all three
     * slots must handle two types. The year, month and day strings next to each date are set
     * separately and never derived from it here, so they can disagree with it.
     */
    private Date com0Date;
    private String com0Year;
    private String com0Month;
    private String com0Day;
    private String com1Date;
    private String com1Year;
    private String com1Month;
    private String com1Day;
    private String com2Date;
    private String com2Year;
    private String com2Month;
    private String com2Day;
    private String userNickName;
    /**
     * Starts as an empty string so getUserLogo can call contains before setUserLogo runs; with
     * this default the getter returns Fileurl followed by nothing.
     */
    private String userLogo="";
    private  String goodsName;
    private  String goodsSkuName;//商品SKU名称
    private  String goodsShowImg;//商品主图
    private  String goodsSkuPrice;//SKU销售价
    /**
     * Count, total and paid amount are ints, unlike goodsSkuPrice which is a string, so combining
     * them needs a conversion.
     */
    private int goodsSkuCount;//购买数量
    private int goodsTotal;//购买金额
    private int goodsActualPayment;//实付金额


    /**
     * Pay type, state and source are bare int codes that default to 0 until set.
     */
    private int drawPayType;
    private int drawState;
    private String drawMoney;       // 提现金额
    /**
     * Unlike the Date timestamps above, the withdrawal time is held as a string.
     */
    private String drawTime;        // 提现时间
    private int drawPayFrom;
    private String transferRemark;     //转账备注
    /**
     * Defaults to an empty string, so getDrawRemark returns "" rather than null until a setter
     * replaces it.
     */
    private String drawRemark="";         //提现备注

    public String getDrawRemark() {
        return drawRemark;
    }

    public void setDrawRemark(String drawRemark) {
        this.drawRemark = drawRemark;
    }

    public String getTransferRemark() {
        return transferRemark;
    }

    public void setTransferRemark(String transferRemark) {
        this.transferRemark = transferRemark;
    }



    public int getDrawPayType() {
        return drawPayType;
    }

    public void setDrawPayType(int drawPayType) {
        this.drawPayType = drawPayType;
    }

    public String getDrawMoney() {
        return drawMoney;
    }

    public void setDrawMoney(String drawMoney) {
        this.drawMoney = drawMoney;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public int getDrawPayFrom() {
        return drawPayFrom;
    }

    public void setDrawPayFrom(int drawPayFrom) {
        this.drawPayFrom = drawPayFrom;
    }

    public int getDrawState() {
        return drawState;
    }

    public void setDrawState(int drawState) {
        this.drawState = drawState;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromId() {
        return fromId;
    }

    public void setOrderMasterId(String orderMasterId) {
        this.orderMasterId = orderMasterId;
    }

    public String getOrderMasterId() {
        return orderMasterId;
    }

    public void setOrderSlaveId(String orderSlaveId) {
        this.orderSlaveId = orderSlaveId;
    }

    public String getOrderSlaveId() {
        return orderSlaveId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    /**
     * A value containing "http" anywhere is returned as is; any other value gets Fileurl in front.
     * For example, Fileurl "files/" and logo "u/7.png" give "files/u/7.png". Fileurl must be
     * assigned first, because Java concatenation turns a null Fileurl into the text "null" before
     * the path.
     */
    public String getUserLogo() {
        if(userLogo.contains("http")){
            return userLogo;
        }else {
            return Fileurl+userLogo;
        }
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsSkuName(String goodsSkuName) {
        this.goodsSkuName = goodsSkuName;
    }

    public String getGoodsSkuName() {
        return goodsSkuName;
    }

    public void setGoodsShowImg(String goodsShowImg) {
        this.goodsShowImg = goodsShowImg;
    }

    public String getGoodsShowImg() {
        return goodsShowImg;
    }

    public void setGoodsSkuPrice(String goodsSkuPrice) {
        this.goodsSkuPrice = goodsSkuPrice;
    }

    public String getGoodsSkuPrice() {
        return goodsSkuPrice;
    }

    public void setGoodsSkuCount(int goodsSkuCount) {
        this.goodsSkuCount = goodsSkuCount;
    }

    public int getGoodsSkuCount() {
        return goodsSkuCount;
    }

    public void setGoodsTotal(int goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public int getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsActualPayment(int goodsActualPayment) {
        this.goodsActualPayment = goodsActualPayment;
    }

    public int getGoodsActualPayment() {
        return goodsActualPayment;
    }

    public void setCommissionTotal(String commissionTotal) {
        this.commissionTotal = commissionTotal;
    }

    public String getCommissionTotal() {
        return commissionTotal;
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

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public void setReturnTime(Date returnTime) {
        this.returnTime = returnTime;
    }

    public Date getReturnTime() {
        return returnTime;
    }

    public void setCom0Date(Date com0Date) {
        this.com0Date = com0Date;
    }

    public Date getCom0Date() {
        return com0Date;
    }

    public void setCom0Year(String com0Year) {
        this.com0Year = com0Year;
    }

    public String getCom0Year() {
        return com0Year;
    }

    public void setCom0Month(String com0Month) {
        this.com0Month = com0Month;
    }

    public String getCom0Month() {
        return com0Month;
    }

    public void setCom0Day(String com0Day) {
        this.com0Day = com0Day;
    }

    public String getCom0Day() {
        return com0Day;
    }

    public void setCom1Date(String com1Date) {
        this.com1Date = com1Date;
    }

    public String getCom1Date() {
        return com1Date;
    }

    public void setCom1Year(String com1Year) {
        this.com1Year = com1Year;
    }

    public String getCom1Year() {
        return com1Year;
    }

    public void setCom1Month(String com1Month) {
        this.com1Month = com1Month;
    }

    public String getCom1Month() {
        return com1Month;
    }

    public void setCom1Day(String com1Day) {
        this.com1Day = com1Day;
    }

    public String getCom1Day() {
        return com1Day;
    }

    public void setCom2Date(String com2Date) {
        this.com2Date = com2Date;
    }

    public String getCom2Date() {
        return com2Date;
    }

    public void setCom2Year(String com2Year) {
        this.com2Year = com2Year;
    }

    public String getCom2Year() {
        return com2Year;
    }

    public void setCom2Month(String com2Month) {
        this.com2Month = com2Month;
    }

    public String getCom2Month() {
        return com2Month;
    }

    public void setCom2Day(String com2Day) {
        this.com2Day = com2Day;
    }

    public String getCom2Day() {
        return com2Day;
    }


    /**
     * Shared by all instances and separate from ZhuLiUser.Fileurl; each class's field must be set
     * for its own getUserLogo to build full paths.
     */
    public static String Fileurl;
}
