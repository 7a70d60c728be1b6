/*
 * Holds one USER row in memory for greenDAO: a caller-assigned string key, identifier and name
 * strings, integer fields, floating-point measurements, a quota_json string and optional
 * crtate_time and update_time Dates. UserDao fills it through the 19-argument constructor or
 * through the setters and stores it through the getters. No field is computed or checked here, so
 * each value is exactly what its last setter or constructor call supplied.
 */
package com.calnodor.mlyy2.mlyy.greendao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Entity mapped to table "USER".
 */
@Entity
public class User {

    /**
     * The key is a string the caller chooses and must be set before insert, because the DAO never
     * generates one.
     */
    @Id
    private String id;
    private String user_info_id;
    private String user_name;
    /**
     * This int and the other int fields stay 0 when the no-arg constructor is used, and they map
     * to NOT NULL INTEGER columns.
     */
    private int sex;
    private int age;
    private java.util.Date birthday;
    /**
     * height and weight are boxed Double, so they can be null and map to nullable REAL columns.
     * bmi, bmr and standard_weight are primitive double, which default to 0.0 and map to NOT NULL
     * columns.
     */
    private Double height;
    private Double weight;
    private double bmi;
    private String bmi_dj;
    private double bmr;
    private String fpdj;
    private double standard_weight;
    private int menu_days;
    /**
     * This is the only camelCase field. UserDao still maps it to the column SIGN_DAYS.
     */
    private int signDays;
    private int user_dj;
    private String quota_json;
    private java.util.Date crtate_time;
    private java.util.Date update_time;

    /**
     * The arguments follow column ordinals 0 to 18, the order UserDao.readEntity passes them in.
     * Swapping two parameters of the same type, such as user_info_id and user_name, would still
     * compile but would load each value into the other field.
     */
    public User(String id, String user_info_id, String user_name, int sex, int age, java.util.Date birthday, Double height, Double weight, double bmi, String bmi_dj, double bmr, String fpdj, double standard_weight, int menu_days, int signDays, int user_dj, String quota_json, java.util.Date crtate_time, java.util.Date update_time) {
        this.id = id;
        this.user_info_id = user_info_id;
        this.user_name = user_name;
        this.sex = sex;
        this.age = age;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.bmi = bmi;
        this.bmi_dj = bmi_dj;
        this.bmr = bmr;
        this.fpdj = fpdj;
        this.standard_weight = standard_weight;
        this.menu_days = menu_days;
        this.signDays = signDays;
        this.user_dj = user_dj;
        this.quota_json = quota_json;
        this.crtate_time = crtate_time;
        this.update_time = update_time;
    }

    /**
     * Leaves every reference field null and every primitive at zero until the setters fill them.
     */
    public User() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_info_id() {
        return this.user_info_id;
    }

    public void setUser_info_id(String user_info_id) {
        this.user_info_id = user_info_id;
    }

    public String getUser_name() {
        return this.user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return this.age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public java.util.Date getBirthday() {
        return this.birthday;
    }

    public void setBirthday(java.util.Date birthday) {
        this.birthday = birthday;
    }

    public Double getHeight() {
        return this.height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return this.weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public double getBmi() {
        return this.bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public String getBmi_dj() {
        return this.bmi_dj;
    }

    public void setBmi_dj(String bmi_dj) {
        this.bmi_dj = bmi_dj;
    }

    public double getBmr() {
        return this.bmr;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }

    public String getFpdj() {
        return this.fpdj;
    }

    public void setFpdj(String fpdj) {
        this.fpdj = fpdj;
    }

    public double getStandard_weight() {
        return this.standard_weight;
    }

    public void setStandard_weight(double standard_weight) {
        this.standard_weight = standard_weight;
    }

    public int getMenu_days() {
        return this.menu_days;
    }

    public void setMenu_days(int menu_days) {
        this.menu_days = menu_days;
    }

    public int getSignDays() {
        return this.signDays;
    }

    public void setSignDays(int signDays) {
        this.signDays = signDays;
    }

    public int getUser_dj() {
        return this.user_dj;
    }

    public void setUser_dj(int user_dj) {
        this.user_dj = user_dj;
    }

    public String getQuota_json() {
        return this.quota_json;
    }

    public void setQuota_json(String quota_json) {
        this.quota_json = quota_json;
    }

    public java.util.Date getCrtate_time() {
        return this.crtate_time;
    }

    public void setCrtate_time(java.util.Date crtate_time) {
        this.crtate_time = crtate_time;
    }

    public java.util.Date getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(java.util.Date update_time) {
        this.update_time = update_time;
    }

}
