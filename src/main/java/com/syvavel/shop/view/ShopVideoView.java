/*
 * Compound view that plays one video over a cover image, with a play/pause area, a mute button, a
 * progress bar and a loading indicator. setVideoPath only records the source and installs player
 * listeners. The source reaches the CustomVideoView on the first tap of the play area, and the
 * prepared callback then starts playback, sizes the progress bar to the duration and keeps the
 * MediaPlayer for muting. A runnable polls every 500 ms to move the progress bar and to pause the
 * video while isopen is false; attaching and detaching the view start and stop it.
 */
package com.syvavel.shop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.syvavel.shop.R;

import java.util.HashMap;

public class ShopVideoView extends RelativeLayout {
    CustomVideoView my_video;
    ImageView im_bg;
    ImageView btn_open;
    ImageView btn_speak;
    RelativeLayout rl_btn;
    /**
     * isspeak true means muted, isopen true means the user asked for playback, and isload true
     * means the current source has been prepared.
     */
    boolean isspeak = false;
    boolean isopen = false;
    boolean isload = false;
    ProgressBar video_progress;
    Handler mhandler = new Handler();
    /**
     * Milliseconds, like the progress bar, whose max comes from getDuration.
     */
    int currentPosition;
    //循环显示经过时间
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (my_video.isPlaying()) {
                video_progress.setProgress(my_video.getCurrentPosition());
                currentPosition = my_video.getCurrentPosition();
            }
            // If the user pauses before the player is prepared, onPrepared still starts the video,
            // and this check stops it again within one tick.
            if (!isopen) {
                my_video.pause();
            }
            // The runnable re-posts itself, so polling continues while the view is attached.
            video_progress.postDelayed(this, 500);
        }
    };
    int mVideoHeight;
    int mVideoWidth;

    /**
     * Set in onPrepared; until then the mute button does nothing.
     */
    MediaPlayer mediaPlayer;
    float scale;
    /**
     * Null until setVideoPath is called; the play tap hands it to the player.
     */
    Uri uri = null;
    LinearLayout loading;
    boolean isloadclick = true;

    public ShopVideoView(Context context) {
        super(context);
        init();
    }

    public ShopVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShopVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShopVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private int duration;

    private void init() {
        // 将布局文件转换成View对象
        LayoutInflater mInflater = LayoutInflater.from(this.getContext());
        // Inflating with this view as root attaches the layout's children here, so the lookups
        // below find them.
        View mView = mInflater.inflate(R.layout.view_video_shop, this);
        my_video = (CustomVideoView) mView.findViewById(R.id.my_video);
        im_bg = mView.findViewById(R.id.im_bg);
        btn_open = mView.findViewById(R.id.btn_open);
        btn_speak = mView.findViewById(R.id.btn_speak);

        rl_btn = mView.findViewById(R.id.rl_btn);
        video_progress = mView.findViewById(R.id.video_progress);
        loading = (LinearLayout) findViewById(R.id.loading);

        // The controller is attached but kept invisible, so no standard controls appear over the
        // video.
        MediaController mb = new MediaController(getContext());
        mb.setVisibility(INVISIBLE);
        my_video.setMediaController(mb);
        rl_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isopen) {
                    isopen = true;
                    my_video.start();
                    btn_open.setVisibility(View.GONE);
                    // Before preparation the cover stays up and the loading indicator shows; once
                    // prepared, only the cover is hidden.
                    if (!isload) {
                        // isloadclick is set back by setVideoPath and on error, so the URI reaches
                        // the player once per source. Until the player is prepared, later taps
                        // only show the loading indicator.
                        if (isloadclick) {
                            my_video.setVideoURI(uri);
                            isloadclick = false;
                        }
                        loading.setVisibility(VISIBLE);
                    } else {
                        im_bg.setVisibility(View.GONE);
                    }
                } else {
                    // The pause branch brings back only the play button; the cover stays hidden
                    // over the paused frame.
                    isopen = false;
                    my_video.pause();
                    btn_open.setVisibility(View.VISIBLE);
                    loading.setVisibility(GONE);

                }
            }
        });
        btn_speak.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    // Volume 0 silences both channels and 1 restores full volume, with the icon
                    // swapped to match.
                    if (!isspeak) {
                        isspeak = true;
                        btn_speak.setImageResource(R.mipmap.ic_palyer_volume2);
                        mediaPlayer.setVolume(0, 0);
                    } else {
                        isspeak = false;
                        btn_speak.setImageResource(R.mipmap.ic_palyer_volume1);
                        mediaPlayer.setVolume(1, 1);
                    }
                }
            }
        });
        my_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion returns the view to its idle look: cover and play button shown,
                // progress at zero.
                video_progress.setProgress(0);
                im_bg.setVisibility(View.VISIBLE);
                btn_open.setVisibility(View.VISIBLE);
                isopen = false;
            }
        });
        // The first poll goes on mhandler and later ones on the progress bar, so both queues are
        // cleared elsewhere.
        mhandler.postDelayed(runnable, 500);
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        isload = false;
        isloadclick = true;

        // Stopping first releases any previous source; the new URI is not passed to the player
        // here.
        my_video.stopPlayback();
        my_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        mVideoWidth = mp.getVideoWidth();
                        mVideoHeight = mp.getVideoHeight();
                        // Resizes when either dimension changes, as adaptVideoSize checks.
                        my_video.adaptVideoSize(mVideoWidth, mVideoHeight);
                    }
                });
                // Playback starts as soon as the player is ready, whatever isopen holds; the
                // polling runnable pauses it if isopen is false.
                my_video.start();
                isload = true;

                mediaPlayer = mp;
                duration = my_video.getDuration();
                video_progress.setMax(duration);
                mp.setVolume(10, 10);
                loading.setVisibility(GONE);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The cover stays until the first video frame renders; any info event
                        // makes the video background transparent.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            im_bg.setVisibility(GONE);
                        }
                        my_video.setBackgroundColor(0);
                        return true;
                    }
                });

            }
        });
        my_video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The source is marked unprepared so the next play tap passes the URI again;
                // returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                isload = false;
                isloadclick = true;
                my_video.stopPlayback();
                return true;
            }
        });
    }

    public void setBackgroundImg(String url) {
        // Glide loads the cover asynchronously and shows the bundled placeholder until it arrives.
        Glide.with(getContext()).load(Uri.parse(url)).placeholder(R.mipmap.bg_shop_deti).into(im_bg);
    }

    public void pause() {
        isopen = false;
        my_video.pause();
        btn_open.setVisibility(View.VISIBLE);
        loading.setVisibility(GONE);

    }

    public void start() {
        // Acts only while isopen is already true, showing the loading indicator and resuming the
        // video.
        if (isopen) {
            isopen = true;
            loading.setVisibility(VISIBLE);
            btn_open.setVisibility(View.GONE);
            my_video.start();
        }
    }


    /**
     * 此方法是获取网络视频的某一帧的图片，之后可以用来显示到列表ui上
     *
     * @param videoUrl 视频的uri。可以是网络的，也可以是本地文件的（比如/sdcard开头的都可以）
     * @return 返回的是Bitmap对象，用作ImageView显示图片用
     */
    public Bitmap getVideoThumb(String videoUrl) {
        // Runs on the caller's thread, so a network source blocks until a frame is fetched;
        // returns null when setDataSource rejects the argument, and the retriever is released in
        // every case.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            // 传入的地址可以是网络uri，也可以是存储器路径
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The header-map overload is used from API 14 on; the map is empty, so no request
                // headers are added.
                media.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                media.setDataSource(videoUrl);
            }
            bitmap = media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing both queues before re-posting leaves one polling loop after re-attaching.
        mhandler.removeCallbacks(runnable);
        video_progress.removeCallbacks(runnable);
        video_progress.postDelayed(runnable, 500);
    }

    @Override
    protected void onDetachedFromWindow() {
        mhandler.removeCallbacks(runnable);
        video_progress.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    public void Destroy() {
        mhandler.removeCallbacks(runnable);
        video_progress.removeCallbacks(runnable);
        try {
            // The player is stopped and released only while it is playing; stopPlayback runs in
            // either case, and any exception from these calls is ignored.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            my_video.stopPlayback();
        } catch (Exception e) {
        }
    }
}
