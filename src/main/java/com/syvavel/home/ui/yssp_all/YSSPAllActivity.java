/*
 * Shows every video of one album in a two-column grid. The title comes from the "titel" intent
 * extra, and the "id" extra is passed to the presenter to load the album. As on the album screen,
 * the adapter must be assigned before initNetData, since the response callback notifies it through
 * the multipleItemAdapter field. Resume and pause post "openWindow" and "closeWindow" on the
 * default EventBus.
 */
package com.syvavel.home.ui.yssp_all;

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

public class YSSPAllActivity extends BaseActivity {
    YSSPAllPresenter presenter;
    YSSPAllAdapter multipleItemAdapter;
    @BindView(R.mipmap.girl_160_60)
    RecyclerView recyclerView;
    @BindView(R.mipmap.handslipping_54)
    TextView tv_titel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysspall);
        ButterKnife.bind(this);
        String tiel=getIntent().getStringExtra("titel");
        // A missing extra gives null, which is passed on unchanged to initNetData.
        String id=getIntent().getStringExtra("id");
        tv_titel.setText(tiel);
        presenter=new YSSPAllPresenter(this);
        multipleItemAdapter=new YSSPAllAdapter(presenter.getData(),this);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(YSSPAllActivity.this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // No span lookup is set here, so each video takes one of the two columns.
        recyclerView.addItemDecoration(new VideoAllItemDecoration(this));
        recyclerView.setAdapter(multipleItemAdapter);
        presenter.initNetData(id);
    }
    // btn_back
    @OnClick(2131492921)
    public void click(View v){
        if(v.getId()==R.id.btn_back){
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post("openWindow");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post("closeWindow");
    }
}
