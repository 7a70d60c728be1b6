/*
 * One entry of the chineseMedicineList array, holding a name, an id and a subtitle. chinese()
 * exposes the name, which is the text the activity passes to CNPinyinFactory to build its sorted
 * list.
 */
package com.syvavel.home.ui.zyzs_detail.search;

import com.syvavel.home.ui.zyzs_detail.cn.CN;

public class Contact implements CN{
     public String  chineseMedicineName;
     public String  id;
     public String chineseMedicineViceTitle;

    /**
     * A no-argument constructor lets reflection-based JSON parsing create instances before filling
     * their fields.
     */
    public Contact() {

    }

    public Contact(String chineseMedicineName, String chineseMedicineViceTitle,String id) {
        this.chineseMedicineName = chineseMedicineName;
        this.chineseMedicineViceTitle = chineseMedicineViceTitle;
        this.id = id;
    }

    /**
     * Leaves the subtitle null.
     */
    public Contact(String chineseMedicineName,String id) {
        this.chineseMedicineName = chineseMedicineName;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChineseMedicineName() {
        return chineseMedicineName;
    }

    /**
     * Leaves the id and the subtitle null.
     */
    public Contact(String chineseMedicineName) {
        this.chineseMedicineName = chineseMedicineName;
    }

    public String getChineseMedicineViceTitle() {
        return chineseMedicineViceTitle;
    }

    public void setChineseMedicineViceTitle(String chineseMedicineViceTitle) {
        this.chineseMedicineViceTitle = chineseMedicineViceTitle;
    }

    @Override
    public String chinese() {
        return chineseMedicineName;
    }
}
