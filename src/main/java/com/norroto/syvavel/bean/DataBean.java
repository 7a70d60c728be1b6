/*
 * Flat holder of an int code and four Strings (message, content, groupType and unGroups), with no
 * nesting. It is a separate type from the nested classes named DataBean inside other beans in this
 * package, which shadow it within those classes.
 */
package com.norroto.syvavel.bean;

public class DataBean {
    private int code;
    private String message;
    private String content;
    /**
     * groupType and unGroups are plain Strings; any structure inside them is left to the caller to
     * interpret.
     */
    private String groupType;
    private String unGroups;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getUnGroups() {
        return unGroups;
    }

    public void setUnGroups(String unGroups) {
        this.unGroups = unGroups;
    }
}
