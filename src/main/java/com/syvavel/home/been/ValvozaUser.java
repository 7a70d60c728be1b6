/*
 * Holds five String values for a user: its id, an expiry, an SDK-side user id, and a token key and
 * value. Only the implicit no-arg constructor exists, so every field is null until its setter
 * runs, and expires stays unparsed text.
 */
package com.syvavel.home.been;

public class ValvozaUser {

    private String userId;
    private String expires;
    private String sdkUserId;
    private String tokenKey;
    private String tokenValue;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getExpires() {
        return expires;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public String getSdkUserId() {
        return sdkUserId;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    public String getTokenValue() {
        return tokenValue;
    }
}
