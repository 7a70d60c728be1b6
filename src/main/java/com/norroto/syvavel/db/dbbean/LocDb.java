/*
 * Maps one LitePal table row holding a phoneId, the area and carea strings and the lat and lot
 * values; save and query methods come from DataSupport.
 */
package com.norroto.syvavel.db.dbbean;

import org.litepal.crud.DataSupport;

public class LocDb extends DataSupport {
    private String phoneId;
    private String area;
    private String carea;
    /**
     * lat and lot are stored as text, so numeric work on them needs parsing first, and a malformed
     * string only fails at that point.
     */
    private String lat;
    private String lot;

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCarea() {
        return carea;
    }

    public void setCarea(String carea) {
        this.carea = carea;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }
}
