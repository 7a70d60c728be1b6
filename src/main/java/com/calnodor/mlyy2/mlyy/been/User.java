/*
 * Holds a user's account, profile and location data, mostly as strings, with three int fields and
 * a creation Date. Each field has a plain getter and setter except the logo: getUserLogo builds
 * its result at read time from userLogo and fileUrl, so the two setters can be called in either
 * order.
 */
package com.calnodor.mlyy2.mlyy.been;

import java.util.Date;

public class User {
    /**
     * Only this field defaults to an empty string; the other object fields start as null and the
     * ints as 0.
     */
    private String userAddress = "";
    private String id;
    private String userName;
    private String userNickName;
    private int userCancel;
    private String userUnionId;
    /**
     * Stored by reference, so a later change to the passed Date is seen through this object.
     */
    private Date userCreateTime;
    private String password;
    private int userForbidden;
    private String userProvince;
    private String userLogo;
    private String userCity;
    private int userNologin;
    private String userBirthday;
    private String userOpenId;
    private String userArea;
    private String userSex;
    private String userTel;
    /**
     * Used only as the prefix that getUserLogo puts in front of a relative logo.
     */
    private String fileUrl;


    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
    public void setUserForbidden(int userForbidden) {
        this.userForbidden = userForbidden;
    }

    public int getUserForbidden() {
        return userForbidden;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public void setUserLogo(String userLogo) {
        // Stores the raw value; getUserLogo may return a different, prefixed string.
        this.userLogo = userLogo;
    }

    public String getUserLogo() {
        // Any logo containing "http" anywhere is returned as is. Otherwise fileUrl, if set, is put
        // in front. A null userLogo is returned as null.
        if (userLogo == null) {
            return null;
        }
        // For example, fileUrl "files/" with userLogo "a.png" gives "files/a.png", and with no
        // fileUrl it gives "a.png".
        return userLogo.contains("http")?userLogo:((getFileUrl() == null ? "" : getFileUrl())+userLogo);
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserNologin(int userNologin) {
        this.userNologin = userNologin;
    }

    public int getUserNologin() {
        return userNologin;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    public String getUserArea() {
        return userArea;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserCancel(int userCancel) {
        this.userCancel = userCancel;
    }

    public int getUserCancel() {
        return userCancel;
    }

    public void setUserUnionId(String userUnionId) {
        this.userUnionId = userUnionId;
    }

    public String getUserUnionId() {
        return userUnionId;
    }

    public void setUserCreateTime(Date userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public Date getUserCreateTime() {
        return userCreateTime;
    }
}
