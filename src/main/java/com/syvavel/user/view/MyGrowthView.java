/*
 * A growth-level indicator inflated from item_growth_vlue. Its ll_img_grop holds one
 * RelativeLayout per level, with a connector line at child 0 and a dot image at child 1. upView
 * colours each dot by comparing the value with that level's threshold in nums. It colours each
 * line by whether the value passes the next level's threshold.
 */
package com.syvavel.user.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvavel.user.R;

public class MyGrowthView extends RelativeLayout {
    LinearLayout ll_img_grop;//图片容器
    public MyGrowthView(Context context) {
        super(context);
        initView();
    }

    public MyGrowthView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyGrowthView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyGrowthView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater from = LayoutInflater.from(getContext());
        View view = from.inflate(R.layout.item_growth_vlue, this);
        ll_img_grop = (LinearLayout) view.findViewById(R.id.ll_img_grop);
    }

    /**
     * Thresholds by level index; child i of ll_img_grop is paired with nums[i].
     */
    int[] nums = {0, 500, 1000, 3000, 8000};
    public void upView(int vlue){
        int childCount = ll_img_grop.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RelativeLayout child = (RelativeLayout) ll_img_grop.getChildAt(i);
            View line = child.getChildAt(0);
            ImageView img = (ImageView) child.getChildAt(1);
            // A dot is lit when the value reaches its threshold; for example, vlue 1000 lights the
            // dots for 0, 500 and 1000.
            if (nums[i] <= vlue) {
                img.setImageResource(R.drawable.shape_row_dian);
            } else {
                img.setImageResource(R.drawable.shape_row_dian_gray);
            }

            if(i ==nums.length-1){
                if(nums[i] <= vlue){
                    line.setBackgroundColor(Color.parseColor("#F65651"));
                }else {
                    line.setBackgroundColor(Color.parseColor("#BABABA"));
                }
            }else {
                // A line is lit only when the value is strictly above the next threshold: with
                // vlue 1000, row 0's line (next 500) is red but row 1's line (next 1000) stays
                // gray. The last row's line follows its own threshold instead.
                if (nums[i + 1] < vlue) {
                    line.setBackgroundColor(Color.parseColor("#F65651"));
                } else {
                    line.setBackgroundColor(Color.parseColor("#BABABA"));
                }
            }
        }
    }
}
