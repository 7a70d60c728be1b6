/*
 * Holds one user's profile and account fields: identifiers, names, contact and location text,
 * birthday, sex, creation time, several int flags, an address, a password and a per-instance
 * fileUrl. Every accessor stores or returns one field directly, except getUserLogo, which joins
 * fileUrl to relative logo paths.
 */
package com.syvavel.home.been;

import java.util.Date;

public class User {

    /**
     * id :
     * userName :
     * userNickName :
     * userTel :
     * userUnionId :
     * userOpenId :
     * userArea :
     * userBirthday :
     * userSex : 1
     * userCreateTime :
     * userCancel : 1
     * userLogo : foodFill/NzplM8.jpg
     * userNologin : 1
     * userProvince :
     * userCity :
     * password :
     */
    private String id;
    /**
     * The String ids and names have no initializer, so their getters return null until set.
     */
    private String userName;
    private String userNickName;
    private String userTel;
    private String userUnionId;
    private String userOpenId;
    private String userArea;
    private String userBirthday;
    /**
     * Sex is held as a String, while userCancel, userNologin and userForbidden are ints, so those
     * flags default to 0 when never set.
     */
    private String userSex;
    /**
     * The creation time is a java.util.Date. The getter and setter pass the same Date reference,
     * so changing that Date elsewhere also changes this user.
     */
    private Date userCreateTime;
    private int userCancel;
    private String userLogo;
    private int userNologin;
    private String userProvince;
    private String userCity;
    private int userForbidden;

    public void setUserForbidden(int userForbidden) {
        this.userForbidden = userForbidden;
    }

    public int getUserForbidden() {
        return userForbidden;
    }

    /**
     * userAddress starts as the empty string, unlike the other strings, which start null.
     */
    private String userAddress="";
    private String password;
    /**
     * Per-instance prefix read only by getUserLogo, unlike a shared static value, so each User
     * needs its own setFileUrl call.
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

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserLogo() {

        // Logos containing "http" are returned unchanged; others get fileUrl, if set, prepended. For
        // example, fileUrl "files/" and "foodFill/NzplM8.jpg" give "files/foodFill/NzplM8.jpg". A
        // null userLogo is returned as null.
        if (userLogo == null) {
            return null;
        }
        // contains matches "http" anywhere in the string, so a relative path that merely includes
        // those letters is also left without a prefix.
        return userLogo.contains("http")?userLogo:(getFileUrl() == null ? "" : getFileUrl()) + userLogo;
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
