/*
 * Describes one video album as a mutable record for a multi-type list adapter: name, logo and
 * introduction text, several int values, and creation and update stamps with their ids. Only the
 * implicit no-arg constructor exists, so every String and Date starts null and every int starts at
 * 0 until its setter runs. Nothing validates or derives values.
 */
package com.syvavel.home.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

public class VideoAlbum implements MultiItemEntity {
    private String id;
    private String videoAlbumName;
    private String videoAlbumLogo;
    private String videoAlbumIntroduce;
    private int videoAlbumOnline;
    /**
     * Stored as given; nothing here counts Video objects or keeps this value in step with them.
     */
    private int videoAlbumSum;
    /**
     * Raw int count; unlike Video, this class has no helper that formats the number for display.
     */
    private int videoAlbumTotalView;
    /**
     * Stored as a raw int; no value is interpreted here.
     */
    private int videoAlbumIsEnd;
    private int videoAlbumSort;
    /**
     * The Date fields hold the caller's object itself, so changes made through a returned Date
     * show up in this album.
     */
    private Date videoAlbumCreateTime;
    private String videoAlbumCreateId;
    private Date videoAlbumUpdateTime;
    private String videoAlbumUpdateId;

    @Override
    public int getItemType() {
        // Constant 0, so every VideoAlbum maps to one view type in a multi-type adapter.
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setVideoAlbumName(String videoAlbumName) {
        this.videoAlbumName = videoAlbumName;
    }

    public String getVideoAlbumName() {
        return videoAlbumName;
    }

    public void setVideoAlbumLogo(String videoAlbumLogo) {
        this.videoAlbumLogo = videoAlbumLogo;
    }

    public String getVideoAlbumLogo() {
        return videoAlbumLogo;
    }

    public void setVideoAlbumIntroduce(String videoAlbumIntroduce) {
        this.videoAlbumIntroduce = videoAlbumIntroduce;
    }

    public String getVideoAlbumIntroduce() {
        return videoAlbumIntroduce;
    }

    public void setVideoAlbumOnline(int videoAlbumOnline) {
        this.videoAlbumOnline = videoAlbumOnline;
    }

    public int getVideoAlbumOnline() {
        return videoAlbumOnline;
    }

    public void setVideoAlbumSum(int videoAlbumSum) {
        this.videoAlbumSum = videoAlbumSum;
    }

    public int getVideoAlbumSum() {
        return videoAlbumSum;
    }

    public void setVideoAlbumTotalView(int videoAlbumTotalView) {
        this.videoAlbumTotalView = videoAlbumTotalView;
    }

    public int getVideoAlbumTotalView() {
        return videoAlbumTotalView;
    }

    public void setVideoAlbumIsEnd(int videoAlbumIsEnd) {
        this.videoAlbumIsEnd = videoAlbumIsEnd;
    }

    public int getVideoAlbumIsEnd() {
        return videoAlbumIsEnd;
    }

    public void setVideoAlbumSort(int videoAlbumSort) {
        this.videoAlbumSort = videoAlbumSort;
    }

    public int getVideoAlbumSort() {
        return videoAlbumSort;
    }

    public void setVideoAlbumCreateTime(Date videoAlbumCreateTime) {
        this.videoAlbumCreateTime = videoAlbumCreateTime;
    }

    public Date getVideoAlbumCreateTime() {
        return videoAlbumCreateTime;
    }

    public void setVideoAlbumCreateId(String videoAlbumCreateId) {
        this.videoAlbumCreateId = videoAlbumCreateId;
    }

    public String getVideoAlbumCreateId() {
        return videoAlbumCreateId;
    }

    public void setVideoAlbumUpdateTime(Date videoAlbumUpdateTime) {
        this.videoAlbumUpdateTime = videoAlbumUpdateTime;
    }

    public Date getVideoAlbumUpdateTime() {
        return videoAlbumUpdateTime;
    }

    public void setVideoAlbumUpdateId(String videoAlbumUpdateId) {
        this.videoAlbumUpdateId = videoAlbumUpdateId;
    }

    public String getVideoAlbumUpdateId() {
        return videoAlbumUpdateId;
    }
}
