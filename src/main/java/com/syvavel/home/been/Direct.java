/*
 * Record for a directory entry, built either through the full constructor or through the empty one
 * followed by setters. Every getter returns its field as stored. The static Fileurl can be read
 * and written through instance methods, but no other member of this class uses it.
 */
package com.syvavel.home.been;

import java.util.Date;

public class Direct {
    private String id;//主键id
    private String directName;//栏目名字
    private String directImg;//图片位置
    private int directType;//目录类型
    private String directTypeContent;//栏目类型中的内容
    private int directOnline;//是否上线
    private Date directCreateTime;//创建时间
    private String directCreateId;//创建用户id
    private Date directUpdateTime;//更新时间
    private String directUpdateId;//更新用户id
    private String directSeat;//位置标识符
    /**
     * Static with no initializer, so it is null until setFileurl or a direct assignment sets it.
     */
    public static String Fileurl;

    /**
     * An instance method over a static field, so every Direct returns the same value.
     */
    public String getFileurl() {
        return Fileurl;
    }

    /**
     * Writes the class-wide field: calling it on one instance changes what getFileurl returns on
     * all of them.
     */
    public void setFileurl(String fileurl) {
        Fileurl = fileurl;
    }

    /**
     * The parameters follow the field declaration order, and each is stored without checks, so
     * null strings and Dates are accepted.
     */
    public Direct(String id, String directName, String directImg, int directType, String directTypeContent, int directOnline, Date directCreateTime, String directCreateId, Date directUpdateTime, String directUpdateId, String directSeat) {
        this.id = id;
        this.directName = directName;
        this.directImg = directImg;
        this.directType = directType;
        this.directTypeContent = directTypeContent;
        this.directOnline = directOnline;
        this.directCreateTime = directCreateTime;
        this.directCreateId = directCreateId;
        this.directUpdateTime = directUpdateTime;
        this.directUpdateId = directUpdateId;
        this.directSeat = directSeat;
    }

    /**
     * Leaves the strings and Dates null and the ints 0 until the setters fill them.
     */
    public Direct() {

    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setDirectName(String directName) {
        this.directName = directName;
    }
    public String getDirectName() {
        return directName;
    }

    public void setDirectImg(String directImg) {
        this.directImg = directImg;
    }
    public String getDirectImg() {

        // Unlike the logo getters in the other beans, the image path comes back as stored, with no
        // Fileurl prefix.
        return directImg;
    }

    public void setDirectType(int directType) {
        this.directType = directType;
    }
    public int getDirectType() {
        return directType;
    }

    public void setDirectTypeContent(String directTypeContent) {
        this.directTypeContent = directTypeContent;
    }
    public String getDirectTypeContent() {
        return directTypeContent;
    }

    public void setDirectOnline(int directOnline) {
        this.directOnline = directOnline;
    }
    public int getDirectOnline() {
        return directOnline;
    }

    public void setDirectCreateTime(Date directCreateTime) {
        this.directCreateTime = directCreateTime;
    }
    public Date getDirectCreateTime() {
        return directCreateTime;
    }

    public void setDirectCreateId(String directCreateId) {
        this.directCreateId = directCreateId;
    }
    public String getDirectCreateId() {
        return directCreateId;
    }

    public void setDirectUpdateTime(Date directUpdateTime) {
        this.directUpdateTime = directUpdateTime;
    }
    public Date getDirectUpdateTime() {
        return directUpdateTime;
    }

    public void setDirectUpdateId(String directUpdateId) {
        this.directUpdateId = directUpdateId;
    }
    public String getDirectUpdateId() {
        return directUpdateId;
    }

    public void setDirectSeat(String directSeat) {
        this.directSeat = directSeat;
    }
    public String getDirectSeat() {
        return directSeat;
    }

}
