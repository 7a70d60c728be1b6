/*
 * Serializable holder for an album author's profile fields. It is filled through setters and read
 * through getters. The logo getter turns a relative path into a full address by prefixing the
 * class-wide Fileurl string, which every instance shares.
 */
package com.syvavel.home.been;

import java.io.Serializable;

public class AlbumAuthor implements Serializable {

    private String id;
    /**
     * Name, logo and info start as empty strings rather than null, so their getters return a
     * non-null value until a setter stores null.
     */
    private String albumAuthorName="";
    private String albumAuthorProfile;
    private String albumAuthorSex;
    private int albumAuthorAge;
    private String createTime;
    private String updateTime;
    private String createId;
    private String albumAuthorLogo="";
    private String updateId;
    private String albumAuthorInfo="";


    /**
     * Static and with no initializer, so it is null until some code assigns it. While it stays
     * null, string concatenation in getAlbumAuthorLogo puts the text "null" in front of a relative
     * logo.
     */
    public static String Fileurl;

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setAlbumAuthorName(String albumAuthorName) {
        this.albumAuthorName = albumAuthorName;
    }
    public String getAlbumAuthorName() {
        return albumAuthorName;
    }

    public void setAlbumAuthorProfile(String albumAuthorProfile) {
        this.albumAuthorProfile = albumAuthorProfile;
    }
    public String getAlbumAuthorProfile() {
        return albumAuthorProfile;
    }

    public void setAlbumAuthorSex(String albumAuthorSex) {
        this.albumAuthorSex = albumAuthorSex;
    }
    public String getAlbumAuthorSex() {
        return albumAuthorSex;
    }

    public void setAlbumAuthorAge(int albumAuthorAge) {
        this.albumAuthorAge = albumAuthorAge;
    }
    public int getAlbumAuthorAge() {
        return albumAuthorAge;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getCreateTime() {
        return createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }
    public String getCreateId() {
        return createId;
    }

    public void setAlbumAuthorLogo(String albumAuthorLogo) {
        this.albumAuthorLogo = albumAuthorLogo;
    }
    public String getAlbumAuthorLogo() {
        // The test is "contains", not "starts with", so any value with http anywhere counts as
        // absolute and is returned unchanged. Otherwise Fileurl "base/" plus "a.png" gives
        // "base/a.png". A logo set to null makes contains throw a NullPointerException.
        if (albumAuthorLogo.contains("http")){
            return albumAuthorLogo;
        }
        else {
            return Fileurl + albumAuthorLogo;
        }
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }
    public String getUpdateId() {
        return updateId;
    }

    public void setAlbumAuthorInfo(String albumAuthorInfo) {
        this.albumAuthorInfo = albumAuthorInfo;
    }
    public String getAlbumAuthorInfo() {
        return albumAuthorInfo;
    }
}
