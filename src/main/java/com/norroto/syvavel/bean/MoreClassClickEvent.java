package com.norroto.syvavel.bean;

public class MoreClassClickEvent {
    private String typeId;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
