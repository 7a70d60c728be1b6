/*
 * Wraps the Umeng share API: the constructor gets the UMShareAPI instance and registers the WeChat
 * app credentials. Each showShare overload constructs a ShareDialog, which shows itself right
 * away, and maps its four buttons to flags 0 to 3. The overloads differ only in how the thumbnail
 * is given: a resource id, a URL string or a Bitmap. On a click, shareBtnClick builds a UMWeb link
 * card with title, description and thumbnail, picks the platform from the flag and shares it.
 * Results are reported as toasts through umShareListener. The fields shareAction, web, umImage and
 * share_media are overwritten on each click, and context must be an Activity.
 */
package com.norroto.syvavel.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.LogUtil;

public class ShareUtil {
    /**
     * Rebuilt on every click from the current context.
     */
    private ShareAction shareAction;
    /**
     * Replaced only when the url is non-null; with a null url, the setters below act on the card
     * left over from an earlier click.
     */
    UMWeb web;
    private UMImage umImage;
    Context context;
    private ShareDialog shareDialog;

    public ShareUtil(Context context) {
        this.context = context;
        // Gets the shared Umeng instance for this context before any ShareAction is built.
        UMShareAPI.get(context);
        //微信平台AppID，AppSecret
        //设置微信好友分享
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

    }

    //弹出分享对话框  url 和 图片类型为int
    public void showShare(final String text, final String title, final String url, final Integer image) {

        // Constructing the dialog already displays it; the listener attached next still works
        // because the dialog reads it at click time.
        shareDialog = new ShareDialog(context);

        shareDialog.setOnDialogClick(new ShareDialog.OnDialogClick() {

            @Override
            public void onWeiXin() {
                // Flags map in shareBtnClick to 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ and 3 QZONE.
                shareBtnClick(0, text, title, url, image);
            }

            @Override
            public void onWeiXinWxcircle() {
                shareBtnClick(1, text, title, url, image);
            }

            @Override
            public void onQQ() {
                shareBtnClick(2, text, title, url, image);
            }

            @Override
            public void onQzone() {
                shareBtnClick(3, text, title, url, image);
            }
        });


    }

    //url 和 图片类型为url
    public void showShare(final String text, final String title, final String url, final String imageUrl) {
        // Same flag mapping as the resource-id overload, with imageUrl passed through for the
        // thumbnail.
        shareDialog = new ShareDialog(context);
        shareDialog.setOnDialogClick(new ShareDialog.OnDialogClick() {
            @Override
            public void onWeiXin() {
                shareBtnClick(0, text, title, url, imageUrl);
            }

            @Override
            public void onWeiXinWxcircle() {
                shareBtnClick(1, text, title, url, imageUrl);
            }

            @Override
            public void onQQ() {
                shareBtnClick(2, text, title, url, imageUrl);

            }

            @Override
            public void onQzone() {
                shareBtnClick(3, text, title, url, imageUrl);
            }
        });
    }
    //url 和 图片类型为Bitmap

    public void showShare(final String text, final String title, final String url, final Bitmap bitmap) {
        // Same flag mapping again; the Bitmap itself is passed through to the click handler.
        shareDialog = new ShareDialog(context);
        shareDialog.setOnDialogClick(new ShareDialog.OnDialogClick() {
            @Override
            public void onWeiXin() {
                shareBtnClick(0, text, title, url, bitmap);
            }

            @Override
            public void onWeiXinWxcircle() {
                shareBtnClick(1, text, title, url, bitmap);
            }

            @Override
            public void onQQ() {
                shareBtnClick(2, text, title, url, bitmap);

            }

            @Override
            public void onQzone() {
                shareBtnClick(3, text, title, url, bitmap);
            }
        });
    }

    /**
     * Starts as ALIPAY and is overwritten only by flags 0 to 3; any other flag shares to the
     * platform chosen by the previous click, or ALIPAY on the first.
     */
    private SHARE_MEDIA share_media = SHARE_MEDIA.ALIPAY;


    /**
     * 分享按钮点击统一处理   图片类型为int
     */
    private void shareBtnClick(int flag, String text, String title, String url, Integer image) {
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        shareAction = new ShareAction((Activity) context);
        if (url != null) {
            web = new UMWeb(url);
        }
        if (text != null) {
            web.setDescription(text);
        }
        if (title != null) {
            web.setTitle(title);
        }
        if (image != null) {
            // The int is handed to UMImage as a drawable resource id and becomes the card's
            // thumbnail.
            umImage = new UMImage(context, image);
            web.setThumb(umImage);
        }

        switch (flag) {
            case 0:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                share_media = SHARE_MEDIA.QQ;
                break;
            case 3:
                share_media = SHARE_MEDIA.QZONE;

                break;
        }

        // Logs the platform chosen for this share.
        LogUtil.i("数据_______________________;" +share_media);

        // Attaches the link card, the chosen platform and the shared result listener, then starts
        // the share.
        shareAction.withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();

    }

    /**
     * 分享按钮点击统一处理  图片类型为 url
     */
    private void shareBtnClick(int flag, String text, String title, String url, String imageUrl) {
        shareAction = new ShareAction((Activity) context);
        if (url != null) {
            web = new UMWeb(url);
        }
        if (text != null) {
            web.setDescription(text);
        }
        if (title != null) {
            web.setTitle(title);
        }
        if (imageUrl != null) {
            // The string is handed to UMImage as the thumbnail source.
            umImage = new UMImage(context, imageUrl);
            web.setThumb(umImage);
        }
        switch (flag) {
            case 0:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                share_media = SHARE_MEDIA.QQ;
                break;
            case 3:
                share_media = SHARE_MEDIA.QZONE;

                break;
        }


        shareAction.withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();

    }

    /**
     * 分享按钮点击统一处理  图片类型为 Bitmap
     */
    private void shareBtnClick(int flag, String text, String title, String url, Bitmap bitmap) {
        shareAction = new ShareAction((Activity) context);
        if (url != null) {
            web = new UMWeb(url);
        }
        if (text != null) {
            web.setDescription(text);
        }
        if (title != null) {
            web.setTitle(title);
        }
        if (bitmap != null) {
            // The Bitmap becomes the thumbnail of the link card, not a standalone image share.
            umImage = new UMImage(context, bitmap);
            web.setThumb(umImage);
        }

        switch (flag) {
            case 0:
                share_media = SHARE_MEDIA.WEIXIN;
                break;
            case 1:
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 2:
                share_media = SHARE_MEDIA.QQ;
                break;
            case 3:
                share_media = SHARE_MEDIA.QZONE;

                break;
        }

        // Like the other overloads, this shares the web link with the bitmap as its thumbnail.
        shareAction.withMedia(web).setPlatform(share_media).setCallback(umShareListener).share();

    }

    //响应是否分享成功 友盟回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            // Compares the enum name so a WeChat favorite is worded as collected and every other
            // platform as shared; the toast text begins with the platform's enum value.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                new AppUtil().showToast(context, platform + "收藏成功啦");
            } else {
                new AppUtil().showToast(context, platform + "分享成功啦");
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Every error shows a toast; the throwable's message is logged only when one is
            // supplied.
            new AppUtil().showToast(context, platform + "分享失败啦");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share also shows a toast naming the platform.
            new AppUtil().showToast(context, platform + "分享取消了");
        }
    };
}
