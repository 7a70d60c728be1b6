package com.calnodor.mlyy2.mlyy;

/**
 * One entry of MLYYTools.initImage: a height, a weight and the body image shown for them.
 */
public class ImageSeek {
    private int weight;
    private double hight;
    private int image;

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public double getHight() {
        return hight;
    }

    public void setHight(double hight) {
        this.hight = hight;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
