/*
 * Lets the user find a chat group in one of three ways: by typing a number, by scanning a QR code
 * after the camera permission is granted, or by tapping a recommended group. On opening it loads
 * the recommended groups, and when it is started with type 1 it also searches at once for the
 * "number" extra. A successful search passes the reply string to SearchFlockBActivity under
 * "data". The recommended groups are collected in a list shared with the adapter; a swipe refresh
 * clears that list before reloading it.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.norroto.syvavel.util.Permission;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入或扫描二维码查看加入群聊
 */
public class SearchFlockActivity extends BaseActivity implements SearchFlockView, RecommendFlockView {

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

    /**
     * Passed to the adapter at creation and again on each reply, so the adapter and this activity
     * see the same items.
     */
    private List<RecommendFlockBean.DataBean.DataListBean> list = new ArrayList<>();
    private RecommendFlockAdapter adapter;
    private FlockPersenter flockPersenter;

    private int type;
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
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        myTitleView.setRightLayout("", R.drawable.img_qrcode);

        adapter = new RecommendFlockAdapter(mActivity, list);
        recyclerList.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerList.setAdapter(adapter);

        flockPersenter = new FlockPersenter(mActivity, this, this);
        // The recommended groups are requested every time the screen opens, before any search.
        flockPersenter.recommendFlock();

        type = getIntent().getIntExtra("type", 0);
        // Only type 1 starts a search right away; the default 0 or any other value skips it.
        if (type == 1) {
            flockPersenter.searchFlock(getIntent().getStringExtra("number"));
        }
    }

    @Override
    protected void viewClick() {

        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });

        myTitleView.getRightlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // When the permission is already granted the scanner opens directly; otherwise
                    // the request is made and its answer comes back in onRequestPermissionsResult.
                    boolean hasPermission = Permission.isCamera(mActivity);
                    if (hasPermission) {
                        intent = new Intent(mActivity, ScanQRCodeActivity.class);
                        startActivity(intent);
                    } else {
                        Permission.getCamera(mActivity);
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first matters because onSuccess appends, so reloading without the clear
                // would duplicate the groups.
                list.clear();
                flockPersenter.recommendFlock();
                // The indicator is stopped right after the request is sent, not when the reply
                // arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        tvSearchA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // The presenter receives the EditText itself rather than its text.
                    flockPersenter.searchFlock(editNumber);
                }
            }
        });
        adapter.setOnClick(new RecommendFlockAdapter.OnClick() {
            @Override
            public void onClick(String id) {
                // Tapping a recommended group writes its id into the field and then searches the
                // same way the button does.
                editNumber.setText(id);
                flockPersenter.searchFlock(editNumber);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123:
                // The scanner opens only when the first two results are granted; any other outcome
                // shows a dialog instead.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent(mActivity, ScanQRCodeActivity.class);
                    startActivity(intent);
                } else {
                    LogUtil.i("执行了用户不同意的步骤");
                    showDialog("申请相机权限失败,无法使用相机", new OnDialog() {
                        @Override
                        public void onDialogDismiss() {
                        }
                    });
                }
                break;
            default:
                break;
        }
        // Every request code, including ones not handled here, is also passed on to the base
        // class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The input is emptied every time the screen comes back into view, for example after
        // returning from the result or scanner screen.
        editNumber.setText("");
    }

    @Override
    public void onSuccess(String data) {
        isSearch = true;
        // The raw reply string is forwarded unparsed; SearchFlockBActivity parses it with Gson.
        intent = new Intent(mActivity, SearchFlockBActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @Override
    public void onSuccess(RecommendFlockBean bean) {
        // Appends the reply's list to the shared list; because a refresh clears it first, the list
        // holds only the latest recommended set.
        list.addAll(bean.getData().getDataList());
        adapter.setData(list);
    }

    @Override
    public void onFailure(String messger, String code) {
        isSearch = true;
        // Dismissing the message dialog also dismisses the spinning progress dialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
