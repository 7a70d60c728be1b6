package com.syvavel.home.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

/**
 * One course (a single programme of an album): title, number, pictures, audio, counts, the
 * goods/courses linked to it and the play state the lists show.
 */
public class CourseList implements MultiItemEntity, Serializable, Comparator<CourseList> {
    /**
     * Prefix of relative picture paths, set from each response's fileUrl.
     */
    public static String Fileurl = "";

    private String id;
    private String albumId;
    private String albumAuthor;
    private String courseTitle;
    private int courseNumber;
    private String courseLogo;
    private String courseLogoInside;
    private String courseAudioUrl;
    private String courseContent;
    private String courseLabel;
    private int courseTotalView;
    private int courseTotalComment;
    private int courseTotalLike;
    private int isLike;
    private String liveId;
    private String type;
    private boolean serviceBtnShowYn;
    private List<Relation> relationList;
    /**
     * Local state of the lists: the course now playing, and the row's left/right column.
     */
    private boolean isplay = false;
    private boolean isfalse = false;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * 按节目号排序: a list in a TreeSet made with this comparator runs by course number, and two
     * courses of the same number count as one.
     */
    @Override
    public int compare(CourseList o1, CourseList o2) {
        return Integer.compare(o1.getCourseNumber(), o2.getCourseNumber());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumAuthor() {
        return albumAuthor;
    }

    public void setAlbumAuthor(String albumAuthor) {
        this.albumAuthor = albumAuthor;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getCourseNumber() {
        return courseNumber;
    }

    public void setCourseNumber(int courseNumber) {
        this.courseNumber = courseNumber;
    }

    /**
     * A relative logo gets the Fileurl prefix; one holding "http" is returned as is.
     */
    public String getCourseLogo() {
        if (courseLogo == null || courseLogo.contains("http")) {
            return courseLogo;
        }
        return Fileurl + courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    /**
     * The raw path of the player's picture; callers put Fileurl in front.
     */
    public String getCourseLogoInside() {
        return courseLogoInside;
    }

    public void setCourseLogoInside(String courseLogoInside) {
        this.courseLogoInside = courseLogoInside;
    }

    public String getCourseAudioUrl() {
        return courseAudioUrl;
    }

    public void setCourseAudioUrl(String courseAudioUrl) {
        this.courseAudioUrl = courseAudioUrl;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    public String getCourseLabel() {
        return courseLabel;
    }

    public void setCourseLabel(String courseLabel) {
        this.courseLabel = courseLabel;
    }

    public int getCourseTotalView() {
        return courseTotalView;
    }

    public void setCourseTotalView(int courseTotalView) {
        this.courseTotalView = courseTotalView;
    }

    // View count for display; from 10000 on, in units of 万 truncated to one decimal
    public String getCourseTotalView2() {
        return count2(courseTotalView);
    }

    public int getCourseTotalComment() {
        return courseTotalComment;
    }

    public void setCourseTotalComment(int courseTotalComment) {
        this.courseTotalComment = courseTotalComment;
    }

    public String getCourseTotalComment2() {
        return count2(courseTotalComment);
    }

    private static String count2(int count) {
        if (count < 10000) {
            return count + "";
        }
        return new BigDecimal(count).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "万";
    }

    public int getCourseTotalLike() {
        return courseTotalLike;
    }

    public void setCourseTotalLike(int courseTotalLike) {
        this.courseTotalLike = courseTotalLike;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isServiceBtnShowYn() {
        return serviceBtnShowYn;
    }

    public void setServiceBtnShowYn(boolean serviceBtnShowYn) {
        this.serviceBtnShowYn = serviceBtnShowYn;
    }

    public List<Relation> getRelationList() {
        return relationList;
    }

    public void setRelationList(List<Relation> relationList) {
        this.relationList = relationList;
    }

    public boolean isplay() {
        return isplay;
    }

    public void setIsplay(boolean isplay) {
        this.isplay = isplay;
    }

    public boolean isfalse() {
        return isfalse;
    }

    public void setIsfalse(boolean isfalse) {
        this.isfalse = isfalse;
    }
}
