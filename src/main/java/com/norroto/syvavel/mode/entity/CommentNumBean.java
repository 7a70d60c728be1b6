/*
 * Server reply with a single int payload beside BaseBean's code and message.
 */
package com.norroto.syvavel.mode.entity;

public class CommentNumBean extends BaseBean {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
