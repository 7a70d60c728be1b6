/*
 * Holds one mutable group number string, given at construction and replaceable later through its
 * setter.
 */
package com.norroto.syvavel.mode.event;

/**
 * 查看群聊事件
 */
public class SearchGroupEvent {
    private String groupNo;

    public SearchGroupEvent(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }
}
