/*
 * Constants holding app IDs, keys and a callback URL for WeChat, QQ and Sina Weibo sharing. Only
 * wxAppID is public, so it is the only value other classes can read.
 */
package com.syvavel.shop.tools;

public class UMShareUtil {
    public static final String wxAppID = "YOUR_WX_APP_ID";
    private static final String wxAppSecret = "YOUR_WX_APP_SECRET";
    /**
     * QQ
     */
    private static final String qqAppID = "YOUR_QQ_APP_ID";
    private static final String qqAppKey = "YOUR_QQ_APP_KEY";



    /**
     * 新浪微博
     */
    private static final String sinaAppKey = "YOUR_SINA_APP_KEY";
    private static final String sinaAppSecret = "YOUR_SINA_APP_SECRET";
    private static final String REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";
}
