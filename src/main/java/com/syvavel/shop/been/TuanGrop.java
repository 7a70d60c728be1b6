/*
 * Holds one group-buy group as plain fields that are set and read back unchanged.
 */
package com.syvavel.shop.been;

/**
 * A group-buy group: the goods, its title, how many may join and its state.
 */
public class TuanGrop {
    private String id;
    private String goodsName;
    private String groupTitle;
    /**
     * Returned as stored, with no Fileurl prefix added.
     */
    private String skuShowImg;
    /**
     * Because this is a primitive int, an unset value reads 0 rather than null. Nothing here
     * compares it with a count of members who have joined.
     */
    private int maxNum;
    /**
     * A status code as sent. It defaults to 0, and this class gives no meaning to any value.
     */
    private int groupStatus;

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

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getSkuShowImg() {
        return skuShowImg;
    }

    public void setSkuShowImg(String skuShowImg) {
        this.skuShowImg = skuShowImg;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }
}
