package com.syvavel.tongue_lib.been;

/**
 * An EventBus message of the tongue module; type "imgUri" carries the path of a new photo.
 */
public class EventObj {
    private String type;
    private String content;

    public EventObj(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
