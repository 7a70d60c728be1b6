/*
 * Shows a full-width, untitled popup that displays a number and lets the user either trigger an
 * add action or close it. The constructor stores its arguments and calls init. init inflates
 * dialog_add_flock, builds and shows a separate Dialog holding that layout, and wires three tap
 * targets to it. The instance itself receives no content, so every dismiss acts on the inner
 * Dialog. The callback set through setOnDialogClick is the only way a result leaves this class.
 */
package com.norroto.syvavel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.util.ClickUtil;

public class AddFlockDialog extends Dialog {

    String number;
    Context context;
    /**
     * Read only when the add area is tapped, with no null check there, so setOnDialogClick must be
     * called before the user can tap it.
     */
    private OnDialogClick onDialogClick;

    //在外部设置点击事件
    public void setOnDialogClick(OnDialogClick onDialogClick) {
        this.onDialogClick = onDialogClick;
    }

    public interface OnDialogClick {
        //添加鸡舍
        public void addFlock();
    }

    public AddFlockDialog(@NonNull Context context, String number) {
        super(context);
        this.number = number;
        this.context = context;
        init(context, number);
    }

    public void init(Context context, String number) {
        // 加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_flock, null);
        // dialog
        final Dialog dialog = new Dialog(context);
        // A transparent window background lets the inflated layout draw its own shape without the
        // default dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // 去掉Dialog顶部的标题，一定要放在setContentView方法之前
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is shown before its width and content are set, so the attribute and content
        // changes below apply to a window already on screen.
        dialog.show();

        //获取屏幕大小，如果dialog的宽小于这个值，那就不会占满屏幕。
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width becomes the full display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen, so the popup spans the screen horizontally.
        lp.width = dm.widthPixels;
        dialog.getWindow().setAttributes(lp);

        dialog.getWindow().setContentView(view);

        ImageView dialog_layout = (ImageView) view.findViewById(R.id.dialog_layout);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.layout_add_flock);
        TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        // Concatenating with an empty string turns a null number into the text "null" instead of
        // throwing.
        tvNumber.setText(number + "");

        dialog_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler acts only when ClickUtil.isFastClick() returns false, so a tap it
                // flags is ignored and the popup stays open.
                if (!ClickUtil.isFastClick()) {
                    dialog.dismiss();
                }
            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // The callback runs before dismiss, so the caller's add action starts while
                    // the popup is still visible.
                    onDialogClick.addFlock();
                    dialog.dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    dialog.dismiss();
                }
            }
        });

    }
}
