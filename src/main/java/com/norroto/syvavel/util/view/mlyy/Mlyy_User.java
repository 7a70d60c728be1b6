/*
 * A plain mutable record of a user profile: integer id, age and gender, decimal height and weight,
 * and three further integer fields. It has only a no-argument constructor and getter/setter pairs,
 * so instances are filled one field at a time. No field is checked or derived from another.
 */
package com.norroto.syvavel.util.view.mlyy;

/**
 * 美丽瘦身服务器上的用户资料
 */
public class Mlyy_User {
    private int id;
    private int age;
    private double height;
    private double weight;
    private int gender;
    private int cl_days;
    private int ml_days;
    private int istb;

    public Mlyy_User() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Accessor names keep the field's underscore, so getCl_days and setCl_days pair with cl_days;
     * the other underscored fields follow the same pattern.
     */
    public int getCl_days() {
        return cl_days;
    }

    public void setCl_days(int cl_days) {
        this.cl_days = cl_days;
    }

    public int getMl_days() {
        return ml_days;
    }

    public void setMl_days(int ml_days) {
        this.ml_days = ml_days;
    }

    public int getIstb() {
        return istb;
    }

    public void setIstb(int istb) {
        this.istb = istb;
    }
}
