/*
 * Bottom sheet offering camera, album and cancel when changing a group avatar. The constructor
 * runs init, which builds and shows its own full-width Dialog at the bottom of the screen and
 * wires up the three text views. The chosen action reaches the OnDialogClick set through
 * setOnDialogClick.
 */
package com.norroto.syvavel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.ClickUtil;

/**
 * 更换群头像：拍照 / 相册
 * Like AffirmPwdDialog, the visible window is a separate Dialog shown in init.
 */
public class AffirmHeadDialog extends Dialog {

    private OnDialogClick onDialogClick;

    public AffirmHeadDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_affirm_head, null);
        // dialog
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // 去掉Dialog顶部的标题，一定要放在setContentView方法之前
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        //底部弹出，宽度占满屏幕
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is the full display width in pixels and gravity is BOTTOM, so the sheet spans the
        // screen along its bottom edge.
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(lp);

        // The layout is attached through the window after show(), with no title bar because of the
        // earlier feature request.
        dialog.getWindow().setContentView(view);

        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvAlbum = (TextView) view.findViewById(R.id.tv_album);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick drops taps that follow too soon after an earlier one. The dialog is
                // dismissed before the callback, so it is gone before the listener's work starts.
                if (!ClickUtil.isFastClick()) {
                    dialog.dismiss();
                    // The listener field is read at tap time, so setOnDialogClick works even
                    // though init ran in the constructor. With no listener set, a tap only closes
                    // the dialog.
                    if (onDialogClick != null) {
                        onDialogClick.onCamera();
                    }
                }
            }
        });

        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    dialog.dismiss();
                    if (onDialogClick != null) {
                        onDialogClick.onalbum();
                    }
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel skips the fast-click check and calls no listener.
                dialog.dismiss();
            }
        });
    }

    public interface OnDialogClick {
        // 拍照
        void onCamera();

        // 相册
        void onalbum();
    }

    //在外部设置点击事件
    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }
}
