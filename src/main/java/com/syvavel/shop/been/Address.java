/*
 * Holds one delivery address as plain fields with getters and setters; it is Serializable so it
 * can travel in an Intent or a Bundle. No serialVersionUID is declared, so Java derives one from
 * the class shape. Adding or removing a field then makes instances serialized earlier unreadable.
 */
package com.syvavel.shop.been;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class Address implements Serializable {
    private String id;
    private String userId;
    private String shrName;
    private String shrPhone;
    /**
     * Province, city and area are separate strings kept beside the street text in address; nothing
     * here joins or checks them.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String addressCode;
    /**
     * An int that is 0 when never set; this class gives no meaning to its values.
     */
    private int defaultYn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShrName() {
        return shrName;
    }

    public void setShrName(String shrName) {
        this.shrName = shrName;
    }

    public String getShrPhone() {
        return shrPhone;
    }

    public void setShrPhone(String shrPhone) {
        this.shrPhone = shrPhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public void setAddressCode(String addressCode) {
        this.addressCode = addressCode;
    }

    public int getDefaultYn() {
        return defaultYn;
    }

    public void setDefaultYn(int defaultYn) {
        this.defaultYn = defaultYn;
    }
}
