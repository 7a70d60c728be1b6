/*
 * Holds two strings, access_token and openid, null until set; the underscore in access_token is
 * part of the field and accessor names.
 */
package com.norroto.syvavel.bean;

/**
 * 微信 access_token 接口的返回
 */
public class WXBeen {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
