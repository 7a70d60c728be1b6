/*
 * Serves as one row of a multi-type list: the chad library adapter reads getItemType to choose the
 * row layout, and the row carries either its own comment fields or one of the nested models. The
 * flat fields mirror those of the comment models, and the logo getter resolves relative paths
 * against this class's own Fileurl.
 */
package com.syvavel.message.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the comment detail list. Rows built by the presenter carry the comment (type 0),
 * the "all replies" title (type 1) or the answered comment (type 2); replies parsed from the
 * server are type 3.
 */
public class CourseListPL implements MultiItemEntity, Serializable {
    /**
     * Separate from the Fileurl fields of the nested model classes, so setting one does not change
     * the others.
     */
    public static String Fileurl = "";

    private String id;
    private String userName;
    private String userLogo = "";
    private int userType;
    private String commentContentReplace;
    private String commentParentUserName = "";
    private String commentParentContent = "";
    private Date commentCreateTime;
    /**
     * The nested objects stay null until a setter fills them; nothing here copies them from the
     * flat fields or the other way round.
     */
    private PLDETAComment comment;
    private CommentModel commentModel;
    private CourseArticleModel courseArticleModel;
    /**
     * The initializer supplies 3, so only rows meant as another type need setItemType; an object
     * built without calling it lands in the reply layout.
     */
    private int itemType = 3;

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
        // Null and values containing "http" pass through unchanged; a relative path such as
        // "u/1.png" gets the class prefix in front.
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

    public PLDETAComment getComment() {
        return comment;
    }

    public void setComment(PLDETAComment comment) {
        this.comment = comment;
    }

    public CommentModel getCommentModel() {
        return commentModel;
    }

    public void setCommentModel(CommentModel commentModel) {
        this.commentModel = commentModel;
    }

    public CourseArticleModel getCourseArticleModel() {
        return courseArticleModel;
    }

    public void setCourseArticleModel(CourseArticleModel courseArticleModel) {
        this.courseArticleModel = courseArticleModel;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
