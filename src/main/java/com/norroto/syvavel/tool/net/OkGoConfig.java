/*
 * Builds a request URL by appending path directly to AppRequest.httpclient, with no separator
 * added.
 */
package com.norroto.syvavel.tool.net;

import com.norroto.syvavel.util.http.AppRequest;

/**
 * 接口地址：服务器域名加接口路径
 */
public class OkGoConfig {

    public static String url(String path) {
        return AppRequest.httpclient + path;
    }
}
