/*
 * A single shared instance, created on first use, owns one overlay view added through the system
 * WindowManager. applyOrShowFloatWindow asks a permission helper (a class of the same simple name
 * in another package) whether overlay permission is held, then either adds the view or starts the
 * permission request. The public view fields and the rotation animator are non-null only between
 * showWindow and dismissWindow. dismissWindow removes the view and clears the fields so that a
 * later call can build and add it again.
 */
package com.norroto.syvavel.window;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.norroto.syvavel.R;

/**
 * 课程播放的悬浮窗：离开主界面时显示正在播放的课程（转动的封面、进度、播放标记），
 * 点击封面回到播放页（由 MainActivity 设置）。需要“显示在其他应用上层”的权限，没有时先去申请。
 */
public class FloatWindowManager {
    private static FloatWindowManager instance;

    public View floatView;
    public ImageView im_logo;
    public BGAProgressBar w_bar;
    public ObjectAnimator animator;
    ImageView iv_start;
    WindowManager windowManager;

    /**
     * Every call after the first returns the same object, and with it the same window state.
     */
    public static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * 有权限就显示悬浮窗，没有就打开系统的授权页
     */
    public void applyOrShowFloatWindow(Context context) {
        // The fully qualified name is needed because the permission helper shares this class's
        // simple name.
        com.syvavel.home.ui.music_open.FloatWindowManager permission = com.syvavel.home.ui.music_open.FloatWindowManager.getInstance();
        if (permission.checkPermission(context)) {
            showWindow(context);
        } else {
            permission.applyPermission(context);
        }
    }

    private void showWindow(Context context) {
        // Only one overlay at a time: a second call while the view is attached does nothing, and
        // the existing views and animator stay in use.
        if (floatView != null) {
            return;
        }
        // The application context is used, so the window and the inflated view are not tied to the
        // calling activity.
        Context app = context.getApplicationContext();
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to whatever is underneath while the overlay
        // shows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.BOTTOM | Gravity.END;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Inflated with no parent because the window manager becomes its parent in addView.
        floatView = LayoutInflater.from(app).inflate(R.layout.float_window, null);
        im_logo = floatView.findViewById(R.id.im_logo);
        w_bar = floatView.findViewById(R.id.w_bar);
        iv_start = floatView.findViewById(R.id.iv_start);
        // One full turn of the cover every 20 seconds at constant speed, repeating without end.
        animator = ObjectAnimator.ofFloat(im_logo, "rotation", 0f, 360f);
        animator.setDuration(20000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Started and then paused at once, so the animator is already in the paused state and a
        // later resume() begins the rotation from 0 degrees.
        animator.start();
        animator.pause();
        windowManager.addView(floatView, params);
    }

    public void dismissWindow() {
        if (floatView != null) {
            // The fields are nulled after removal, so showWindow can build a fresh view and
            // iv_start_setVisibility does nothing until then.
            animator.cancel();
            windowManager.removeView(floatView);
            floatView = null;
            im_logo = null;
            w_bar = null;
            iv_start = null;
        }
    }

    public void iv_start_setVisibility(int visibility) {
        // Does nothing while the window isn't showing.
        if (iv_start != null) {
            iv_start.setVisibility(visibility);
        }
    }
}
