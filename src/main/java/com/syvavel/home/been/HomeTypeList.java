/*
 * Groups three home-page sections, each made of an id, a name and a list: an album section holding
 * AlbumList items, a course section holding CourseList items and an article section holding
 * ArticleList items. The object is filled and read only through its setters and getters, and none
 * of them transforms a value.
 */
package com.syvavel.home.been;

import java.util.List;

public class HomeTypeList {

    /**
     * appHomeAlbumId : 23456345324562@@@
     * appHomeAlbumName : 百家讲坛专辑
     * albumList
     * courseWeekId : 3456456452@@@
     * courseWeekName : 百家讲坛
     * courseList*********************************************************************************************
     * homeArticleId : 2345645345356246@@@
     * homeArticleName : 百家讲坛
     * articleList*************************************************************************************
     */

    private String appHomeAlbumId="";
    /**
     * The six id and name strings start as the empty string, so their getters return "" rather
     * than null for a section that was never set.
     */
    private String appHomeAlbumName="";
    /**
     * The three lists have no initializer and stay null until their setters run, so code iterating
     * them has to handle null as well as an empty list.
     */
    private List<AlbumList> albumList;
    private String courseWeekId="";
    private String courseWeekName="";
    private List<CourseList> courseList;
    private String homeArticleId="";
    private String homeArticleName="";
    private List<ArticleList> articleList;

    public void setAppHomeAlbumId(String appHomeAlbumId) {
        this.appHomeAlbumId = appHomeAlbumId;
    }

    public String getAppHomeAlbumId() {
        return appHomeAlbumId;
    }

    public void setAppHomeAlbumName(String appHomeAlbumName) {
        this.appHomeAlbumName = appHomeAlbumName;
    }

    public String getAppHomeAlbumName() {
        return appHomeAlbumName;
    }

    /**
     * Stores the given reference as is; passing null puts the album section back to having no
     * list.
     */
    public void setAlbumList(List<AlbumList> albumList) {
        this.albumList = albumList;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this object
     * too.
     */
    public List<AlbumList> getAlbumList() {
        return albumList;
    }

    public void setCourseWeekId(String courseWeekId) {
        this.courseWeekId = courseWeekId;
    }

    public String getCourseWeekId() {
        return courseWeekId;
    }

    public void setCourseWeekName(String courseWeekName) {
        this.courseWeekName = courseWeekName;
    }

    public String getCourseWeekName() {
        return courseWeekName;
    }

    public void setCourseList(List<CourseList> courseList) {
        this.courseList = courseList;
    }

    public List<CourseList> getCourseList() {
        return courseList;
    }

    public void setHomeArticleId(String homeArticleId) {
        this.homeArticleId = homeArticleId;
    }

    public String getHomeArticleId() {
        return homeArticleId;
    }

    public void setHomeArticleName(String homeArticleName) {
        this.homeArticleName = homeArticleName;
    }

    public String getHomeArticleName() {
        return homeArticleName;
    }

    public void setArticleList(List<ArticleList> articleList) {
        this.articleList = articleList;
    }

    public List<ArticleList> getArticleList() {
        return articleList;
    }

}
