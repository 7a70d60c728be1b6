/*
 * Offers three choices plus cancel in a full-width, untitled popup and reports the chosen option
 * to a callback as a short string code. Every constructor calls init, which inflates
 * dialog_iaskteach into a separate Dialog, shows it at once, stretches it to the display width and
 * attaches the handlers. The instance itself never gets content, and every dismissal closes the
 * inner Dialog. The image view and the cancel text both close the popup without calling back.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.ClickUtil;

public class IAskTeachDialog extends Dialog {

    /**
     * The three option handlers call this without a null check, so it has to be set before any
     * option is tapped. The popup is already visible when the constructor returns, so the setter
     * always runs after showing.
     */
    private OnDialogClick onDialogClick;

    public interface OnDialogClick {
        void onClick(String type);
    }

    //在外部设置点击事件
    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public IAskTeachDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public IAskTeachDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected IAskTeachDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Private, so it runs only from the constructors, each of which shows a new inner Dialog.
     */
    private void init(Context context) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_iaskteach, null);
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
        // dm.widthPixels is the display width, so on a 720-pixel screen lp.width becomes 720 and
        // the window fills the screen horizontally.
        lp.width = dm.widthPixels;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().setContentView(view);

        ImageView dialog_layout = (ImageView) view.findViewById(R.id.dialog_layout);
        TextView tvA = (TextView) view.findViewById(R.id.tv_a);
        TextView tvB = (TextView) view.findViewById(R.id.tv_b);
        TextView tvC = (TextView) view.findViewById(R.id.tv_c);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        // Tapping this image closes the popup with no callback, just like the cancel text.
        dialog_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    dialog.dismiss();
                }
            }
        });

        tvA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // The option codes are fixed strings: tvA sends "1", tvB sends "3" and tvC
                    // sends "4". No button sends "2".
                    onDialogClick.onClick("1");
                    // The callback runs first and the popup closes afterwards, so the caller
                    // receives the choice while the window is still up.
                    dialog.dismiss();
                }
            }
        });

        tvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    onDialogClick.onClick("3");
                    dialog.dismiss();
                }
            }
        });

        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    onDialogClick.onClick("4");
                    dialog.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap flagged by ClickUtil.isFastClick() is ignored and leaves the popup open.
                if (!ClickUtil.isFastClick()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
