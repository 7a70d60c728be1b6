/*
 * Holds a type code, an image and a link for one display slot, filled either through the
 * three-argument constructor or through the setters.
 */
package com.syvavel.shop.been;

public class RightDownObject {
    private int rightDownType;
    private String rightDownImg;
    /**
     * The empty-string default survives only the no-argument constructor; the three-argument
     * constructor overwrites it with whatever it receives, even null.
     */
    private String rightDownTypeUrl = "";


    public RightDownObject() {

    }

    public RightDownObject(int rightDownType, String rightDownImg, String rightDownTypeUrl) {
        this.rightDownType = rightDownType;
        this.rightDownImg = rightDownImg;
        this.rightDownTypeUrl = rightDownTypeUrl;
    }

    public void setRightDownType(int rightDownType){
        this.rightDownType=rightDownType;
    } 
    public int getRightDownType(){
        return this.rightDownType;
    } 
    public void setRightDownImg(String rightDownImg){
        this.rightDownImg=rightDownImg;
    } 
    public String getRightDownImg(){
        return this.rightDownImg;
    } 
    public void setRightDownTypeUrl(String rightDownTypeUrl){
        this.rightDownTypeUrl=rightDownTypeUrl;
    } 
    public String getRightDownTypeUrl(){
        return this.rightDownTypeUrl;
    } 
}
