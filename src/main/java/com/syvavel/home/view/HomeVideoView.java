/*
 * Video card that lays a cover image, play button, progress bar and loading indicator over a
 * CustomVideoView. setVideoPath only records the URI and resets state. The source reaches the
 * player on the first play tap (rl_btn or start()), which shows the loader until onPrepared starts
 * playback, sizes the video and sets the progress maximum. Three flags carry state between these
 * callbacks: isopen says whether playback is wanted, isload whether the current source is
 * prepared, and isloadclick whether the URI still has to be set. A runnable repeating every 500 ms
 * updates the progress bar and enforces pauses; Destroy stops it and the player.
 */
package com.syvavel.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.syvavel.lib_home.R;

import java.util.HashMap;

public class HomeVideoView extends RelativeLayout {
    CustomVideoView my_video;
    ImageView im_bg,btn_open,btn_speak;
    RelativeLayout rl_btn;
    ProgressBar video_progress;
    LinearLayout loading;
    boolean isspeak=false;
    boolean isopen=false;
    boolean isload=false;
    MediaPlayer mediaPlayer;
    Handler mhandler =new Handler();
    int currentPosition;
    private int duration;
    /**
     * Runs every 500 ms for the life of the view. Progress and currentPosition are in
     * milliseconds, matching the maximum taken from getDuration.
     */
    Runnable runnable= new Runnable() {
        @Override
        public void run() {
            if (my_video.isPlaying()){
                video_progress.setProgress(my_video.getCurrentPosition());
                currentPosition=my_video.getCurrentPosition();
            }
            // onPrepared always starts playback, so this pause is what keeps the video stopped
            // when the user paused during loading.
            if (!isopen){
                my_video.pause();
            }
            // The first run is posted through mhandler; every later run goes through the progress
            // bar's queue.
            video_progress.postDelayed(this,500);
        }
    };
    Uri uri=null;
    boolean isloadclick=true;
    public HomeVideoView(Context context) {
        super(context);
        init();
    }

    public HomeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public HomeVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    private void init(){
        LayoutInflater inflater=LayoutInflater.from(getContext());
        View view=inflater.inflate(R.layout.view_video_home,this);
        my_video=view.findViewById(R.id.my_video);
        im_bg=view.findViewById(R.id.im_bg);
        btn_open=view.findViewById(R.id.btn_open);
        btn_speak=view.findViewById(R.id.btn_speak);
        rl_btn=view.findViewById(R.id.rl_btn);
        video_progress=view.findViewById(R.id.video_progress);
        loading=findViewById(R.id.loading);
        MediaController mediaController=new MediaController(getContext());
        // The controller is attached but invisible, so the VideoView has one without showing its
        // overlay.
        mediaController.setVisibility(View.INVISIBLE);
        my_video.setMediaController(mediaController);
        rl_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
               // A tap toggles: when stopped it starts playback, and when playing it pauses and
               // brings back the play button.
               if (!isopen){
                   isopen=true;
                   my_video.start();
                   btn_open.setVisibility(View.GONE);
                   // Before preparation, the URI goes to the VideoView only on the first tap after
                   // setVideoPath; later taps while still loading only show the loader again.
                   if (!isload){
                       if (isloadclick){
                           my_video.setVideoURI(uri);
                           isloadclick=false;
                       }
                       loading.setVisibility(View.VISIBLE);
                   }else {
                       // Already prepared: only the cover has to be removed.
                       im_bg.setVisibility(View.GONE);
                   }

               }else {
                   isopen=false;
                   my_video.pause();
                   btn_open.setVisibility(View.VISIBLE);
                   loading.setVisibility(View.GONE);
               }
            }
        });
        my_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                video_progress.setProgress(0);
                // After the end the cover and play button return. isload stays true, so the next
                // tap plays again without setting the source.
                im_bg.setVisibility(View.VISIBLE);
                btn_open.setVisibility(View.VISIBLE);
                isopen=false;
            }
        });
        mhandler.postDelayed(runnable,500);
    }
    public void setVideoPath(String newUri){
        uri= Uri.parse(newUri);
        // Resetting these flags makes the next play tap load the new URI; stopPlayback drops the
        // previous source.
        isload=false;
        isloadclick=true;

        my_video.stopPlayback();
        my_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Each size change re-measures the CustomVideoView, so it fills the view and crops
                // to the new aspect ratio.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        mVideoWidth = mp.getVideoWidth();
                        mVideoHeight = mp.getVideoHeight();
                        my_video.adaptVideoSize(mVideoWidth,mVideoHeight);
                    }
                });
                my_video.start();
                isload=true;
                mediaPlayer=mp;
                // getDuration is in milliseconds and becomes the progress bar maximum, matching
                // the positions the runnable writes.
                duration = my_video.getDuration();
                video_progress.setMax(duration);
                mp.setVolume(10,10);
                loading.setVisibility(GONE);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mediaPlayer1, int i, int i1) {
                            // The cover is hidden only once the first video frame is drawn, so no
                            // empty frame shows between cover and video.
                            if (i==MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START){
                                im_bg.setVisibility(View.GONE);
                            }
                          my_video.setBackgroundColor(Color.TRANSPARENT);
                        return true;
                    }
                });
            }
        });
        my_video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // isloadclick is set again, so the next tap hands the URI to the VideoView
                // again.
                isload=false;
                isloadclick=true;
                isopen=false;
                btn_open.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                my_video.stopPlayback();
                // Returning true marks the error as handled, so the VideoView shows no error
                // dialog and does not call the completion listener.
                return true;
            }
        });
    }
    public void setBackgroundImg(String url){
        Glide.with(getContext()).load(Uri.parse(url)).into(im_bg);
    }
    public void pause(){
        isopen=false;
        my_video.pause();
        btn_open.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }
    /**
     * Same toggle as a tap on rl_btn: calling this while playing pauses instead.
     */
    public void start(){
        if (!isopen){
            isopen=true;
            my_video.start();
            btn_open.setVisibility(View.GONE);
            if (!isload){
                if (isloadclick){
                    my_video.setVideoURI(uri);
                    isloadclick=false;
                }
                loading.setVisibility(View.VISIBLE);
            }else {
                im_bg.setVisibility(View.GONE);
            }

        }else {
            isopen=false;
            my_video.pause();
            btn_open.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }
    }
    public Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // On API 14 and later the overload with a header map is used, which accepts network
            // URLs as well as local paths.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                media.setDataSource(path, new HashMap<String, String>());
            } else {
                media.setDataSource(path);
            }
            // With no arguments the retriever picks a representative frame. An invalid path ends
            // in IllegalArgumentException and a null result.
            Bitmap bitmap = media.getFrameAtTime();
            return bitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                // release declares IOException from Android 10 on
            }
        }
        return null;
    }
    float scale;
    int mVideoWidth;
    int mVideoHeight;
    public void Destroy() {
        // Both queues are cleared because the runnable reposts itself through the progress bar
        // after its first run.
        mhandler.removeCallbacks(runnable);
        video_progress.removeCallbacks(runnable);
        try {
            if (mediaPlayer != null) {
                // The held player is stopped and released only while it is playing; stopPlayback
                // then tears down the VideoView's player either way. Any exception is ignored, so
                // teardown never throws.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
            my_video.stopPlayback();
        } catch (Exception e) {

        }
    }
}
