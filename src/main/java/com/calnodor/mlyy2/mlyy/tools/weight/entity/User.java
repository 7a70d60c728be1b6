package com.calnodor.mlyy2.mlyy.tools.weight.entity;

/**
 * The person on the scale, as the body-fat scale wants it: sex 1 man / 2 woman, age in years,
 * height in cm, the last weight and the last impedance (adc).
 */
public class User {
    private int id;
    private int sex;
    private int age;
    private int height;
    private int weight;
    private int adc;

    public User(int id, int sex, int age, int height, int weight, int adc) {
        this.id = id;
        this.sex = sex;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.adc = adc;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setAdc(int adc) {
        this.adc = adc;
    }

    @Override
    public String toString() {
        return "User{id=" + id + ", sex=" + sex + ", age=" + age + ", height=" + height
                + ", weight=" + weight + ", adc=" + adc + '}';
    }
}
