/*
 * Holds one invoice application tied to a user and an order master. It keeps the invoice title,
 * taxpayer number, address, phone and bank details, and the Shr name, phone and address. It also
 * holds four integer codes, the invoicePdf string, and the apply and create times as Date objects.
 * Each accessor only reads or stores its field with no checks.
 */
package com.syvavel.shop.been;

import java.util.Date;

/**
 * 设计发票申请表
 */

public class ApplyInvoice {
    private String id;
    private String userId;
    private String orderMasterId;
    /**
     * invoiceType, invoiceState, invoiceMaterial and invoiceDeal are ints, so they read 0 until
     * set and can never be null. What each code means is not defined here.
     */
    private int invoiceType;
    private String invoiceApplyName;
    /**
     * The taxpayer number, phone and account number are Strings, so leading zeros and separators
     * are kept exactly as given.
     */
    private String invoiceTaxpayerIdNumber;
    private String invoiceAddress;
    private String invoiceTel;
    private String invoiceOpenBank;
    private String invoiceBankAccountNumber;
    /**
     * The two timestamps are Date objects, unlike the text times in AliPay.
     */
    private Date invoiceApplyTime;
    private String invoiceShrName;
    private String invoiceShrPhone;
    private String invoiceShrAddress;
    private Date createTime;
    private int invoiceState;
    private int invoiceMaterial;
    private int invoiceDeal;
    /**
     * Kept as a String; nothing here checks or loads it.
     */
    private String invoicePdf;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setOrderMasterId(String orderMasterId) {
        this.orderMasterId = orderMasterId;
    }

    public String getOrderMasterId() {
        return orderMasterId;
    }

    /**
     * Any int is accepted, with no range check on the code.
     */
    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceApplyName(String invoiceApplyName) {
        this.invoiceApplyName = invoiceApplyName;
    }

    public String getInvoiceApplyName() {
        return invoiceApplyName;
    }

    public void setInvoiceTaxpayerIdNumber(String invoiceTaxpayerIdNumber) {
        this.invoiceTaxpayerIdNumber = invoiceTaxpayerIdNumber;
    }

    public String getInvoiceTaxpayerIdNumber() {
        return invoiceTaxpayerIdNumber;
    }

    public void setInvoiceAddress(String invoiceAddress) {
        this.invoiceAddress = invoiceAddress;
    }

    public String getInvoiceAddress() {
        return invoiceAddress;
    }

    public void setInvoiceTel(String invoiceTel) {
        this.invoiceTel = invoiceTel;
    }

    public String getInvoiceTel() {
        return invoiceTel;
    }

    public void setInvoiceOpenBank(String invoiceOpenBank) {
        this.invoiceOpenBank = invoiceOpenBank;
    }

    public String getInvoiceOpenBank() {
        return invoiceOpenBank;
    }

    public void setInvoiceBankAccountNumber(String invoiceBankAccountNumber) {
        this.invoiceBankAccountNumber = invoiceBankAccountNumber;
    }

    public String getInvoiceBankAccountNumber() {
        return invoiceBankAccountNumber;
    }

    /**
     * Stores the caller's Date object itself, so changes made to it later show here. setCreateTime
     * does the same.
     */
    public void setInvoiceApplyTime(Date invoiceApplyTime) {
        this.invoiceApplyTime = invoiceApplyTime;
    }

    public Date getInvoiceApplyTime() {
        return invoiceApplyTime;
    }

    public void setInvoiceShrName(String invoiceShrName) {
        this.invoiceShrName = invoiceShrName;
    }

    public String getInvoiceShrName() {
        return invoiceShrName;
    }

    public void setInvoiceShrPhone(String invoiceShrPhone) {
        this.invoiceShrPhone = invoiceShrPhone;
    }

    public String getInvoiceShrPhone() {
        return invoiceShrPhone;
    }

    public void setInvoiceShrAddress(String invoiceShrAddress) {
        this.invoiceShrAddress = invoiceShrAddress;
    }

    public String getInvoiceShrAddress() {
        return invoiceShrAddress;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setInvoiceState(int invoiceState) {
        this.invoiceState = invoiceState;
    }

    public int getInvoiceState() {
        return invoiceState;
    }

    public void setInvoiceMaterial(int invoiceMaterial) {
        this.invoiceMaterial = invoiceMaterial;
    }

    public int getInvoiceMaterial() {
        return invoiceMaterial;
    }

    public void setInvoiceDeal(int invoiceDeal) {
        this.invoiceDeal = invoiceDeal;
    }

    public int getInvoiceDeal() {
        return invoiceDeal;
    }

    public void setInvoicePdf(String invoicePdf) {
        this.invoicePdf = invoicePdf;
    }

    public String getInvoicePdf() {
        return invoicePdf;
    }

}
