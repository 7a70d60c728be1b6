/*
 * Shows a full-width, untitled popup with three actions (a code view, a save-image action and
 * cancel), each reported through its own OnDialogClick method. Every constructor calls init, which
 * inflates dialog_qcode_img into a separate Dialog, shows it immediately, widens it to the screen
 * and binds the handlers. The instance itself holds no layout. Closing always targets the inner
 * Dialog, after the callback returns.
 */
package com.norroto.syvavel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.ClickUtil;

public class QCodeImgDialog extends Dialog {

    /**
     * All three handlers call this without a null check, so set it before the user can tap
     * anything.
     */
    private OnDialogClick onDialogClick;

    public QCodeImgDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public QCodeImgDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected QCodeImgDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public void init(Context context) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qcode_img, null);
        // dialog
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // 去掉Dialog顶部的标题，一定要放在setContentView方法之前
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        //获取屏幕大小，如果dialog的宽小于这个值，那就不会占满屏幕。
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        // The window's attributes are read, changed and written back with only the width altered,
        // for example to 1440 on a 1440-pixel-wide display.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = dm.widthPixels;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().setContentView(view);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView qCode = (TextView) view.findViewById(R.id.tv_qcode);
        TextView tvSaveimg = (TextView) view.findViewById(R.id.tv_saveimg);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtil.isFastClick() reports a rapid tap, neither onCancel nor dismiss
                // happens.
                if (!ClickUtil.isFastClick()) {
                    onDialogClick.onCancel();
                    dialog.dismiss();
                }
            }
        });

        qCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Tapping the code text maps to onAffirm rather than to a separately named
                    // method.
                    onDialogClick.onAffirm();
                    dialog.dismiss();
                }
            }
        });

        tvSaveimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // The caller's save runs first, and the popup closes once the callback
                    // returns, since no result is checked.
                    onDialogClick.onSaveImg();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Each method matches one text view: onSaveImg goes with tv_saveimg, onAffirm with tv_qcode
     * and onCancel with tv_cancel.
     */
    public interface OnDialogClick {
        void onSaveImg();
        // 二维码
        void onAffirm();

        // 取消
        void onCancel();
    }

    //在外部设置点击事件
    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }
}
