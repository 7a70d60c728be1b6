/*
 * Holds one row of the returns list. Because it is Serializable, a row can be passed whole to
 * another screen through Java serialization.
 */
package com.syvavel.shop.been;

import java.io.Serializable;

/**
 * A row of the returns list.
 */
public class TuiOrder implements Serializable {
    private String id;
    private String goodName;
    private String goodsSpecificationsDescription;
    /**
     * The price as sent, kept as a String and not parsed here.
     */
    private String goodsTotalPriceReal;
    /**
     * An int that reads 0 when unset. The class has only one picture field, returnGoodsShowUrl, so
     * it does not carry a URL for each item counted here.
     */
    private int returnGoodsShowCount;
    /**
     * Returned as stored, with no Fileurl prefix added.
     */
    private String returnGoodsShowUrl;
    /**
     * A state code that defaults to 0. Its values are given meaning only by the callers.
     */
    private int returnGoodsState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodsSpecificationsDescription() {
        return goodsSpecificationsDescription;
    }

    public void setGoodsSpecificationsDescription(String goodsSpecificationsDescription) {
        this.goodsSpecificationsDescription = goodsSpecificationsDescription;
    }

    public String getGoodsTotalPriceReal() {
        return goodsTotalPriceReal;
    }

    public void setGoodsTotalPriceReal(String goodsTotalPriceReal) {
        this.goodsTotalPriceReal = goodsTotalPriceReal;
    }

    public int getReturnGoodsShowCount() {
        return returnGoodsShowCount;
    }

    public void setReturnGoodsShowCount(int returnGoodsShowCount) {
        this.returnGoodsShowCount = returnGoodsShowCount;
    }

    public String getReturnGoodsShowUrl() {
        return returnGoodsShowUrl;
    }

    public void setReturnGoodsShowUrl(String returnGoodsShowUrl) {
        this.returnGoodsShowUrl = returnGoodsShowUrl;
    }

    public int getReturnGoodsState() {
        return returnGoodsState;
    }

    public void setReturnGoodsState(int returnGoodsState) {
        this.returnGoodsState = returnGoodsState;
    }
}
