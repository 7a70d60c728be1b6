/*
 * Pairs a platform string with one JPushMsg. Both start null and change only through their
 * setters. toString quotes the platform and prints the message through its own toString.
 */
package com.norroto.syvavel.bean;

public class JPushData {

    private String platform;
    private JPushMsg message;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public JPushMsg getMessage() {
        return message;
    }

    public void setMessage(JPushMsg message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "JPushData{" +
                "platform='" + platform + '\'' +
                ", message=" + message +
                '}';
    }
}
