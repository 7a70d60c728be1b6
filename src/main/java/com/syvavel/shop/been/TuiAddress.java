/*
 * Holds a return address as three strings, each set and returned unchanged.
 */
package com.syvavel.shop.been;

/**
 * The address that returned goods are sent back to.
 */
public class TuiAddress {
    private String shrName;
    private String shrPhone;
    /**
     * A single combined address line, unlike TuanOrder, which keeps province, city and area apart.
     */
    private String shrAddress;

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

    public String getShrAddress() {
        return shrAddress;
    }

    public void setShrAddress(String shrAddress) {
        this.shrAddress = shrAddress;
    }
}
