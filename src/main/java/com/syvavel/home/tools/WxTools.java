/*
 * Wraps the WeChat open SDK for one Activity. The constructor registers an IWXAPI handle, and
 * every login, share and mini-program launch then sends its request through it. Each share builds
 * a WXMediaMessage holding a webpage, image or mini-program object plus a thumbnail. When the
 * thumbnail comes from a URL, Glide loads it on a new thread, and any exception there rebuilds the
 * same request with a bundled drawable. Thumbnails pass through compressScale, which subsamples
 * toward 150 px and lowers JPEG quality toward 32 KB, and then through bmpToByteArray for PNG
 * bytes.
 */
package com.syvavel.home.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syvavel.apptoos.tools.BaseApi;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.User;
import com.syvavel.lib_home.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.xutils.x;

public class WxTools {
    /**
     * Assigned by registerWeChat. Every send method dereferences it without a check, so it relies
     * on the constructor having run registerWeChat first.
     */
    public IWXAPI api;

    public static final String wxAppID="WX_APP_ID_PLACEHOLDER";
    public static final String wxAppSecret="WX_APP_SECRET_PLACEHOLDER";
    /**
     * Passed in as share_type and copied unchanged into req.scene, so the value must be a scene
     * the SDK understands. Here 0 is the SDK's chat-session scene.
     */
    public static final int share_hy=0; //分享好友
    /**
     * Copied into req.scene like share_hy. Here 1 is the SDK's timeline scene.
     */
    public static final int share_pyq=1; //分享朋友圈
    //注册
    public void registerWeChat(Activity activity){
        // Each call replaces api with a fresh handle. registerApp must follow it so that WeChat
        // accepts requests carrying this app id.
        api = WXAPIFactory.createWXAPI(activity,wxAppID,false);
        api.registerApp(wxAppID);
    }

    /**
     * The Activity supplies resources for the bundled thumbnails, the target for toasts and
     * messages, and the UI thread used by runOnUiThread. It is held for the lifetime of this
     * object.
     */
    Activity context;
    public WxTools(Activity activity) {
        context=activity;
        // Registering here means api is set before any other method can be called on the instance.
        registerWeChat(activity);
    }

    /**
     * True when the login request went out to WeChat, false when WeChat is not installed.
     */
    public boolean wxLogin(){
        // Checking first means a missing app produces a user-facing message instead of a request
        // that cannot be delivered.
        if (!api.isWXAppInstalled()) {
            BaseActivity.showMessage(context,"请安装微信!");
            return false;
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat echoes state back in the auth response, so the receiving callback can tell
            // this request apart from others.
            req.state = "diandi_wx_login";
            // The return value only tells whether the SDK dispatched the request. The login result
            // itself arrives later through the SDK's response callback.
            return api.sendReq(req);
        }
    }

    /**
     * A webpage share with the bundled thumbnail.
     */
    public void share(int share_type, String url, String titel, String des){
        // An empty img_url selects the synchronous branch of the five-argument overload, which
        // uses R.drawable.share_icon as the thumbnail.
        share(share_type, url, titel, des, "");
    }

    /**
     * An empty string or the one literal marker picks a bundled drawable and sends on the caller's
     * thread. Any other string is treated as an image URL and loaded on a background thread. A
     * null img_url throws NullPointerException at the first equals call, before anything is sent.
     */
    public void share(int share_type, String url, String titel, String des, String img_url){
        if (img_url.equals("")||img_url.equals("小鹅通直播")){
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = titel;
            msg.description = des;

            Bitmap bmp;
            if (img_url.equals("")) {
                bmp  = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
            }else if (img_url.equals("小鹅通直播")){
                bmp=BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_share_zb_xet);
            }else {
                bmp=null;
            }
            // Bundled drawables go straight to PNG bytes here and do not pass through
            // compressScale, unlike the URL branch.
            byte[] thumb = bmpToByteArray(bmp);
            msg.thumbData = thumb;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("Req");
            req.message = msg;
            req.scene =share_type;
            api.sendReq(req);
        }else {
            // Glide's get() blocks until the image is ready, so the load runs on a fresh thread.
            // The request is also sent from that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // skipMemoryCache and DiskCacheStrategy.NONE force a fresh download on
                        // every share. get() waits for a 150x150 center-cropped bitmap and throws
                        // on any load failure, which sends control to the catch block.
                        Bitmap bitmap = Glide.with(x.app()).
                                load(img_url).asBitmap().centerCrop().skipMemoryCache(true).
                                diskCacheStrategy(DiskCacheStrategy.NONE).
                                into(150, 150).get();

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = titel;
                        msg.description = des;
                        // compressScale reduces the downloaded bitmap toward 32 KB of JPEG before
                        // it is PNG-encoded into thumbData.
                        byte[] thumb = bmpToByteArray(compressScale(bitmap));
                        msg.thumbData = thumb;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("Req");
                        req.message = msg;
                        req.scene = share_type;
                        api.sendReq(req);

                    } catch (Exception e ) {

                        // Any exception in the try block lands here, including one thrown after
                        // sendReq has already run. In that case a second request goes out with the
                        // bundled icon.
                        e.printStackTrace();

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = titel;
                        msg.description = des;

                        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);


