package com.norroto.syvavel.bean;

/**
 * 点“更多”切到对应分类的课程页
 */
public class MoreClassClickEvent {
    private String typeId;

    public MoreClassClickEvent(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
