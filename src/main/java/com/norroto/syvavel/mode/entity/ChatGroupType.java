/*
 * A chat group kind as a code and its value, both strings, with plain accessors.
 */
package com.norroto.syvavel.mode.entity;

public class ChatGroupType {
    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
