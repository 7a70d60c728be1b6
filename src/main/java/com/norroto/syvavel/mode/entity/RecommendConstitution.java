/*
 * A recommended constitution entry: name, image URL, link URL and source id. All are strings with
 * unchecked getters and setters that default to null.
 */
package com.norroto.syvavel.mode.entity;

public class RecommendConstitution {
    private String name;
    private String imageUrl;
    private String linkUrl;
    /**
     * sourceId is a String id, separate from linkUrl.
     */
    private String sourceId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
