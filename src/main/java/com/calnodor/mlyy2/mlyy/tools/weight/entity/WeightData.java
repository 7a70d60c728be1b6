package com.calnodor.mlyy2.mlyy.tools.weight.entity;

/**
 * One weight reading in kg; stable once the scale has settled on it.
 */
public class WeightData {
    private double weight;
    private boolean stable;

    public WeightData(double weight, boolean stable) {
        this.weight = weight;
        this.stable = stable;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isStable() {
        return stable;
    }
}
