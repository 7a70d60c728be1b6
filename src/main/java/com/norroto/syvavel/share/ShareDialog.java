/*
 * Shows a full-width share sheet from layout_share with WeChat, WeChat Moments, QQ and Qzone
 * buttons. Every constructor calls init, which puts the layout in a second Dialog, created and
 * shown right there. The sheet therefore appears as soon as a ShareDialog is constructed, without
 * show() ever being called on the ShareDialog. Each button click reads mOnDialogClick at that
 * moment, calls the matching callback if one is set, then dismisses the inner dialog. A listener
 * attached after construction still takes effect.
 */
package com.norroto.syvavel.share;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.norroto.syvavel.R;

public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
        init(context);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Builds, shows and wires the inner dialog; it runs inside every constructor.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_share,null);
        // The inner dialog holds the layout; it is final so the click listeners below can dismiss
        // it.
        final Dialog builder = new Dialog(context);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must come before show() and setContentView, because Android rejects window feature
        // requests once the window has content.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is shown first; setAttributes and setContentView below then update the window
        // that is already visible.
        builder.show();

        //设置窗口宽度为充满全屏
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        // Only the width is set, to the display width in pixels: 1080 on a screen 1080 pixels
        // wide, so the sheet spans edge to edge.
        lp.width = dm.widthPixels;
        builder.getWindow().setAttributes(lp);
        builder.getWindow().setContentView(view);

        ImageView dialog_layout;
        Button weixin_btn;
        Button weixin_cent_btn;
        Button qq_btn;
        Button qzone_btn;
        Button cancel;
        // This image area dismisses the sheet without calling any callback.
        dialog_layout = (ImageView) view.findViewById(R.id.dialog_layout);
        weixin_btn = (Button) view.findViewById(R.id.weixin_btn);
        weixin_cent_btn = (Button) view.findViewById(R.id.weixin_cent_btn);
        qq_btn = (Button) view.findViewById(R.id.qq_btn);
        qzone_btn = (Button) view.findViewById(R.id.qzone_btn);
        cancel = (Button) view.findViewById(R.id.btn_cancel);

        // Both QQ buttons are hidden, so only the two WeChat options can be tapped, although the
        // QQ listeners below are still attached.
        qq_btn.setVisibility(View.GONE);
        qzone_btn.setVisibility(View.GONE);

        dialog_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        weixin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//微信
                // The listener is normally set after the constructor has run, so it may still be
                // null here; the sheet closes either way.
                if (mOnDialogClick != null) {
                    mOnDialogClick.onWeiXin();
                }
                builder.dismiss();
            }
        });

        weixin_cent_btn.setOnClickListener(new View.OnClickListener() {//微信朋友圈
            @Override
            public void onClick(View v) {
                if (mOnDialogClick != null) {
                    mOnDialogClick.onWeiXinWxcircle();
                }
                builder.dismiss();
            }

        });

        qq_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//QQ好友
               if (mOnDialogClick!=null){
                   mOnDialogClick.onQQ();
               }
                builder.dismiss();
            }
        });

        qzone_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//QQ空间
                if (mOnDialogClick!=null) {
                    mOnDialogClick.onQzone();
                }
                builder.dismiss();
            }
        });

        // Cancel only closes the sheet and sends no callback.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });


    }

    /**
     * Has no initializer, so it stays null until setOnDialogClick is called and is not reset after
     * the constructor runs.
     */
    private OnDialogClick mOnDialogClick;

    public void setOnDialogClick(OnDialogClick onDialogClick) {
        mOnDialogClick = onDialogClick;
    }


    /**
     * One callback per button, each called just before the sheet is dismissed.
     */
    public interface OnDialogClick {
        void onWeiXin();

        void onWeiXinWxcircle();

        void onQQ();

        void onQzone();
    }
}
