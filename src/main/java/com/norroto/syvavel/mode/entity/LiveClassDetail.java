/*
 * Live class details: the class name plus its creator's id, image URL and display name. All are
 * strings defaulting to null, each behind an unchecked getter and setter.
 */
package com.norroto.syvavel.mode.entity;

public class LiveClassDetail {
    private String creatorId;
    private String creatorImageUrl;
    private String creatorName;
    private String name;

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorImageUrl() {
        return creatorImageUrl;
    }

    public void setCreatorImageUrl(String creatorImageUrl) {
        this.creatorImageUrl = creatorImageUrl;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
