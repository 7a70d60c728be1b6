package com.syvavel.shop.ui.address.AddAddress.bean;

import java.util.List;

/**
 * A region of the server's district data (province, city or area), with the regions under it.
 */
public class JsonBean2 {

    private String fullName;
    private List<JsonBean2> sub;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public List<JsonBean2> getSub() {
        return sub;
    }

    public void setSub(List<JsonBean2> sub) {
        this.sub = sub;
    }

    /**
     * The text the picker shows for this region.
     */
    public String getPickerViewText() {
        return this.fullName;
    }
}