                        byte[] thumb = bmpToByteArray(bmp);
                        msg.thumbData = thumb;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("Req");
                        req.message = msg;
                        req.scene = share_type;
                        api.sendReq(req);
                    }

                }
            }).start();
        }

    }

    /**
     * Loads an image for the logged-in user from Api.sharexiaoelivepyq, passing userId and
     * valvozaLiveId as query parameters, and shares it as a 700x1000 image message. The network
     * load blocks, so the method starts its own thread and sends the request from there.
     */
    public void shareValvoZaLivePYQ(int share_type, String url, String titel, String des, String valvozaLiveId){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The user is read on the worker thread. The toast is posted through
                    // runOnUiThread because a Toast cannot be shown from a thread without a
                    // Looper.
                    User user=SPUtil.getInstance().getUser();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (user==null){
                                Toast.makeText(context,"请先登陆",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Returning here, after posting the toast, means no request is sent when
                    // nobody is logged in.
                    if (user==null){
                        return;
                    }
                    String rul=Api.sharexiaoelivepyq+"?userId="+user.getId()+"&valvozaLiveId="+valvozaLiveId;
                    Bitmap bitmap = Glide.with(x.app()).
                            load(rul).asBitmap().centerCrop().skipMemoryCache(true).
                            diskCacheStrategy(DiskCacheStrategy.NONE).
                            into(700, 1000).get();
                    // imgObj is assigned to msg.mediaObject below, which replaces the webpage
                    // object given to the constructor. WeChat therefore receives the full bitmap
                    // as an image share.
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    WXWebpageObject webpage = new WXWebpageObject();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = titel;
                    msg.description = des;
                    msg.mediaObject = imgObj;
                    // The 700x1000 bitmap is shrunk by compressScale for the thumbnail, as traced
                    // in that method.
                    byte[] thumb = bmpToByteArray(compressScale(bitmap));
                    msg.thumbData = thumb;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("Req");
                    req.message = msg;
                    req.scene = share_type;
                    api.sendReq(req);

                } catch (Exception e ) {

                    e.printStackTrace();

                    // The catch block re-reads the user and repeats the login check. It then sends
                    // the bundled icon as both the image and the thumbnail.
                    User user=SPUtil.getInstance().getUser();
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (user==null){
                                Toast.makeText(context,"请先登陆",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    if (user==null){
                        return;
                    }

                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
                    WXImageObject imgObj = new WXImageObject(bitmap);
                    WXWebpageObject webpage = new WXWebpageObject();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = titel;
                    msg.description = des;
                    msg.mediaObject = imgObj;
                    byte[] thumb = bmpToByteArray(compressScale(bitmap));
                    msg.thumbData = thumb;

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("Req");
                    req.message = msg;
                    req.scene = share_type;
                    api.sendReq(req);
                }

            }
        }).start();

    }



    /**
     * Sends a mini-program card, always to a chat session. type 5 builds a detail path with
     * parentId and goodsId = groupsId. type 3 builds a live path with valvozaLiveId = groupsId and
     * valvozaPid = parentId. Any other type leaves the path empty.
     */
    public void shareMiniProgramObject(final String groupsId,final String parentId, final String shoptitel, final String shopdes, final String img_url, final int type){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Bitmap bitmap;
                    // This check sits inside the try, so a null img_url throws here and takes the
                    // fallback path with the bundled icon.
                    if (!img_url.equals("")){
                        String mort=img_url;
                        // Downloads a fresh 200x200 center-cropped image with both Glide caches
                        // disabled. The call blocks until the image is ready or the load fails.
                        bitmap=Glide.with(x.app()).load(mort).asBitmap().centerCrop().skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(200, 200).get();

                    }else {
                        bitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
                    }

                    String shaerPath="";
                    // The two checks are independent ifs, so each type value matches at most one
                    // of them. Any value other than 5 or 3 leaves shaerPath as "".
                    if (type==5){
                        shaerPath="pages/detail/detail?parentId=" +parentId+ "&goodsId="+ groupsId;
                    }
                    if (type==3){
                        shaerPath="pages/valvozaLiveD/valvozaLiveD?valvozaLiveId=" +groupsId+ "&valvozaPid="+ parentId;
                    }

                    WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                    // webpageUrl is the page the SDK shows when the installed WeChat cannot open
                    // mini-programs.
                    wxMiniProgramObject.webpageUrl = "http://www.qq.com";
                    // BaseApi.MiniprogramType selects which build of the mini-program (release,
                    // test or preview) opens.
                    wxMiniProgramObject.miniprogramType = BaseApi.MiniprogramType;
                    wxMiniProgramObject.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
                    wxMiniProgramObject.path =shaerPath;
                    WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
                    msg.title = shoptitel;
                    msg.description = shopdes;
                    byte[] thumb = bmpToByteArray(compressScale(bitmap));
                    msg.thumbData = thumb;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // The scene is fixed to the chat session here, unlike the webpage shares,
                    // which take share_type.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }catch (Exception e){
                    // The fallback rebuilds the same path and card with the bundled icon, so the
                    // recipient still gets a working link.
                    e.printStackTrace();
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
                    String shaerPath="";
                    if (type==5) {
                        shaerPath = "pages/detail/detail?parentId=" + parentId + "&goodsId=" + groupsId;
                    }
                    if (type==3){
                        shaerPath="pages/valvozaLiveD/valvozaLiveD?valvozaLiveId=" +groupsId+ "&valvozaPid="+ parentId;
                    }
                    WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                    wxMiniProgramObject.webpageUrl = "http://www.qq.com";
                    wxMiniProgramObject.miniprogramType = BaseApi.MiniprogramType;
                    wxMiniProgramObject.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
                    wxMiniProgramObject.path = shaerPath;
                    WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
                    msg.title = shoptitel;
                    msg.description = shopdes;
                    byte[] thumb = bmpToByteArray(compressScale(bitmap));
                    msg.thumbData = thumb;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }
            }
        }).start();
    }

    /**
     * Shares the music page of the mini-program. musicPid is the current user's id and cid comes
     * from the caller. The target is always a chat session.
     */
    public void shareMiniMusic(final String cid,final String shoptitel,final String shopdes,final String img_url){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This line runs before the try. An exception here, such as getUser() returning
                // null, is not caught by the fallback, so the thread ends and nothing is sent.
                String id= SPUtil.getInstance().getUser().getId();
                try{
                    Bitmap bitmap;
                    if (!img_url.equals("")){
                        String mort=img_url;
                        bitmap=Glide.with(x.app()).load(mort).asBitmap().centerCrop().skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(200, 200).get();

                    }else {
                        bitmap=BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
                    }

                    // Example: user id 7 and cid 12 give pages/music/music?musicPid=7&cid=12.
                    String shaerPath="pages/music/music?musicPid=" +id+ "&cid="+ cid;

                    WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                    wxMiniProgramObject.webpageUrl = "http://www.qq.com";
                    wxMiniProgramObject.miniprogramType = BaseApi.MiniprogramType;
                    wxMiniProgramObject.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
                    wxMiniProgramObject.path =shaerPath;
                    WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
                    msg.title = shoptitel;
                    msg.description = shopdes;
                    byte[] thumb = bmpToByteArray(compressScale(bitmap));
                    msg.thumbData = thumb;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }catch (Exception e){
                    // The fallback sends the same path with the bundled icon as the thumbnail.
                    e.printStackTrace();
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_icon);
                    String shaerPath="pages/music/music?musicPid=" +id+ "&cid="+ cid;
                    WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                    wxMiniProgramObject.webpageUrl = "http://www.qq.com";
                    wxMiniProgramObject.miniprogramType = BaseApi.MiniprogramType;
                    wxMiniProgramObject.userName = "MINI_PROGRAM_ID_PLACEHOLDER";
                    wxMiniProgramObject.path =shaerPath;
                    WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
                    msg.title = shoptitel;
                    msg.description = shopdes;
                    byte[] thumb = bmpToByteArray(compressScale(bitmap));
                    msg.thumbData = thumb;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    api.sendReq(req);
                }
            }
        }).start();
    }

    /**
     * PNG is lossless, so the quality value 100 has no effect. The buffer starts at the bitmap's
     * raw pixel byte count, which normally exceeds the PNG size, so it does not grow. A null bm
     * throws NullPointerException.
     */
    public byte[] bmpToByteArray(Bitmap bm){
        ByteArrayOutputStream output = new ByteArrayOutputStream(bm.getByteCount());
        bm.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        return result;
    }

    /**
     * Appends the current time in milliseconds to the prefix. For example, at 12345 ms "webpage"
     * becomes "webpage12345". A null type gives the digits alone. The SDK returns this string in
     * its response so it can be matched to the request.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Encodes image as JPEG, lowering quality by binary search when quality 100 exceeds maxSize
     * bytes. The image is recycled afterwards only when needRecycler is set.
     */
    public byte[] compressByQuality(Bitmap image, long maxSize, boolean needRecycler) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // 质量压缩方法，把压缩后的数据存放到ByteArrayOutputStream中
        image.compress(Bitmap.CompressFormat.JPEG, 100, os);
        // options only serves as the upper bound of the quality search.
        int options = 100;
        boolean flag = false;
        byte[] bytes = null;
        // 1.如果图片的大小比我们的要求大 我们再去压缩
        if (os.size() > maxSize) {
            // 2.清空os
            os.reset();
            // 3.开始压缩图片 options:0-100 压缩后的数据存放到os中
            image.compress(Bitmap.CompressFormat.JPEG, 0, os);
            // If even quality 0 is larger than or equal to maxSize, the search is skipped and the
            // quality-0 bytes are returned.
            if (os.size() < maxSize) {
                int left = 0;
                int right = options;
                int mid = 0;
                while (left < right) {
                    // Example: with left 0 and right 100, mid is 50. If that encoding is too
                    // large, right becomes 49 and the next mid is 24. If it is too small, left
                    // becomes 51 and the next mid is 75.
                    mid = (left + right) / 2;
                    // 清空os
                    os.reset();
                    // 开始压缩图片 options:压缩率 压缩后的数据会存放到os中
                    image.compress(Bitmap.CompressFormat.JPEG, mid, os);

                    // 比较os中数据长度和maxLength
                    long length = os.size();
                    if (length == maxSize) {
                        break;
                    } else if (length > maxSize) {
                        right = mid - 1;
                    } else {
                        left = mid + 1;
                    }
                }
                // When the last step lowered right, os holds an oversized encoding at mid, so the
                // image is re-encoded at right. When the last step raised left, os already holds
                // the last encoding that was under maxSize.
                if (right == mid - 1) {
                    // 清空os
                    os.reset();
                    // 开始压缩图片 options:压缩率 压缩后的数据会存放到os中
                    image.compress(Bitmap.CompressFormat.JPEG, right, os);
                }
            }
            bytes = os.toByteArray();
            flag = true;
        }
        // flag stays false only when the quality-100 encoding already fit within maxSize, and
        // those bytes are returned as they are.
        if (!flag) {
            bytes = os.toByteArray();
        }
        // 4.如果bitmap没有被回收 我们手动回收
        if (needRecycler && !image.isRecycled()) {
            // After recycling, the caller must not draw or compress image again.
            image.recycle();
        }
        return bytes;
    }


    /**
     * Returns a new, smaller bitmap and leaves the input bitmap untouched. It first subsamples the
     * image toward 150 px on the longer side, then hands the result to compressImage.
     */
    public static Bitmap compressScale(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 判断如果图片大于32KB,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
        if (baos.toByteArray().length / 1024 > 32) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled. No pixels are
        // allocated and the call returns null.
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 150f;// 这里设置高度为150f
        float ww = 150f;// 这里设置宽度为150f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // A square image (w == h) takes neither branch, so be stays 1 whatever its size. A 200x200
        // mini-program thumbnail is therefore not subsampled, and compressImage alone reduces it.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            // Example: the 700x1000 poster from shareValvoZaLivePYQ gives be = 1000 / 150 = 6. The
            // decoder applies this as 4, yielding 175x250.
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        // The subsampled image may still exceed 32 KB at quality 100, which is why the quality
        // pass in compressImage follows.
        return compressImage(bitmap);
    }


    /**
     * Lowers JPEG quality until the encoding is at most 32 KB, then decodes those bytes back into
     * a Bitmap. Callers therefore receive pixels carrying JPEG artifacts, which they then
     * PNG-encode.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 90;
        // The first check uses the quality-100 encoding. Each pass then re-encodes at 90, 80 and
        // so on, so an image that is 40 KB at 100 and 30 KB at 90 stops after one pass.
        while (baos.toByteArray().length / 1024 > 32) { // 循环判断如果压缩后图片是否大于32kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;// 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }


    /**
     * Get image from network
     * @param urlpath The path of image
     * @return Bitmap, or null on failure
     */
    public static Bitmap getBitMBitmap(String urlpath) {
       // Fetches the image synchronously on the calling thread, so on Android it must not be
       // called from the main thread. On IOException it returns null. Other exceptions reach the
       // caller.
       Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            try {
                map = BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed even when decoding throws.
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Opens the mini-program's myShare page with shareType=app, using the same build type as the
     * shares. The return value of sendReq is ignored.
     */
    public void initWXLaunchMiniProgram(){
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER"; // 填小程序原始id
        req.path = "/pages/myShare/myShare?shareType=app";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = BaseApi.MiniprogramType;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }



}
