/*
 * Carries a group-buy configuration for one goods and SKU pair: ageing and people-number values,
 * price, an online flag and create and update stamps, all through plain accessors with no logic.
 * Unlike OrderSlave it does not implement Serializable, and every field starts at null or 0
 * because none has an initializer.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class PinTaunNum {
    private String id;
    private String goodsId;
    private String skuId;
    private int groupBuyAgeing;
    private int groupBuyPeopleNumber;
    /**
     * The price stays as raw text and getGroupBuyPrice returns it unchanged, without the
     * two-decimal rounding that OrderSlave.getGoodsPrice applies, so "9.9" comes back as "9.9".
     */
    private String groupBuyPrice;
    /**
     * An int flag with no range check; any value a caller sets is returned as is, and an unset
     * object reads 0.
     */
    private int groupBuyOnline;
    /**
     * Creation and update stamps each have their own setters; nothing here fills or refreshes
     * them, so callers set both the time and the operator id themselves.
     */
    private Date groupBuyCreateTime;
    private String groupBuyCreateId;
    private Date groupBuyUpdateTime;
    private String groupBuyUpdateId;

    public void setId(String id){
        this.id=id;
    } 
    public String getId(){
        return this.id;
    } 
    public void setGoodsId(String goodsId){
        this.goodsId=goodsId;
    } 
    public String getGoodsId(){
        return this.goodsId;
    } 
    public void setSkuId(String skuId){
        this.skuId=skuId;
    } 
    public String getSkuId(){
        return this.skuId;
    } 
    public void setGroupBuyAgeing(int groupBuyAgeing){
        this.groupBuyAgeing=groupBuyAgeing;
    } 
    public int getGroupBuyAgeing(){
        return this.groupBuyAgeing;
    } 
    public void setGroupBuyPeopleNumber(int groupBuyPeopleNumber){
        this.groupBuyPeopleNumber=groupBuyPeopleNumber;
    } 
    public int getGroupBuyPeopleNumber(){
        return this.groupBuyPeopleNumber;
    } 
    public void setGroupBuyPrice(String groupBuyPrice){
        this.groupBuyPrice=groupBuyPrice;
    } 
    public String getGroupBuyPrice(){
        return this.groupBuyPrice;
    } 
    public void setGroupBuyOnline(int groupBuyOnline){
        this.groupBuyOnline=groupBuyOnline;
    } 
    public int getGroupBuyOnline(){
        return this.groupBuyOnline;
    } 
    public void setGroupBuyCreateTime(Date groupBuyCreateTime){
        this.groupBuyCreateTime=groupBuyCreateTime;
    } 
    public Date getGroupBuyCreateTime(){
        return this.groupBuyCreateTime;
    } 
    public void setGroupBuyCreateId(String groupBuyCreateId){
        this.groupBuyCreateId=groupBuyCreateId;
    } 
    public String getGroupBuyCreateId(){
        return this.groupBuyCreateId;
    } 
    public void setGroupBuyUpdateTime(Date groupBuyUpdateTime){
        this.groupBuyUpdateTime=groupBuyUpdateTime;
    } 
    public Date getGroupBuyUpdateTime(){
        return this.groupBuyUpdateTime;
    } 
    public void setGroupBuyUpdateId(String groupBuyUpdateId){
        this.groupBuyUpdateId=groupBuyUpdateId;
    } 
    public String getGroupBuyUpdateId(){
        return this.groupBuyUpdateId;
    } 
}
