/*
 * Event value carrying an int type code plus, depending on the constructor, a video id or comment
 * like counts. Each of the four constructors sets type and one set of payload, and fields not
 * passed stay 0 or null.
 */
package com.syvavel.home.been;

public class PlEventObj {
    int type;
    private int commentTotalLike;
    private int commentLike;
    private String videoId;
    /**
     * The type constants take the values 1 to 9 and are declared out of numeric order.
     */
    public static final int UP_VIDEO=9;
    public static final int PL_REFRESH_MUSIC=1;
    public static final int PL_REFRESH_MUSIC_LY_NUM=5;
    public static final int PL_REFRESH_MUSIC_DEL=8;
    public static final int PL_REFRESH_WZ=2;
    public static final int PL_REFRESH_WZ_DEL=4;
    public static final int PL_REFRESH_LY_NUM_ADD=3;
    public static final int PL_REFRESH_MUSIC_ADD=7;
    public static final int PL_REFRESH_LY_WZ=6;

    public PlEventObj(String videoId,int type) {
        this.videoId = videoId;
        this.type = type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getCommentLike() {
        return commentLike;
    }

    /**
     * Argument order is total, then like, then type: new PlEventObj(12, 1, PL_REFRESH_MUSIC) gives
     * commentTotalLike 12 and commentLike 1.
     */
    public PlEventObj(int commentTotalLike, int commentLike, int type) {
        this.commentTotalLike = commentTotalLike;
        this.commentLike = commentLike;
        this.type = type;
    }

    public void setCommentLike(int commentLike) {
        this.commentLike = commentLike;
    }

    public PlEventObj(int type) {
        this.type = type;
    }

    /**
     * With two ints, the first is commentTotalLike and the last is type, matching the three-int
     * form with commentLike left at 0.
     */
    public PlEventObj(int commentTotalLike,int type) {
        this.commentTotalLike = commentTotalLike;
        this.type = type;
    }

    public int getCommentTotalLike() {
        return commentTotalLike;
    }

    public void setCommentTotalLike(int commentTotalLike) {
        this.commentTotalLike = commentTotalLike;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    //评论点赞数
    //0点赞按钮刷新 1完整音频刷新,2段文字刷新3评论数增加4评论数减少5音频评论数减少6文字评论添加7拼音评论添加8拼音评论减少
}
