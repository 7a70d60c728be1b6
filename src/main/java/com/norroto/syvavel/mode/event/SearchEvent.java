/*
 * Carries the search text; the string is stored as given, null included.
 */
package com.norroto.syvavel.mode.event;

/**
 * 搜索内容
 */
public class SearchEvent {
    private String searchInfo;

    public SearchEvent(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public String getSearchInfo() {
        return searchInfo;
    }
}
