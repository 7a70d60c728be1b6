/*
 * Holds one SKU's assist offer as plain fields that the setters fill and the getters return
 * unchanged. No getter adds a prefix or converts a value.
 */
package com.syvavel.shop.been;

/**
 * The assist (help-cut) offer of a goods SKU. assistTime is the time left, in seconds as sent.
 */
public class GoodsSkuAssist {
    public static String Fileurl;
    private String id;
    private String skuName;
    private String skuShowImg;
    /**
     * Kept as the String that was sent, so nothing here parses or formats it. A caller that needs
     * arithmetic must parse it first.
     */
    private String assistSkuPrice;
    private String assistPeopleNumber;
    /**
     * Stays fixed once set, because nothing in this class counts it down. Any countdown has to be
     * run by the caller.
     */
    private long assistTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuShowImg() {
        return skuShowImg;
    }

    public void setSkuShowImg(String skuShowImg) {
        this.skuShowImg = skuShowImg;
    }

    public String getAssistSkuPrice() {
        return assistSkuPrice;
    }

    public void setAssistSkuPrice(String assistSkuPrice) {
        this.assistSkuPrice = assistSkuPrice;
    }

    public String getAssistPeopleNumber() {
        return assistPeopleNumber;
    }

    public void setAssistPeopleNumber(String assistPeopleNumber) {
        this.assistPeopleNumber = assistPeopleNumber;
    }

    public long getAssistTime() {
        return assistTime;
    }

    public void setAssistTime(long assistTime) {
        this.assistTime = assistTime;
    }
}
