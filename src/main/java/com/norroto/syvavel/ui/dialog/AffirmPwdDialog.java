/*
 * Presents a full-width, untitled popup with one text field and confirm and cancel buttons, and
 * hands the trimmed text to a caller-supplied callback. Each of the three constructors calls init
 * right after the superclass, so the popup appears as soon as the object is built. init inflates
 * dialog_affirm_pwd into a separate Dialog, shows it, widens it to the display width and wires the
 * buttons. The instance itself gets no content. Both buttons report through OnDialogClick and then
 * close that inner Dialog.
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
import android.widget.EditText;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.ClickUtil;

public class AffirmPwdDialog extends Dialog {

    /**
     * Both button handlers call this without a null check, so it must be assigned before either
     * button is tapped. The constructor has already shown the popup, so the setter always runs
     * after it is visible.
     */
    private OnDialogClick onDialogClick;

    public AffirmPwdDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AffirmPwdDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected AffirmPwdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public void init(Context context) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_affirm_pwd, null);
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
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = dm.widthPixels;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().setContentView(view);

        // Final so the confirm handler can read the field's text at tap time.
        final EditText editPwd = (EditText) view.findViewById(R.id.edit_pwd);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvAffirm = (TextView) view.findViewById(R.id.tv_affirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    onDialogClick.onCancel();
                    dialog.dismiss();
                }
            }
        });

        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps flagged by ClickUtil.isFastClick() are dropped entirely: no callback and no
                // dismiss.
                if (!ClickUtil.isFastClick()) {
                    // Leading and trailing whitespace is trimmed, so input "  abc " arrives as
                    // "abc" and an all-space entry arrives as an empty string.
                    onDialogClick.onAffirm(editPwd.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
    }

    public interface OnDialogClick {
        // 确认
        void onAffirm(String pwd);

        // 取消
        void onCancel();
    }

    //在外部设置点击事件
    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }
}
