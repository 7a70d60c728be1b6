/*
 * Saves and reads location values for one phone id through LocModel: a new model keyed by phoneId
 * is built on every call, and each setter returns the model's boolean result. The getters return
 * the model's strings as they come back.
 */
package com.norroto.syvavel.db.persenter;

import com.norroto.syvavel.db.model.LocModel;

public class LocPersebter {
    /**
     * Public and read on every call, so assigning it later sends all following calls to another
     * phone's data.
     */
    public String phoneId;

    public  LocPersebter(String phoneId){
        this.phoneId = phoneId;
    }
    public boolean setLoc(String lat,String lot,String area,String carea){
        return new LocModel(phoneId).setLoc(lat,lot,area,carea);
    }

    public boolean setCArea(String carea){
        return new LocModel(phoneId).setCarea(carea);
    }

    public boolean setArea(String area){
        return new LocModel(phoneId).setArea(area);
    }

    public String getLot(){
        String lot = new LocModel(phoneId).getLot();
        return lot;
    }

    public String getLat(){
        String lat = new LocModel(phoneId).getLat();
        return lat;
    }

    public String getArea(){
        String area = new LocModel(phoneId).getArea();
        return area;
    }

    public String getCarea(){
        String carea = new LocModel(phoneId).getCarea();
        return carea;
    }
}
