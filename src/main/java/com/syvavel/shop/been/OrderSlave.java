/*
 * Holds one line of an order as a serializable bean: goods, SKU, quantity, price, state, logistics
 * and date fields, each read and written through plain accessors. Only the price getter does any
 * work: it turns the stored price text into a two-decimal string on every read, while every other
 * getter returns its field as set. Several String fields start as empty strings or fixed text
 * rather than null, so a freshly built object already returns those values before any setter runs.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OrderSlave implements Serializable {
    private String id;
    private String warehouseId;
    private String goodsId;
    /**
     * Price is kept as text and starts at "0", so getGoodsPrice returns "0.00" on a new object
     * without throwing.
     */
    private String goodsPrice = "0";
    /**
     * Default discount ratio text; unlike the price it is returned exactly as stored, with no
     * parsing or rounding, so a value set as "0.9" comes back as "0.9".
     */
    private String goodsDiscountRatio = "0.00";
    private int goodsCount;
    /**
     * Stored independently of goodsCount and goodsPrice: nothing here multiplies them, so a caller
     * that changes either must set this value itself.
     */
    private int goodsTotal;
    private String goodsName;
    private String goodsShowImg;
    private int orderSlaveState;
    private Date orderSlaveStateTime;
    private String orderSlaveRemark;
    private String userId;
    private String orderMasterId;
    private String orderDetailId;
    /**
     * Starts at 0, so objects built without an activity type read as type 0.
     */
    private int activityType = 0;
    private int returnGoodsStates;
    private String logisticsId;
    private Date createTime;
    /**
     * year, month and day are separate strings not derived from createTime; setting createTime
     * leaves them untouched.
     */
    private String year;
    private String month;
    private String day;
    private String skuName;
    private String skuImg;
    private String goodsInfo;
    private String goodsSpecificationsDescription;
    /**
     * Defaults to the empty string rather than null, as do logisticsNo and logisticsType, so
     * calling equals or length on these values of a fresh object does not throw.
     */
    private String orderSlaveId = "";
    /**
     * The accessors for this flag are getVisibility and setVisibility, so JavaBeans-style tools
     * see a boolean property named visibility, not isVisibility.
     */
    private boolean isVisibility = false;
    private String logisticsNo = "";//物流单号
    private String logisticsCompany;//物流公司
    private String logisticsType = "";



    public String getGoodsDiscountRatio() {
        return goodsDiscountRatio;
    }

    public void setGoodsDiscountRatio(String goodsDiscountRatio) {
        this.goodsDiscountRatio = goodsDiscountRatio;
    }
    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }
    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public int getReturnGoodsStates() {
        return returnGoodsStates;
    }

    public void setReturnGoodsStates(int returnGoodsStates) {
        this.returnGoodsStates = returnGoodsStates;
    }

    public String getOrderSlaveId() {
        return orderSlaveId;
    }

    public void setOrderSlaveId(String orderSlaveId) {
        this.orderSlaveId = orderSlaveId;
    }

    public String getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(String goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public String getGoodsSpecificationsDescription() {
        return goodsSpecificationsDescription;
    }

    public void setGoodsSpecificationsDescription(String goodsSpecificationsDescription) {
        this.goodsSpecificationsDescription = goodsSpecificationsDescription;
    }

    public void setId(String id){
        this.id=id;
    } 
    public String getId(){
        return this.id;
    } 
    public void setWarehouseId(String warehouseId){
        this.warehouseId=warehouseId;
    } 
    public String getWarehouseId(){
        return this.warehouseId;
    } 
    public void setGoodsId(String goodsId){
        this.goodsId=goodsId;
    } 
    public String getGoodsId(){
        return this.goodsId;
    } 
    public void setGoodsPrice(String goodsPrice){
        this.goodsPrice=goodsPrice;
    }
    /**
     * Parses the stored text as a BigDecimal and rounds it to two places half-up, e.g. "12.345"
     * gives "12.35" and "7" gives "7.00"; the field itself keeps the unrounded text. The setter
     * accepts any string, so a null stored here makes this call throw NullPointerException and
     * non-numeric text makes it throw NumberFormatException.
     */
    public String getGoodsPrice(){
        return   new BigDecimal(goodsPrice).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
    } 
    public void setGoodsCount(int goodsCount){
        this.goodsCount=goodsCount;
    } 
    public int getGoodsCount(){
        return this.goodsCount;
    } 
    public void setGoodsTotal(int goodsTotal){
        this.goodsTotal=goodsTotal;
    } 
    public int getGoodsTotal(){
        return this.goodsTotal;
    } 
    public void setGoodsName(String goodsName){
        this.goodsName=goodsName;
    } 
    public String getGoodsName(){
        return this.goodsName;
    } 
    public void setGoodsShowImg(String goodsShowImg){
        this.goodsShowImg=goodsShowImg;
    } 
    public String getGoodsShowImg(){
        return this.goodsShowImg;
    } 
    public void setOrderSlaveState(int orderSlaveState){
        this.orderSlaveState=orderSlaveState;
    } 
    public int getOrderSlaveState(){
        return this.orderSlaveState;
    } 
    public void setOrderSlaveStateTime(Date orderSlaveStateTime){
        this.orderSlaveStateTime=orderSlaveStateTime;
    } 
    public Date getOrderSlaveStateTime(){
        return this.orderSlaveStateTime;
    } 
    public void setOrderSlaveRemark(String orderSlaveRemark){
        this.orderSlaveRemark=orderSlaveRemark;
    } 
    public String getOrderSlaveRemark(){
        return this.orderSlaveRemark;
    } 
    public void setUserId(String userId){
        this.userId=userId;
    } 
    public String getUserId(){
        return this.userId;
    } 
    public void setOrderMasterId(String orderMasterId){
        this.orderMasterId=orderMasterId;
    } 
    public String getOrderMasterId(){
        return this.orderMasterId;
    } 
    public void setOrderDetailId(String orderDetailId){
        this.orderDetailId=orderDetailId;
    } 
    public String getOrderDetailId(){
        return this.orderDetailId;
    } 
    public void setLogisticsId(String logisticsId){
        this.logisticsId=logisticsId;
    } 
    public String getLogisticsId(){
        return this.logisticsId;
    } 
    public void setCreateTime(Date createTime){
        this.createTime=createTime;
    } 
    public Date getCreateTime(){
        return this.createTime;
    } 
    public void setYear(String year){
        this.year=year;
    } 
    public String getYear(){
        return this.year;
    } 
    public void setMonth(String month){
        this.month=month;
    } 
    public String getMonth(){
        return this.month;
    } 
    public void setDay(String day){
        this.day=day;
    } 
    public String getDay(){
        return this.day;
    } 

    public boolean getVisibility() {
        return isVisibility;
    }

    public void setVisibility(boolean visibility) {
        isVisibility = visibility;
    }


    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(String logisticsType) {
        this.logisticsType = logisticsType;
    }
}
