/*
 * Holds one tracking record as a mutable bean: a scan time plus text fields for the scanning site,
 * its place and phone, the person who dispatched, received or signed, and the previous or next
 * transit point. Each field has a plain setter and getter with no validation, and only the
 * implicit no-argument constructor exists, so every field starts null. Unlike Invoice and Order in
 * this package, it does not implement Serializable.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class Logistics {
	private String remark;
	private String signMan;	/*签收人*/
	/**
	 * The only non-String field in this record.
	 */
	private Date scanDate;	/*扫描时间*/
	private String scanSite;	/*扫描机构*/
	private String scanSitePhone;	/*扫描机构电话*/
	private String scanType;	/*扫描类型*/
	private String dispOrRecMan;	/*派件或接收人*/
	private String dispOrRecManPhone;	/*派件或接收人电话*/
	private String desc;	/*描述*/
	private String preOrNextCity;	/*上个或下个中转地名称*/
	private String preOrNextSite;	/*上个或下个站点*/
	/**
	 * Stored as a String, not a boolean, so no particular set of values is enforced and an unset
	 * value reads as null.
	 */
	private String isCenter;	/*是否为中心*/
	/**
	 * Codes are Strings too, so leading zeros or letters are kept exactly as given.
	 */
	private String preOrNextSiteCode;	/*上个或下个站点代码*/
	private String dispOrRecManCode;	/*收派员代码*/
	private String preOrNextSitePhone;	/*上个或下个站点电话*/
	private String preOrNextProv;	/*上个或下个中转省份*/
	private String scanCity;	/*扫描城市*/
	private String scanProv;	/*扫描省*/
	private String scanSiteCode;	/*扫描站点代码*/

	/**
	 * The setter and getter order below does not follow the field order; each pair still touches
	 * only its own field.
	 */
	public void setIsCenter(String isCenter) {
		this.isCenter = isCenter;
	}

	public String getIsCenter() {
		return this.isCenter;	
	}

	public void setDispOrRecMan(String dispOrRecMan) {
		this.dispOrRecMan = dispOrRecMan;
	}

	public String getDispOrRecMan() {
		return this.dispOrRecMan;	
	}

	public void setPreOrNextCity(String preOrNextCity) {
		this.preOrNextCity = preOrNextCity;
	}

	public String getPreOrNextCity() {
		return this.preOrNextCity;	
	}

	public void setPreOrNextSitePhone(String preOrNextSitePhone) {
		this.preOrNextSitePhone = preOrNextSitePhone;
	}

	public String getPreOrNextSitePhone() {
		return this.preOrNextSitePhone;	
	}

	public void setSignMan(String signMan) {
		this.signMan = signMan;
	}

	public String getSignMan() {
		return this.signMan;	
	}

	public void setPreOrNextProv(String preOrNextProv) {
		this.preOrNextProv = preOrNextProv;
	}

	public String getPreOrNextProv() {
		return this.preOrNextProv;	
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return this.remark;	
	}

	public void setPreOrNextSite(String preOrNextSite) {
		this.preOrNextSite = preOrNextSite;
	}

	public String getPreOrNextSite() {
		return this.preOrNextSite;	
	}

	public void setScanCity(String scanCity) {
		this.scanCity = scanCity;
	}

	public String getScanCity() {
		return this.scanCity;	
	}

	public void setScanProv(String scanProv) {
		this.scanProv = scanProv;
	}

	public String getScanProv() {
		return this.scanProv;	
	}

	/**
	 * Keeps the caller's Date object itself, so mutating that Date afterwards changes this
	 * record's scan time too.
	 */
	public void setScanDate(Date scanDate) {
		this.scanDate = scanDate;
	}

	public Date getScanDate() {
		return this.scanDate;	
	}

	public void setScanSite(String scanSite) {
		this.scanSite = scanSite;
	}

	public String getScanSite() {
		return this.scanSite;	
	}

	public void setPreOrNextSiteCode(String preOrNextSiteCode) {
		this.preOrNextSiteCode = preOrNextSiteCode;
	}

	public String getPreOrNextSiteCode() {
		return this.preOrNextSiteCode;	
	}

	public void setDispOrRecManPhone(String dispOrRecManPhone) {
		this.dispOrRecManPhone = dispOrRecManPhone;
	}

	public String getDispOrRecManPhone() {
		return this.dispOrRecManPhone;	
	}

	public void setDispOrRecManCode(String dispOrRecManCode) {
		this.dispOrRecManCode = dispOrRecManCode;
	}

	public String getDispOrRecManCode() {
		return this.dispOrRecManCode;	
	}

	public void setScanSiteCode(String scanSiteCode) {
		this.scanSiteCode = scanSiteCode;
	}

	public String getScanSiteCode() {
		return this.scanSiteCode;	
	}

	public void setScanType(String scanType) {
		this.scanType = scanType;
	}

	public String getScanType() {
		return this.scanType;	
	}

	/**
	 * Returns the raw description text; no trimming or formatting is applied.
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDesc() {
		return this.desc;	
	}

	public void setScanSitePhone(String scanSitePhone) {
		this.scanSitePhone = scanSitePhone;
	}

	public String getScanSitePhone() {
		return this.scanSitePhone;	
	}

}
