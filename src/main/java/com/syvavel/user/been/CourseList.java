/*
 * Holds a liked course for a multi-type list adapter: plain fields plus three derived getters. The
 * logo getter joins relative paths to the shared Fileurl prefix. The two count getters shorten
 * counts of 10000 and up to tenths of 万, cutting rather than rounding.
 */
package com.syvavel.user.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;

/**
 * 课程 (a liked course in the favourites list)
 */
public class CourseList implements MultiItemEntity {
    /**
     * Static and shared by all instances; it is empty until set, so until then a relative logo
     * comes back unchanged.
     */
    public static String Fileurl = "";
    private String id;
    private String courseTitle;
    private String courseLabel;
    private String courseLogo;
    private int courseTotalComment;
    private int courseTotalView;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCourseLabel() {
        return courseLabel;
    }

    public void setCourseLabel(String courseLabel) {
        this.courseLabel = courseLabel;
    }

    /**
     * A relative logo path is joined to Fileurl.
     */
    public String getCourseLogo() {
        // Any path containing "http" anywhere is taken as absolute; null is returned as null
        // rather than becoming Fileurl + "null".
        if (courseLogo == null || courseLogo.contains("http"))
            return courseLogo;
        else
            return Fileurl + courseLogo;
    }

    public void setCourseLogo(String courseLogo) {
        this.courseLogo = courseLogo;
    }

    public int getCourseTotalComment() {
        return courseTotalComment;
    }

    public void setCourseTotalComment(int courseTotalComment) {
        this.courseTotalComment = courseTotalComment;
    }

    public String getCourseTotalComment2() {
        if (courseTotalComment < 10000) {
            return courseTotalComment + "";
        }
        // Example: 12345 / 10000 = 1.2345, cut to 1.2, gives "1.2万"; 19999 gives "1.9万" and 10000
        // gives "1.0万". The divisor is 10000, so the division is always exact and does not throw.
        return new BigDecimal("" + courseTotalComment).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "万";
    }

    public int getCourseTotalView() {
        return courseTotalView;
    }

    public void setCourseTotalView(int courseTotalView) {
        this.courseTotalView = courseTotalView;
    }

    public String getCourseTotalView2() {
        if (courseTotalView < 10000) {
            return courseTotalView + "";
        }
        return new BigDecimal("" + courseTotalView).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "万";
    }

    @Override
    public int getItemType() {
        // Every course is the same row type, 0, for the adapter.
        return 0;
    }
}
