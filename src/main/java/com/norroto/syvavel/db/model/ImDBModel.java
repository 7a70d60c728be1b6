/*
 * Stores the ip and port for one phoneId in an ImDb table row through LitePal. setRes reads the
 * row with getRes, overwrites both values with amendRes when it exists, and otherwise saves a new
 * row. getRes turns query exceptions into null, so a failed lookup leads to an insert.
 */
package com.norroto.syvavel.db.model;

import android.content.ContentValues;

import com.norroto.syvavel.db.dbbean.ImDb;

import java.util.List;

import org.litepal.crud.DataSupport;

public class ImDBModel {
    private String phoneId = "";

    public ImDBModel(String phoneId) {
        this.phoneId=phoneId;
    }

    public ImDb getRes() {
       ImDb imDb= null;
        try {
            List<ImDb> imList= DataSupport.where("phoneId = ? ", phoneId).find(ImDb.class);
            if (imList != null && imList.size() > 0) {
                imDb = imList.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return imDb;
    }

    public boolean addRes(ImDb imDb) {
        return imDb.save();
    }

    public boolean amendRes(String ip, String port) {
        ContentValues cv = new ContentValues();
        cv.put("ip", ip);
        cv.put("port", port);
        // Writes both columns unconditionally, so null arguments overwrite stored values.
        int count=DataSupport.updateAll(ImDb.class,cv,"phoneId = ?",phoneId);
        return count>0;
    }

    public boolean setRes(String ip, String port ) {
        boolean isSuc;
        ImDb stored=getRes();
        if(stored!=null){
            isSuc=amendRes(ip,port);
        }else{
            ImDb imDb=new ImDb();
            imDb.setPhoneId(phoneId);
            imDb.setIp(ip);
            imDb.setPort(port);
            isSuc=addRes(imDb);
        }
        return isSuc;
    }
}
