/*
 * An event object carrying a type string plus optional content text and a Uri; the constants are
 * the type values, and the four constructors fill only the fields they take, leaving the rest
 * null.
 */
package com.syvavel.user.been;

import android.net.Uri;

public class EventAdminHome {
    public static final String COURSE_LIVE = "COURSE_LIVE";
    public static final String ARTICLE_LIVE = "ARTICLE_LIVE";
    public static final String GOMUSICOPENACTIVITY = "GOMUSICOPENACTIVITY";//source事件源必备
    public static final String GOVIDEODETAILACTIVITY = "GOVIDEODETAILACTIVITY";//source事件源必备
    public static final String GOYSHWDETAILACTIVITY = "GOYSHWDETAILACTIVITY";//source事件源必备


    public static final String GOAUTHENACTIVITY="GOAUTHENACTIVITY";//去身份认证
    /**
     * The value of this constant is not the same text as its name, so type checks must compare
     * against the constant rather than a literal spelled like the name.
     */
    public static final String OUT_lOGIN="OUTlOGIN";//退出登录
    public static final String UpgradeActivity2="UpgradeActivity2";//首页升级


    String type;

    String content;

    Uri uri;

    public Uri getUri() {
        return uri;
    }

    public EventAdminHome(String type, String content, Uri uri) {
        this.type = type;
        this.content = content;
        this.uri = uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public EventAdminHome(String type) {
        this.type = type;
    }

    public EventAdminHome(String type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * All fields stay null; getType returns null until setType is called.
     */
    public EventAdminHome() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
