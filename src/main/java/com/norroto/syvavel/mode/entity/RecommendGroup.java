/*
 * A recommended group: its group number, icon URL and name, all strings.
 */
package com.norroto.syvavel.mode.entity;

public class RecommendGroup {
    /**
     * groupNo is a String, so leading zeros survive and no numeric parsing happens here.
     */
    private String groupNo;
    private String iconUrl;
    private String name;

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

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
}
