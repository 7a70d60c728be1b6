/*
 * Holds the selectable server base URLs and mini-program types. BASE_URL and MiniprogramType pick
 * the active ones, and both are non-final, so they can be reassigned at runtime.
 */
package com.syvavel.apptoos.tools;

public class BaseApi {
    public static String BASE_URL_DEV = "https://xcx.dev-server.example/app-server/";//开发
    public static String BASE_URL_PROD = "http://pro.app.prod-server.example/app-server/";//生产
    public static String BASE_URL_PROD_https = "https://pro.app.prod-server.example/app-server/";//生产
    public static String BASE_URL =BASE_URL_DEV;//域名

    public static int MiniprogramTypeDEV=2;
    public static int MiniprogramTypePROD=0;

    public static int MiniprogramType=MiniprogramTypePROD;

}
