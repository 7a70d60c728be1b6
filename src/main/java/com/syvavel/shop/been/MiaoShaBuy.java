/*
 * Bundles an int code, an int sell-out flag, a file URL string, a display name and a list of
 * GoodsSku entries as a mutable bean with plain setters and getters.
 */
package com.syvavel.shop.been;

import java.util.List;

public class MiaoShaBuy {

    private int code;
    private int isSellOut;
    private String fileUrl;
    private String skuMobileShowName;
    private List<GoodsSku> secKillGoodsSkuAppModels;

    /**
     * Keeps the caller's List itself, so the getter returns that same list and changes made
     * through either side are shared; it is null until set.
     */
    public void setSecKillGoodsSkuAppModels(List<GoodsSku> secKillGoodsSkuAppModels) {
        this.secKillGoodsSkuAppModels = secKillGoodsSkuAppModels;
    }

    public List<GoodsSku> getSecKillGoodsSkuAppModels() {
        return this.secKillGoodsSkuAppModels;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public void setSkuMobileShowName(String skuMobileShowName) {
        this.skuMobileShowName = skuMobileShowName;
    }

    public String getSkuMobileShowName() {
        return this.skuMobileShowName;
    }

    public void setIsSellOut(int isSellOut) {
        this.isSellOut = isSellOut;
    }

    public int getIsSellOut() {
        return this.isSellOut;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
