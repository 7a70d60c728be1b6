/*
 * Carries one SKU of a goods item as plain fields with getters and setters. It is Serializable for
 * Intents and Bundles. Writing it needs every ShopDetailBanner in goodsSkuShowList to be
 * serializable too, or serialization fails with NotSerializableException.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.util.List;

/**
 * One specification (SKU) of a goods item, with its prices, stock and purchase limits.
 */
public class GoodsSku implements Serializable {
    private String id;
    private String goodsId;
    private String skuName;
    /**
     * Prices are strings, so any comparison or sum must parse them first.
     */
    private String skuPrice;
    private String skuVipPrice;
    /**
     * The counts are ints that read 0 when never set; nothing here checks one against another.
     */
    private int goodsStock;
    private int quotaCount;
    private int userBuyCount;
    /**
     * isBuy and isSecKill are int flags; this class gives their values no meaning.
     */
    private int isBuy;
    private int isSecKill;
    /**
     * Null until set, so callers must handle a missing list.
     */
    private List<ShopDetailBanner> goodsSkuShowList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getSkuVipPrice() {
        return skuVipPrice;
    }

    public void setSkuVipPrice(String skuVipPrice) {
        this.skuVipPrice = skuVipPrice;
    }

    public int getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(int goodsStock) {
        this.goodsStock = goodsStock;
    }

    public int getQuotaCount() {
        return quotaCount;
    }

    public void setQuotaCount(int quotaCount) {
        this.quotaCount = quotaCount;
    }

    public int getUserBuyCount() {
        return userBuyCount;
    }

    public void setUserBuyCount(int userBuyCount) {
        this.userBuyCount = userBuyCount;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsSecKill() {
        return isSecKill;
    }

    public void setIsSecKill(int isSecKill) {
        this.isSecKill = isSecKill;
    }

    public List<ShopDetailBanner> getGoodsSkuShowList() {
        // Returns the stored list itself, so changes by the caller show up in this object.
        return goodsSkuShowList;
    }

    public void setGoodsSkuShowList(List<ShopDetailBanner> goodsSkuShowList) {
        this.goodsSkuShowList = goodsSkuShowList;
    }
}
