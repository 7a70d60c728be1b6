/*
 * Holds three strings, classroomId, name and imageUrl, each null until its setter runs. The class
 * only stores them and neither parses nor checks them, so an empty or malformed imageUrl passes
 * through unchanged.
 */
package com.norroto.syvavel.bean;

/**
 * 聊天中的直播间卡片内容（JSON）
 */
public class LiveMsgContent {
    private String classroomId;
    private String name;
    private String imageUrl;

    public String getClassroomId() {
        return classroomId;
    }

    public void setClassroomId(String classroomId) {
        this.classroomId = classroomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
