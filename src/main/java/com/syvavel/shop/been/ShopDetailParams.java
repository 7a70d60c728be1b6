/*
 * Groups string fields for three kinds of product text, named with the prefixes param,
 * goodsQualifications and goodsGuarantee, plus an ID, a goods ID and a creation time. ShopDetail
 * holds three references of this one type, under goodsParams, goodsQualifications and
 * goodsGuarantee. Nothing in this class ties a field group to the reference it sits under, so each
 * instance carries all eleven fields. It is a passive holder: the constructors and setters store
 * values without checks or defaults.
 */
package com.syvavel.shop.been;

import java.io.Serializable;

public class ShopDetailParams implements Serializable {
    /**
     * Leaves every field null, so a caller that reads a group this instance was not filled for
     * gets null.
     */
    public ShopDetailParams() {
    }

    private String id;
    private String goodsId;
    private String paramDescribe;
    private String paramMobileShowName;
    private String paramContent;
    /**
     * Held as a String, unlike the Date creation times in ShopDetail and ShopDetailBanner; no
     * parsing or format check is done here.
     */
    private String createTime;
    /**
     * The qualifications group has a describe and a content field but no mobile show name, unlike
     * the other two groups.
     */
    private String goodsQualificationsDescribe;
    private String goodsQualificationsContent;
    private String goodsGuaranteeMobileShowName;
    private String goodsGuaranteeDescribe;
    private String goodsGuaranteeContent;

    /**
     * Takes all eleven fields as Strings in the order they are declared, so the compiler cannot
     * catch two swapped arguments. For instance, passing paramContent before paramMobileShowName
     * silently stores each value in the other's field.
     */
    public ShopDetailParams(String id, String goodsId, String paramDescribe, String paramMobileShowName, String paramContent, String createTime, String goodsQualificationsDescribe, String goodsQualificationsContent, String goodsGuaranteeMobileShowName, String goodsGuaranteeDescribe, String goodsGuaranteeContent) {
        this.id = id;
        this.goodsId = goodsId;
        this.paramDescribe = paramDescribe;
        this.paramMobileShowName = paramMobileShowName;
        this.paramContent = paramContent;
        this.createTime = createTime;
        this.goodsQualificationsDescribe = goodsQualificationsDescribe;
        this.goodsQualificationsContent = goodsQualificationsContent;
        this.goodsGuaranteeMobileShowName = goodsGuaranteeMobileShowName;
        this.goodsGuaranteeDescribe = goodsGuaranteeDescribe;
        this.goodsGuaranteeContent = goodsGuaranteeContent;
    }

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

    public String getParamDescribe() {
        return paramDescribe;
    }

    public void setParamDescribe(String paramDescribe) {
        this.paramDescribe = paramDescribe;
    }

    public String getParamMobileShowName() {
        return paramMobileShowName;
    }

    public void setParamMobileShowName(String paramMobileShowName) {
        this.paramMobileShowName = paramMobileShowName;
    }

    public String getParamContent() {
        return paramContent;
    }

    public void setParamContent(String paramContent) {
        this.paramContent = paramContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsQualificationsDescribe() {
        return goodsQualificationsDescribe;
    }

    public void setGoodsQualificationsDescribe(String goodsQualificationsDescribe) {
        this.goodsQualificationsDescribe = goodsQualificationsDescribe;
    }

    public String getGoodsQualificationsContent() {
        return goodsQualificationsContent;
    }

    public void setGoodsQualificationsContent(String goodsQualificationsContent) {
        this.goodsQualificationsContent = goodsQualificationsContent;
    }

    public String getGoodsGuaranteeMobileShowName() {
        return goodsGuaranteeMobileShowName;
    }

    public void setGoodsGuaranteeMobileShowName(String goodsGuaranteeMobileShowName) {
        this.goodsGuaranteeMobileShowName = goodsGuaranteeMobileShowName;
    }

    public String getGoodsGuaranteeDescribe() {
        return goodsGuaranteeDescribe;
    }

    public void setGoodsGuaranteeDescribe(String goodsGuaranteeDescribe) {
        this.goodsGuaranteeDescribe = goodsGuaranteeDescribe;
    }

    public String getGoodsGuaranteeContent() {
        return goodsGuaranteeContent;
    }

    public void setGoodsGuaranteeContent(String goodsGuaranteeContent) {
        this.goodsGuaranteeContent = goodsGuaranteeContent;
    }
}
