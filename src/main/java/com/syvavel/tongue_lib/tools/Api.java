/*
 * Holds endpoint URLs as public static strings. Most are built once, when the class is
 * initialized, by appending a path to BASE_URL, while add2 and feedback point at another host. The
 * fields are not final, so assigning a new BASE_URL later leaves the URLs already concatenated
 * from it unchanged.
 */
package com.syvavel.tongue_lib.tools;

public class Api {

    public static String BASE_URL ="http://api.tongue-service.example";
    public static String BASE_URL_img ="http://image.tongue-service.example";

    public static String add2="http://pro.schedule-service.example/schedule-manager/imgDiff/find";
    public static String feedback="http://pro.schedule-service.example/schedule-manager/imgDiff/feedback";


    public static String add=BASE_URL+"/SzUserRecord/add";
    public static String setFeedBook=BASE_URL+"/SzUserRecord/setFeedBook";

    public static String szUser=BASE_URL+"/SzUser/szUser";


    public static String WEIGHT_ADD=BASE_URL+ "/mlyyWeight/add";
    public static String SGIN_ADD= BASE_URL+"/mlyySgin/add";
    public static String SGIN_lINE_ADD= BASE_URL+"/mlyySginLine/add";
    public static String user_up=BASE_URL+"/mlyyUser/upd";//用户资料
    public static String upgrade=BASE_URL+"/mlyyUser/upgrade";//功能更新


}
