package com.syvavel.shop.been;

import java.util.List;

/**
 * A goods type with the goods listed under it on the shop page.
 */
public class GoodsTypeMode {
    private String typeName;
    private List<Shop> goodsList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<Shop> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Shop> goodsList) {
        this.goodsList = goodsList;
    }
}
