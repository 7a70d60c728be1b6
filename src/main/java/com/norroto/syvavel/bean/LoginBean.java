/*
 * Holds a reply made of an int code, a message string and a nested DataBean with two string
 * fields, id and token.
 */
package com.norroto.syvavel.bean;

/**
 * 登录的返回：用户 id 和令牌
 */
public class LoginBean {
    private int code;
    private String message;
    /**
     * Null until setData runs, so getData().getToken() throws NullPointerException on an unset
     * bean; check getData() first.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so a DataBean can be built on its own without an enclosing LoginBean
     * instance.
     */
    public static class DataBean {
        private String id;
        private String token;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
