package com.syvavel.user.been;

/**
 * EventBus event of the login screens. type 1: WeChat auth code, type 2: chosen area code.
 */
public class EventWx {
    int type;
    String content;

    public EventWx(int type, String content) {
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
