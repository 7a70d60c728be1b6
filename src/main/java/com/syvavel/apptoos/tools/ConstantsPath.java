/*
 * Route path constants for ARouter navigation, read by AppToolsManager. Each path's first segment
 * is the ARouter group (shop, message, home, app), and each value must match the path declared on
 * its target activity, or navigation finds no route. Changing a value here without changing the
 * target's route breaks every caller that navigates with that constant.
 */
package com.syvavel.apptoos.tools;

public class ConstantsPath {
    public static final String MAINPATH = "/app/main";
    public static final String shopOrderActivity = "/shop/shopOrderActivity";
    public static final String commissionListActivity = "/shop/commissionListActivity";
    public static final String valvoZaWebActivity = "/home/valvoZaWebActivity";
    public static final String couponActivity = "/shop/couponActivity";
    public static final String addressActivity = "/shop/addressActivity";
    public static final String teamTypeActivity = "/message/teamTypeActivity";
    public static final String myTeam3Activity = "/message/myTeam3Activity";
    public static final String myMessageActivity = "/message/myMessageActivity";
    public static final String authenticationActivity = "/shop/myMessageActivity";
    public static final String myWorksActivity = "/message/MyWorksActivity";
    public static final String myLoveActivity = "/message/MyLoveActivity";
    public static final String IntegralListActivity = "/shop/IntegralListActivity";
    public static final String ActivateActivity = "/shop/ActivateActivity";
    public static final String ShareDialogHomeActivity = "/home/ShareDialogHomeActivity";
    public static final String IMKFCodeActivity = "/home/IMKFCodeActivity";

}
