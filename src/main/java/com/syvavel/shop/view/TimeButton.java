/*
 * Button that, on start, disables itself and counts down 60 seconds in one-second steps while
 * showing the seconds left, then re-enables with a retry label.
 */
package com.syvavel.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

public class TimeButton extends Button {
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

    public void start() {
        // Each call starts a new timer and keeps no reference to it.
        new MyCountDownTimer(60, 1).start();// 60s 总时间  1s 间隔
        setEnabled(false);
    }

    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // Arguments are seconds and become milliseconds here, so (60, 1) gives a 60000 ms
            // timer ticking every 1000 ms.
            super(millisInFuture * 1000, countDownInterval * 1000);
        }

        @Override
        public void onFinish() {
            if (this != null)
                this.cancel();
            setText("重新获取");
            setTextColor(Color.parseColor("#000000"));
            setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            setEnabled(false);
            setTextColor(Color.parseColor("#DDDDDD"));
            // Integer division truncates: 59400 ms left shows 59.
            setText(millisUntilFinished / 1000 + "秒后重试");
        }
    }
}
