/*
 * Plain data holder for a user record as the server sends it. It holds identity, sex and age, body
 * measures (height, weight, bmi, bmr, standard weight), text grades in bmiDj and fpdj, menu and
 * sign-in day counts, a level in spare3, a JSON string and two timestamps. Every member is a
 * private field with a plain getter and setter, and nothing is computed or checked here.
 */
package com.calnodor.mlyy2.mlyy.been;

import java.util.Date;

/**
 * Slimming user as the server sends it (mlyyUser); ClassFormat.toUser copies it into the local
 * greendao User. spare3 carries the user level.
 */
public class MyUser {
    /**
     * id and userId are two separate string identifiers; neither is derived from the other here.
     */
    private String id;
    private String userId;
    private String userName;
    private int sex;
    private int age;
    private Date birthday;
    /**
     * height and weight are boxed Double, so they can be null when absent, while bmi, bmr and
     * standardWeight are primitive and read 0 when unset.
     */
    private Double height;
    private Double weight;
    private double bmi;
    private String bmiDj;
    private double bmr;
    private String fpdj;
    private double standardWeight;
    private int menuDays;
    private int signDays;
    /**
     * Primitive int, so a missing level reads as 0.
     */
    private int spare3;
    /**
     * Held as raw text; nothing in this class parses it.
     */
    private String quotaJson;
    /**
     * The getter and setter use the same crtateTime spelling, so renaming the field alone breaks
     * the bean pair that mappers match by name.
     */
    private Date crtateTime;
    private Date updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public String getBmiDj() {
        return bmiDj;
    }

    public void setBmiDj(String bmiDj) {
        this.bmiDj = bmiDj;
    }

    public double getBmr() {
        return bmr;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }

    public String getFpdj() {
        return fpdj;
    }

    public void setFpdj(String fpdj) {
        this.fpdj = fpdj;
    }

    public double getStandardWeight() {
        return standardWeight;
    }

    public void setStandardWeight(double standardWeight) {
        this.standardWeight = standardWeight;
    }

    public int getMenuDays() {
        return menuDays;
    }

    public void setMenuDays(int menuDays) {
        this.menuDays = menuDays;
    }

    public int getSignDays() {
        return signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public int getSpare3() {
        return spare3;
    }

    public void setSpare3(int spare3) {
        this.spare3 = spare3;
    }

    public String getQuotaJson() {
        return quotaJson;
    }

    public void setQuotaJson(String quotaJson) {
        this.quotaJson = quotaJson;
    }

    public Date getCrtateTime() {
        return crtateTime;
    }

    public void setCrtateTime(Date crtateTime) {
        this.crtateTime = crtateTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
