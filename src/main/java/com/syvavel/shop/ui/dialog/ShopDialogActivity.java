/*
 * Guide overlay activity. It calls SPUtil.putGuideShop1 as soon as it is created and then waits
 * for taps. With type extra 0, the iv_diss icon swaps the first guide panel for the second, and
 * btn_sc_click then finishes the activity. Any other type finishes directly on iv_diss. The back
 * key is consumed. The class also holds a height-animation helper and a status-bar height lookup.
 */
package com.syvavel.shop.ui.dialog;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.tools.SPUtil;
import com.norroto.syvavel.R;

import java.lang.reflect.Field;

public class ShopDialogActivity extends BaseActivity {

    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_30)
    ImageView ivImg;
    @BindView(R.mipmap.bg_null_message)
    ImageView bg_x3;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_26)
    ImageView iv_diss;
    @BindView(R.mipmap.bg_yindao)
    RelativeLayout btn_sc_home;
    @BindView(com.syvavel.shop.R.mipmap.bg_yj_null)
    RelativeLayout btn_sc_home2;
    @BindView(R.mipmap.bg_yhj_2)
    Button btn_sc_click;
    @BindView(com.syvavel.user.R.mipmap.icon_grow_dian_2)
    View rl_top;

    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_shop_dialog);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type",0);

        // Runs on creation, so the call happens even if the user never taps anything.
        SPUtil.getInstance().putGuideShop1();

        iv_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 0 is a two-step guide. The first tap only switches panels, and the activity
                // stays open until btn_sc_click.
                if (type == 0){
                    btn_sc_home.setVisibility(View.GONE);
                    btn_sc_home2.setVisibility(View.VISIBLE);
                }else {
                    finish();
                }

            }
        });
        btn_sc_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a 1.5-second animator that sets v's layout height to each animated value, for example
     * from 0 up to 300. When an update lands exactly on end, iv_diss is made visible. The caller
     * must start the returned animator.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator value) {
                int h = (Integer) value.getAnimatedValue();

                ViewGroup.LayoutParams linearParams =  v.getLayoutParams();
                linearParams.height= h;//控件的高强制设成
                v.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                if (h == end){
                    iv_diss.setVisibility(View.VISIBLE);
                }

            }
        });
        return animator;
    }

    //获取状态栏高度
    public int getSystemStatusBarHeight() {
        // Reads the status_bar_height resource id from the framework's internal R$dimen class by
        // reflection and converts it to pixels. Any exception is printed and the method returns 0.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimens).toString());
            return getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

}
