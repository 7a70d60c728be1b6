package com.calnodor.mlyy2.mlyy.tools.weight.entity;

/**
 * One body-composition measurement: weight kg, bmi, bfr body fat %, sfr subcutaneous fat %, uvi
 * visceral fat, rom muscle %, bmr kcal, bm bone mass kg, vwc water %, bodyAge, adc impedance.
 * Values the scale does not measure stay 0.
 */
public class BodyFatData {
    private double weight;
    private double bmi;
    private double bfr;
    private double sfr;
    private double uvi;
    private double rom;
    private int bmr;
    private double bm;
    private double vwc;
    private int bodyAge;
    private int adc;

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBfr() {
        return bfr;
    }

    public void setBfr(double bfr) {
        this.bfr = bfr;
    }

    public double getSfr() {
        return sfr;
    }

    public double getUvi() {
        return uvi;
    }

    public double getRom() {
        return rom;
    }

    public void setRom(double rom) {
        this.rom = rom;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public double getBm() {
        return bm;
    }

    public double getVwc() {
        return vwc;
    }

    public void setVwc(double vwc) {
        this.vwc = vwc;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public int getAdc() {
        return adc;
    }

    public void setAdc(int adc) {
        this.adc = adc;
    }
}
