/*
 * Button that, once start is called, disables itself for 60 seconds and shows the seconds left in
 * grey each second. When the time runs out it turns on again with black retry text.
 */
package com.syvavel.message.view;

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
        // Runs for 60 seconds with 1-second ticks. The button is disabled at once, before the
        // first tick.
        new MyCountDownTimer(60, 1).start();
        this.setEnabled(false);
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long seconds, long countDownInterval) {
            // Seconds become milliseconds, so 60 and 1 give 60000 and 1000.
            super(seconds * 1000, countDownInterval * 1000);
        }

        @Override
        public void onFinish() {
            if (this != null) {
                this.cancel();
            }
            TimeButton.this.setText("重新获取");
            TimeButton.this.setTextColor(Color.parseColor("#000000"));
            TimeButton.this.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TimeButton.this.setEnabled(false);
            TimeButton.this.setTextColor(Color.parseColor("#DDDDDD"));
            // Whole seconds left come from integer division, so 42300 ms shows 42.
            TimeButton.this.setText((millisUntilFinished / 1000) + "秒后重试");
        }
    }
}
