/*
 * Plain bean for one short-video album: a string album id, a title and the album's Video list. The
 * getter hands back the stored list reference itself, so edits made through it change this album.
 */
package com.syvavel.home.been;

import java.util.List;

/**
 * A short-video album with its videos.
 */
public class VideoList {
    private String albumId;
    private String title;
    private List<Video> videoList;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<Video> videoList) {
        this.videoList = videoList;
    }
}
