/*
 * A searchable entry that holds an id and a name; its chinese() text is that name.
 */
package com.syvavel.user.ui.myteam.search;

import com.syvavel.user.ui.myteam.cn.CN;

/**
 * 搜索框里的实体类
 */

public class Contact implements CN {
    public String id;
    public String chineseMedicineName;



    public Contact() {

    }

    /**
     * Takes the name first and the user id second.
     */
    public Contact(String chineseMedicineName,String userId) {

        this.chineseMedicineName = chineseMedicineName;
        this.id=userId;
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
     * Sets only the name and leaves id null.
     */
    public Contact(String chineseMedicineName) {

        this.chineseMedicineName = chineseMedicineName;
    }

    @Override
    public String chinese() {
        return chineseMedicineName;
    }
}
