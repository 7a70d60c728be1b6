/*
 * Shows a QR code image whose URL is read from SPUtil; the back button finishes the activity. The
 * current time in milliseconds is appended to the URL as a query, so each opening asks for the
 * image again rather than using a cached copy. Nothing is loaded when the URL is null or empty.
 * upBiting scales im_bg to the screen width while keeping the image's aspect ratio.
 */
package com.syvavel.home.ui.imkfcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.tools.SPUtil;

import java.math.BigDecimal;

/**
 * description:客服二维码
 */
@Route(path = "/home/IMKFCodeActivity")
public  class IMKFCodeActivity  extends BaseActivity {
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_54)
    TextView tvTitel;
    @BindView(com.norroto.syvavel.R.mipmap.bg_null_err_home)
    ImageView btnBack;
    @BindView(com.norroto.syvavel.R.mipmap.boy_180_70)
    ImageView im_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_imkfcode);
        ButterKnife.bind(this);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String customerServiceQRCodeUrl = SPUtil.getInstance().getCustomerServiceQRCodeUrl();
        if (customerServiceQRCodeUrl != null && !customerServiceQRCodeUrl.equals("")){
            Glide.with(this)
                    .load(customerServiceQRCodeUrl + "?"+System.currentTimeMillis())//解决Glide缓存问题
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int width = resource.getWidth();//取得大小
                            int height = resource.getHeight();
                            // The loaded bitmap is set straight onto im_bg.
                            im_bg.setImageBitmap(resource);
                        }
                    });

        }

    }
    /**
     * description:图片自适应，宽度铺满屏幕，高度按比例缩放
     */
    private void upBiting(int width, int height) {
        WindowManager wm = this.getWindowManager();
        int screenwidth = wm.getDefaultDisplay().getWidth();// 获取屏幕宽度
        int screenheight = wm.getDefaultDisplay().getHeight();// 获取屏幕高度
        // The cast needs im_bg's parent to be a LinearLayout.
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) im_bg.getLayoutParams();
        BigDecimal bd_h = new BigDecimal("" + height);
        BigDecimal bd_w = new BigDecimal(screenwidth);
        BigDecimal bd_wO = new BigDecimal("" + width);
        // The ratio is rounded to two decimals before it scales the height: a screen 1080 wide and
        // an image 700 wide give 1.542857, which becomes 1.54, so a height of 600 becomes 924. An
        // image width of 0 throws ArithmeticException.
        BigDecimal bd_ratio = bd_w.divide(bd_wO, 2, BigDecimal.ROUND_HALF_UP);
        BigDecimal divide = bd_h.multiply(bd_ratio);
        ps.width = screenwidth;
        ps.height = divide.intValue();
        im_bg.setLayoutParams(ps);
    }





}
