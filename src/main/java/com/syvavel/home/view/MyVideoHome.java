/*
 * Inflates the controller layout, keeps its views and sends taps on them to optional listeners,
 * one per action. An action without a listener does nothing. The player's state arrives through
 * onPlayStateChanged, which stores it for the play/pause tap, switches the cover and play icon,
 * and starts or stops a progress callback that repeats every 500 ms. Setters fill texts and icons,
 * and getters hand some views out so the page can change them directly.
 */
package com.syvavel.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvavel.home.been.Video;
import com.syvavel.lib_home.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * The control layer of a short video: cover, play/pause on tap, title and time, the collect,
 * comment and share buttons with their counts, the album (合集) link, and the link or shop cart
 * of what the video points to. While the video plays it reports its progress to the page every
 * half second.
 */
public class MyVideoHome extends NiceVideoPlayerController implements View.OnClickListener {
    private ImageView iv_img;
    private ImageView vh_play;
    private ImageView vh_like;
    private TextView tv_sc_num;
    private TextView tv_pl_num;
    private TextView vh_fx_num;
    private TextView tv_titel;
    private TextView tv_time;
    private TextView vh_heji;
    private TextView vh_gwc;
    private ImageView vh_gwc_icon;
    private ImageView vh_shop_car;
    private LinearLayout vh_car_shop;

    /**
     * Each listener is optional and may be replaced at any time. A null one makes its tap do
     * nothing.
     */
    private addPlClickListener plClickListener;
    private addLinkClickListener linkClickListener;
    private addShareClickListener shareClickListener;
    private addHeJiClickListener heJiClickListener;
    private addGWCClickListener gwcClickListener;
    private addPlayChangedListener playChangedListener;
    /**
     * The last state reported by the player. It starts idle, so a tap before any report calls
     * start.
     */
    private int playState = NiceVideoPlayer.STATE_IDLE;

    /**
     * Reposts itself every 500 ms until removed. onPlayStateChanged and onDetachedFromWindow are
     * the only places that stop it.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (playChangedListener != null) {
                playChangedListener.onPlayChangedListener();
            }
            // Posting on this view runs the callback on the main thread, so the listener may touch
            // views.
            postDelayed(this, 500);
        }
    };

    public MyVideoHome(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.home_video_controller, this, true);
        iv_img = findViewById(R.id.iv_img);
        vh_play = findViewById(R.id.vh_play);
        vh_like = findViewById(R.id.vh_like);
        tv_sc_num = findViewById(R.id.tv_sc_num);
        tv_pl_num = findViewById(R.id.tv_pl_num);
        vh_fx_num = findViewById(R.id.vh_fx_num);
        tv_titel = findViewById(R.id.tv_titel);
        tv_time = findViewById(R.id.tv_time);
        vh_heji = findViewById(R.id.vh_heji);
        vh_gwc = findViewById(R.id.vh_gwc);
        vh_gwc_icon = findViewById(R.id.vh_gwc_icon);
        vh_shop_car = findViewById(R.id.vh_shop_car);
        vh_car_shop = findViewById(R.id.vh_car_shop);
        // The controller itself is clickable, so a tap that no clickable child takes reaches
        // onClick as v == this.
        setOnClickListener(this);
        vh_like.setOnClickListener(this);
        // vh_pl, vh_share and vh_link are needed only for their clicks, so no field keeps them.
        findViewById(R.id.vh_pl).setOnClickListener(this);
        tv_pl_num.setOnClickListener(this);
        findViewById(R.id.vh_share).setOnClickListener(this);
        vh_heji.setOnClickListener(this);
        findViewById(R.id.vh_link).setOnClickListener(this);
        vh_shop_car.setOnClickListener(this);
        vh_car_shop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The controller is checked by identity before ids, since its own id may be any value.
        if (v == this) {
            // 点击画面: 播放中则暂停, 否则播放
            if (mNiceVideoPlayer != null) {
                // Uses the stored state, not a query to the player, to choose between pause and
                // start.
                if (playState == NiceVideoPlayer.STATE_PLAYING) {
                    mNiceVideoPlayer.pause();
                } else {
                    mNiceVideoPlayer.start();
                }
            }
        } else if (id == R.id.vh_like) {
            if (linkClickListener != null) linkClickListener.onLinkClickListener();
        } else if (id == R.id.vh_pl || id == R.id.tv_pl_num) {
            if (plClickListener != null) plClickListener.onPlClickListener();
        } else if (id == R.id.vh_share) {
            if (shareClickListener != null) shareClickListener.onShareClickListener();
        } else if (id == R.id.vh_heji) {
            if (heJiClickListener != null) heJiClickListener.onHeJiClickListener();
        } else if (id == R.id.vh_link || id == R.id.vh_shop_car || id == R.id.vh_car_shop) {
            // The link and both cart views share one listener.
            if (gwcClickListener != null) gwcClickListener.onGWCClickListener();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        this.playState = playState;
        // Removing first keeps a single chain of progress callbacks, even if PLAYING is reported
        // twice.
        removeCallbacks(progress);
        if (playState == NiceVideoPlayer.STATE_PLAYING) {
            iv_img.setVisibility(GONE);
            vh_play.setVisibility(GONE);
            post(progress);
        } else {
            // Every state other than playing shows the play icon, but only idle brings the cover
            // back. Other states leave it as it was.
            vh_play.setVisibility(VISIBLE);
            if (playState == NiceVideoPlayer.STATE_IDLE) {
                iv_img.setVisibility(VISIBLE);
            }
        }
    }

    public ImageView imageView() {
        return iv_img;
    }

    public void pause() {
        if (mNiceVideoPlayer != null) {
            mNiceVideoPlayer.pause();
        }
    }

    public void setTitle(String title) {
        tv_titel.setText(title);
    }

    public void setUpTime(String time) {
        tv_time.setText(time);
    }

    public void setHeJi(String heJi) {
        vh_heji.setText(heJi);
    }

    public void setFxNum(String num) {
        vh_fx_num.setText(num);
    }

    /**
     * 1: the user has collected the video.
     */
    public void setImageLike(int isLike) {
        if (isLike == 1) {
            // SRC_IN paints the icon's opaque pixels in the colour and keeps its transparency. Any
            // other value removes the tint.
            vh_like.setColorFilter(Color.parseColor("#e83428"), PorterDuff.Mode.SRC_IN);
        } else {
            vh_like.clearColorFilter();
        }
    }

