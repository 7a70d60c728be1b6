/*
 * Holds one shop banner: name, type, image host and path, target URL, sort order, online flag,
 * timestamps, a display color string and a separate int color. Two getters add behavior. The
 * color-value getter swaps an empty string for black, and the image getter prefixes the static
 * Fileurl to paths that lack "http".
 */
package com.syvavel.shop.been;

import java.util.Date;

public class ShopBanner {

    public static String Fileurl;
    /**
     * A public int with a default of 0, separate from shoppingBannerColorValue. Nothing here links
     * the two or derives one from the other.
     */
    public int color = 0;
    /**
     * White is the default only until a setter runs. An empty string set later reads back as
     * "#000000" instead.
     */
    private String shoppingBannerColorValue = "#FFFFFF";

    public String getShoppingBannerColorValue() {

        // The check writes "#000000" back into the field, so the replacement persists after the
        // first read. A null value throws NullPointerException here, because equals is called on
        // the field.
        if (shoppingBannerColorValue.equals(""))
            shoppingBannerColorValue = "#000000";
        return shoppingBannerColorValue;
    }

    public void setShoppingBannerColorValue(String shoppingBannerColorValue) {
        this.shoppingBannerColorValue = shoppingBannerColorValue;
    }

    private String id;
    /**
     * The string fields default to "", so the getters return empty text rather than null until
     * they are set.
     */
    private String shoppingBannerName = "";
    private int shoppingBannerType;
    private String shoppingBannerImgHost = "";
    private String shoppingBannerImgUrl = "";
    private String shoppingBannerUrl = "";
    private int shoppingBannerSort;
    private int shoppingBannerOnline;
    private Date shoppingBannerCreateTime;
    private Date shoppingBannerUpdateTime;

    public void setId(String id) {
        this.id = id;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public void setShoppingBannerName(String shoppingBannerName) {
        this.shoppingBannerName = shoppingBannerName;
    }

    public String getShoppingBannerName() {
        return shoppingBannerName;
    }

    public void setShoppingBannerType(int shoppingBannerType) {
        this.shoppingBannerType = shoppingBannerType;
    }

    public int getShoppingBannerType() {
        return shoppingBannerType;
    }

    public void setShoppingBannerImgHost(String shoppingBannerImgHost) {
        this.shoppingBannerImgHost = shoppingBannerImgHost;
    }

    public String getShoppingBannerImgHost() {
        return shoppingBannerImgHost;
    }

    public void setShoppingBannerImgUrl(String shoppingBannerImgUrl) {
        this.shoppingBannerImgUrl = shoppingBannerImgUrl;
    }

    public String getShoppingBannerImgUrl() {
        // An unset or empty path gives just Fileurl. Paths containing "http" anywhere are returned
        // unchanged, and any other path gets Fileurl in front of it.
        if (shoppingBannerImgUrl.contains("http"))
            return shoppingBannerImgUrl;
        return Fileurl + shoppingBannerImgUrl;
    }

    public void setShoppingBannerUrl(String shoppingBannerUrl) {
        this.shoppingBannerUrl = shoppingBannerUrl;
    }

    public String getShoppingBannerUrl() {
        // Unlike the image path, this link is returned exactly as stored, with no prefix added.
        return shoppingBannerUrl;
    }

    public void setShoppingBannerSort(int shoppingBannerSort) {
        this.shoppingBannerSort = shoppingBannerSort;
    }

    public int getShoppingBannerSort() {
        return shoppingBannerSort;
    }

    public void setShoppingBannerOnline(int shoppingBannerOnline) {
        this.shoppingBannerOnline = shoppingBannerOnline;
    }

    public int getShoppingBannerOnline() {
        return shoppingBannerOnline;
    }

    public void setShoppingBannerCreateTime(Date shoppingBannerCreateTime) {
        this.shoppingBannerCreateTime = shoppingBannerCreateTime;
    }

    public Date getShoppingBannerCreateTime() {
        return shoppingBannerCreateTime;
    }

    public void setShoppingBannerUpdateTime(Date shoppingBannerUpdateTime) {
        this.shoppingBannerUpdateTime = shoppingBannerUpdateTime;
    }

    public Date getShoppingBannerUpdateTime() {
        return shoppingBannerUpdateTime;
    }

}
