/*
 * Button that runs a 60-second countdown after start. It disables itself, shows the remaining
 * whole seconds in grey on each tick, and on finish re-enables with black retry text. One
 * MyCountDownTimer is held at a time, and detaching the view finishes it early.
 */
package com.syvavel.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class TimeButton extends Button {

    private MyCountDownTimer countDownTimer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * 开始倒计时
     */
    public void start() {
        // A running countdown is cancelled first, so two timers never write the text at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new MyCountDownTimer(60, 1);
        countDownTimer.start();
        setEnabled(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            // Calling onFinish directly cancels the timer and restores the enabled state before
            // the view goes away.
            countDownTimer.onFinish();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of seconds until the countdown is done
         *   and {@link CountDownTimer#onFinish()} is called.
         * @param countDownInterval The interval in seconds between onTick calls.
         */
        public MyCountDownTimer( long millisInFuture,  long countDownInterval) {
            // The (60, 1) passed from start becomes 60000 ms in total, with a tick every 1000 ms.
            super(millisInFuture*1000, countDownInterval*1000);
        }

        @Override
        public void onFinish() {
            if (this != null) {
                this.cancel();
            }
            setText("重新获取");
            setTextColor(Color.parseColor("#000000"));
            setEnabled(true);
        }

        @Override
        public void onTick( long millisUntilFinished) {
            setEnabled(false);
            setTextColor(Color.parseColor("#DDDDDD"));
            // Integer division floors the remaining time, so 59990 ms shows as 59.
            setText(millisUntilFinished / 1000
                    + "秒后重试");
        }
    }
}
