/*
 * Drives the launch screen for GuideActivity by changing its bound views and starting its
 * navigation. With the guide flag off it only shows the three-page banner. With the flag on it
 * posts a visit record, requests the advert list and starts a three-second watchdog. A result
 * containing adverts stores the list, shows the advert one second later and counts down from four
 * seconds through handler messages. A missing result or an error goes straight to MainActivity.
 * isfinish, isLoad and mHandler are shared by these asynchronous paths and by GuideActivity's
 * click handlers. Whichever path runs first clears pending work or sets a flag, so the later paths
 * do nothing.
 */
package com.norroto.syvavel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.PhotoBitmapUtils;
import com.syvavel.shop.tools.SPUtil;
import com.stx.xhb.xbanner.XBanner;
import com.norroto.syvavel.MainActivity;
import com.norroto.syvavel.R;
import com.norroto.syvavel.been.Guide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifDrawable;

public class GuidePresenter {
    /**
     * The presenter reads the activity's package-private view fields directly, so ButterKnife must
     * bind them before this constructor runs.
     */
    GuideActivity activity;

    public GuidePresenter(GuideActivity activity) {
        this.activity = activity;
        initBanner();
    }

    /**
     * Countdown in milliseconds, lowered by 1000 on each what == 2 message.
     */
    int TIME = 4000;
    /**
     * Set by any path that has already left for MainActivity. The handler and the request
     * callbacks check it before navigating.
     */
    boolean isfinish = false;
    /**
     * Created while GuideActivity.onCreate builds the presenter, so it uses that thread's looper
     * and its messages may touch views. what == 1 moves on at once; what == 2 is one countdown
     * tick.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (SPUtil.getInstance().getGuide()) {
                    if (!isfinish) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                        activity.overridePendingTransition(R.anim.slide_main_left_in, R.anim.slide_main_left_out);
                    }
                } else {
                    activity.rlGg.setVisibility(View.GONE);
                    activity.banner.setVisibility(View.VISIBLE);
                }
                // Clears every message and posted callback, so no further ticks arrive.
                mHandler.removeCallbacksAndMessages(null);
            } else if (msg.what == 2) {
                // From 4000, the ticks show 3s, 2s and 1s. On the fourth tick TIME reaches 0, the
                // user moves on and the label reads 0s. Each tick schedules the next one only
                // while TIME is above zero.
                TIME -= 1000;
                if (TIME <= 0) {
                    if (SPUtil.getInstance().getGuide()) {
                        if (!isfinish) {
                            activity.startActivity(new Intent(activity, MainActivity.class));
                            activity.overridePendingTransition(R.anim.slide_main_left_in, R.anim.slide_main_left_out);
                            activity.finish();
                        }
                    } else {
                        activity.rlGg.setVisibility(View.GONE);
                        activity.banner.setVisibility(View.VISIBLE);
                    }
                    mHandler.removeCallbacksAndMessages(null);
                } else {
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                }
                activity.tvTime.setText(TIME / 1000 + "s 跳过");
            }
        }
    };

    /**
     * Set in onFinished, after either a success or an error. The watchdog in initGuide reads it.
     */
    boolean isLoad = false;

