/*
 * Carries one real-name record as plain fields. Because the class is Serializable, the whole
 * object can go through Java serialization, for instance as an Intent extra, with every field
 * including the picture paths.
 */
package com.syvavel.shop.been;

import java.io.Serializable;

/**
 * The user's real-name record (ID card) that commission withdrawal and invoices rest on.
 */
public class InvoiceGR implements Serializable {
    private String id;
    private String userRealName;
    private String userRealSex;
    private String userIdCard;
    /**
     * Held as a String, not a date, so no parsing or expiry check happens here.
     */
    private String userIdCardValidity;
    /**
     * Both picture getters return the path exactly as stored. Unlike the getters in this package
     * that use Fileurl, they add no prefix, so a relative path stays relative.
     */
    private String frontIdCardPic;
    private String backIdCardPic;
    private String remark;
    /**
     * Because this is a primitive int, it reads 0 when never set. This class gives no meaning to
     * any of its values.
     */
    private int isCheckedYn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserRealSex() {
        return userRealSex;
    }

    public void setUserRealSex(String userRealSex) {
        this.userRealSex = userRealSex;
    }

    public String getUserIdCard() {
        return userIdCard;
    }

    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
    }

    public String getUserIdCardValidity() {
        return userIdCardValidity;
    }

    public void setUserIdCardValidity(String userIdCardValidity) {
        this.userIdCardValidity = userIdCardValidity;
    }

    public String getFrontIdCardPic() {
        return frontIdCardPic;
    }

    public void setFrontIdCardPic(String frontIdCardPic) {
        this.frontIdCardPic = frontIdCardPic;
    }

    public String getBackIdCardPic() {
        return backIdCardPic;
    }

    public void setBackIdCardPic(String backIdCardPic) {
        this.backIdCardPic = backIdCardPic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIsCheckedYn() {
        return isCheckedYn;
    }

    public void setIsCheckedYn(int isCheckedYn) {
        this.isCheckedYn = isCheckedYn;
    }
}
