/*
 * Reads and saves a group's name and head URL through a new FlockHeadModel keyed by the uid given
 * at construction, built fresh on each call.
 */
package com.norroto.syvavel.db.persenter;

import com.norroto.syvavel.db.dbbean.FlockHeadDb;
import com.norroto.syvavel.db.model.FlockHeadModel;

public class FlockHeadPersenter {
    private String uid;

    public FlockHeadPersenter(String uid) {
        this.uid = uid;
    }

    public FlockHeadDb getRes(){
        return new FlockHeadModel(uid).getRes();
    }

    public boolean setRes(String name,String headurl){
        return new FlockHeadModel(uid).setRes(name,headurl);
    }
}
