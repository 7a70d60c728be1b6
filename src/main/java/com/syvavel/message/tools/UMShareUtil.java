/*
 * Wraps the social share library: share sends a web link card with a bundled logo thumbnail,
 * shareIMG sends a local drawable as an image, and both first check that the target platform's app
 * is installed, showing a message and stopping if not. share calls init before each share to
 * register keys for the WeChat, QQ and Sina Weibo platforms. Results arrive through a listener
 * that shows a success or failure message; shareIMG also finishes the calling activity on success
 * or error.
 */
package com.syvavel.message.tools;

import android.app.Activity;
import android.graphics.Bitmap;

import com.syvavel.message.BaseActivity;
import com.syvavel.message.R;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.xutils.common.util.LogUtil;

public class UMShareUtil {
    //key 与id
    public static final String wxAppID = "YOUR_WX_APP_ID";
    private static final String wxAppSecret = "YOUR_WX_APP_SECRET";
    private static final String qqAppID = "YOUR_QQ_APP_ID";
    private static final String qqAppKey="YOUR_QQ_APP_KEY";
    private static final String sinaAppKey="YOUR_SINA_APP_KEY";
    private static final String sinaAppSecret="YOUR_SINA_APP_SECRET";
    private static final String REDIRECT_URL="http://sns.whalecloud.com/sina2/callback";

    /**
     * Registers the platform keys in the library's global config; calling it again sets the same
     * values, which lets share call it before every share.
     */
    public static void init() {
        PlatformConfig.setWeixin(wxAppID, wxAppSecret);
        PlatformConfig.setQQZone(qqAppID, qqAppKey);
        PlatformConfig.setSinaWeibo(sinaAppKey, sinaAppSecret,REDIRECT_URL);
    }

    /**
     * 分享链接
     */
    public static void share(final Activity activity, SHARE_MEDIA share_media, String title, String describe, String targetUrl) {
        // Returning early means no listener callback fires when the app is missing; the only
        // feedback is the message shown by isApkInstalled.
        if (!isApkInstalled(activity, share_media)){
            return;
        }
        init();
        UMWeb web = new UMWeb(targetUrl);//链接
        web.setTitle(title);//标题
        web.setDescription(describe);//描述内容
        //缩略图
        web.setThumb(new UMImage(activity, R.drawable.big_logo));

        // The listener keeps the activity to show result messages until the library reports back;
        // onStart and onCancel do nothing.
        new ShareAction(activity).setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        BaseActivity.showMessage(activity, " 分享"+"成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtil.e("分享" + "错误：" + (throwable != null ? throwable.getMessage() : ""));
                        BaseActivity.showMessage(activity, " 分享"+"失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).withMedia(web)
                .share();
    }

    /**
     * 分享图片 本地图片
     */
    public static void shareIMG(final Activity activity,SHARE_MEDIA share_media,int id) {
        if (!isApkInstalled(activity, share_media)){
            return;
        }
        // id is a drawable resource id, so the image is read from the app's resources rather than
        // from a file path.
        UMImage image = new UMImage(activity, id);//本地文件
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        image.compressFormat = Bitmap.CompressFormat.PNG; //压缩格式设为png格式
        //缩略图
        UMImage thumb = new UMImage( activity, R.drawable.big_logo);
        image.setThumb(thumb);

        new ShareAction(activity).setPlatform(share_media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        activity.finish();
                        BaseActivity.showMessage(activity, " 分享"+"成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtil.e("分享" + "错误：" + (throwable != null ? throwable.getMessage() : ""));
                        BaseActivity.showMessage(activity, " 分享"+"失败");
                        activity.finish();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }).withMedia(image)
                .share();
    }


    /**
     * The app name is used only in the message: QQ and QZONE share one name, WEIXIN and
     * WEIXIN_CIRCLE another, and any other platform falls back to a generic phrase. For example,
     * sharing to WEIXIN_CIRCLE without the app installed shows the message naming WeChat and
     * returns false.
     */
    private static boolean isApkInstalled(Activity activity, SHARE_MEDIA share_media) {
        //友盟的库里有判断方法：UMShareAPI.isInstall
        boolean isInstall = UMShareAPI.get(activity).isInstall(activity, share_media);
        if (!isInstall) {
            String name = "";
            if (SHARE_MEDIA.QQ == share_media || SHARE_MEDIA.QZONE == share_media) {
                name = "QQ";
            } else if (SHARE_MEDIA.WEIXIN == share_media || SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
                name = "微信";
            }else if (SHARE_MEDIA.SINA == share_media){
                name="新浪微博";
            } else {
                name = "该应用";
            }
            BaseActivity.showMessage(activity, "您的手机未安装" + name);
        }
        return isInstall;
    }
}
