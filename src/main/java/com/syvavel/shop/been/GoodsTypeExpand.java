/*
 * Holds the page colour and header image of a goods type as two strings, each returned exactly as
 * set.
 */
package com.syvavel.shop.been;

/**
 * Colours and header picture of a goods type's page.
 */
public class GoodsTypeExpand {
    /**
     * Kept as text and not parsed into a colour here, so a caller that parses it must handle null
     * or a malformed value.
     */
    private String goodsTypeDetailsBackcolor;
    private String goodsTypeDetailsImg;

    public String getGoodsTypeDetailsBackcolor() {
        return goodsTypeDetailsBackcolor;
    }

    public void setGoodsTypeDetailsBackcolor(String goodsTypeDetailsBackcolor) {
        this.goodsTypeDetailsBackcolor = goodsTypeDetailsBackcolor;
    }

    public String getGoodsTypeDetailsImg() {
        return goodsTypeDetailsImg;
    }

    public void setGoodsTypeDetailsImg(String goodsTypeDetailsImg) {
        this.goodsTypeDetailsImg = goodsTypeDetailsImg;
    }
}
