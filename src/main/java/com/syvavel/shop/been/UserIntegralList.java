/*
 * Serializable record of one points entry tied to an order line, carrying user, goods, price,
 * quantity, points and several timestamps. Every accessor but getUserLogo stores or returns its
 * field unchanged. getUserLogo joins the stored logo path with the static Fileurl shared by all
 * instances, so Fileurl must be set before logos are read. Some times are Date objects and others
 * plain Strings, and no method converts between them or checks that the totals agree with price
 * times count.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.util.Date;

public class UserIntegralList implements Serializable {
    private String orderSlaveId;          //    订单从id
    private String id;                    //     积分详情id
    private String userId;             //        用户id
    private String integralType;
    private String fromId;             //    来源id
    private String goodsId;            //    商品id
    private String goodsSkuId;         //    sku属性id
    private String userNickName;       //    用户昵称
    private String userLogo;           //    用户头像
    private String orderMasterId;   //           订单总id
    private String goodsName;          //    商品名
    private String goodsSkuName;       //    sku属性
    private String goodsShowImg;       //    商品展示图
    /**
     * goodsSkuPrice, goodsTotal and goodsActualPayment are independent doubles, and nothing here
     * computes goodsTotal from price and count, so a caller setting a count of 3 at 2.5 must also
     * set goodsTotal to 7.5 itself.
     */
    private double goodsSkuPrice;      //   商品属性单价
    private int goodsSkuCount;         //     购买数量
    private double goodsTotal;         //     商品总价
    private double goodsActualPayment; //   实付金额
    private int integralTotal; //   总积分
    /**
     * integralTotal and integralMoney are both int, so any money amount for the points is held in
     * whole units with no fraction.
     */
    private int integralMoney; //   总积分对应的金额
    private int integralState; //   积分类状态
    /**
     * Public, static and not final, this is one value shared by every instance and every thread,
     * changed by any assignment and read by getUserLogo. If it is still null, string concatenation
     * puts the text null in front of the relative path.
     */
    public static String Fileurl;
    /**
     * Dates are kept by reference: the setters store the caller's Date object and the getters hand
     * back the same one, so mutating it outside changes this record.
     */
    private Date createTime; //   创建时间
    private Date completeTime; //完成时间
    private Date returnTime; //    退货时间
    private Date onTheWayDate;  //    到达时间
    /**
     * Unlike the Date fields above, these three times are Strings in whatever format the caller
     * supplied, and nothing here parses them.
     */
    private String consumeDate; //   消费时间
    private String incomeDate;   //    收益时间
    private String lapseDate;   //   失效时间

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

    public String getIntegralType() {
        return integralType;
    }

    public void setIntegralType(String integralType) {
        this.integralType = integralType;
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
     * A null userLogo throws NullPointerException at the contains call, so setUserLogo must run
     * first.
     */
    public String getUserLogo() {
        // Relative paths are resolved against the file server base URL
        if(userLogo.contains("http")){
            return userLogo;
        }
        return Fileurl+userLogo;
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

    /**
     * Unlike getUserLogo, the show image is returned as stored, with no Fileurl prefix added.
     */
    public String getGoodsShowImg() {
        return goodsShowImg;
    }

    public void setGoodsSkuPrice(double goodsSkuPrice) {
        this.goodsSkuPrice = goodsSkuPrice;
    }

    public double getGoodsSkuPrice() {
        return goodsSkuPrice;
    }

    public void setGoodsSkuCount(int goodsSkuCount) {
        this.goodsSkuCount = goodsSkuCount;
    }

    public int getGoodsSkuCount() {
        return goodsSkuCount;
    }

    public void setGoodsTotal(double goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public double getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsActualPayment(double goodsActualPayment) {
        this.goodsActualPayment = goodsActualPayment;
    }

    public double getGoodsActualPayment() {
        return goodsActualPayment;
    }

    public void setIntegralTotal(int integralTotal) {
        this.integralTotal = integralTotal;
    }

    public int getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralMoney(int integralMoney) {
        this.integralMoney = integralMoney;
    }

    public int getIntegralMoney() {
        return integralMoney;
    }

    public void setIntegralState(int integralState) {
        this.integralState = integralState;
    }

    public int getIntegralState() {
        return integralState;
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

    public void setOnTheWayDate(Date onTheWayDate) {
        this.onTheWayDate = onTheWayDate;
    }

    public Date getOnTheWayDate() {
        return onTheWayDate;
    }

    public void setIncomeDate(String incomeDate) {
        this.incomeDate = incomeDate;
    }

    public String getIncomeDate() {
        return incomeDate;
    }

    public void setConsumeDate(String consumeDate) {
        this.consumeDate = consumeDate;
    }

    public String getConsumeDate() {
        return consumeDate;
    }

    public void setLapseDate(String lapseDate) {
        this.lapseDate = lapseDate;
    }

    public String getLapseDate() {
        return lapseDate;
    }
}
