/*
 * Plain record with the same directory fields as Direct, plus a title. Every getter returns its
 * field unchanged. There is no static Fileurl and no explicit constructor, so instances start with
 * null strings and Dates and zero ints, and are filled only through setters.
 */
package com.syvavel.home.been;

import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so every field has to be filled through its
 * setter.
 */
public class DirectConnectToHome {

    /**
     * The fields mirror those of Direct, but directSeat sits second here, which matters to any
     * code that relies on field order.
     */
    private String id;
    private String directSeat;
    private String directName;
    private String directImg;
    private int directType;
    private String directTypeContent;
    private int directOnline;
    private Date directCreateTime;
    private String directCreateId;
    private Date directUpdateTime;
    private String directUpdateId;
    /**
     * directTitle is the one field here with no counterpart in Direct.
     */
    private String directTitle;

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setDirectSeat(String directSeat) {
        this.directSeat = directSeat;
    }
    public String getDirectSeat() {
        return directSeat;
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
        // The image value comes back as stored, with no Fileurl prefix.
        return directImg;
    }

    public void setDirectType(int directType) {
        this.directType = directType;
    }
    public int getDirectType() {
        // directType and directOnline are ints, so an unset value reads as 0, not as missing.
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

    public void setDirectTitle(String directTitle) {
        this.directTitle = directTitle;
    }
    public String getDirectTitle() {
        return directTitle;
    }

}
