/*
 * Data holder for one banner: name, image URL, link URL, source id and an int type, each read and
 * written through an unchecked getter and setter.
 */
package com.norroto.syvavel.mode.entity;

public class BannerInfo {
    private String name;
    private String sourceId;
    private String linkUrl;
    private String listImageUrl;
    /**
     * An int code; the values it may take are not defined in this class.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getListImageUrl() {
        return listImageUrl;
    }

    public void setListImageUrl(String listImageUrl) {
        this.listImageUrl = listImageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
