package com.syvavel.shop.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A goods item found by the shop search.
 */
public class SerchNew implements MultiItemEntity {
    public static String Fileurl;
    private String id;
    private String title;
    private String img;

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

    /**
     * A relative img gets the Fileurl prefix; one holding "http" is returned as is.
     */
    public String getImg() {
        if (img == null || img.contains("http")) {
            return img;
        }
        return Fileurl + img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
