package com.syvavel.home.been;

/**
 * Event from the home module's screens to the main screen: 100 default course saved (content: its
 * id), 101 course liked, 102 article liked, 103 home page loaded, 104 live state changed.
 */
public class HomeEventObj {
    int type;
    String content;

    public HomeEventObj(int type) {
        this.type = type;
    }

    public HomeEventObj(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
