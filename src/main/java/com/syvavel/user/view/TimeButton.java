/*
 * A TextView used as a verification-code button. start disables it and counts down 60 seconds,
 * showing the seconds left on each tick. When the countdown ends it re-enables with a retry label.
 * Any running timer is cancelled when start is called again, on reset, and on detach.
 */
package com.syvavel.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimeButton extends TextView {
    MyCountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 开始验证码倒数
     */
    public void start() {
        setTextColor(Color.parseColor("#999999"));
        if (timer != null) {
            timer.cancel();
        }
        // Both arguments are in seconds; MyCountDownTimer multiplies them by 1000, giving 60 s
        // with a tick every second.
        timer = new MyCountDownTimer(60, 1);
        timer.start();
        setEnabled(false);

    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops ticks from updating a view that has been removed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Restores the initial label and colour, re-enables the button and stops the countdown.
     */
    public void reset() {
        setText("发送验证码");
        setTextColor(Color.parseColor("#222222"));
        setEnabled(true);
        timer.cancel();
    }

    /**
     * 内部类实现倒计时
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture * 1000, countDownInterval * 1000);
        }

        @Override
        public void onFinish() {
            if (this != null) {
                this.cancel();
            }
            setText("重新获取");
            setTextColor(Color.parseColor("#222222"));
            setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setEnabled(false);
            setTextColor(Color.parseColor("#999999"));
            // Integer division floors the seconds: 59400 ms left shows "59秒后重试".
            setText(millisUntilFinished / 1000 + "秒后重试");
        }
    }
}
