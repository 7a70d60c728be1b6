/*
 * Holds four strings, courseImg, courseID, courseContent and courseTitle, and has no code or
 * message fields, so it is a payload rather than a reply shape. Each starts null and passes
 * through unchanged.
 */
package com.norroto.syvavel.bean;

public class ShareMsg {
    private String courseImg;
    private String courseID;
    private String courseContent;
    private String courseTitle;

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getCourseID() {
        return courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public String getCourseContent() {
        return courseContent;
    }

    public void setCourseContent(String courseContent) {
        this.courseContent = courseContent;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }
}
