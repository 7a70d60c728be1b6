/*
 * Shows a group's QR code with its avatar and name, all taken from the "id", "name" and "headurl"
 * extras. The code encodes a ZingBean of type "1" that carries the group id, serialized with Gson
 * and drawn as a bitmap by CreateZxing. The title bar's right button shares that bitmap through
 * ShareUtil. Results are forwarded to UMShareAPI, which the Umeng share SDK needs to finish a
 * share.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.ZingBean;
import com.norroto.syvavel.share.ShareUtil;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.CreateZxing;
import com.norroto.syvavel.util.GlideUtil;

/**
 * 群二维码
 */

public class QCodeActivity extends BaseActivity {
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_qcode)
    ImageView imgQcode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qcode);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("群二维码");
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        myTitleView.setRightLayout("", R.drawable.img_share);

        int w = imgQcode.getWidth();
        // Caps the QR view's height at the view's width as read at this point.
        imgQcode.setMaxHeight(w);

        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        headurl = getIntent().getStringExtra("headurl");
        GlideUtil.imgLoad(headurl, imgHead);
        tvName.setText(name);
        // Type "1" plus the group id make up the encoded content; the JSON text, not the raw id,
        // goes into the code.
        ZingBean bean = new ZingBean();
        bean.setType("1");
        bean.setData(id);
        String json = new Gson().toJson(bean);
        showQCode(json);
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });

        myTitleView.getRightlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // bitmap stays null when createBitmap returned null; in that case a toast is
                    // shown instead of the share sheet.
                    if (bitmap != null) {
                        new ShareUtil(mActivity).showShare("听会儿中医群邀请码", "听会儿中医群邀请码", "", bitmap);
                    } else
                        showToast(mActivity, "bitmap是空的");

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the activity result to the Umeng share API so it can deliver the share outcome to
        // its callbacks.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private String id;
    private String name;
    private String headurl;
    /**
     * The generated code image, kept for the share button.
     */
    private Bitmap bitmap;

    private void showQCode(String data) {
        // The image view is set only when a bitmap was produced.
        bitmap = new CreateZxing().createBitmap(data);
        if (bitmap != null)
            imgQcode.setImageBitmap(bitmap);
    }
}
