/*
 * Data holder for one constitution result: image, name, synopsis, description, extra description,
 * share URL and share id, and the id of its test type. All are strings with unchecked accessors
 * that default to null.
 */
package com.norroto.syvavel.mode.entity;

public class Constitution {
    private String imageUrl;
    private String name;
    private String synopsis;
    /**
     * shareUrl and shareId are separate strings; nothing here keeps them consistent.
     */
    private String shareUrl;
    private String shareId;
    private String description;
    private String otherDesc;
    /**
     * Held as a String id; nothing in this class ties it to a test type object.
     */
    private String testTypeId;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public void setOtherDesc(String otherDesc) {
        this.otherDesc = otherDesc;
    }

    public String getTestTypeId() {
        return testTypeId;
    }

    public void setTestTypeId(String testTypeId) {
        this.testTypeId = testTypeId;
    }
}
