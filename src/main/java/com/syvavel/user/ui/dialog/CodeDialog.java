/*
 * Dialog that shows an image captcha for a phone number and hands the typed text to a listener.
 * The image is loaded from the captcha endpoint with the phone as a query parameter when the
 * dialog is created, when the refresh link is tapped, and again when a submitted entry is not
 * exactly four characters. Every load skips Glide's memory and disk caches and uses the current
 * time as its signature, so each load asks the server for a new image. setPhone must be called
 * before the dialog is first shown, because onCreate builds the first URL from phone.
 */
package com.syvavel.user.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.syvavel.user.R;
import com.syvavel.user.tools.Api;

public class CodeDialog extends Dialog {
    ImageView im_code;
    TextView tv_refresh_code;
    EditText tv_msg;
    TextView btn_sub;
    ImageView im_finsh;
    /**
     * Concatenated into the captcha URL as is; if still null when an image loads, Java string
     * concatenation puts the text "null" in the query.
     */
    String phone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code);
        // Touching outside does not close the dialog; the close icon is the on-screen way out.
        setCanceledOnTouchOutside(false);
        initView();
        // initView must run first because initEvent attaches listeners to the fields it assigns.
        initEvent();
    }

    private void initEvent() {
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = tv_msg.getText().toString();
                // A wrong-length entry, for example three characters, gets a fresh image but is
                // still passed to the listener below; whether to reject it is left to the
                // listener.
                if (msg.length() != 4) {
                    // A new timestamp signature makes Glide treat the same URL as a new resource,
                    // so a fresh image is fetched instead of a cached one.
                    String imageCacheId = String.valueOf(System.currentTimeMillis());
                    Glide.with(getContext())
                            .load(Api.getCodePic+"?phone="+phone)
                            .skipMemoryCache(true)
                            .signature(new StringSignature(imageCacheId))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(im_code);
                }
                // The listener is optional, and the dialog stays open after submit; closing it is
                // left to the listener or the close icon.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick(msg);
                }
            }
        });
        tv_refresh_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imageCacheId = String.valueOf(System.currentTimeMillis());
                Glide.with(getContext())
                        .load(Api.getCodePic+"?phone="+phone)
                        .skipMemoryCache(true)
                        .signature(new StringSignature(imageCacheId))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(im_code);
            }
        });
        im_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns this so it can be chained right after construction, for example new
     * CodeDialog(ctx).setOnClickBottomListener(l).
     */
    public CodeDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public OnClickBottomListener onClickBottomListener;

    private void initView() {
        im_code = (ImageView) findViewById(R.id.im_code);
        tv_refresh_code = (TextView) findViewById(R.id.tv_refresh_code);
        tv_msg = (EditText) findViewById(R.id.tv_msg);
        btn_sub = (TextView) findViewById(R.id.btn_sub);
        im_finsh = (ImageView) findViewById(R.id.im_finsh);
        // The first captcha is loaded as soon as the dialog is created, using whatever phone holds
        // at that moment.
        String imageCacheId = String.valueOf(System.currentTimeMillis());
        Glide.with(getContext())
                .load(Api.getCodePic+"?phone="+phone)
                .skipMemoryCache(true)
                .signature(new StringSignature(imageCacheId))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(im_code);
    }


    public void setPhone(String phone) {
        this.phone = phone;
    }

    public interface OnClickBottomListener {
        void onPositiveClick(String msg);
    }

    public CodeDialog(@NonNull Context context) {
        super(context);
    }

    public CodeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected CodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
