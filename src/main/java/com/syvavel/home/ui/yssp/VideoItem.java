package com.syvavel.home.ui.yssp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvavel.home.been.Video;

/**
 * 短视频列表的一行: an album title (type 0), a video (type 1) or a divider (type 3), with the
 * number of grid columns it spans.
 */
public class VideoItem implements MultiItemEntity {
    /**
     * Prefix of relative video pictures, set from the response's fileUrl.
     */
    public static String Fileurl = "";

    private int type;
    private int spanSize;
    private String titel;
    private String albumId;
    private Video video;

    public VideoItem(int type, int spanSize) {
        this.type = type;
        this.spanSize = spanSize;
    }

    /**
     * Album title row; albumId opens the album's full list.
     */
    public VideoItem(int type, int spanSize, String titel, String albumId) {
        this.type = type;
        this.spanSize = spanSize;
        this.titel = titel;
        this.albumId = albumId;
    }

    /**
     * Video row of the album titled titel.
     */
    public VideoItem(int type, int spanSize, String titel, Video video) {
        this.type = type;
        this.spanSize = spanSize;
        this.titel = titel;
        this.video = video;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getTitel() {
        return titel;
    }

    public String getAlbumId() {
        return albumId;
    }

    public Video getVideo() {
        return video;
    }
}
