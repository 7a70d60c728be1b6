/*
 * Describes one video as a mutable record that can be shown in a multi-type list adapter and
 * passed through Java serialization. Besides its stored fields it carries a list of related
 * ShopCarVideo items. It also offers getVideoTotalView2, which turns the view count into display
 * text. Two public static strings sit beside the per-instance data and are shared by every Video.
 * Apart from that helper and the constant getItemType, the methods only store and return values,
 * with no checks.
 */
package com.syvavel.home.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class Video implements MultiItemEntity, Serializable {
    private String id;
    private String videoAlbumId;
    private int videoNumber;
    private String videoTitle;
    private String videoLogo;
    private String videoContent;
    private String videoUrl;
    private String videoTime;
    private String videoLabel;
    private String videoKeyWords;
    private int videoOnline;
    /**
     * The three counters are plain ints; nothing here increments them or rejects negatives.
     */
    private int videoTotalView;
    private int videoTotalShare;
    private int videoTotalComment;
    private Date videoReleaseTime;
    private Date videoCreateTime;
    private String videoCreateId;
    private Date videoUpdateTime;
    private String videoUpdateId;
    /**
     * Starts as an empty string rather than null, unlike the other String fields, so reading it
     * before any setter runs gives "".
     */
    private String videoAlbumName = "";
    private int videoLike;
    /**
     * isLike and videoLike are independent ints; setting one never updates the other.
     */
    private int isLike;
    private int videoType;
    /**
     * Defaults to false; it is read through isfalse() and written through setIsfalse.
     */
    private boolean isfalse = false;
    /**
     * Null until set. The getter and setter pass the same list object with no copy. Serializing a
     * Video writes this list too, which works only if its elements are serializable.
     */
    private List<ShopCarVideo> relationList;

    /**
     * Static, so one value is shared by all Video objects in the process and any assignment is
     * seen everywhere. Static fields are not written when a Video is serialized.
     */
    public static String Fileurl = "";
    public static String VideoAlbumName = "";


    public List<ShopCarVideo> getRelationList() {
        return relationList;
    }

    public void setRelationList(List<ShopCarVideo> relationList) {
        this.relationList = relationList;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public boolean isfalse() {
        return isfalse;
    }

    public void setIsfalse(boolean isfalse) {
        this.isfalse = isfalse;
    }

    @Override
    public int getItemType() {
        // Constant 0, so every Video maps to one view type in a multi-type adapter.
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setVideoAlbumId(String videoAlbumId) {
        this.videoAlbumId = videoAlbumId;
    }

    public String getVideoAlbumId() {
        return videoAlbumId;
    }


    public void setVideoNumber(int videoNumber) {
        this.videoNumber = videoNumber;
    }

    public int getVideoNumber() {
        return videoNumber;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoLogo(String videoLogo) {
        this.videoLogo = videoLogo;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoLabel(String videoLabel) {
        this.videoLabel = videoLabel;
    }

    public String getVideoLabel() {
        return videoLabel;
    }

    public void setVideoKeyWords(String videoKeyWords) {
        this.videoKeyWords = videoKeyWords;
    }

    public String getVideoKeyWords() {
        return videoKeyWords;
    }

    public void setVideoOnline(int videoOnline) {
        this.videoOnline = videoOnline;
    }

    public int getVideoOnline() {
        return videoOnline;
    }

    public void setVideoTotalView(int videoTotalView) {
        this.videoTotalView = videoTotalView;
    }

    public int getVideoTotalView() {
        return videoTotalView;
    }

    // View count for display; from 10000 on, in units of 万 truncated to one decimal
    public String getVideoTotalView2() {
        // Below 10000 the raw count is returned as text, so 9999 gives "9999"; negative counts
        // also take this branch. Otherwise 123456 becomes 12.3456, ROUND_DOWN at scale 1 gives
        // 12.3, and the result is "12.3万". Exactly 10000 gives "1.0万", because a double 1.0 prints
        // as "1.0".
        if (videoTotalView < 10000){
            return videoTotalView + "";
        }else{
            // Dividing by 10000 with no scale given cannot throw here: an int divided by a power
            // of ten always has a finite decimal expansion, which BigDecimal.divide requires.
            return new BigDecimal(videoTotalView).divide(new BigDecimal(10000)).setScale(1,BigDecimal.ROUND_DOWN).doubleValue() + "万";
        }

    }

    public void setVideoTotalShare(int videoTotalShare) {
        this.videoTotalShare = videoTotalShare;
    }

    public int getVideoTotalShare() {
        return videoTotalShare;
    }

    public void setVideoTotalComment(int videoTotalComment) {
        this.videoTotalComment = videoTotalComment;
    }

    public int getVideoTotalComment() {
        return videoTotalComment;
    }

    public void setVideoReleaseTime(Date videoReleaseTime) {
        this.videoReleaseTime = videoReleaseTime;
    }

    public Date getVideoReleaseTime() {
        return videoReleaseTime;
    }

    public void setVideoCreateTime(Date videoCreateTime) {
        this.videoCreateTime = videoCreateTime;
    }

    public Date getVideoCreateTime() {
        return videoCreateTime;
    }

    public void setVideoCreateId(String videoCreateId) {
        this.videoCreateId = videoCreateId;
    }

    public String getVideoCreateId() {
        return videoCreateId;
    }

    public void setVideoUpdateTime(Date videoUpdateTime) {
        this.videoUpdateTime = videoUpdateTime;
    }

    public Date getVideoUpdateTime() {
        return videoUpdateTime;
    }

    public void setVideoUpdateId(String videoUpdateId) {
        this.videoUpdateId = videoUpdateId;
    }

    public String getVideoUpdateId() {
        return videoUpdateId;
    }

    public String getVideoAlbumName() {
        return videoAlbumName;
    }

    public void setVideoAlbumName(String videoAlbumName) {
        this.videoAlbumName = videoAlbumName;
    }

    public int getVideoLike() {
        return videoLike;
    }

    public void setVideoLike(int videoLike) {
        this.videoLike = videoLike;
    }
}
