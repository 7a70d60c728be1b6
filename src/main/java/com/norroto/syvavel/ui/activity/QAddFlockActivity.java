/*
 * Group search screen: it loads a recommended group list at start and on pull-to-refresh, and
 * searches by the number typed into the edit field. Tapping a recommended group copies its id into
 * the field and runs the same search. A successful search opens QAddFlockBActivity with the raw
 * result string. The back press is swallowed, so the screen stays open until it is closed by other
 * code; QAddFlockBActivity calls finshActivity with this class's name after a join succeeds.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.RecommendFlockView;
import com.norroto.syvavel.View.SearchFlockView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.RecommendFlockBean;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.ui.adapter.RecommendFlockAdapter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

public class QAddFlockActivity extends BaseActivity implements SearchFlockView, RecommendFlockView {
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.tv_search_a)
    TextView tvSearchA;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private FlockPersenter flockPersenter;
    private RecommendFlockAdapter adapter;
    /**
     * Backing list shared with the adapter; recommendation results are appended to it, not swapped
     * in.
     */
    private List<RecommendFlockBean.DataBean.DataListBean> list = new ArrayList<>();
    private boolean isSearch = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_flock_a);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("群搜索");
        adapter = new RecommendFlockAdapter(mActivity, list);
        recyclerList.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerList.setAdapter(adapter);

        // One presenter serves both views, so search results and recommendations both come back to
        // the onSuccess overloads here.
        flockPersenter = new FlockPersenter(mActivity, this, this);
        //推荐列表
        flockPersenter.recommendFlock();

    }

    @Override
    protected void viewClick() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before asking again, because onSuccess(RecommendFlockBean)
                // appends to it; without this a refresh would show every group twice.
                list.clear();
                flockPersenter.recommendFlock();
                // The spinner is stopped at once, not when the recommendation response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        tvSearchA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                    flockPersenter.searchFlock(editNumber);
            }
        });
        adapter.setOnClick(new RecommendFlockAdapter.OnClick() {
            @Override
            public void onClick(String id) {
                //跳转详情
                editNumber.setText(id);
                // The tapped id is written into the field first so the search goes through the
                // same path as a typed number.
                flockPersenter.searchFlock(editNumber);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back action does not close this screen.
        LogUtil.i("什么操作都不做____________________________");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is emptied every time the screen comes back to the front, for example after
        // returning from the group detail screen.
        editNumber.setText("");
    }

    @Override
    public void onSuccess(String data) {
        isSearch = true;
        intent = new Intent(mActivity, QAddFlockBActivity.class);
        // The raw response string is passed on unparsed; QAddFlockBActivity.setData reads it as
        // SearchFlockBean JSON.
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @Override
    public void onSuccess(RecommendFlockBean bean) {
        // New items are appended and the whole list is handed to the adapter again.
        list.addAll(bean.getData().getDataList());
        adapter.setData(list);
    }

    @Override
    public void onFailure(String messger, String code) {
        isSearch = true;
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
