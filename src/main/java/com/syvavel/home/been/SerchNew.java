package com.syvavel.home.been;

/**
 * One hit of the home search (a course, album, lecturer, article or goods item).
 */
public class SerchNew {
    public static String Fileurl = "";

    private String id;
    private String title;
    private String img;
    private String author;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
