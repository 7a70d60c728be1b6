/*
 * Stores one location record per phoneId through LitePal, holding lat, lot, area and carea
 * strings. Each set method first calls getRes to look for the row. If the row exists, it updates
 * it with updateAll; otherwise it builds and saves a new LocDb. Each getter reads the row the same
 * way and falls back to an empty string. The phoneId given to the constructor is the key every
 * query and update filters on.
 */
package com.norroto.syvavel.db.model;

import android.content.ContentValues;

import com.norroto.syvavel.db.dbbean.LocDb;
import com.norroto.syvavel.util.StringUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 位置记录管理
 */

public class LocModel {

    /**
     * Key for every lookup and update in this class; it is fixed for the life of the instance.
     */
    private String phoneId;

    public LocModel(String phoneId) {
        this.phoneId = phoneId;
    }

    /**
     * Returns the first row matching phoneId, or null when none matches or the query throws. The
     * set methods treat null as "no row yet", so a query that throws also sends them down the
     * insert path.
     */
    public LocDb getRes() {

        LocDb stored;

        try {
            List<LocDb> list = DataSupport.where("phoneId = ?", phoneId).find(LocDb.class);
            if (list != null && list.size() > 0){
                stored = list.get(0);
            } else {
                stored = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            stored = null;
        }

        return stored;
    }

    public boolean addRes(LocDb loc) {
        return loc.save();
    }

    /**
     * Overwrites all four columns on every row with this phoneId. It returns true only if
     * updateAll changed at least one row; with no matching row it returns false and does not
     * insert.
     */
    public boolean amendLoc(String lat, String lot, String area, String carea) {
        ContentValues values = new ContentValues();
        values.put("lat", lat);
        values.put("lot", lot);
        values.put("area", area);
        values.put("carea", carea);
        int count = DataSupport.updateAll(LocDb.class, values, "phoneId = ?", phoneId);
        return count > 0;
    }

    public boolean amendCarea(String carea) {
        ContentValues values = new ContentValues();
        values.put("carea", carea);
        int count = DataSupport.updateAll(LocDb.class, values, "phoneId = ?", phoneId);
        return count > 0;
    }

    public boolean amendArea(String area) {
        ContentValues values = new ContentValues();
        values.put("area", area);
        int count = DataSupport.updateAll(LocDb.class, values, "phoneId = ?", phoneId);
        return count > 0;
    }

    /**
     * Upsert: getRes decides between update and insert. On insert the new LocDb is given phoneId
     * so that later lookups through getRes find it.
     */
    public boolean setLoc (String lat, String lot, String area, String carea) {
        boolean isSuc;

        LocDb stored = getRes();
        if (stored != null) {
            isSuc = amendLoc(lat, lot, area, carea);
        } else {
            LocDb loc = new LocDb();
            loc.setPhoneId(phoneId);
            loc.setLot(lot);
            loc.setLat(lat);
            loc.setArea(area);
            loc.setCarea(carea);
            isSuc = addRes(loc);
        }

        return isSuc;
    }

    /**
     * When no row exists, this inserts a row holding only phoneId and carea, leaving the other
     * columns at whatever a new LocDb holds.
     */
    public boolean setCarea (String carea) {
        boolean isSuc;

        LocDb stored = getRes();
        if (stored != null) {
            isSuc = amendCarea(carea);
        } else {
            LocDb loc = new LocDb();
            loc.setPhoneId(phoneId);
            loc.setCarea(carea);
            isSuc = addRes(loc);
        }

        return isSuc;
    }

    public boolean setArea (String area) {
        boolean isSuc;

        LocDb stored = getRes();
        if (stored != null) {
            isSuc = amendArea(area);
        } else {
            LocDb loc = new LocDb();
            loc.setPhoneId(phoneId);
            loc.setArea(area);
            isSuc = addRes(loc);
        }

        return isSuc;
    }

    /**
     * Returns the stored carea, or an empty string when there is no row or StringUtil.isEmpty
     * flags the value. The other getters below follow the same pattern for their own column.
     */
    public String getCarea() {
        String carea;
        LocDb stored = getRes();

        if (stored != null) {
            if (!StringUtil.isEmpty(stored.getCarea())) {
                carea = stored.getCarea();
            } else {
                carea = "";
            }
        } else {
            carea = "";
        }
        return carea;
    }

    public String getLat() {
        String lat;
        LocDb stored = getRes();

        if (stored != null) {
            if (!StringUtil.isEmpty(stored.getLat())) {
                lat = stored.getLat();
            } else {
                lat = "";
            }
        } else {
            lat = "";
        }
        return lat;
    }

    public String getLot() {
        String lot;
        LocDb stored = getRes();

        if (stored != null) {
            if (!StringUtil.isEmpty(stored.getLot())) {
                lot = stored.getLot();
            } else {
                lot = "";
            }
        } else {
            lot = "";
        }
        return lot;
    }

    public String getArea() {
        String area;
        LocDb stored = getRes();

        if (stored != null) {
            if (!StringUtil.isEmpty(stored.getArea())) {
                area = stored.getArea();
            } else {
                area = "";
            }
        } else {
            area = "";
        }
        return area;
    }
}
