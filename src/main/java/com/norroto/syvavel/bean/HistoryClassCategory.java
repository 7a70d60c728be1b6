/*
 * Groups a list of HistoryClass items under an int id, a String name and an int blockType.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class HistoryClassCategory {
    /**
     * id is an int here, while HistoryClassCatItem keeps its id as a String.
     */
    private int id;
    private String name;
    private int blockType;
    /**
     * Holds the caller's list reference unchanged; it is null until setCourseInfoList runs.
     */
    private List<HistoryClass> courseInfoList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBlockType() {
        return blockType;
    }

    public void setBlockType(int blockType) {
        this.blockType = blockType;
    }

    public List<HistoryClass> getCourseInfoList() {
        return courseInfoList;
    }

    public void setCourseInfoList(List<HistoryClass> courseInfoList) {
        this.courseInfoList = courseInfoList;
    }
}