    public void initGuide() {
        // With the guide flag off, no request is sent and no watchdog starts; the banner is shown
        // at once.
        if (!SPUtil.getInstance().getGuide()) {
            activity.rlGg.setVisibility(View.GONE);
            activity.banner.setVisibility(View.VISIBLE);
            return;
        }
        initsetVV();
        RequestParams params = new RequestParams(Api.ADVE_RTISEINIT);
        // Short connect timeout and a single retry. The watchdog below moves on after three
        // seconds anyway.
        params.setConnectTimeout(2000);
        params.setMethod(HttpMethod.POST);
        params.setMaxRetryCount(1);
        x.http().post(params, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                // A result without data leaves for MainActivity unless another path already has.
                if (data != null) {
                    JSONObject data1 = JSON.parseObject(data);
                    String fileUrl = data1.getString("fileUrl");
                    final List<Guide> guides = JSON.parseArray(data1.getString("list"), Guide.class);
                    // An empty list hides the countdown label and moves on one second later
                    // through message 1.
                    if (guides == null || guides.size() == 0) {
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        activity.tvTime.setVisibility(View.GONE);
                        return;
                    }
                    // Copies the shared fileUrl into each item. The logo is loaded from fileurl
                    // plus advertiseLogo.
                    for (int i = 0; i < guides.size(); i++) {
                        Guide guide = guides.get(i);
                        guide.setFileurl(fileUrl);
                        guides.set(i, guide);
                    }
                    // Stored so that GuideActivity's advert tap can rebuild the list.
                    SPUtil.getInstance().putAdvert(JSON.toJSONString(guides));
                    activity.tvTime.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            activity.tvTime.setVisibility(View.VISIBLE);
                            activity.rlGg.setVisibility(View.VISIBLE);
                            activity.tvTime.setText(TIME / 1000 + "s 跳过");
                            // Removes any pending tick first, so only one countdown chain runs at
                            // a time.
                            mHandler.removeMessages(2);
                            mHandler.sendEmptyMessageDelayed(2, 1000);
                            // Chooses the GIF path by checking for "gif" or "GIF" in the logo
                            // name. Any other name loads as a bitmap with Glide.
                            if (guides.get(0).getAdvertiseLogo().contains("gif") || guides.get(0).getAdvertiseLogo().contains("GIF")) {

                                getGifDrawable(guides.get(0).getFileurl() + guides.get(0).getAdvertiseLogo());
                            } else {
                                Glide.with(activity).load(guides.get(0).getFileurl() + guides.get(0).getAdvertiseLogo()).asBitmap().into(activity.iv_bg);
                            }

                        }
                    }, 1000);
                } else if (!isfinish) {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_main_left_in, R.anim.slide_main_left_out);
                }
            }

            @Override
            public void onFinished() {
                // Marks the request as settled, so the watchdog does not navigate.
                isLoad = true;
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An earlier exit wins; otherwise a failed request goes straight to MainActivity.
                if (isfinish) {
                    return;
                }
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_main_left_in, R.anim.slide_main_left_out);
            }

        });
        // If the request has not settled after three seconds, sets isfinish and clears the handler
        // first. Later callbacks and ticks then do not navigate again.
        activity.banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isLoad) {
                    isfinish = true;
                    mHandler.removeCallbacksAndMessages(null);
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                    activity.overridePendingTransition(R.anim.slide_main_left_in, R.anim.slide_main_left_out);
                }
            }
        }, 3000);
    }
    /**
     * Field initializers run before the constructor body, so initBanner already sees this list of
     * three drawables.
     */
    List<Integer> banners = getBanners();

    private void initBanner() {

        activity.banner.setData(banners, null);
        activity.banner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each page shows its drawable resource as the view background.
                imageView.setBackgroundResource(banners.get(position));

            }
        });
        activity.banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position 2 is the last of the three pages. Reaching it shows the confirm button
                // and hides the page indicator; any other page reverses this.
                if (position == 2) {
                    activity.idOk.setVisibility(View.VISIBLE);
                    activity.banner.setPointsIsVisible(false);
                } else {
                    activity.idOk.setVisibility(View.GONE);
                    activity.banner.setPointsIsVisible(true);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public List<Integer> getBanners() {
        List<Integer> banners = new ArrayList<>();
        banners.add(R.drawable.guide1);
        banners.add(R.drawable.guide2);
        banners.add(R.drawable.guide3);
        return banners;
    }

    public void initsetVV() {
        // Sends an empty userId when no user is stored, and os set to 1. Every response is
        // ignored.
        String userId = SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "";
        RequestParams params = new RequestParams(Api.setVV);
        params.addParameter("userId", userId);
        params.addParameter("os", 1);
        x.http().post(params, new Callback.CommonCallback<String>() {

            public void onSuccess(String result) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }


        });
    }

    public void setHtmlConeten() {
        RequestParams params = new RequestParams(Api.getSysUserProtocolList);
        x.http().post(params, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                // Stores the protocol list only when data is present and recode is 0.
                if (data != null && recode == 0) {
                    SPUtil.getInstance().putSysUserProtocolList(data);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }


        });
    }

    public void getGifDrawable(final String url) {
        // Downloads the GIF on a new thread, because network work cannot run on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl;
                try {

                    imageurl = new URL(url);
                    final HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    final byte[] bytes;
                    try {
                        conn.setDoInput(true);
                        conn.connect();
                        final InputStream is = conn.getInputStream();
                        // The nested finally blocks close the stream and disconnect even when
                        // reading fails.
                        try {
                            bytes = getBytes(is);
                        } finally {
                            is.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                    // Views may only be touched on the UI thread, so the decoded drawable is set
                    // there.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Decodes and starts the GIF only when the file from
                            // PhotoBitmapUtils.getGif does not exist. If it exists, the view is
                            // left unchanged.
                            try {
                                //是否存在

                                if (PhotoBitmapUtils.getGif(activity).exists()) {

                                } else {

                                    GifDrawable gifDrawable = new GifDrawable(bytes);
                                    activity.iv_bg.setImageDrawable(gifDrawable);
                                    gifDrawable.start();

                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (MalformedURLException e) {
                    // Failures are only logged. The countdown keeps running with no image set.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns every byte. The caller closes
     * the stream.
     */
    public byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            outstr.write(buffer, 0, len);
        }
        outstr.close();
        return outstr.toByteArray();
    }

    /**
     * Copies the stream into a File named "savePath" and returns it. Only the output stream is
     * closed here; the input stays open for the caller.
     */
    public File getFile(InputStream is) throws IOException {
        File file = new File("savePath");
        //创建一个将数据存入指定的文件
        OutputStream fos = new FileOutputStream(file);
        byte[] buf = new byte[1024];
        //定义一个数组长度为1024

        int count = 0;
        //通过input读取到buf数组中
        try {
            while ((count = is.read(buf)) != -1) {
                fos.write(buf, 0, count);//再从数组中将字节写入到指定路径中
            }
        } finally {
            fos.close();//关闭资源
        }
        return file;
    }
}
