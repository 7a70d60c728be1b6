/*
 * Serializable bean naming the item that a comment belongs to, with its picture resolved against a
 * prefix kept per class.
 */
package com.syvavel.message.been;

import java.io.Serializable;

/**
 * The course, article or video a comment belongs to. type 1 = article, 2 = course, 3 = video.
 */
public class CourseArticleModel implements Serializable {
    public static String Fileurl = "";

    private String id;
    private String title;
    private String img = "";
    private int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        // Null or any value containing "http" is returned unchanged; otherwise Fileurl is put in
        // front.
        if (img == null || img.contains("http")) {
            return img;
        }
        return Fileurl + img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
