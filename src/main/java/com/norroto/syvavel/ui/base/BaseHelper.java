/*
 * Holds the loading-dialog, toast, click-throttle and permission-prompt logic that the Activity
 * and Fragment base classes delegate to. Each base class owns one instance, so the loading dialog
 * belongs to one screen. The static helpers keep no state.
 */
package com.norroto.syvavel.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.LoadDialog;

/**
 * 三个 BasePresenter* 基类共用的加载框、提示、防重复点击和权限提示
 */
final class BaseHelper {
    /**
     * 点击后控件不可用的时长
     */
    static final long CLICK_INTERVAL = 500;

    /**
     * Created lazily on the first showLoading with that call's context and reused afterwards, so
     * contexts passed in later calls are ignored.
     */
    private LoadDialog loadDialog;

    void showLoading(Context context) {
        if (loadDialog == null) {
            loadDialog = new LoadDialog(context);
            loadDialog.setCanceledOnTouchOutside(false);
        }
        // Repeated showLoading calls while the dialog is up do not show it again.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    void hideLoading() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    static void showToast(Context context, String msg) {
        if (context != null && msg != null) {
            // The application context is used, so a pending toast does not hold on to the calling
            // Activity.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    static void setEnable(final View v) {
        if (v == null) return;
        // Disables the view and posts the re-enable to the view's own queue, so taps within 500 ms
        // of this call are ignored.
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, CLICK_INTERVAL);
    }

    static void showPermissionDialog(final Activity activity, String permission) {
        // The permission argument is used as the dialog's message text.
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(permission)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package: URI points the settings screen at this app's own details
                        // page, where permissions can be switched on.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
