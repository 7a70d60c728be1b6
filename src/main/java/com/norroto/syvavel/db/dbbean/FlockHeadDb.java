/*
 * Maps one LitePal table row with three string columns, headurl, name and uid; saving, updating
 * and querying come from the inherited DataSupport methods, not from code here.
 */
package com.norroto.syvavel.db.dbbean;

import org.litepal.crud.DataSupport;

public class FlockHeadDb extends DataSupport {
    private String headurl;
    private String name;
    private String uid;

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
