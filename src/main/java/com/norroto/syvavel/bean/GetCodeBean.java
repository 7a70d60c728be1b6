/*
 * Pairs an int code and a String message with a boolean data value; all three are plain mutable
 * properties.
 */
package com.norroto.syvavel.bean;

/**
 * 获取验证码的结果
 */
public class GetCodeBean {
    private int code;
    private String message;
    /**
     * Primitive boolean: an unset value reads false, so a false result looks the same as one that
     * was never filled in.
     */
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
