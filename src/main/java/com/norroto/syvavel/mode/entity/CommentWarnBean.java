/*
 * Server reply with a single string payload beside BaseBean's code and message.
 */
package com.norroto.syvavel.mode.entity;

public class CommentWarnBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
