package com.syvavel.home.been;

import java.io.Serializable;

/**
 * Something a short video links to: type 0 a course, 1 an article, 2 goods; typeId names it.
 */
public class ShopCarVideo implements Serializable {
    private int type;
    private String typeId;
    private String title;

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
}
