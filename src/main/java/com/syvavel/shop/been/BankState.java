/*
 * Holds one user's bank card record and the state of its check as plain fields with paired
 * accessors. Each setter stores its argument and each getter returns it, and no field is derived
 * from another. Because the class implements Serializable and every field is a String, Date or
 * int, a whole instance can be written with Java serialization.
 */
package com.syvavel.shop.been;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field makes bytes that were serialized earlier fail to deserialize with
 * InvalidClassException.
 */
public class BankState implements Serializable {
   private String id;
    private String userId;
    private String openBankCardId;
    private String openBankName;
    private String openBankProvince;
    private String openBankCity;
    private String openBankAddress;
    private String openBankRealName;
    /**
     * Any int is accepted; if it is never set it reads as 0.
     */
    private int openBankCheckStatus;
    private Date openBankCheckTime;
    private String openBankAreaCode;
    private Date createTime;
    /**
     * No setter here touches this field, so a caller that changes other fields must set it as well
     * if it should reflect that change.
     */
    private Date lastUpdateTime;
    private String remark;
    /**
     * The check days, openBankCheckTime and createTime are set independently, and nothing here
     * computes one from another.
     */
    private int openBankCheckDays;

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

    public void setOpenBankCardId(String openBankCardId) {
        this.openBankCardId = openBankCardId;
    }

    public String getOpenBankCardId() {
        return openBankCardId;
    }

    public void setOpenBankName(String openBankName) {
        this.openBankName = openBankName;
    }

    public String getOpenBankName() {
        return openBankName;
    }

    public void setOpenBankProvince(String openBankProvince) {
        this.openBankProvince = openBankProvince;
    }

    public String getOpenBankProvince() {
        return openBankProvince;
    }

    public void setOpenBankCity(String openBankCity) {
        this.openBankCity = openBankCity;
    }

    public String getOpenBankCity() {
        return openBankCity;
    }

    public void setOpenBankAddress(String openBankAddress) {
        this.openBankAddress = openBankAddress;
    }

    public String getOpenBankAddress() {
        return openBankAddress;
    }

    public void setOpenBankRealName(String openBankRealName) {
        this.openBankRealName = openBankRealName;
    }

    public String getOpenBankRealName() {
        return openBankRealName;
    }

    public void setOpenBankCheckStatus(int openBankCheckStatus) {
        this.openBankCheckStatus = openBankCheckStatus;
    }

    public int getOpenBankCheckStatus() {
        return openBankCheckStatus;
    }

    public void setOpenBankAreaCode(String openBankAreaCode) {
        this.openBankAreaCode = openBankAreaCode;
    }

    public String getOpenBankAreaCode() {
        return openBankAreaCode;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setOpenBankCheckDays(int openBankCheckDays) {
        this.openBankCheckDays = openBankCheckDays;
    }

    public int getOpenBankCheckDays() {
        return openBankCheckDays;
    }

    public void setOpenBankCheckTime(Date openBankCheckTime) {
        this.openBankCheckTime = openBankCheckTime;
    }

    public Date getOpenBankCheckTime() {
        return openBankCheckTime;
    }
}
