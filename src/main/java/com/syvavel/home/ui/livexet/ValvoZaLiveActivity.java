/*
 * Shows a two-column grid of live entries that ValvoZaLivePresenter loads and ValvoZaLiveAdapter
 * draws. The adapter is built over the presenter's own list. When the presenter's network callback
 * refills that list and calls notifyDataSetChanged, the grid updates without a new list being
 * handed over. Resume and pause post the strings "openWindow" and "closeWindow" on the default
 * EventBus for any subscriber that listens for them.
 */
package com.syvavel.home.ui.livexet;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.tools.VideoAllItemDecoration;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;

import org.greenrobot.eventbus.EventBus;

public class ValvoZaLiveActivity extends BaseActivity {

    @BindView(com.norroto.syvavel.R.mipmap.girl_160_60)
    RecyclerView recyclerView;
    @BindView(com.norroto.syvavel.R.mipmap.boy_180_75)
    ImageView im_bg_null;

    @BindView(com.norroto.syvavel.R.mipmap.handslipping_54)
    TextView tv_titel;

    /**
     * Package-visible so the presenter's success callback can call notifyDataSetChanged on it
     * directly.
     */
    ValvoZaLiveAdapter multipleItemAdapter;
    /**
     * Package-visible because the adapter reads presenter.fileUrl through this activity to build
     * image and logo URLs.
     */
    ValvoZaLivePresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_elive);
        ButterKnife.bind(this);

        // The presenter must exist before the adapter, because the adapter is given the
        // presenter's list. The request is started only after the adapter is attached, since its
        // success callback notifies that adapter.
        presenter = new ValvoZaLivePresenter(this);
        multipleItemAdapter = new ValvoZaLiveAdapter(presenter.getData(), this);
        GridLayoutManager manager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new VideoAllItemDecoration(this));
        recyclerView.setAdapter(multipleItemAdapter);

        presenter.initNetData();
    }


    @OnClick({R2.id.btn_back})
    public void click(View view){
        int id = view.getId();
        if (id == R.id.btn_back) {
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
