/*
 * Holds a title, a msg_content String and an extras object of type JPushMsgExtra.
 */
package com.norroto.syvavel.bean;

public class JPushMsg {
    /**
     * extras is null until setExtras runs.
     */
    private JPushMsgExtra extras;
    /**
     * The underscore in msg_content carries into the accessors, getMsg_content and setMsg_content.
     */
    private String msg_content;
    private String title;

    public JPushMsgExtra getExtras() {
        return extras;
    }

    public void setExtras(JPushMsgExtra extras) {
        this.extras = extras;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
