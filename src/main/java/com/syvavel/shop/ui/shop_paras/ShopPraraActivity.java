/*
 * Shows a product's parameters as a bottom panel over a dimmed backdrop. onCreate reads the
 * ShopDetail from the "shop" extra, fills the web view with its parameter HTML and the title with
 * its mobile display name, sizes the panel to 70% of the display height and fades in the two
 * overlay views after a 200 ms delay. Tapping back, buy or the upper overlay closes the screen
 * through finish, which clears the overlay colors and applies a dismiss animation.
 */
package com.syvavel.shop.ui.shop_paras;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.ui.web.WebTools;
import com.syvavel.user.BaseActivity;

public class ShopPraraActivity extends BaseActivity {
    @BindView(R2.id.web_view)
    WebTools myWebView;
   @BindView(R2.id.v_finish)
    View vFinish;
   @BindView(R2.id.v_finish2)
   View v_finish2;
   @BindView(R2.id.ll_grop)
    LinearLayout ll_grop;
   @BindView(R2.id.tv_titel)
    TextView tv_titel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_prara);
        ButterKnife.bind(this);
        ShopDetail detail = (ShopDetail) getIntent().getSerializableExtra("shop");
        myWebView.setHtmlText(detail.getGoodsParams().getParamContent());
        // Opaque white behind the HTML content.
        myWebView.setBackgroundColor(0xffffffff);
        myWebView.getSettings().setLoadsImagesAutomatically(true);
        tv_titel.setText(detail.getGoodsParams().getParamMobileShowName());
        myWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Fade in the dimmed overlay shortly after the panel appears
        vFinish.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each overlay first gets translucent black, then its alpha runs from 0 to 1 over
                // 300 ms, so the dimming fades in rather than appearing at once.
                vFinish.setBackgroundColor(Color.parseColor("#99000000"));
                v_finish2.setBackgroundColor(Color.parseColor("#99000000"));
                ObjectAnimator animator = ObjectAnimator.ofFloat(vFinish, "alpha", 0, 1f);
                animator.setDuration(300);
                animator.start();
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(v_finish2, "alpha", 0, 1f);
                animator2.setDuration(300);
                animator2.start();

            }
        }, 200);
        // The panel takes 70% of the screen height; the overlay fills the rest above it
        Display display = getWindowManager().getDefaultDisplay();
        // intValue truncates toward zero: a 1001-pixel display gives 700.7, stored as 700.
        int height = new Double(display.getHeight() * 0.7).intValue();
        // The cast requires vFinish to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) vFinish.getLayoutParams();
        layoutParams.bottomMargin=height;
        vFinish.setLayoutParams(layoutParams);
       ViewGroup.LayoutParams layoutParams2=ll_grop.getLayoutParams();
       layoutParams2.height=height;
       layoutParams2.width=ViewGroup.LayoutParams.MATCH_PARENT;
       ll_grop.setLayoutParams(layoutParams2);


    }

    /**
     * Every bound id leads to finish; the view argument is not inspected.
     */
    @OnClick({R2.id.btn_back, R2.id.btn_buy, R2.id.v_finish})
    public void click(View view) {
           finish();
    }


    @Override
    public void finish() {
        super.finish();
        // Both overlays become fully transparent before the exit transition; the same animation
        // resource is passed for enter and exit.
        vFinish.setBackgroundColor(Color.parseColor("#00000000"));
        v_finish2.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(R.anim.music_list_diss_dialog, R.anim.music_list_diss_dialog);
    }


}
