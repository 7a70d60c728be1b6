/*
 * Carries the values of one assist record as plain fields, each written by its own setter and read
 * back unchanged by its getter. No accessor reads or changes any field but its own, so fields can
 * be set in any order. Any field left unset keeps the Java default: null for strings and dates, 0
 * for the numbers. The assist begin and end times are Date objects, while the order begin and end
 * times are strings, and nothing here converts between the two forms.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class AssistDetail {
   private String id;
   private String assistTitle;
   private String goodsName;
   private String createUserId;
   private String createUserLogo;
   private String createUserNickName;
   private Date assistBeginTime;
   private Date assistEndTime;
   /**
    * Nothing checks this value, so any int is kept. A record whose status was never set reads as
    * 0, the same as the first listed state.
    */
   private int assistStatus; //"发起"0 "助力中" 1 "到期成功" 2到期失败" 3
   private Date createTime;
   /**
    * Any int is accepted. No date, such as assistEndTime, is derived from it here.
    */
   private int assistAgeing; //时效
   /**
    * Kept as text, unlike assistBeginTime and assistEndTime, so a caller comparing it with those
    * dates has to parse it first.
    */
   private String orderEndTime;
   private String goodsId;
   private String goodsSkuId;
   /**
    * Stored and returned as a double with no rounding, so a price computed as 0.1 + 0.2 before
    * being set comes back as 0.30000000000000004.
    */
   private double goodsSkuAssistPrice;
   private String skuName;
   private String assistNo;
   private int goodsSkuBuyCount;
   private int assistPeopleNumber; //助力人数
   private int assistGiveIntegral; //每人助力赠送积分
   private int assistStockSurplusCount;
   private String skuShowImg;
   /**
    * Static and public, so one value is shared by every AssistDetail and by any code that writes
    * it. It has no getter or setter and is not part of any instance's own state.
    */
   public static String Fileurl;
   private String goodsSkuAssistId;
    /**
     * Pairs with orderEndTime as text, and its getter returns the string exactly as it was set.
     */
    private String orderBeginTime;

    public void setAssistTitle(String assistTitle) {
        this.assistTitle = assistTitle;
    }

    public String getAssistTitle() {
        return assistTitle;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserLogo(String createUserLogo) {
        this.createUserLogo = createUserLogo;
    }

    public String getCreateUserLogo() {
        return createUserLogo;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsSkuAssistId(String goodsSkuAssistId) {
        this.goodsSkuAssistId = goodsSkuAssistId;
    }

    public String getGoodsSkuAssistId() {
        return goodsSkuAssistId;
    }

    public void setCreateUserNickName(String createUserNickName) {
        this.createUserNickName = createUserNickName;
    }

    public String getCreateUserNickName() {
        return createUserNickName;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setAssistBeginTime(Date assistBeginTime) {
        this.assistBeginTime = assistBeginTime;
    }

    public Date getAssistBeginTime() {
        return assistBeginTime;
    }

    public void setGoodsSkuBuyCount(int goodsSkuBuyCount) {
        this.goodsSkuBuyCount = goodsSkuBuyCount;
    }

    public int getGoodsSkuBuyCount() {
        return goodsSkuBuyCount;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setAssistNo(String assistNo) {
        this.assistNo = assistNo;
    }

    public String getAssistNo() {
        return assistNo;
    }

    public void setAssistStatus(int assistStatus) {
        this.assistStatus = assistStatus;
    }

    public int getAssistStatus() {
        return assistStatus;
    }

    public void setAssistPeopleNumber(int assistPeopleNumber) {
        this.assistPeopleNumber = assistPeopleNumber;
    }

    public int getAssistPeopleNumber() {
        return assistPeopleNumber;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setAssistAgeing(int assistAgeing) {
        this.assistAgeing = assistAgeing;
    }

    public int getAssistAgeing() {
        return assistAgeing;
    }

    public void setGoodsSkuAssistPrice(double goodsSkuAssistPrice) {
        this.goodsSkuAssistPrice = goodsSkuAssistPrice;
    }

    public double getGoodsSkuAssistPrice() {
        return goodsSkuAssistPrice;
    }

    public void setAssistGiveIntegral(int assistGiveIntegral) {
        this.assistGiveIntegral = assistGiveIntegral;
    }

    public int getAssistGiveIntegral() {
        return assistGiveIntegral;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSkuShowImg(String skuShowImg) {
        this.skuShowImg = skuShowImg;
    }

    public String getSkuShowImg() {
        return skuShowImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setOrderBeginTime(String orderBeginTime) {
        this.orderBeginTime = orderBeginTime;
    }

    public String getOrderBeginTime() {
        return orderBeginTime;
    }

    public void setAssistEndTime(Date assistEndTime) {
        this.assistEndTime = assistEndTime;
    }

    public Date getAssistEndTime() {
        return assistEndTime;
    }

    /**
     * Stored as given. Nothing here lowers it when goodsSkuBuyCount or assistPeopleNumber change.
     */
    public void setAssistStockSurplusCount(int assistStockSurplusCount) {
        this.assistStockSurplusCount = assistStockSurplusCount;
    }

    public int getAssistStockSurplusCount() {
        return assistStockSurplusCount;
    }
}
