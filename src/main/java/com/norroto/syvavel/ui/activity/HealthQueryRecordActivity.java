/*
 * Lists the user's consultation records. initView sets up a vertical list over a shared record
 * list and asks HealthQueryRecordPersenter for the data. onSuccess replaces the list contents, and
 * tapping a row opens HealthQueryResultActivity with that row's id.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.HealthQueryRecordView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.HealthQueryRecordBean;
import com.norroto.syvavel.persenter.HealthQueryRecordPersenter;
import com.norroto.syvavel.ui.adapter.HealthQueryRecordAdapter;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康咨询记录
 */
public class HealthQueryRecordActivity extends BaseActivity implements HealthQueryRecordView {
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.recycler_list)
    MyRecyclerView recyclerList;
    private HealthQueryRecordAdapter adapter;
    /**
     * The adapter is given this same list at construction, and onSuccess refills it in place.
     */
    private List<HealthQueryRecordBean.DataBean.DataListBean> list = new ArrayList<>();
    private HealthQueryRecordPersenter persenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_recyclerview);
        // Binding must follow setContentView so that the title bar and list are found in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("咨询记录");
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        adapter = new HealthQueryRecordAdapter(this, list);
        // A LinearLayoutManager built this way lays rows out vertically.
        recyclerList.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerList.setAdapter(adapter);
        // The activity serves as both the context and the view callback, so results come back
        // through onSuccess and onFailure.
        persenter = new HealthQueryRecordPersenter(this, this);
        // The list stays empty until the request returns.
        persenter.getHealthQueryResult();
    }

    //视图单击事件
    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
        // The adapter reports only the tapped record's id, and that id is the key the result
        // screen sends to its own presenter.
        adapter.setOnClick(new HealthQueryRecordAdapter.OnClick() {
            @Override
            public void onClick(String id) {
                intent = new Intent(mActivity, HealthQueryResultActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(HealthQueryRecordBean bean) {
        // Clearing before addAll means a repeated success replaces the rows instead of duplicating
        // them.
        list.clear();
        list.addAll(bean.getData().getDataList());
        adapter.setData(list);
    }

    @Override
    public void onFailure(String messger, String code) {
        // On failure, dismissing the message dialog also closes the loading dialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
