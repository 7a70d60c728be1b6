/*
 * Holds two strings, type and data, both null until set; type is stored as text, not as a number.
 */
package com.norroto.syvavel.bean;

/**
 * 群二维码内容：type "1"，data 为群 id
 */
public class ZingBean {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
