/*
 * Full-screen pager showing the same comma-separated image list as LookImgAActivity, opening at
 * the index passed under "position". onCreate requests no title and calls setActivitySta(false)
 * before setContentView, because window features must be requested before content is added.
 * initView parses the "data" extra into beans for LookImgBAdapter and jumps to the start page.
 * viewClick closes the screen on a single tap and leaves swipes to the pager.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.ShopCarouselBean;
import com.norroto.syvavel.ui.adapter.LookImgBAdapter;
import com.norroto.syvavel.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class LookImgBActivity extends BaseActivity {
    @BindView(R.id.image_viewpager)
    ViewPager imageViewpager;
    private int position;
    private String data;
    private List<ShopCarouselBean> list=new ArrayList<>();
    private LookImgBAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature( Window.FEATURE_NO_TITLE);
        setActivitySta(false);
        setContentView(R.layout.activity_look_img_b);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        data=getIntent().getStringExtra("data");
        // The default is -1 when no position is passed; ViewPager clamps a negative index, so the
        // first page is shown.
        position=getIntent().getIntExtra("position",-1);
        list.addAll(getList(data));
        adapter=new LookImgBAdapter(mActivity,list);
        imageViewpager.setAdapter(adapter);
        imageViewpager.setCurrentItem(position);
    }

    @Override
    protected void viewClick() {
        final GestureDetector detector=new GestureDetector(LookImgBActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if(!ClickUtil.isFastClick()){
                    finshActivity();
                }
                return true;
            }
        });
        // Returning false lets the pager still receive every event, so swiping keeps working. The
        // detector only watches the stream and finishes on a tap that has no movement.
        imageViewpager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                detector.onTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * Parses the same way as LookImgAActivity.getList, so a grid index matches the same page here.
     */
    public List<ShopCarouselBean> getList(String data){
        String[] array=data.split(",");
        List<ShopCarouselBean> list=new ArrayList<>();
        for (int i=0;i<array.length;i++){
            ShopCarouselBean bean=new ShopCarouselBean();
            bean.setUrl(array[i]);
            list.add(bean);
        }
        return list;
    }
}
