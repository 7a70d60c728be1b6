/*
 * Shows video albums in a two-column grid. onCreate builds the presenter, passes its item list to
 * the adapter and the item decoration, and then starts the network load, whose callback refreshes
 * the adapter. The presenter must exist before the adapter, and the adapter before initNetData,
 * because the callback reaches back through the multipleItemAdapter field. Foreground changes are
 * broadcast as string events on the default EventBus.
 */
package com.syvavel.home.ui.yssp;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.tools.VideoItemDecoration;
import com.syvavel.home.ui.yssp_pd_all.YSSPPDAllActivity;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;

public class YSSPActivity extends BaseActivity {
    YSSPPresenter presenter;
    YSSPAdapter multipleItemAdapter;
    @BindView(R.mipmap.girl_160_60)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yssp);
        ButterKnife.bind(this);
        presenter=new YSSPPresenter(this);
        multipleItemAdapter=new YSSPAdapter(presenter.getData(),this);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(YSSPActivity.this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Each position's span comes from the matching VideoItem in the presenter's list, so in
        // this two-column grid an item reporting 2 fills a whole row and one reporting 1 fills
        // half.
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return presenter.getData().get(i).getSpanSize();
            }
        });
        recyclerView.addItemDecoration(new VideoItemDecoration(presenter.getData(),this));
        recyclerView.setAdapter(multipleItemAdapter);
        presenter.initNetData();
    }
    // btn_back, tv_pbqd
    @OnClick({2131492921, 2131493317})
    public void click(View v){
        if(v.getId()==R.id.btn_back){
            finish();
        }
        else if(v.getId()==R.id.tv_pbqd){
            AppManager.getInstance().toActivity(this,YSSPPDAllActivity.class);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume and matched by "closeWindow" in onPause, so subscribers to String
        // events see one open/close pair per foreground period.
        EventBus.getDefault().post("openWindow");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post("closeWindow");
    }
}
