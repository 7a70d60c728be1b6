/*
 * Plain bean for the home page's short-video block: a block name and a list of Video items, each
 * read and set through its own accessor pair; Fileurl is one static string, empty at start, shared
 * by all instances.
 */
package com.syvavel.home.been;

import java.util.List;

/**
 * The home page's short-video block: its name and videos.
 */
public class HomeVideoModel {
    public static String Fileurl = "";

    private String homeVideoName;
    private List<Video> videoList;

    public String getHomeVideoName() {
        return homeVideoName;
    }

    public void setHomeVideoName(String homeVideoName) {
        this.homeVideoName = homeVideoName;
    }

    public List<Video> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<Video> videoList) {
        this.videoList = videoList;
    }
}
