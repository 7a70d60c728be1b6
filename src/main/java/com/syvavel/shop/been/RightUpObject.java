/*
 * Holds the settings for one display slot: countdown and activity flags, a type word, an activity
 * module name, a list of RightUpSecKillActivityModelList entries, a date, an image, a link and a
 * type code. Objects are built either empty and filled by setters or in one step through the
 * nine-argument constructor. Nothing here checks flag values or relates the date to the entries in
 * the list.
 */
package com.syvavel.shop.been;

import java.util.Date;
import java.util.List;

public class RightUpObject {
    private int rightUpIsCountDown;
    /**
     * Starts as "" but only the no-argument constructor keeps that default; the full constructor
     * assigns whatever it receives, including null.
     */
    private String rightUpTypeWord = "";
    private String rightUpActivityModuleName;
    /**
     * The constructor, setter and getter pass the list reference through without copying, so later
     * changes a caller makes to that list show up in this object; it is null until supplied.
     */
    private List<RightUpSecKillActivityModelList> rightUpSecKillActivityModelList;
    private Date rightUpDate;
    private String rightUpImg;
    private String rightUpTypeUrl;
    /**
     * rightUpType, rightUpIsCountDown and rightUpIsOpenActivity are plain ints with no range
     * check; a new object reads 0 for all three.
     */
    private int rightUpType;
    private int rightUpIsOpenActivity;


    public RightUpObject() {

    }

    public RightUpObject(int rightUpIsCountDown, String rightUpTypeWord, String rightUpActivityModuleName, List<RightUpSecKillActivityModelList> rightUpSecKillActivityModelList, Date rightUpDate, String rightUpImg, String rightUpTypeUrl, int rightUpType, int rightUpIsOpenActivity) {
        this.rightUpIsCountDown = rightUpIsCountDown;
        this.rightUpTypeWord = rightUpTypeWord;
        this.rightUpActivityModuleName = rightUpActivityModuleName;
        this.rightUpSecKillActivityModelList = rightUpSecKillActivityModelList;
        this.rightUpDate = rightUpDate;
        this.rightUpImg = rightUpImg;
        this.rightUpTypeUrl = rightUpTypeUrl;
        this.rightUpType = rightUpType;
        this.rightUpIsOpenActivity = rightUpIsOpenActivity;
    }

    public void setRightUpIsCountDown(int rightUpIsCountDown) {
        this.rightUpIsCountDown = rightUpIsCountDown;
    }

    public int getRightUpIsCountDown() {
        return this.rightUpIsCountDown;
    }

    public void setRightUpTypeWord(String rightUpTypeWord) {
        this.rightUpTypeWord = rightUpTypeWord;
    }

    public String getRightUpTypeWord() {
        return this.rightUpTypeWord;
    }

    public void setRightUpActivityModuleName(String rightUpActivityModuleName) {
        this.rightUpActivityModuleName = rightUpActivityModuleName;
    }

    public String getRightUpActivityModuleName() {
        return this.rightUpActivityModuleName;
    }

    public void setRightUpSecKillActivityModelList(List<RightUpSecKillActivityModelList> rightUpSecKillActivityModelList) {
        this.rightUpSecKillActivityModelList = rightUpSecKillActivityModelList;
    }

    public List<RightUpSecKillActivityModelList> getRightUpSecKillActivityModelList() {
        return this.rightUpSecKillActivityModelList;
    }

    public void setRightUpDate(Date rightUpDate) {
        this.rightUpDate = rightUpDate;
    }

    public Date getRightUpDate() {
        return this.rightUpDate;
    }

    public void setRightUpImg(String rightUpImg) {
        this.rightUpImg = rightUpImg;
    }

    public String getRightUpImg() {
        return this.rightUpImg;
    }

    public void setRightUpTypeUrl(String rightUpTypeUrl) {
        this.rightUpTypeUrl = rightUpTypeUrl;
    }

    public String getRightUpTypeUrl() {
        return this.rightUpTypeUrl;
    }

    public void setRightUpType(int rightUpType) {
        this.rightUpType = rightUpType;
    }

    public int getRightUpType() {
        return this.rightUpType;
    }

    public void setRightUpIsOpenActivity(int rightUpIsOpenActivity) {
        this.rightUpIsOpenActivity = rightUpIsOpenActivity;
    }

    public int getRightUpIsOpenActivity() {
        return this.rightUpIsOpenActivity;
    }
}
