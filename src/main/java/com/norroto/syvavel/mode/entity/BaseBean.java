package com.norroto.syvavel.mode.entity;

/**
 * Server reply envelope: code (0 is success, CODE_NOT_LOGIN when the token is missing or expired,
 * anything else a refusal explained by message) and message.
 */
public class BaseBean {
    public static final int CODE_NOT_LOGIN = 2;

    private int code;
    private String message;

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

    public boolean suc() {
        return code == 0;
    }

    public boolean isNotLogin() {
        return code == CODE_NOT_LOGIN;
    }
}
