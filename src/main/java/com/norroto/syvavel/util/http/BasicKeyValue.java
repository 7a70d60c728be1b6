/*
 * Holds one request parameter as a mutable key and value pair; the no-argument constructor leaves
 * both unset, so either may be null until set.
 */
package com.norroto.syvavel.util.http;

/**
 * 一个请求参数（键、值）
 */
public class BasicKeyValue {
    private String key;
    private String value;

    public BasicKeyValue() {
    }

    public BasicKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
