/*
 * Carries one user's entry (code, status, integral amount, two status times and a related init id)
 * together with the nickname and logo used to display that user, through plain setters and
 * getters. getUserLogo is the only accessor with logic: it turns a relative logo path into a full
 * one using the class-wide static Fileurl.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class ZhuLiUser {

    private String id;
    private String apCode;
    private String userId;
    private int apGiveIntegral;
    private int apStatus;
    /**
     * The first status time is a Date, while apStatusTime2 below is a string, so the two need
     * different handling.
     */
    private Date apStatusTime1;
    /**
     * This field has no default value, so setUserLogo must run before getUserLogo, whose contains
     * call needs a non-null string.
     */
    private String userLogo;
    private String apStatusTime2;
    private String assistInitId;
    private String userNickName;

    public void setApGiveIntegral(int apGiveIntegral) {
        this.apGiveIntegral = apGiveIntegral;
    }

    public int getApGiveIntegral() {
        return apGiveIntegral;
    }

    public void setAssistInitId(String assistInitId) {
        this.assistInitId = assistInitId;
    }

    public String getAssistInitId() {
        return assistInitId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setApStatusTime1(Date apStatusTime1) {
        this.apStatusTime1 = apStatusTime1;
    }

    public Date getApStatusTime1() {
        return apStatusTime1;
    }

    /**
     * Static and shared by every instance; it must be assigned before relative logos are read.
     */
    public static String Fileurl;

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    /**
     * Text containing "http" is returned unchanged. Anything else is appended to Fileurl, so
     * "a/b.png" with Fileurl "files/" becomes "files/a/b.png".
     */
    public String getUserLogo() {
        if(userLogo.contains("http")){
            return userLogo;
        }else {
            return Fileurl+userLogo;
        }
    }

    public void setApStatusTime2(String apStatusTime2) {
        this.apStatusTime2 = apStatusTime2;
    }

    public String getApStatusTime2() {
        return apStatusTime2;
    }

    public void setApCode(String apCode) {
        this.apCode = apCode;
    }

    public String getApCode() {
        return apCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setApStatus(int apStatus) {
        this.apStatus = apStatus;
    }

    public int getApStatus() {
        return apStatus;
    }


}
