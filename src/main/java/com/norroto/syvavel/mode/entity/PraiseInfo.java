/*
 * Praise count as an int and online count as a String, so only the first can be used in arithmetic
 * directly.
 */
package com.norroto.syvavel.mode.entity;

public class PraiseInfo {
    private int praiseNum;
    private String onlineNum;

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(String onlineNum) {
        this.onlineNum = onlineNum;
    }
}
