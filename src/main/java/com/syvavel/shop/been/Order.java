/*
 * Holds one order as a serializable mutable bean: ids, int state codes, recipient fields, display
 * fields, invoice and payment links, remarks, a creation time and money amounts. Money amounts are
 * kept as raw strings, and their getters parse them with BigDecimal and return text rounded half
 * up to two decimal places, while the setters store whatever string they receive. Other getters
 * and setters pass values through unchanged.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class Order implements Serializable {
	private String id;
	/**
	 * This amount and the next two default to "0", so their getters return "0.00" before any
	 * setter is called; setting null or a non-numeric string makes the getter throw instead.
	 */
	private String orderFreightAmount = "0";
	private String orderActualPayment = "0";
	private String orderCouponMoney = "0";
	private String skuName;
	/**
	 * Held as a raw String and returned unchanged, unlike the money fields, which are rounded on
	 * read.
	 */
	private String giveIntegral;

	public String getGiveIntegral() {
		return giveIntegral;
	}

	public void setGiveIntegral(String giveIntegral) {
		this.giveIntegral = giveIntegral;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	private int orderState;
	private int payState;
	private int orderNormalState;
	private int orderReturnState;
	private String userId;
	private String orderShowUrl;
	private String orderShowDescribe;
	private int orderShowCount;
	/**
	 * Unlike the other money fields, this one has no default, so getOrderShowTotal throws
	 * NullPointerException until setOrderShowTotal has been called with a number.
	 */
	private String orderShowTotal;
	private String shrName;
	private String shrTel;
	private String shrProvince;
	private String shrCity;
	private String shrArea;
	private String shrAddr;
	private Date createTime;
	/**
	 * The year, month and day fields are separate Strings set on their own; nothing here derives
	 * them from createTime or keeps them in step with it.
	 */
	private String year;
	private String month;
	private String day;
	private int invoiceState;
	private String invoiceId;
	/**
	 * An int flag, 0 until set; no values are checked here.
	 */
	private int delYn;
	private String payId;
	private String orderRemark;
	private String platformRemark;
	/**
	 * An int with no range check; it is 0 until set.
	 */
	private int orderDiscountRatio;
	private int returnGoodsStates;

	public int getReturnGoodsStates() {
		return returnGoodsStates;
	}

	public void setReturnGoodsStates(int returnGoodsStates) {
		this.returnGoodsStates = returnGoodsStates;
	}

	public String getOrderFreightAmount() {
		// Parses the stored text on each call and rounds half up to two places: "12.345" becomes
		// "12.35", "8" becomes "8.00" and "-1.005" becomes "-1.01", because half up rounds away
		// from zero.
		return new BigDecimal(orderFreightAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * Stores the text without parsing, so a bad value is only reported when the getter runs.
	 */
	public void setOrderFreightAmount(String orderFreightAmount) {
		this.orderFreightAmount = orderFreightAmount;
	}

	public String getOrderActualPayment() {
		return new BigDecimal(orderActualPayment).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	public void setOrderActualPayment(String orderActualPayment) {
		this.orderActualPayment = orderActualPayment;
	}

	public int getOrderDiscountRatio() {
		return orderDiscountRatio;
	}

	public void setOrderDiscountRatio(int orderDiscountRatio) {
		this.orderDiscountRatio = orderDiscountRatio;
	}

	/**
	 * Uses the same parsing and rounding as getOrderFreightAmount, so "3.1" comes back as "3.10".
	 */
	public String getOrderCouponMoney() {
		return new BigDecimal(orderCouponMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	public void setOrderCouponMoney(String orderCouponMoney) {
		this.orderCouponMoney = orderCouponMoney;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setOrderState(int orderState) {
		this.orderState = orderState;
	}

	public int getOrderState() {
		return this.orderState;
	}

	public void setOrderNormalState(int orderNormalState) {
		this.orderNormalState = orderNormalState;
	}

	public int getOrderNormalState() {
		return this.orderNormalState;
	}

	public void setOrderReturnState(int orderReturnState) {
		this.orderReturnState = orderReturnState;
	}

	public int getOrderReturnState() {
		return this.orderReturnState;
	}

	public void setOrderShowUrl(String orderShowUrl) {
		this.orderShowUrl = orderShowUrl;
	}

	public String getOrderShowUrl() {
		return this.orderShowUrl;
	}

	public void setOrderShowDescribe(String orderShowDescribe) {
		this.orderShowDescribe = orderShowDescribe;
	}

	public String getOrderShowDescribe() {
		return this.orderShowDescribe;
	}

	public void setOrderShowCount(int orderShowCount) {
		this.orderShowCount = orderShowCount;
	}

	public int getOrderShowCount() {
		return this.orderShowCount;
	}

	public void setOrderShowTotal(String orderShowTotal) {
		this.orderShowTotal = orderShowTotal;
	}

	public String getOrderShowTotal() {
		// Rounded like the other amounts, so "99.999" gives "100.00".
		return new BigDecimal(orderShowTotal).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	public void setShrName(String shrName) {
		this.shrName = shrName;
	}

	public String getShrName() {
		return this.shrName;
	}

	public void setShrTel(String shrTel) {
		this.shrTel = shrTel;
	}

	public String getShrTel() {
		return this.shrTel;
	}

	public void setShrProvince(String shrProvince) {
		this.shrProvince = shrProvince;
	}

	public String getShrProvince() {
		return this.shrProvince;
	}

	public void setShrCity(String shrCity) {
		this.shrCity = shrCity;
	}

	public String getShrCity() {
		return this.shrCity;
	}

	public void setShrArea(String shrArea) {
		this.shrArea = shrArea;
	}

	public String getShrArea() {
		return this.shrArea;
	}

	public void setShrAddr(String shrAddr) {
		this.shrAddr = shrAddr;
	}

	public String getShrAddr() {
		return this.shrAddr;
	}

	public void setInvoiceState(int invoiceState) {
		this.invoiceState = invoiceState;
	}

	public int getInvoiceState() {
		return this.invoiceState;
	}

	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}

	public String getInvoiceId() {
		return this.invoiceId;
	}

	public void setDelYn(int delYn) {
		this.delYn = delYn;
	}

	public int getDelYn() {
		return this.delYn;
	}

	public void setPayState(int payState) {
		this.payState = payState;
	}

	public int getPayState() {
		return this.payState;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public String getPayId() {
		return this.payId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return this.userId;
	}

	/**
	 * Keeps the caller's Date object, so later changes to it change this order's creation time.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getYear() {
		return this.year;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMonth() {
		return this.month;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getDay() {
		return this.day;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public String getOrderRemark() {
		return this.orderRemark;
	}

	public void setPlatformRemark(String platformRemark) {
		this.platformRemark = platformRemark;
	}

	public String getPlatformRemark() {
		return this.platformRemark;
	}

}
