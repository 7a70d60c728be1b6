/*
 * Holds a group-buy order as plain fields: the goods and SKU, the count, the prices, the times and
 * the receiver's address, each returned as set. Because it is Serializable, its Date fields
 * included, the order can be passed whole between screens through Java serialization. No value
 * here is derived from another, so the amounts and times are only what the setters received.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.util.Date;

/**
 * A group-buy order with its goods and delivery address.
 */
public class TuanOrder implements Serializable {
    private String id;
    private String goodsName;
    private String goodsInfo;
    private String skuName;
    private String skuImg;
    private String skuShowImg;
    /**
     * Because this is a primitive int, an unset count reads 0.
     */
    private int goodsCount;
    /**
     * Prices and amounts are Strings as sent and none is parsed here. Comparing or summing them
     * requires parsing by the caller.
     */
    private String goodsPrice;
    private String goodsSkuGroupPrice;
    private String orderGoodsAmount;
    private String orderFreightAmount;
    /**
     * Stored, not computed. Nothing here adds orderGoodsAmount and orderFreightAmount, so orderAmt
     * is whatever value was set.
     */
    private String orderAmt;
    /**
     * Each Date may be null when it was never set. The getters return the Date instance held here,
     * not a copy.
     */
    private Date createTime;
    private Date orderPayTime;
    /**
     * endTime is set independently of createTime and orderPayTime. Any time left must be worked
     * out by the caller. For example, DateUtils.dateTogether(now, endTime) with now at 10:00 and
     * endTime at 10:05 gives 300000 milliseconds, a value that stays positive while endTime is
     * still ahead.
     */
    private Date endTime;
    /**
     * The shr fields hold the receiver's name, phone, province, city, area and street line
     * separately, and nothing here joins them.
     */
    private String shrName;
    private String shrTel;
    private String shrProvince;
    private String shrCity;
    private String shrArea;
    private String shrAddress;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public String getSkuShowImg() {
        return skuShowImg;
    }

    public void setSkuShowImg(String skuShowImg) {
        this.skuShowImg = skuShowImg;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsSkuGroupPrice() {
        return goodsSkuGroupPrice;
    }

    public void setGoodsSkuGroupPrice(String goodsSkuGroupPrice) {
        this.goodsSkuGroupPrice = goodsSkuGroupPrice;
    }

    public String getOrderGoodsAmount() {
        return orderGoodsAmount;
    }

    public void setOrderGoodsAmount(String orderGoodsAmount) {
        this.orderGoodsAmount = orderGoodsAmount;
    }

    public String getOrderFreightAmount() {
        return orderFreightAmount;
    }

    public void setOrderFreightAmount(String orderFreightAmount) {
        this.orderFreightAmount = orderFreightAmount;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getOrderPayTime() {
        return orderPayTime;
    }

    public void setOrderPayTime(Date orderPayTime) {
        this.orderPayTime = orderPayTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getShrName() {
        return shrName;
    }

    public void setShrName(String shrName) {
        this.shrName = shrName;
    }

    public String getShrTel() {
        return shrTel;
    }

    public void setShrTel(String shrTel) {
        this.shrTel = shrTel;
    }

    public String getShrProvince() {
        return shrProvince;
    }

    public void setShrProvince(String shrProvince) {
        this.shrProvince = shrProvince;
    }

    public String getShrCity() {
        return shrCity;
    }

    public void setShrCity(String shrCity) {
        this.shrCity = shrCity;
    }

    public String getShrArea() {
        return shrArea;
    }

    public void setShrArea(String shrArea) {
        this.shrArea = shrArea;
    }

    public String getShrAddress() {
        return shrAddress;
    }

    public void setShrAddress(String shrAddress) {
        this.shrAddress = shrAddress;
    }
}
