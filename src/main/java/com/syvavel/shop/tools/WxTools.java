/*
 * Sends WeChat requests through one IWXAPI registered with the app ID at construction: web page
 * shares, mini program page shares to a chat and a mini program launch. Each share builds a
 * thumbnail bitmap, turns it into JPEG bytes and puts it with a title and description into a
 * request. Shares whose thumbnail comes from a URL start a thread, because the Glide load blocks
 * until the picture arrives. A missing or failing picture falls back to the share icon.
 */
package com.syvavel.shop.tools;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvavel.apptoos.tools.BaseApi;
import com.syvavel.shop.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.xutils.x;

/**
 * WeChat sharing of the shop: web pages, the group-buy and assist mini-program pages, and the
 * mini program itself.
 */
public class WxTools {
    public IWXAPI api;
    Activity context;

    public WxTools(Activity activity) {
        context = activity;
        api = WXAPIFactory.createWXAPI(activity, UMShareUtil.wxAppID, false);
        api.registerApp(UMShareUtil.wxAppID);
    }

    /**
     * True when the WeChat app is installed on the device.
     */
    public boolean isWeixinAvilible() {
        // Checks installed packages and stops at the first one whose name is WeChat's; if none
        // matches, the result is false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shares a web page with the app's share icon as its picture.
     */
    public void share(int share_type, String url, String titel, String des) {
        // The icon is decoded on the caller's thread, so this overload needs no background work
        // and shares at once.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
        sendWebpage(share_type, url, titel, des, bmp);
    }

    /**
     * Shares a web page whose picture is loaded from img_url; the share icon stands in when it
     * can't be loaded.
     */
    public void share(final int share_type, final String img_url, final String titel, final String des, final String url) {
        // The argument order differs from the other overload: the picture URL comes second and the
        // page URL last. The request is sent from the new thread once the 150 × 150 thumbnail is
        // loaded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendWebpage(share_type, url, titel, des, loadBitmap(img_url, 150, 150));
            }
        }).start();
    }

    /**
     * Shares the group-buy page of the mini program to a chat.
     */
    public void shareMiniProgramObject(final String groupsId, final String parentId, final String shoptitel, final String shopdes, final String img_url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The mini program path carries both ids as query parameters; a null id becomes
                // the text "null".
                sendMiniProgram("pages/groupDetail/groupDetail?groupsId=" + groupsId + "&parentId=" + parentId,
                        shoptitel, shopdes, loadBitmap(img_url, 200, 200));
            }
        }).start();
    }

    /**
     * Shares the assist (help-cut) page of the mini program to a chat.
     */
    public void shareMiniProgramZhuLi(final String assistInitId, final String img_url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same as the group-buy share, but with a fixed title and an empty description.
                sendMiniProgram("pages/assistDetail/assistDetail?assistInitId=" + assistInitId,
                        "帮我助力", "", loadBitmap(img_url, 200, 200));
            }
        }).start();
    }

    /**
     * Opens the mini program directly rather than sharing to it.
     */
    public void initWXLaunchMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
        req.path = "/pages/myShare/myShare?shareType=app";
        // The type comes from BaseApi, the same value sendMiniProgram uses, so launches and shares
        // use the same mini program type.
        req.miniprogramType = BaseApi.MiniprogramType;
        api.sendReq(req);
    }

    private Bitmap loadBitmap(String img_url, int w, int h) {
        try {
            // A null or empty URL, or any load failure, ends in the share icon. The picture is
            // cropped to w × h and cached neither in memory nor on disk, so each share downloads
            // it again.
            if (img_url != null && !img_url.equals("")) {
                return Glide.with(x.app()).load(img_url).asBitmap().centerCrop().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(w, h).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
    }

    private void sendWebpage(int share_type, String url, String titel, String des, Bitmap bmp) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titel;
        msg.description = des;
        msg.thumbData = bmpToByteArray(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time in ms gives each request its own transaction id.
        req.transaction = "Req" + System.currentTimeMillis();
        req.message = msg;
        // share_type picks the WeChat scene, so the caller decides between chat, timeline or
        // another scene.
        req.scene = share_type;
        api.sendReq(req);
    }

    private void sendMiniProgram(String path, String titel, String des, Bitmap bmp) {
        WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
        wxMiniProgramObject.webpageUrl = "http://www.qq.com";
        wxMiniProgramObject.miniprogramType = BaseApi.MiniprogramType;
        wxMiniProgramObject.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
        wxMiniProgramObject.path = path;
        WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
        msg.title = titel;
        msg.description = des;
        msg.thumbData = bmpToByteArray(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Mini program cards are always sent to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private byte[] bmpToByteArray(Bitmap bm) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // A null bitmap gives an empty array, so the message goes out with no thumbnail data.
        if (bm != null) {
            bm.compress(Bitmap.CompressFormat.JPEG, 80, output);
        }
        return output.toByteArray();
    }
}
