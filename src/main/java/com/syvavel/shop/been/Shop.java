/*
 * A goods item for a multi-type list. It carries an item type and a span size for layout, plus
 * product fields such as name, prices, stock flag and images. The image getters add the static
 * Fileurl to relative paths. The two constructors differ only in whether item type and span size
 * are given; otherwise every field is set through setters.
 */
package com.syvavel.shop.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Date;

public class Shop implements Serializable, MultiItemEntity {
    /**
     * Item-type values. TYPE_SHOP1 is 1 and TYPE_SHOP2 is 0, which is also the default for new
     * instances.
     */
    public static final int TYPE_SHOP1 = 1;
    public static final int TYPE_SHOP2 = 0;
    /**
     * Span values: TYPE_SPAN_SIZE_1 is 2 and TYPE_SPAN_SIZE_2 is 1, so the names run opposite to
     * their numbers.
     */
    public static final int TYPE_SPAN_SIZE_1 = 2;
    public static final int TYPE_SPAN_SIZE_2 = 1;

    private int itemType = TYPE_SHOP2;
    private int spanSize; //2 ==》占据两个span  1==》占据1个span
    /**
     * A static prefix shared by all Shop objects, and separate from the Fileurl fields of other
     * classes. It must be set before the image getters run, or the results start with "null".
     */
    public static String Fileurl;

    public String getGoodsLabel() {
        return goodsLabel;
    }

    public void setGoodsLabel(String goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    private String goodsSpecificationsVipPrice;
    private int goodsOnline;
    private String goodsInfo;
    private String goodsLabel;
    private String goodsShowImgHost;
    private String goodsName;
    /**
     * Defaulting to "" lets getGoodsShowImg run before any setter. In that case it returns Fileurl
     * alone instead of throwing.
     */
    private String goodsShowImg = "";
    private String goodsSpecificationsPrice;
    private String id;
    private int goodsStockYn;
    private Date updateTime;
    private String goodsTypeId;
    /**
     * Read through isfalse() rather than a get-prefixed name, like isfirst and isbootom below.
     */
    private boolean isfalse;

    public String getGoodsShowListImg() {
        // Same rule as getGoodsShowImg: any value containing "http" is returned as is, and
        // anything else gets the Fileurl prefix.
        if (goodsShowListImg.contains("http"))
            return goodsShowListImg;
        return Fileurl + goodsShowListImg;
    }

    public void setGoodsShowListImg(String goodsShowListImg) {
        this.goodsShowListImg = goodsShowListImg;
    }

    /**
     * Declared below its accessors. The "" default still applies before any getter call, because
     * field initializers run during construction.
     */
    private String goodsShowListImg = "";

    public boolean isfirst() {
        return isfirst;
    }

    public void setIsfirst(boolean isfirst) {
        this.isfirst = isfirst;
    }

    public boolean isbootom() {
        return isbootom;
    }

    public void setIsbootom(boolean isbootom) {
        this.isbootom = isbootom;
    }

    private boolean isfirst;
    private boolean isbootom;

    /**
     * Sets both layout values at once. Other fields keep their declared defaults, so both image
     * paths start as "".
     */
    public Shop(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    public void setGoodsOnline(int goodsOnline) {
        this.goodsOnline = goodsOnline;
    }

    public int getGoodsOnline() {
        return goodsOnline;
    }

    public void setGoodsSpecificationsPrice(String goodsSpecificationsPrice) {
        this.goodsSpecificationsPrice = goodsSpecificationsPrice;
    }

    public String getGoodsSpecificationsPrice() {
        return goodsSpecificationsPrice;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsShowImgHost(String goodsShowImgHost) {
        this.goodsShowImgHost = goodsShowImgHost;
    }

    public String getGoodsShowImgHost() {
        return goodsShowImgHost;
    }

    public void setGoodsStockYn(int goodsStockYn) {
        this.goodsStockYn = goodsStockYn;
    }

    public int getGoodsStockYn() {
        return goodsStockYn;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setGoodsSpecificationsVipPrice(String goodsSpecificationsVipPrice) {
        this.goodsSpecificationsVipPrice = goodsSpecificationsVipPrice;
    }

    public String getGoodsSpecificationsVipPrice() {
        return goodsSpecificationsVipPrice;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsShowImg(String goodsShowImg) {
        this.goodsShowImg = goodsShowImg;
    }

    public String getGoodsShowImg() {
        if (goodsShowImg.contains("http"))
            return goodsShowImg;
        return Fileurl + goodsShowImg;
    }

    public void setIsfalse(boolean isfalse) {
        this.isfalse = isfalse;
    }

    public boolean isfalse() {
        return isfalse;
    }

    /**
     * Leaves itemType at TYPE_SHOP2 (0) and spanSize at 0, so callers must set a span before using
     * it for layout.
     */
    public Shop() {
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }
}
