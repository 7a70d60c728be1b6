package com.syvavel.home.been;

import java.io.Serializable;

/**
 * Something linked under a course or article: type 0 a course, 1 an article, 2 goods; typeId
 * names it.
 */
public class Relation implements Serializable {
    public static String Fileurl = "";

    private String id;
    private int type;
    private String typeId;
    private String title;
    private String subTitle;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * A relative imgUrl gets the Fileurl prefix; one holding "http" is returned as is.
     */
    public String getImgUrl() {
        if (imgUrl == null || imgUrl.contains("http")) {
            return imgUrl;
        }
        return Fileurl + imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
