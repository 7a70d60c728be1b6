package com.syvavel.home.tools;

/**
 * WeChat app credentials. The secret is private to this class.
 */
public class UMShareUtil {
	//微信APP_ID（应用号）、APP_SECRET（应用密钥）
	public static final String wxAppID = "WX_APP_ID_PLACEHOLDER";
	private static final String wxAppSecret = "WX_APP_SECRET_PLACEHOLDER";
}
