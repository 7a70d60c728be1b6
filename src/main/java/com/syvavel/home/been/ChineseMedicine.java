/*
 * A plain data holder with two strings and matching get/set pairs and no other logic; setters
 * store values as given, null included, and nothing is checked or converted.
 */
package com.syvavel.home.been;

/**
 * A herb's page: title and HTML content.
 */
public class ChineseMedicine {
    private String chineseMedicineTitle;
    private String chineseMedicineContent;

    public String getChineseMedicineTitle() {
        return chineseMedicineTitle;
    }

    public void setChineseMedicineTitle(String chineseMedicineTitle) {
        this.chineseMedicineTitle = chineseMedicineTitle;
    }

    public String getChineseMedicineContent() {
        return chineseMedicineContent;
    }

    public void setChineseMedicineContent(String chineseMedicineContent) {
        this.chineseMedicineContent = chineseMedicineContent;
    }
}
