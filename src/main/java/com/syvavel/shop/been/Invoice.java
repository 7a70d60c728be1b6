/*
 * Holds one user's invoice details as a mutable bean: a user id, an int check flag, a company's
 * name, code, address, telephone, bank and bank number, three image strings, a creation time and a
 * remark. Every field has a plain setter and getter with no checks, so null and empty values pass
 * through unchanged. It implements Serializable, and all its fields are Strings, an int or a
 * java.util.Date, so standard Java serialization can write an instance.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every String and
 * the Date null and the int flag at 0 until its setters are called.
 */
public class Invoice implements Serializable {
	private String id;
	private String userId;
	/**
	 * An int rather than a boolean, so any value is accepted; it reads as 0 until set.
	 */
	private int userInvoiceCheckYn;
	private String userInvoiceCompanyName;
	private String userInvoiceCompanyCode;
	private String userInvoiceCompanyAddress;
	private String userInvoiceCompanyTel;
	private String userInvoiceCompanyOpenBank;
	private String userInvoiceCompanyBankNo;
	/**
	 * This field and the two after it hold only strings; no image content is stored in the object,
	 * so serializing an invoice carries none.
	 */
	private String userInvoiceCopyCompanyLicenseImg;
	private String userInvoiceTaxpayersProveImg;
	private String userInvoiceFoodCirculationPermitImg;
	private Date createTime;
	private String remark; // 备注


	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;	
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return this.userId;	
	}

	public void setUserInvoiceCheckYn(int userInvoiceCheckYn) {
		this.userInvoiceCheckYn = userInvoiceCheckYn;
	}

	public int getUserInvoiceCheckYn() {
		return this.userInvoiceCheckYn;	
	}

	public void setUserInvoiceCompanyName(String userInvoiceCompanyName) {
		this.userInvoiceCompanyName = userInvoiceCompanyName;
	}

	public String getUserInvoiceCompanyName() {
		return this.userInvoiceCompanyName;	
	}

	public void setUserInvoiceCompanyCode(String userInvoiceCompanyCode) {
		this.userInvoiceCompanyCode = userInvoiceCompanyCode;
	}

	public String getUserInvoiceCompanyCode() {
		return this.userInvoiceCompanyCode;	
	}

	public void setUserInvoiceCompanyAddress(String userInvoiceCompanyAddress) {
		this.userInvoiceCompanyAddress = userInvoiceCompanyAddress;
	}

	public String getUserInvoiceCompanyAddress() {
		return this.userInvoiceCompanyAddress;	
	}

	public void setUserInvoiceCompanyTel(String userInvoiceCompanyTel) {
		this.userInvoiceCompanyTel = userInvoiceCompanyTel;
	}

	public String getUserInvoiceCompanyTel() {
		return this.userInvoiceCompanyTel;	
	}

	public void setUserInvoiceCompanyOpenBank(String userInvoiceCompanyOpenBank) {
		this.userInvoiceCompanyOpenBank = userInvoiceCompanyOpenBank;
	}

	public String getUserInvoiceCompanyOpenBank() {
		return this.userInvoiceCompanyOpenBank;	
	}

	public void setUserInvoiceCompanyBankNo(String userInvoiceCompanyBankNo) {
		this.userInvoiceCompanyBankNo = userInvoiceCompanyBankNo;
	}

	public String getUserInvoiceCompanyBankNo() {
		return this.userInvoiceCompanyBankNo;	
	}

	public void setUserInvoiceCopyCompanyLicenseImg(String userInvoiceCopyCompanyLicenseImg) {
		this.userInvoiceCopyCompanyLicenseImg = userInvoiceCopyCompanyLicenseImg;
	}

	public String getUserInvoiceCopyCompanyLicenseImg() {
		return this.userInvoiceCopyCompanyLicenseImg;	
	}

	public void setUserInvoiceTaxpayersProveImg(String userInvoiceTaxpayersProveImg) {
		this.userInvoiceTaxpayersProveImg = userInvoiceTaxpayersProveImg;
	}

	public String getUserInvoiceTaxpayersProveImg() {
		return this.userInvoiceTaxpayersProveImg;	
	}

	public void setUserInvoiceFoodCirculationPermitImg(String userInvoiceFoodCirculationPermitImg) {
		this.userInvoiceFoodCirculationPermitImg = userInvoiceFoodCirculationPermitImg;
	}

	public String getUserInvoiceFoodCirculationPermitImg() {
		return this.userInvoiceFoodCirculationPermitImg;	
	}

	/**
	 * Stores the caller's Date object itself, so later changes to that Date also change this
	 * invoice's creation time.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getCreateTime() {
		return this.createTime;	
	}

}
