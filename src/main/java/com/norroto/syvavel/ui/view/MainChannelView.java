/*
 * Shows a turntable with a rotating pointer and a clock label. A Timer started during construction
 * posts a message every second, and the main-thread handler sets the label to Util.formatTime of
 * the current date. setData hands the list to the turntable and keeps it for the angle maths in
 * rotateAnim, which spins the pointer to a sector and then marks that sector selected. release
 * stops the timer and drops pending messages.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.MainChannel;
import com.norroto.syvavel.tool.util.Util;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainChannelView extends FrameLayout {
    private static final int MSG_REFRESH_TIME = 10;//刷新时间
    /**
     * Full turns made before the pointer stops.
     */
    private static final int CIRCLE_COUNT = 1;//旋转圈数
    private static final int DURATION = 1500;//旋转动画时长
    @BindView(R.id.turntableView)
    TurntableView turntableView;
    @BindView(R.id.pointerView)
    ImageView pointerView;
    @BindView(R.id.time)
    TextView time;
    private Context context;
    private Timer timer;
    /**
     * Its size sets the sector angle; rotateAnim does nothing until a non-empty list is set.
     */
    private List<MainChannel> dataList;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_TIME:
                    if (time != null) {
                        time.setText(Util.formatTime(new Date()));
                    }
                    break;
            }
        }
    };

    public MainChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MainChannelView(Context context) {
        this(context, null);
    }

    public MainChannelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_main_channel, this);
        ButterKnife.bind(this, this);
        if (timer == null) {
            timer = new Timer();
        }
        // First tick at once, then every second from construction onward; the Timer thread lives
        // until release() is called.
        timer.schedule(new TimeTask(), 0, 1000);
    }

    public void setData(List<MainChannel> dataList) {
        this.dataList = dataList;
        turntableView.setData(dataList);
    }


    /**
     * position counts from 1. With 6 items and position 1 the angle is 360 + 60 - 30 = 390, the
     * middle of the first sector; integer division makes 7 items use 51 per sector and 25 for the
     * half, so position 3 gives 360 + 153 - 25 = 488.
     */
    public void rotateAnim(final int position) {
        if (dataList == null || dataList.isEmpty()) return;
        //旋转的角度=360*旋转的圈数+每格旋转的角度*position-每格旋转的角度/2
        RotateAnimation rotateAnimation = new RotateAnimation(0,
                360 * CIRCLE_COUNT + (360 / dataList.size() * position) - (360 / dataList.size()) / 2,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(DURATION);//动画时长
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // 动画播放完毕后停留在最后一帧，如果不设置的话，动画播放完毕后指针指向原来的地方，给用户视觉感受是指针没指向点击的地方
        // 指针已经指向选中的地方后重置其选中状态。
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Converts the 1-based position to the turntable's 0-based index.
                turntableView.setSelectedPosition(position - 1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Each animation starts from 0 degrees, so the result does not depend on where a previous
        // spin left the pointer.
        pointerView.startAnimation(rotateAnimation);
    }

    public void release() {
        // The Timer is only created in the constructor, so after this the clock stays stopped for
        // this instance.
        if (timer != null) {
            timer.cancel();
        }
        if (handler != null) {
            // Removes refresh messages already queued so none arrive after release.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private class TimeTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread and only posts, leaving the label update to the handler.
            handler.sendEmptyMessage(MSG_REFRESH_TIME);
        }
    }
}
