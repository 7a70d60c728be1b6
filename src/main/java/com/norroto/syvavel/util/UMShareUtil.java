/*
 * Wraps the Umeng social SDK to share a web link. init registers the WeChat, QQ and Sina Weibo app
 * credentials with PlatformConfig and has to run before share. share first asks the SDK whether
 * the target platform's app is installed. If it is not, isApkInstalled shows a toast naming the
 * missing app and nothing is sent. Otherwise a UMWeb card with the title, the description and the
 * bundled logo as thumbnail is shared, and success or failure is reported by toast.
 */
package com.norroto.syvavel.util;

import android.app.Activity;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norroto.syvavel.R;

public class UMShareUtil {

    public static final String wxAppID = "YOUR_WX_APP_ID";
    private static final String wxAppSecret = "YOUR_WX_APP_SECRET";
    private static final String qqAppID = "YOUR_QQ_APP_ID";
    private static final String qqAppKey = "YOUR_QQ_APP_KEY";
    private static final String sinaAppKey = "YOUR_SINA_APP_KEY";
    private static final String sinaAppSecret = "YOUR_SINA_APP_SECRET";

    /**
     * Redirect address passed with the Sina Weibo key and secret in init.
     */
    private static final String REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";


    /**
     * 分享前需要初始化
     */
    public static void init() {

        PlatformConfig.setWeixin(wxAppID, wxAppSecret);
        PlatformConfig.setQQZone(qqAppID, qqAppKey);
        PlatformConfig.setSinaWeibo(sinaAppKey, sinaAppSecret,REDIRECT_URL);
    }

    /**
     * 分享
     *
     * @param share_media media类型(微信，微信朋友圈，新浪等)
     * @param title       标题
     * @param description 描述
     * @param webUrl      链接
     * @param imgUrl      未使用，缩略图固定为产品图标
     */

    public static void share(final Activity activity, SHARE_MEDIA share_media, String title, String description, String webUrl, String imgUrl) {

        // When the check fails, the toast has already been shown inside isApkInstalled and share
        // returns without calling the SDK.
        if (isApkInstalled(activity, share_media)) {
            UMWeb web = new UMWeb(webUrl);
            web.setTitle(title);//标题
            web.setDescription(description);//描述
            web.setThumb(new UMImage(activity, R.drawable.big_logo));
            new ShareAction(activity).setPlatform(share_media)
                    .setCallback(new UMShareListener() {
                        // Start and cancel are ignored, so the user gets feedback only on success
                        // or failure.
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Utils.showToast(activity, " 分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            // Checks the throwable for null first so that building the log text
                            // cannot itself throw.
                            LogUtil.e("分享错误：" + (throwable != null ? throwable.getMessage() : ""));
                            Utils.showToast(activity, " 分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).withMedia(web).share();
        }
    }

    /**
     * 检测程序是否安装
     *
     * @param activity current activity
     * @param name     platform to check ,like QQ weixin
     * @return Boolean true represent app is exist
     */
    private static boolean isApkInstalled(Activity activity, SHARE_MEDIA name) {
        boolean isApkInstalled = false;
        // The SDK handle is fetched with this activity on every call; nothing is cached between
        // shares.
        UMShareAPI umShareAPI = UMShareAPI.get(activity);

        if (!umShareAPI.isInstall(activity, name)) {
            String msg = "您的手机未安装";
            // QQ and Qzone both name the QQ app and both WeChat targets name WeChat; any other
            // platform falls back to a generic wording.
            if (SHARE_MEDIA.QQ == name || SHARE_MEDIA.QZONE == name) {
                msg = msg + "QQ";
            } else if (SHARE_MEDIA.WEIXIN == name || SHARE_MEDIA.WEIXIN_CIRCLE == name) {
                msg = msg + "微信";
            } else if (SHARE_MEDIA.SINA == name) {
                msg = msg + "新浪微博";
            } else {
                msg = msg + "该应用";
            }
            Utils.showToast(activity, msg);
        } else {
            isApkInstalled = true;
        }
        return isApkInstalled;
    }
}
