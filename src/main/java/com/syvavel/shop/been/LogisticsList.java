/*
 * Holds one shipment row as a mutable bean: its own id, links to an order master id, an order
 * slave id, a user and a warehouse, the carrier number, company and type, two int status codes
 * each paired with a Date, an int interval count and a set of logisticsShr address and contact
 * fields. Every member is a plain setter and getter pair with no checks, and only the implicit
 * no-argument constructor exists. It does not implement Serializable.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class LogisticsList {
	private String id;
	/**
	 * An int, so it reads as 0 before being set; its time is logisticsSendStatusTime, and nothing
	 * here updates the two together.
	 */
	private int logisticsSendStatus;
	private String warehouseId;
	private Date createTime;/*创建时间*/
	private String orderSlaveId;
	private Date logisticsStatusTime;
	private String logisticsNo;
	private String logisticsCompany; /*物流公司*/
	/**
	 * Paired with logisticsStatusTime; a caller that changes this code must set that time itself,
	 * since the setters are independent.
	 */
	private int logisticsStatus;
	/**
	 * Defaults to 0; the setter accepts any int, including negatives.
	 */
	private int logisticsIntervalTimes;
	private String orderMasterId;
	/**
	 * Kept under this spelling; the accessors getLogisticsTpye and setLogisticsTpye follow it, so
	 * any code or mapping that looks up the property by name must use the same spelling.
	 */
	private String logisticsTpye;
	private String userId;
	/**
	 * The logisticsShr fields hold name, address, telephone, province, area and city as separate
	 * Strings; nothing here joins them into one address.
	 */
	private String logisticsShrName;
	private String logisticsShrAddr;
	private Date logisticsSendStatusTime;
	private String logisticsShrTel;
	private String logisticsShrProvince;
	private String logisticsShrArea;
	private String logisticsShrCity;

	public void setLogisticsShrCity(String logisticsShrCity) {
		this.logisticsShrCity = logisticsShrCity;
	}

	public String getLogisticsShrCity() {
		return this.logisticsShrCity;	
	}

	public void setLogisticsShrArea(String logisticsShrArea) {
		this.logisticsShrArea = logisticsShrArea;
	}

	public String getLogisticsShrArea() {
		return this.logisticsShrArea;	
	}

	public void setLogisticsShrProvince(String logisticsShrProvince) {
		this.logisticsShrProvince = logisticsShrProvince;
	}

	public String getLogisticsShrProvince() {
		return this.logisticsShrProvince;	
	}

	public void setLogisticsShrTel(String logisticsShrTel) {
		this.logisticsShrTel = logisticsShrTel;
	}

	public String getLogisticsShrTel() {
		return this.logisticsShrTel;	
	}

	/**
	 * Stores the caller's Date object, so later changes to that Date show up here; the same holds
	 * for the other two Date setters.
	 */
	public void setLogisticsSendStatusTime(Date logisticsSendStatusTime) {
		this.logisticsSendStatusTime = logisticsSendStatusTime;
	}

	public Date getLogisticsSendStatusTime() {
		return this.logisticsSendStatusTime;	
	}

	public void setLogisticsTpye(String logisticsTpye) {
		this.logisticsTpye = logisticsTpye;
	}

	public String getLogisticsTpye() {
		return this.logisticsTpye;	
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return this.userId;	
	}

	public void setLogisticsShrName(String logisticsShrName) {
		this.logisticsShrName = logisticsShrName;
	}

	public String getLogisticsShrName() {
		return this.logisticsShrName;	
	}

	public void setLogisticsShrAddr(String logisticsShrAddr) {
		this.logisticsShrAddr = logisticsShrAddr;
	}

	public String getLogisticsShrAddr() {
		return this.logisticsShrAddr;	
	}

	public void setOrderMasterId(String orderMasterId) {
		this.orderMasterId = orderMasterId;
	}

	public String getOrderMasterId() {
		return this.orderMasterId;	
	}

	public void setLogisticsSendStatus(int logisticsSendStatus) {
		this.logisticsSendStatus = logisticsSendStatus;
	}

	public int getLogisticsSendStatus() {
		return this.logisticsSendStatus;	
	}

	public void setWarehouseId(String warehouseId) {
		this.warehouseId = warehouseId;
	}

	public String getWarehouseId() {
		return this.warehouseId;	
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getCreateTime() {
		return this.createTime;	
	}

	public void setOrderSlaveId(String orderSlaveId) {
		this.orderSlaveId = orderSlaveId;
	}

	public String getOrderSlaveId() {
		return this.orderSlaveId;	
	}

	public void setLogisticsStatusTime(Date logisticsStatusTime) {
		this.logisticsStatusTime = logisticsStatusTime;
	}

	public Date getLogisticsStatusTime() {
		return this.logisticsStatusTime;	
	}

	public void setLogisticsNo(String logisticsNo) {
		this.logisticsNo = logisticsNo;
	}

	public String getLogisticsNo() {
		return this.logisticsNo;	
	}

	public void setLogisticsCompany(String logisticsCompany) {
		this.logisticsCompany = logisticsCompany;
	}

	public String getLogisticsCompany() {
		return this.logisticsCompany;	
	}

	public void setLogisticsIntervalTimes(int logisticsIntervalTimes) {
		this.logisticsIntervalTimes = logisticsIntervalTimes;
	}

	public int getLogisticsIntervalTimes() {
		return this.logisticsIntervalTimes;	
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;	
	}

	public void setLogisticsStatus(int logisticsStatus) {
		this.logisticsStatus = logisticsStatus;
	}

	public int getLogisticsStatus() {
		return this.logisticsStatus;	
	}

}
