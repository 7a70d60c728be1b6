/*
 * Asks for a name in a full-width, untitled popup and returns either the trimmed entry or a cancel
 * signal through OnDialogClick. All the constructors delegate to init right after the superclass
 * call, so building the object is what displays it. init inflates dialog_live_name into a separate
 * Dialog, shows it, sets its width to the display width and wires confirm and cancel. The instance
 * itself is never given that layout.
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

public class LiveNameDialog extends Dialog {

    /**
     * Must be assigned through setOnDialogClick before either button is tapped, because both
     * handlers call it directly.
     */
    private OnDialogClick onDialogClick;

    public LiveNameDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LiveNameDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected LiveNameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    public void init(Context context) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_name, null);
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

        // Declared final because the confirm listener's anonymous class reads it later.
        final EditText editName = (EditText) view.findViewById(R.id.edit_name);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvAffirm = (TextView) view.findViewById(R.id.tv_affirm);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Cancel notifies the caller before closing. A back press cancels the inner
                    // Dialog without reaching this callback, because no cancel listener is
                    // attached to it.
                    onDialogClick.onCancel();
                    dialog.dismiss();
                }
            }
        });

        tvAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // The text is trimmed at tap time, so " abc " is delivered as "abc" and blank
                    // input as an empty string. No length or emptiness check is made here.
                    onDialogClick.onAffirm(editName.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
    }

    //在外部设置点击事件
    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        // 确认
        void onAffirm(String name);

        // 取消
        void onCancel();
    }
}
