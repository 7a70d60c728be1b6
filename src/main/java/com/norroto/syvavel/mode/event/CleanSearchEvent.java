/*
 * Carries one int id, set in the constructor and exposed read-only.
 */
package com.norroto.syvavel.mode.event;

/**
 * 清空该分类的搜索
 */
public class CleanSearchEvent {
    private int id;

    public CleanSearchEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
