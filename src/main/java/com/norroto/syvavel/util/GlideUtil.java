/*
 * Wraps Glide loads into an ImageView, always through the application context, so a load is not
 * tied to an activity's lifecycle. Each method does nothing when the view is null. Most of them
 * pass through loadImgOfError, which adds a fallback drawable that is shown when the load fails.
 * The methods with a try/catch log the exception message through LogUtil instead of throwing;
 * imgLoad has neither a fallback nor a catch. Every load fades in.
 */
package com.norroto.syvavel.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.syvavel.user.tools.GlideCircleTransform;

public class GlideUtil {

    /**
     * 加载图片
     *
     * @param imgUrl    imgUrl
     * @param imageView imageView
     */
    public static void imgLoad(String imgUrl, ImageView imageView) {
        // With a null view nothing is requested.
        if (imageView != null) {
            Glide.with(MyApplication.getContext())
                    .load(imgUrl)
                    .crossFade()
                    .into(imageView);
        }
    }


    /**
     * 加载banner封面图片
     *
     * @param imgUrl    imgUrl
     * @param imageView imageView
     */
    public static void loadBannerCoverImg(String imgUrl, ImageView imageView) {
        // The default banner cover is shown if the URL cannot be loaded.
        loadImgOfError(imgUrl, imageView, R.drawable.def_banner_cover);
    }

    /**
     * 加载刷新图片
     *
     * @param imgUrl    imgUrl
     * @param imageView imageView
     */
    public static void loadRefreshImg(String imgUrl, ImageView imageView) {
        loadImgOfError(imgUrl, imageView, R.drawable.refresh_top_img);
    }


    /**
     * 加载图片到ImageView
     *
     * @param imageView imageView
     * @param uri       uri
     */
    public static void loadImg(ImageView imageView, String uri) {
        // Takes its arguments in the order (view, uri), the reverse of loadImgOfError, and uses
        // the launcher icon as the fallback.
        loadImgOfError(uri, imageView, R.drawable.ic_launcher);
    }

    /**
     * 加载图片并且对加载失败图片进行设置
     *
     * @param imgUrl        imgUrl
     * @param imageView     imageView
     * @param errorImgRedId errorImgRedId
     */
    public static void loadImgOfError(String imgUrl, ImageView imageView, int errorImgRedId) {
        if (imageView != null) {
            // Exceptions thrown while the request is being built are logged with their message,
            // and the view is left unchanged.
            try {
                Glide.with(MyApplication.getContext())
                        .load(imgUrl)
                        .crossFade()
                        .error(errorImgRedId)
                        .into(imageView);
            } catch (Exception e) {
                LogUtil.e("加载图片异常：" + e.getMessage());
            }
        }
    }

    /**
     * 加载本地GIF图片
     *
     * @param drawableId drawableId
     * @param imageView  imageView
     */
    public static void loadLocalGif(int drawableId, ImageView imageView) {
        if (imageView != null) {
            try {
                // asGif makes Glide decode the resource as an animated GIF, so it plays in the
                // view instead of showing one frame.
                Glide.with(MyApplication.getContext())
                        .load(drawableId)
                        .asGif()
                        .crossFade()
                        .into(imageView);
            } catch (IllegalArgumentException e) {
                // Only IllegalArgumentException is caught here; other exceptions reach the caller.
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载视频首帧
     *
     * @param imageView imageView
     * @param uri       uri
     */
    public static void loadVideoImg(ImageView imageView, String uri) {
        if (imageView != null) {
            try {
                // Loaded like any other image URI; the default video picture is shown if the load
                // fails.
                Glide.with(MyApplication.getContext())
                        .load(uri)
                        .crossFade()
                        .error(R.drawable.default_video_img)
                        .into(imageView);
            } catch (Exception e) {
                LogUtil.e("加载图片异常：" + e.getMessage());
            }
        }
    }


    /**
     * 加载圆形图片
     *
     * @param imageView imageView
     * @param imgUrl    imgUrl
     */
    public static void loadCircleImg(ImageView imageView, String imgUrl) {
        if (imageView != null) {
            try {
                // A null or empty URL loads the default video drawable directly instead of making
                // a request that would fail, so the circle crop applies to it as well.
                Glide.with(MyApplication.getContext())
                        .load(TextUtils.isEmpty(imgUrl) ? R.drawable.default_video_img : imgUrl)
                        .crossFade()
                        .error(R.drawable.default_video_img)
                        .transform(new GlideCircleTransform(MyApplication.getContext()))
                        .into(imageView);
            } catch (Exception e) {
                LogUtil.e("加载图片异常：" + e.getMessage());
            }
        }
    }
}
