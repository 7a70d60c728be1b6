/*
 * Carries the chosen group-type value and its position. Both are fixed by the constructor and only
 * read back through the getters.
 */
package com.norroto.syvavel.mode.event;

/**
 * 创建群聊时选中的群类型
 */
public class ChatGroupTypeChangedEvent {
    private String value;
    private int position;

    public ChatGroupTypeChangedEvent(String value, int position) {
        this.value = value;
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }
}
