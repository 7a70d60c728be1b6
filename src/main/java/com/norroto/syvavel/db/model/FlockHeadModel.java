/*
 * Keeps one name and head image URL per uid in FlockHeadDb rows, with no account scoping. setRes
 * is the upsert path: it reads with getRes, updates through amendRes when a row exists, and
 * otherwise saves a new row. amendRes leaves a stored value in place when the new one is empty,
 * while amendName and amendHead always write. getRes prints and swallows query exceptions and
 * returns null, which sends setRes down the insert path.
 */
package com.norroto.syvavel.db.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.norroto.syvavel.db.dbbean.FlockHeadDb;

import java.util.List;

import org.litepal.crud.DataSupport;

public class FlockHeadModel {
    private String uid;         //对象uid

    public FlockHeadModel(String uid) {
        this.uid=uid;
    }

    public FlockHeadDb getRes() {
       FlockHeadDb headDB = null;
        try {
            // Uses the first row for this uid if several exist.
            List<FlockHeadDb> headList= DataSupport.where("uid = ?", uid).find(FlockHeadDb.class);
            if (headList != null && headList.size() > 0) {
                headDB = headList.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return headDB;
    }

    public boolean addRes(FlockHeadDb flockHeadDb) {
        return flockHeadDb.save();
    }

    /**
     * If both arguments are empty, the ContentValues is empty, so no column gets a new value.
     */
    public boolean amendRes(String name,String headurl) {
        ContentValues cv = new ContentValues();
        if(!TextUtils.isEmpty(name)) {
            cv.put("name", name);
        }
        if(!TextUtils.isEmpty(headurl)) {
            cv.put("headurl", headurl);
        }
        int count=DataSupport.updateAll(FlockHeadDb.class,cv,"uid = ?",uid);
        return count>0;
    }

    public boolean amendName(String name) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        int count=DataSupport.updateAll(FlockHeadDb.class,cv,"uid = ?",uid);
        return count>0;
    }

    public boolean amendHead(String headurl) {
        ContentValues cv = new ContentValues();
        cv.put("headurl", headurl);
        int count=DataSupport.updateAll(FlockHeadDb.class,cv,"uid = ?",uid);
        return count>0;
    }

    public boolean setRes(String name,String headurl) {
        boolean isSuc;
        FlockHeadDb stored=getRes();
        if(stored!=null){
            isSuc=amendRes(name,headurl);
        }else{
            FlockHeadDb flockHeadDb=new FlockHeadDb();
            flockHeadDb.setUid(uid);
            flockHeadDb.setName(name);
            flockHeadDb.setHeadurl(headurl);
            // The new row takes name and headurl as given, even when empty.
            isSuc=addRes(flockHeadDb);
        }
        return isSuc;
    }
}
