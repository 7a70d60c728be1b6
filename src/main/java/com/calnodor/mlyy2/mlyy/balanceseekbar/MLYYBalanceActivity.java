/*
 * Lets the user pick a weight on a horizontal seek bar and a height on a vertical seek bar, and
 * redraws a figure image for each change. The "type" and "birthday" intent extras set the page
 * colours and images and are passed on. ButterKnife binds the views first, then one shared
 * listener instance type handles both bars. The height and weight fields it keeps are shared
 * between the two bars' handlers, so moving one bar redraws the figure with the other bar's last
 * value. The next button starts MLYYDialogActivity with the type, the birthday and the height and
 * weight read back from the bars.
 */
package com.calnodor.mlyy2.mlyy.balanceseekbar;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.R2;
import com.calnodor.mlyy2.mlyy.dialog.MLYYDialogActivity;
import com.calnodor.mlyy2.mlyy.tools.DensityUtils;
import com.calnodor.mlyy2.mlyy.tools.MLYYTools;
import com.calnodor.mlyy2.mlyy.view.HSeekBar;
import com.calnodor.mlyy2.mlyy.view.VerticalSeekBar;

import java.math.BigDecimal;

public class MLYYBalanceActivity extends BaseActivity {
    @BindView(R2.id.h_seekbar)//水平seekbar
    HSeekBar hSeekbar;
    @BindView(R2.id.btn_go_home)
    Button btnGoHome;//上一步
    @BindView(R2.id.btn_next)
    Button btnNext;//下一步
    @BindView(R2.id.v_seekbar)//垂直seekbar
    VerticalSeekBar vSeekbar;
    @BindView(R2.id.tv_h_text)//水平文本
    TextView tvHText;
    @BindView(R2.id.im_ren)//人
    ImageView imRen;
    @BindView(R2.id.tv_v_text)//垂直文字
    TextView tvVText;
    @BindView(R2.id.bg_group)//背景
    LinearLayout bgGroup;
    @BindView(R2.id.img_titel)//标题
    ImageView imgTitel;


    /**
     * Starting values used only for the first figure image that init draws.
     */
    int mWeight = 40;//体重
    int mHeight = 150;//身高
    /**
     * Read from the "type" extra in init; a missing extra gives 0 and so the first branch.
     */
    int type = 0; //0:女  1：男
    String birthday = "";//生日

    /**
     * Last rounded values from each bar's handler; each handler passes these together with its own
     * new value to getImage.
     */
    int weight = 40;
    int height = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlyybalance);
        // Must run before the listeners are set, because hSeekbar and vSeekbar are null until
        // ButterKnife assigns them.
        ButterKnife.bind(this);
        hSeekbar.setOnSeekBarChangeListener(new HSeekBarChangeListener());
        vSeekbar.setOnSeekBarChangeListener(new HSeekBarChangeListener());
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        type = getIntent().getIntExtra("type", 0);
        // getStringExtra returns null when the extra is absent, and that null is then passed on
        // unchanged in the next intent.
        birthday = getIntent().getStringExtra("birthday");
        if (type == 0) {
            bgGroup.setBackgroundResource(R.color.E59491);//修改父类背景
            btnGoHome.setBackgroundResource(R.mipmap.seek_girl_button_left);  //修改上一步
            btnNext.setBackgroundResource(R.mipmap.seek_girl_button_right); //修改下一步
            imgTitel.setBackgroundResource(R.mipmap.seek_gril_titel); //修改头部文字
        } else {
            bgGroup.setBackgroundResource(R.color.A3C5E0);//修改父类背景
            btnGoHome.setBackgroundResource(R.mipmap.seek_boy_button_left);  //修改上一步
            btnNext.setBackgroundResource(R.mipmap.seek_boy_button_right); //修改下一步
            imgTitel.setBackgroundResource(R.mipmap.seek_boy_titel); //修改头部文字
        }
        // Uses the starting height and weight, not the bars' current positions.
        int res = MLYYTools.getInstance().getImage(mHeight, mWeight, type);//获取图片
        imRen.setBackgroundResource(res); //给人添加背景图片
    }

    /**
     * 点击
     */
    @OnClick({R2.id.btn_next, R2.id.btn_go_home})
    public void onMainTvClick(View view) {
        if (view.getId() == R.id.btn_go_home) {//上一步
            finish();
        }else if (view.getId() == R.id.btn_next){//下一步
            Intent intent = new Intent(this, MLYYDialogActivity.class);
            intent.putExtra("type", type);
            // These come from the bars' own getters, not from the rounded height and weight
            // fields, so the two values can differ.
            intent.putExtra("height", vSeekbar.getMyHeight());
            intent.putExtra("weight", hSeekbar.getMyWeight());
            intent.putExtra("birthday", birthday);
            startActivity(intent);
        }
    }

    /**
     * One class serves both bars; it tells them apart by comparing the SeekBar reference with
     * hSeekbar.
     */
    class HSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Despite its name, this is the bar's current progress, the same value as the progress
            // argument.
            int maxSize = seekBar.getProgress();
            if (seekBar == hSeekbar) {//移动水平的
                float width = seekBar.getWidth();
                float x = (float) DensityUtils.dip2px(MLYYBalanceActivity.this, seekBar.getX()+50);
                // Moves the label along the bar by width / max per step; e.g. width 600, max 100,
                // progress 50 adds 300 to x.
                float currentX = x + width/seekBar.getMax()*maxSize;
                // Pulls the label back 0.15 px per step, so at progress 100 it sits 15 px left of
                // currentX.
                tvHText.setX((float) (currentX - maxSize*0.15));
                tvHText.setText("" + MLYYTools.getInstance().convertProgress(400 + maxSize));
                weight = new BigDecimal(MLYYTools.getInstance().convertProgress(400 + maxSize)).intValue();
                // weight / 5 is integer division, so the value is rounded down to a multiple of 5:
                // 63 gives 12, then 60.
                weight = new BigDecimal(weight / 5).intValue() * 5;
                int res = MLYYTools.getInstance().getImage(height, weight, type);
                imRen.setBackgroundResource(res);
            } else {
                // getHeight() is cast to float, so the pixels per step keep their fraction.
                // For example, 650 / 100 gives 6.5.
                float y = seekBar.getBottom() - (float) seekBar.getHeight()/seekBar.getMax()*progress;
                // Shifts the label up by a density-scaled offset built from the bar's x position
                // plus 60.
                y = y - DensityUtils.dip2px(MLYYBalanceActivity.this, seekBar.getX() + 60);
                // Lowers the label 0.15 px per step, mirroring the horizontal case.
                tvVText.setY((float) (y + maxSize*0.15));
                tvVText.setText("" + MLYYTools.getInstance().convertProgress(1500 + maxSize));
                int my = new BigDecimal(MLYYTools.getInstance().convertProgress(1500 + maxSize)).intValue();
                // Integer division rounds the height down to a multiple of 10: 167 gives 16, then
                // 160.
                height = new BigDecimal(my / 10).intValue() * 10;
                int res = MLYYTools.getInstance().getImage(height, weight, type);//获取图片
                imRen.setBackgroundResource(res);
            }
        }

        /**
         * 开始移动
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Each label is visible only while its bar is being dragged.
            if (seekBar == hSeekbar) {//移动水平的
                tvHText.setVisibility(View.VISIBLE);
            } else {
                tvVText.setVisibility(View.VISIBLE);
            }

        }
        /**
         * 停止移动
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Both labels are hidden whichever bar stops, which is harmless because only one is
            // shown at a time.
            tvHText.setVisibility(View.GONE);
            tvVText.setVisibility(View.GONE);
        }
    }
}
