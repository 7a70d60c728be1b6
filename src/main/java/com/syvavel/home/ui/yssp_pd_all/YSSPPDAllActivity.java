/*
 * Screen showing every video album in a two-column grid. The presenter owns the list, and the
 * adapter is built around that same list before the request starts, so when the response refills
 * it the presenter only has to notify the adapter. Resume and pause post string events on the
 * default EventBus.
 */
package com.syvavel.home.ui.yssp_pd_all;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.tools.VideoAllItemDecoration;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;

public class YSSPPDAllActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_titel)
    TextView tv_titel;

    YSSPPDAllPresenter presenter;
    YSSPPDAllAdapter multipleItemAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_yssppdall);
        ButterKnife.bind(this);
        presenter =new YSSPPDAllPresenter(this);



        multipleItemAdapter = new YSSPPDAllAdapter(presenter.getData(), this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new VideoAllItemDecoration(this));
        recyclerView.setAdapter(multipleItemAdapter);


        // Posts one request for up to 500 albums. There is no paging or load-more on this screen.
        presenter.initNetData();


    }


    @OnClick(R.id.btn_back)
    public void click(View view) {
        if (view.getId() == com.syvavel.lib_home.R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the closeWindow post in onPause, so this event is sent again every time the
        // screen returns.
        EventBus.getDefault().post("openWindow");//开启弹窗
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post("closeWindow");//关闭弹窗
    }
}
