/*
 * Holds one flash-sale goods entry as plain get/set pairs, with integer flags and counters and
 * string ids, name and image. Both prices are stored as the raw strings they were given, and their
 * getters turn them into two-decimal text on every read. The stored strings are never changed, so
 * reading a price twice gives the same result.
 */
package com.syvavel.shop.been;

import java.math.BigDecimal;

public class SecKillAppModel {

    /**
     * Kept as text. The getter parses it with BigDecimal, so it must be a decimal numeral. A null
     * value throws NullPointerException on read, and text that is not a number throws
     * NumberFormatException.
     */
    private String seckillGoodsShowPrice;
    private int seckillGoodsInitProgress;
    private int isSubscribe;
    private String goodsId;
    private int seckillGoodsIsOnline;
    private int isActivityEnd;
    private int seckillGoodsImgHigh;
    private int seckillGoodsStockSwitch;
    private int seckillGoodsSort;
    private String seckillGoodsImg;
    private int isSoldOut;
    private int seckillGoodsTotal;
    private int seckillGoodsFinishProgress;
    /**
     * Follows the same parse-and-round rules as seckillGoodsShowPrice, through its own getter.
     */
    private String seckillGoodsShowVipPrice;
    private String seckillActivityId;
    private String goodsName;

    public void setSeckillGoodsSort(int seckillGoodsSort) {
        this.seckillGoodsSort = seckillGoodsSort;
    }

    public int getSeckillGoodsSort() {
        return seckillGoodsSort;
    }

    public void setIsActivityEnd(int isActivityEnd) {
        this.isActivityEnd = isActivityEnd;
    }

    public int getIsActivityEnd() {
        return isActivityEnd;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setSeckillGoodsShowPrice(String seckillGoodsShowPrice) {
        this.seckillGoodsShowPrice = seckillGoodsShowPrice;
    }

    public String getSeckillGoodsShowPrice() {
        // Parsing the string gives an exact decimal with no binary float error. For example,
        // "1.005" stays 1.005 and rounds to "1.01", where a double would not.
        BigDecimal bd = new BigDecimal(seckillGoodsShowPrice);
        // Half-up rounds ties away from zero, so "12.345" gives "12.35" and "-2.345" gives
        // "-2.35". Values with fewer places are padded, so "9" gives "9.00".
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        // With scale 2, toString never falls back to exponent notation, so the result is always a
        // plain numeral like "10000000000.00".
        return bd.toString();
    }

    public void setSeckillGoodsImgHigh(int seckillGoodsImgHigh) {
        this.seckillGoodsImgHigh = seckillGoodsImgHigh;
    }

    public int getSeckillGoodsImgHigh() {
        return seckillGoodsImgHigh;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setSeckillGoodsImg(String seckillGoodsImg) {
        this.seckillGoodsImg = seckillGoodsImg;
    }

    public String getSeckillGoodsImg() {
        return seckillGoodsImg;
    }

    public void setSeckillGoodsInitProgress(int seckillGoodsInitProgress) {
        this.seckillGoodsInitProgress = seckillGoodsInitProgress;
    }

    public int getSeckillGoodsInitProgress() {
        return seckillGoodsInitProgress;
    }

    public void setSeckillGoodsIsOnline(int seckillGoodsIsOnline) {
        this.seckillGoodsIsOnline = seckillGoodsIsOnline;
    }

    public int getSeckillGoodsIsOnline() {
        return seckillGoodsIsOnline;
    }

    public void setSeckillGoodsStockSwitch(int seckillGoodsStockSwitch) {
        this.seckillGoodsStockSwitch = seckillGoodsStockSwitch;
    }

    public int getSeckillGoodsStockSwitch() {
        return seckillGoodsStockSwitch;
    }

    public void setSeckillGoodsFinishProgress(int seckillGoodsFinishProgress) {
        this.seckillGoodsFinishProgress = seckillGoodsFinishProgress;
    }

    public int getSeckillGoodsFinishProgress() {
        return seckillGoodsFinishProgress;
    }

    public void setIsSoldOut(int isSoldOut) {
        this.isSoldOut = isSoldOut;
    }

    public int getIsSoldOut() {
        return isSoldOut;
    }

    public void setSeckillActivityId(String seckillActivityId) {
        this.seckillActivityId = seckillActivityId;
    }

    public String getSeckillActivityId() {
        return seckillActivityId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setSeckillGoodsTotal(int seckillGoodsTotal) {
        this.seckillGoodsTotal = seckillGoodsTotal;
    }

    public int getSeckillGoodsTotal() {
        return seckillGoodsTotal;
    }

    public void setSeckillGoodsShowVipPrice(String seckillGoodsShowVipPrice) {
        this.seckillGoodsShowVipPrice = seckillGoodsShowVipPrice;
    }

    public String getSeckillGoodsShowVipPrice() {
        // Same conversion as the show price. "7.5" becomes "7.50", and a null or non-numeric
        // stored value throws here rather than in the setter.
        BigDecimal bd = new BigDecimal(seckillGoodsShowVipPrice);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.toString();
    }
}
