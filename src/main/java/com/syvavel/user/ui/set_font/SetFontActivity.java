/*
 * Lets the user choose a font scale on a three-tick slider and previews it on three sample text
 * views. Each choice is saved through SPUtil as soon as it is made. currentIndex keeps the index
 * that was stored when the screen opened. On leaving by the back key or the back button, a changed
 * index offers a restart (relaunch and kill the process) or a plain finish. initData derives
 * unscaled base sizes from the views' current sizes before the slider is configured.
 */
package com.syvavel.user.ui.set_font;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.view.fontsliderbar.FontSliderBar;
import com.norroto.syvavel.R;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class SetFontActivity extends BaseActivity {

    @BindView(R.id.fontSliderBar)
    FontSliderBar fontSliderBar;
    @BindView(com.calnodor.mlyy2.R.id.tv_chatcontent1)
    TextView tvContent1;
    @BindView(R.id.tv_chatcontent)
    TextView tvContent2;
    @BindView(R.id.tv_chatcontent3)
    TextView tvContent3;
    /**
     * Read once in initData and never updated by the slider, so it is the reference for detecting
     * a change on exit.
     */
    private int currentIndex;
    /**
     * Base pixel sizes at factor 1, one for each sample view.
     */
    private float textsize1;
    private float textsize2;
    private float textsize3;
    private float textSizef;

    PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_set_font);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        initData();
    }

    private void initData() {
        currentIndex = SPUtil.getInstance().getFontSize();
        // This is the factor for the stored index: index 2 gives 1.1.
        textSizef = ((currentIndex - 1) * 0.1f + 1);
        // Each view's current pixel size is divided by that factor. At factor 1.1, 22px becomes
        // 20px. setTextSize multiplies these values, so repeated slider moves do not compound.
        textsize1 = tvContent1.getTextSize() / textSizef;
        textsize2 = tvContent2.getTextSize() / textSizef;
        textsize3 = tvContent3.getTextSize() / textSizef;
        // Pixel sizes for the slider come from dip values through DensityUtils.dip2px.
        fontSliderBar.setTickCount(3)
                .setTickHeight(DensityUtils.dip2px(this, 15))
                .setBarColor(Color.GRAY)
                .setTextColor(Color.BLACK)
                .setTextPadding(DensityUtils.dip2px(this, 10))
                .setTextSize(DensityUtils.dip2px(this, 14))
                .setThumbRadius(DensityUtils.dip2px(this, 10))
                .setThumbColorNormal(Color.GRAY)
                .setThumbColorPressed(Color.GRAY)
                .setOnSliderBarChangeListener(new FontSliderBar.OnSliderBarChangeListener() {
                    @Override
                    public void onIndexChanged(FontSliderBar view, int index) {
                        /**
                         * 当Slider被拖动到不正确的点才改变位置,所以return
                         */
                        if (index > 5) {
                            return;
                        }
                        // The index is saved before the preview updates, so it persists even when
                        // the user leaves without restarting.
                        SPUtil.getInstance().putFontSize(index);
                        // Same formula as in initData: index 0 gives 0.9, index 1 gives 1.0, index
                        // 2 gives 1.1.
                        float size = (index - 1) * 0.1f + 1;
                        setTextSize(size);
                    }
                })
                .setThumbIndex(currentIndex)
                .withAnimation(false)
                .applay();
    }

    private void setTextSize(float size) {
        // TextView.setTextSize(float) takes sp, so the scaled pixel size is converted back with
        // px2sp.
        tvContent1.setTextSize(DensityUtils.px2sp(this, textsize1 * size));
        tvContent2.setTextSize(DensityUtils.px2sp(this, textsize2 * size));
        tvContent3.setTextSize(DensityUtils.px2sp(this, textsize3 * size));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The sizes differ only if the slider saved a new index during this visit.
                if (currentIndex != SPUtil.getInstance().getFontSize()) {
                    promptDialog.showWarnAlert("字体修改重启后生效", new PromptButton("取消", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            finish();
                        }
                    }), new PromptButton("重启", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            // The launch intent is started with CLEAR_TOP, and then the process is
                            // killed so the app restarts with the new size.
                            Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }), true);
                } else {
                    finish();
                }
                // The back key is consumed only on ACTION_DOWN; other actions go to the default
                // handling.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Nullable
    @OnClick(R.id.btn_back)
    public void click(View view){
        // Same exit check and restart choice as the back key in onKeyDown.
        if (view.getId() == com.syvavel.user.R.id.btn_back) {
            if (currentIndex != SPUtil.getInstance().getFontSize()) {
                promptDialog.showWarnAlert("字体修改重启后生效", new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        finish();
                    }
                }), new PromptButton("重启", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }), true);
            } else {
                finish();
            }
        }
    }
}
