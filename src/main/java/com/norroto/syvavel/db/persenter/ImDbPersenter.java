/*
 * Reads and saves an IM ip and port for one phone id, handing each call to a new ImDBModel keyed
 * by that id.
 */
package com.norroto.syvavel.db.persenter;

import com.norroto.syvavel.db.dbbean.ImDb;
import com.norroto.syvavel.db.model.ImDBModel;

public class ImDbPersenter {

    private String phoneId;

    public ImDbPersenter(String phone) {
        this.phoneId = phone;
    }

    public ImDb getRes(){
        return new ImDBModel(phoneId).getRes();
    }

    public boolean setRes(String ip,String port){
        return new ImDBModel(phoneId).setRes(ip,port);
    }
}
