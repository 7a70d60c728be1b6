/*
 * Holds one type entry with a code, name, image, title, content, online flag, and create and
 * update audit data. It can be built in one step through the twelve-argument constructor, or built
 * empty and filled through setters. Every accessor only stores or returns its field, and nothing
 * checks that directType or directOnline lie in any range.
 */
package com.syvavel.shop.been;

import java.util.Date;

public class XELType {
    private String id;//           type类型id
    private String directSeat;//           type类型code
    private String directName;//           type类型名称
    private String directImg;//               type类型图片
    /**
     * directType and directOnline are ints whose allowed values are not defined here, and any int
     * is stored as given.
     */
    private int directType;//              type类型
    private String directTypeContent;//               type内容
    private int directOnline;//               type上下线
    private Date directCreateTime;// 创建时间
    private String directCreateId;//                 创建人
    private Date directUpdateTime;//                 修改时间
    private String directUpdateId; //                修改人id
    private String directTitle;        //                标题

    /**
     * Arguments are assigned in the order the fields are declared, and most are Strings, so
     * passing directName where directSeat belongs, or swapping the two Dates, still compiles and
     * silently stores the wrong value.
     */
    public XELType(String id, String directSeat, String directName, String directImg, int directType, String directTypeContent, int directOnline, Date directCreateTime, String directCreateId, Date directUpdateTime, String directUpdateId, String directTitle) {
        this.id = id;
        this.directSeat = directSeat;
        this.directName = directName;
        this.directImg = directImg;
        this.directType = directType;
        this.directTypeContent = directTypeContent;
        this.directOnline = directOnline;
        this.directCreateTime = directCreateTime;
        this.directCreateId = directCreateId;
        this.directUpdateTime = directUpdateTime;
        this.directUpdateId = directUpdateId;
        // No argument is validated or copied, so nulls and shared Date objects are kept as passed.
        this.directTitle = directTitle;
    }

    /**
     * Leaves every String and Date field null and both ints zero, so getters return those defaults
     * until the matching setter runs.
     */
    public XELType() {
    }

    /**
     * 设置：type类型id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取：type类型id
     */
    public String getId() {
        return id;
    }

    /**
     * 设置：type类型code
     */
    public void setDirectSeat(String directSeat) {
        this.directSeat = directSeat;
    }

    /**
     * 获取：type类型code
     */
    public String getDirectSeat() {
        return directSeat;
    }

    /**
     * 设置：type类型名称
     */
    public void setDirectName(String directName) {
        this.directName = directName;
    }

    /**
     * 获取：type类型名称
     */
    public String getDirectName() {
        return directName;
    }

    /**
     * 设置：type类型图片
     */
    public void setDirectImg(String directImg) {
        this.directImg = directImg;
    }

    /**
     * 获取：type类型图片
     */
    public String getDirectImg() {
        return directImg;
    }

    /**
     * 设置：type类型
     */
    public void setDirectType(int directType) {
        this.directType = directType;
    }

    /**
     * 获取：type类型
     */
    public int getDirectType() {
        return directType;
    }

    /**
     * 设置：type内容
     */
    public void setDirectTypeContent(String directTypeContent) {
        this.directTypeContent = directTypeContent;
    }

    /**
     * 获取：type内容
     */
    public String getDirectTypeContent() {
        // directTypeContent is returned as the raw String stored, with no parsing based on
        // directType.
        return directTypeContent;
    }

    /**
     * 设置：type上下线
     */
    public void setDirectOnline(int directOnline) {
        this.directOnline = directOnline;
    }

    /**
     * 获取：type上下线
     */
    public int getDirectOnline() {
        return directOnline;
    }

    /**
     * 设置：创建时间
     */
    public void setDirectCreateTime(Date directCreateTime) {
        // The given Date is stored by reference, so a caller that later mutates it also changes
        // the creation time held here; the update time setter behaves the same way.
        this.directCreateTime = directCreateTime;
    }

    /**
     * 获取：创建时间
     */
    public Date getDirectCreateTime() {
        return directCreateTime;
    }

    /**
     * 设置：创建人
     */
    public void setDirectCreateId(String directCreateId) {
        this.directCreateId = directCreateId;
    }

    /**
     * 获取：创建人
     */
    public String getDirectCreateId() {
        return directCreateId;
    }

    /**
     * 设置：修改时间
     */
    public void setDirectUpdateTime(Date directUpdateTime) {
        this.directUpdateTime = directUpdateTime;
    }

    /**
     * 获取：修改时间
     */
    public Date getDirectUpdateTime() {
        return directUpdateTime;
    }

    /**
     * 设置：修改人id
     */
    public void setDirectUpdateId(String directUpdateId) {
        this.directUpdateId = directUpdateId;
    }

    /**
     * 获取：修改人id
     */
    public String getDirectUpdateId() {
        return directUpdateId;
    }

    /**
     * 设置：标题
     */
    public void setDirectTitle(String directTitle) {
        this.directTitle = directTitle;
    }

    /**
     * 获取：标题
     */
    public String getDirectTitle() {
        return directTitle;
    }
}