    /**
     * Icon of what the link points to: 0 a course, 1 an article, 2 goods.
     */
    public void setImageGWC(int type) {
        // Only 2 gets the cart icon. Every other value, including unknown ones, gets the play
        // icon.
        vh_gwc_icon.setImageResource(type == 2 ? R.mipmap.icon_shop_add_car : R.mipmap.ic_player_center_start);
    }

    public void setShopCarVisibility(int visibility) {
        vh_shop_car.setVisibility(visibility);
    }

    /**
     * The counts and title of the video.
     */
    public void setUIData(Video video) {
        // Appending an empty string turns each count into text. An int passed straight to setText
        // would be read as a string resource id.
        tv_sc_num.setText(video.getVideoLike() + "");
        tv_pl_num.setText(video.getVideoTotalComment() + "");
        vh_fx_num.setText(video.getVideoTotalShare() + "");
        tv_titel.setText(video.getVideoTitle());
        // The like icon follows the same flag, so a refreshed Video also resets the tint.
        setImageLike(video.getIsLike());
    }

    public LinearLayout getCar_shopGrop() {
        return vh_car_shop;
    }

    public TextView getGWCView() {
        return vh_gwc;
    }

    public TextView getTv_sc_num() {
        return tv_sc_num;
    }

    public TextView getTv_pl_num() {
        return tv_pl_num;
    }

    public void setPlClickListener(addPlClickListener listener) {
        this.plClickListener = listener;
    }

    public void setLinkClickListener(addLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    public void setShareOnclickLiner(addShareClickListener listener) {
        this.shareClickListener = listener;
    }

    public void setHeJiClickListener(addHeJiClickListener listener) {
        this.heJiClickListener = listener;
    }

    public void setGWCClickListener(addGWCClickListener listener) {
        this.gwcClickListener = listener;
    }

    public void setPlayChangedListener(addPlayChangedListener listener) {
        this.playChangedListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the progress chain so a removed controller no longer calls the listener.
        removeCallbacks(progress);
    }

    public interface addPlClickListener {
        void onPlClickListener();
    }

    public interface addLinkClickListener {
        void onLinkClickListener();
    }

    public interface addShareClickListener {
        void onShareClickListener();
    }

    public interface addHeJiClickListener {
        void onHeJiClickListener();
    }

    public interface addGWCClickListener {
        void onGWCClickListener();
    }

    public interface addPlayChangedListener {
        void onPlayChangedListener();
    }
}
