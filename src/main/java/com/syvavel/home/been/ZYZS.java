/*
 * Plain bean for one herb entry of the encyclopaedia, holding its string id and its title; each
 * field is null until its setter is called.
 */
package com.syvavel.home.been;

/**
 * One herb of the herb encyclopaedia.
 */
public class ZYZS {
    private String id;
    private String chineseMedicineTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChineseMedicineTitle() {
        return chineseMedicineTitle;
    }

    public void setChineseMedicineTitle(String chineseMedicineTitle) {
        this.chineseMedicineTitle = chineseMedicineTitle;
    }
}
