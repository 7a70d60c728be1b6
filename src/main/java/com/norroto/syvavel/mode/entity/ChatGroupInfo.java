/*
 * Chat group summary: icon URL, name, id and sort number, all kept as strings.
 */
package com.norroto.syvavel.mode.entity;

public class ChatGroupInfo {
    private String iconUrl;
    private String name;
    private String id;
    /**
     * A String, so ordering by it numerically needs parsing first; compared as text, "10" sorts
     * before "9".
     */
    private String sortNo;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }
}
