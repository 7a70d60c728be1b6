/*
 * Holds one withdrawal record: the amount asked for, a commission balance, a state and times, an
 * operator id, and a set of bank details. Each value is a plain field whose setter stores it and
 * whose getter returns it. The bank fields are separate values rather than a reference to a
 * BankState, so changing either object leaves the other as it was. Unlike BankState, it does not
 * implement Serializable.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class CommissionOut {
   private String id;
   private String userId;
   /**
    * An int code with no range check; unset it reads as 0, as drawState and remittancePurpose do.
    */
   private int drawPayType;
   /**
    * The requested amount is text while commissionMoney is a double. Nothing here compares the
    * two, so this class accepts a draw larger than the balance.
    */
   private String drawMoney;
   private int remittancePurpose; //汇款用途
   private double commissionMoney;
   private int drawState;
   /**
    * drawTime and createTime are independent Dates, and neither setter fills in the other.
    */
   private Date drawTime;
   private Date createTime;
   /**
    * Returned as set, or null if never set.
    */
   private String operatorId;
   private String bankName;
   private String bankCardId;
   private String bankReUserName; //银行卡开户名
   private String bankProvince;
   private String bankCity;
   private String bankAreaCode;
   private String bankAddress;
   /**
    * drawRemark, drawFileCode and bankRemarks are free text returned exactly as stored, or null if
    * never set.
    */
   private String drawRemark;
   private String drawFileCode;
   private String bankRemarks; //银行卡提交结果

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

    public void setDrawPayType(int drawPayType) {
        this.drawPayType = drawPayType;
    }

    public int getDrawPayType() {
        return drawPayType;
    }

    public void setDrawMoney(String drawMoney) {
        this.drawMoney = drawMoney;
    }

    public String getDrawMoney() {
        return drawMoney;
    }

    public void setCommissionMoney(double commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    public double getCommissionMoney() {
        return commissionMoney;
    }

    public void setDrawState(int drawState) {
        this.drawState = drawState;
    }

    public int getDrawState() {
        return drawState;
    }

    public void setDrawTime(Date drawTime) {
        this.drawTime = drawTime;
    }

    public Date getDrawTime() {
        return drawTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankReUserName(String bankReUserName) {
        this.bankReUserName = bankReUserName;
    }

    public String getBankReUserName() {
        return bankReUserName;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankAreaCode(String bankAreaCode) {
        this.bankAreaCode = bankAreaCode;
    }

    public String getBankAreaCode() {
        return bankAreaCode;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setDrawRemark(String drawRemark) {
        this.drawRemark = drawRemark;
    }

    public String getDrawRemark() {
        return drawRemark;
    }

    public void setDrawFileCode(String drawFileCode) {
        this.drawFileCode = drawFileCode;
    }

    public String getDrawFileCode() {
        return drawFileCode;
    }

    public void setRemittancePurpose(int remittancePurpose) {
        this.remittancePurpose = remittancePurpose;
    }

    public int getRemittancePurpose() {
        return remittancePurpose;
    }

    public void setBankRemarks(String bankRemarks) {
        this.bankRemarks = bankRemarks;
    }

    public String getBankRemarks() {
        return bankRemarks;
    }
}
