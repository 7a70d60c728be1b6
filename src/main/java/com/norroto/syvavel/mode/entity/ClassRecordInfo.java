/*
 * One recorded class: id, an int duration, a share image and a source URL, each behind an
 * unchecked getter and setter.
 */
package com.norroto.syvavel.mode.entity;

public class ClassRecordInfo {
    private String id;
    /**
     * The int duration defaults to 0 when never set.
     */
    private int duration;
    private String shareImg;
    private String sourceUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
