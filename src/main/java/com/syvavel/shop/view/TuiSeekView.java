/*
 * Step indicator: upView recolours an inflated row of items to show how far a process has
 * advanced. Each item is a RelativeLayout whose first child is a connector line and whose second
 * is an image. Children are matched to nums by index, so the row holds at most six items.
 */
package com.syvavel.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvavel.shop.R;

public class TuiSeekView extends RelativeLayout {
    LinearLayout ll_img_grop;
    /**
     * Step number for each position; step i counts as reached when nums[i] <= num.
     */
    int[] nums = {0, 1, 2, 3, 4, 5};

    public TuiSeekView(Context context) {
        super(context);
        initView();
    }

    public TuiSeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TuiSeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = 21)
    public TuiSeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater mInflater = LayoutInflater.from(this.getContext());
        View mView = mInflater.inflate(R.layout.item_tui_seek, this);
        ll_img_grop = (LinearLayout) mView.findViewById(R.id.ll_img_grop);
    }

    public void upView(int num) {
        int childCount = ll_img_grop.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RelativeLayout childAt = (RelativeLayout) ll_img_grop.getChildAt(i);
            View childAt1 = childAt.getChildAt(0);
            ImageView childAt2 = (ImageView) childAt.getChildAt(1);
            Log.e("e", "" + i);
            // Every item but the last shows a dot, red when reached; the last shows a check icon,
            // filled when reached.
            if (i < childCount - 1) {
                if (nums[i] <= num) {
                    childAt2.setImageResource(R.drawable.shape_row_dian);
                } else {
                    childAt2.setImageResource(R.drawable.shape_row_dian_gray);
                }
            } else {
                if (nums[i] <= num) {
                    childAt2.setImageResource(R.mipmap.icon_fp_cheak1);
                } else {
                    childAt2.setImageResource(R.mipmap.icon_fp_cheak1_null);
                }
            }
            // An item's connector is coloured by whether the next step is reached, so with num 2
            // the connectors of items 0 and 1 turn red and item 2's stays gray; the last index of
            // nums has no connector.
            if (i != nums.length - 1) {
                if (nums[i + 1] <= num) {
                    childAt1.setBackgroundColor(Color.parseColor("#F65651"));
                } else {
                    childAt1.setBackgroundColor(Color.parseColor("#BABABA"));
                }
            }
        }
    }

}
