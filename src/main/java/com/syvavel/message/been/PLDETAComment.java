/*
 * Serializable bean for the comment that a message concerns, adding a like count and the user's
 * own like flag to the usual comment fields. Values move through plain accessors, and only the
 * logo getter derives anything, joining relative paths to this class's Fileurl.
 */
package com.syvavel.message.been;

import java.io.Serializable;
import java.util.Date;

/**
 * The comment a message is about, with its likes; isCommentLike is 1 when the user
 * liked it.
 */
public class PLDETAComment implements Serializable {
    /**
     * Static and per class: every PLDETAComment shares it, while the other models keep their own.
     */
    public static String Fileurl = "";

    private String id;
    private String userName;
    private String userLogo = "";
    private int userType;
    private String commentContentReplace;
    /**
     * The parent fields start empty rather than null unless a setter passes null.
     */
    private String commentParentUserName = "";
    private String commentParentContent = "";
    private Date commentCreateTime;
    /**
     * Both like fields are int and default to 0, so an unset comment reads as having no likes and
     * not being liked by the user.
     */
    private int commentTotalLike;
    private int isCommentLike;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogo() {
        // A value containing "http" anywhere counts as absolute and is returned as is, as is null;
        // anything else gets the prefix.
        if (userLogo == null || userLogo.contains("http")) {
            return userLogo;
        }
        return Fileurl + userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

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

    public Date getCommentCreateTime() {
        return commentCreateTime;
    }

    public void setCommentCreateTime(Date commentCreateTime) {
        this.commentCreateTime = commentCreateTime;
    }

    public int getCommentTotalLike() {
        return commentTotalLike;
    }

    public void setCommentTotalLike(int commentTotalLike) {
        this.commentTotalLike = commentTotalLike;
    }

    public int getIsCommentLike() {
        return isCommentLike;
    }

    public void setIsCommentLike(int isCommentLike) {
        this.isCommentLike = isCommentLike;
    }
}
