/*
 * A data holder for one comment row: the ids of the course, article or video it belongs to, author
 * fields, text in two forms, the parent comment it answers, its time, and like and reply counts.
 * The itemType field, 0 unless set, is what getItemType reports, so one adapter list can mix
 * comment rows with header rows. Only getUserLogo changes its value on the way out, by putting the
 * shared static Fileurl in front of relative paths; every other accessor returns its field
 * unchanged.
 */
package com.syvavel.home.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Date;

/**
 * One comment on a course, article or video, with its author, likes and reply count. The comment
 * screens also use it for their header rows (itemType 1: comment count, 2: likes).
 */
public class CourseListPL implements MultiItemEntity {
    /**
     * Prefix of relative user logos, set from each response's fileUrl.
     */
    public static String Fileurl = "";

    private String id;
    private String courseId;
    private String articleId;
    private String videoId;
    private String userId;
    private String userName;
    private String userLogo;
    private int userType;
    private String commentContent;
    private String commentContentReplace;
    private String commentParentUserName;
    private String commentParentContent;
    /**
     * Stored as a Date; formatting is left to whoever reads it.
     */
    private Date commentCreateTime;
    private int commentTotalLike;
    private int commentLike;
    private int isCommentLike;
    private int commentReplySum;
    private int commentCount;
    /**
     * 0 for a normal comment row; header rows set 1 or 2.
     */
    private int itemType = 0;

    @Override
    public int getItemType() {
        // The multi-type adapter picks the row layout from this value.
        return itemType;
    }

    /**
     * No range check: any int is stored and reported as given.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A relative logo gets the Fileurl prefix; one holding "http" is returned as is.
     */
    public String getUserLogo() {
        // Null comes back as null, and any value containing "http" anywhere is taken as a full
        // address. Fileurl is read at call time, so it must be set before logos are read; while it
        // is empty, a relative path comes back unchanged. E.g. Fileurl "files/" and userLogo
        // "u/1.png" give "files/u/1.png".
        if (userLogo == null || userLogo.contains("http")) {
            return userLogo;
        }
        return Fileurl + userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    /**
     * 0 a plain user; other values are staff and get the badge.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * The comment as the server lets it be shown (words it filters replaced).
     */
    public String getCommentContentReplace() {
        return commentContentReplace;
    }

    public void setCommentContentReplace(String commentContentReplace) {
        this.commentContentReplace = commentContentReplace;
    }

    public String getCommentParentUserName() {
        return commentParentUserName;
    }

    public void setCommentParentUserName(String commentParentUserName) {
        this.commentParentUserName = commentParentUserName;
    }

    public String getCommentParentContent() {
        return commentParentContent;
    }

    public void setCommentParentContent(String commentParentContent) {
        this.commentParentContent = commentParentContent;
    }

    /**
     * Returns the stored reference, so a caller that changes this Date changes the comment's time
     * too.
     */
    public Date getCommentCreateTime() {
        return commentCreateTime;
    }

    /**
     * Keeps the Date reference itself, not a copy, so later changes to that object show here.
     */
    public void setCommentCreateTime(Date commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public int getCommentTotalLike() {
        return commentTotalLike;
    }

    public void setCommentTotalLike(int commentTotalLike) {
        this.commentTotalLike = commentTotalLike;
    }

    public int getCommentLike() {
        return commentLike;
    }

    public void setCommentLike(int commentLike) {
        this.commentLike = commentLike;
    }

    /**
     * 1 when the user has liked this comment.
     */
    public int getIsCommentLike() {
        return isCommentLike;
    }

    public void setIsCommentLike(int isCommentLike) {
        // Any int is stored; the like check compares against 1.
        this.isCommentLike = isCommentLike;
    }

    public int getCommentReplySum() {
        return commentReplySum;
    }

    public void setCommentReplySum(int commentReplySum) {
        this.commentReplySum = commentReplySum;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
