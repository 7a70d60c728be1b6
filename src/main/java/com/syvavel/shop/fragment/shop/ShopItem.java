/*
 * Describes one row of a multi-type shop list: each instance holds a layout type code, a span
 * size, and the payload that row needs. Each constructor pairs the type and span with one payload
 * (banner list, shop, seckill entry, hot item, title, or icon with title and tab class) and leaves
 * the other fields null or zero. getItemType lets the multi-item adapter pick the row layout, and
 * getSpanSize gives the number of grid columns the row takes.
 */
package com.syvavel.shop.fragment.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvavel.shop.been.GoodsType;
import com.syvavel.shop.been.Seckill;
import com.syvavel.shop.been.Shop;
import com.syvavel.shop.been.ShopBanner;
import com.syvavel.shop.been.ShopHot;

import java.util.ArrayList;
import java.util.List;

public class ShopItem  implements MultiItemEntity {
    /**
     * Layout type codes returned by getItemType; each must stay distinct, because the multi-item
     * adapter maps a value to exactly one row layout.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_LINE = 1;
    public static final int TYPE_TITEL = 2;
    public static final int TYPE_SHOP = 3;
    public static final int TYPE_WITH = 4;
    public static final int TYPE_Mi_SHA = 5;
    public static final int TYPE_SHOP2 = 6;
    public static final int TYPE_TAB = 7;
    public static final int TYPE_XINPIN = 8;
    public static final int TYPE_Mi_SHA2 = 11;
    public static final int TYPE_NULL_LINE = 10;

    /**
     * Span widths: three of these names share the value 1, so a row built with any of them takes
     * one column, while TYPE_SPAN_SIZE_2 takes two.
     */
    public static final int TYPE_SPAN_SIZE = 1;
    public static final int TYPE_SPAN_SIZE_10 = 1;
    public static final int TYPE_SPAN_SIZE_5 = 1;
    public static final int TYPE_SPAN_SIZE_2 = 2;

    private int img;//图标
    private String titel;//提示语

    private List<ShopBanner>  banners;
    private int  itemType;
    private int spanSize;
    private Shop shop;
    private Seckill Seckill;
    private ShopHot shopHot;
    private Class<?> tabclass;
    /**
     * Starts as an empty list, so getGoodsTypes returns a non-null list until setGoodsTypes
     * replaces it, and that replacement may be null.
     */
    private List<GoodsType> goodsTypes = new  ArrayList<>();



    public Class<?> getTabclass() {
        return tabclass;
    }
    public void setTabclass(Class<?> tabclass) {
        this.tabclass = tabclass;
    }

    public List<GoodsType> getGoodsTypes() {
        return goodsTypes;
    }

    public void setGoodsTypes(List<GoodsType> goodsTypes) {
        this.goodsTypes = goodsTypes;
    }

    /**
     * There is no setter for this field, so the hot item can only be supplied through the ShopHot
     * constructor.
     */
    public ShopHot getShopHot() {
        return shopHot;
    }

    public Seckill getSeckill() {
        return Seckill;
    }

    public void setSeckill(Seckill seckill) {
        Seckill = seckill;
    }

    public ShopItem(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Icon-and-caption rows: img holds a resource id, and the Class reference is stored for
     * callers to read back through getTabclass.
     */
    public ShopItem(int itemType, int spanSize,int img,String titel,Class<?> tabclass) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.img = img;
        this.titel = titel;
        this.tabclass=tabclass;
    }

    /**
     * Seckill rows: the shop, banners and title fields stay null and img stays 0.
     */
    public ShopItem(int itemType, int spanSize, Seckill  Seckill) {
        this. Seckill =  Seckill;
        this.spanSize = spanSize;
        this.itemType = itemType;
    }

    public ShopItem(int itemType, int spanSize, Shop shop) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.shop = shop;
    }

    public ShopItem(int itemType, int spanSize, ShopHot shopHot) {
        this.shopHot = shopHot;
        this.spanSize = spanSize;
        this.itemType = itemType;
    }

    /**
     * Title-only rows: img stays 0, and tabclass and every payload field stay null.
     */
    public ShopItem(int itemType, int spanSize, String title) {
        this.itemType = itemType;
        this.spanSize = spanSize;
      this.titel = title;
    }
    /**
     * Keeps a reference to the caller's list, so later changes to that list show up in getBanners.
     */
    public ShopItem(int itemType, int spanSize, List<ShopBanner> banners) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.banners = banners;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public List<ShopBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<ShopBanner> banners) {
        this.banners = banners;
    }



    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }
    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The multi-item adapter calls this to choose the row layout, so setItemType changes the
     * layout used the next time the row is bound.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
