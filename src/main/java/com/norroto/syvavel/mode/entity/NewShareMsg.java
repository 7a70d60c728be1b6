/*
 * Content for one share: id, URL, image, title, text and an int share type, each with a plain
 * getter and setter.
 */
package com.norroto.syvavel.mode.entity;

public class NewShareMsg {
    /**
     * shareId is a String, separate from shareUrl; nothing here keeps the two in step.
     */
    private String shareId;
    private String shareUrl;
    private String shareImage;
    private String shareTitle;
    /**
     * An int code whose values are not listed here; it defaults to 0 when never set.
     */
    private int shareType;
    private String shareContent;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
