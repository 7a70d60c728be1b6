/*
 * Holds the server endpoint addresses as public static strings, each formed by appending a path to
 * BASE_URL.
 */
package com.calnodor.mlyy2.mlyy.tools;

public class Api {


    /**
     * The endpoints below copy this value when the class initializes, so reassigning BASE_URL
     * later leaves them unchanged.
     */
    public static String BASE_URL = "http://server.example/app-server/";

    public static String PULLALL = BASE_URL + "/mlyyUser/mobile/pull/mlyy";
    public static String USER_ADD = BASE_URL + "/mlyyUser/mobile/addMlyyUser";
    /**
     * Ends with a question mark, so callers append the query parameters directly.
     */
    public static String listByMlyyUserId = BASE_URL + "/mlyyWeight/mobile/listWeightByMlyyUserId?";
    public static String user_up = BASE_URL + "/mlyyUser/mobile/updMlyy";
    public static String WEIGHT_ADD = BASE_URL + "/mlyyWeight/mobile/addMlyyWeight";
    public static String SGIN_ADD = BASE_URL + "/mlyySgin/add";
    public static String SGIN_lINE_ADD = BASE_URL + "/mlyySginLine/add";
    public static String upgrade = BASE_URL + "/mlyyUser/upgrade";

    public static String checkUserLogin = BASE_URL + "user/mobile/checkUserLogin";


}
