/*
 * Holds a name and an id and offers the name as the text that is converted to pinyin.
 */
package com.syvavel.message.fragment.message.myteam.search;

import com.syvavel.message.fragment.message.myteam.cn.CN;

public class Contact implements CN {
    public String chineseMedicineName;
    public String id;
    /**
     * Leaves both fields null, so chinese returns null until a name is set by another constructor.
     */
    public Contact(){

    }
    public Contact(String chineseMedicineName, String id){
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

    public Contact(String chineseMedicineName) {
        this.chineseMedicineName = chineseMedicineName;
    }

    @Override
    public String chinese() {
        return chineseMedicineName;
    }
}
