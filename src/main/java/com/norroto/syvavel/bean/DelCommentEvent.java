package com.norroto.syvavel.bean;

public class DelCommentEvent {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
