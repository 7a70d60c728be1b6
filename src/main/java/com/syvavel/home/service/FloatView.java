/*
 * Adds a small non-focusable overlay, inflated from item_float_view2, straight to the
 * WindowManager and lets the user drag it with a finger. createFloatView builds the layout params,
 * adds the view and then hooks a touch listener. On every touch event the listener rewrites the
 * shared params and pushes them back with updateViewLayout.
 */
package com.syvavel.home.service;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syvavel.lib_home.R;

public class FloatView {

    WindowManager mWindowManager;
    WindowManager.LayoutParams wmParams;
    LinearLayout mFloatView;
    LinearLayout mFloatLayout;

    public void createFloatView(Context context)
    {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        //设置window type
        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST; //悬浮窗口
        wmParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the window behind the overlay.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

        //悬浮窗口放在底部居中
        wmParams.gravity = Gravity.BOTTOM | Gravity.CENTER;

        //设置x、y初始值
        wmParams.x = 0;
        wmParams.y = 0;

        //设置悬浮窗口长宽数据
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        LayoutInflater inflater = LayoutInflater.from(context);
        mFloatLayout = (LinearLayout) inflater.inflate(R.layout.item_float_view2,null);
        // Each call adds another view; the fields keep only the latest one.
        mWindowManager.addView(mFloatLayout, wmParams);
        //浮动窗口按钮
        mFloatView = (LinearLayout) mFloatLayout.findViewById(R.id.float_id);
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // 使用rawX/Y,  用getX，则float窗口里面的子view会导致MotionEvent.getX()获取的值会跳动


                wmParams.x = (int)event.getRawX() - mFloatLayout.getWidth()/2;
                wmParams.y = (int)event.getRawY() - mFloatLayout.getHeight()/2 -40;
                mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                // Returning false leaves the event unconsumed, so the click listener below can
                // still fire.
                return false;
            }
        });

        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
