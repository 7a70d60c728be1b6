/*
 * Lists the user's courses in a RecyclerView with pull-to-refresh and paging when scrolled to the
 * end. lastId works as a cursor, and isLoading lets only one list request run at a time.
 * CouresePersenter makes the requests and calls back through the three view interfaces implemented
 * here: onSuccess(MyCourseBean) appends a page, and onFailure shows a dialog. Tapping a course
 * opens an AffirmPwdDialog, and the entered password goes to checkCoursePwd. When that check
 * returns true, WebBActivity opens with the course URL plus the encoded password.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.CheckCoursePwd;
import com.norroto.syvavel.View.CoursedetailView;
import com.norroto.syvavel.View.MyCourseView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.CheckCoursePwdBean;
import com.norroto.syvavel.bean.CoursedetailBean;
import com.norroto.syvavel.bean.MyCourseBean;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.ui.adapter.MyCourseAdapter;
import com.norroto.syvavel.ui.dialog.AffirmPwdDialog;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:我的课程
 */

public class MyCourseActivity extends BaseActivity implements MyCourseView, CoursedetailView,CheckCoursePwd {

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    private MyCourseAdapter adapter;
    /**
     * Handed to the adapter at construction and passed again through setData after each change.
     */
    private List<MyCourseBean.DataBean.DataListBean> list = new ArrayList<>();
    private LinearLayoutManager manager;
    /**
     * Empty means the first page; after that it holds the id of the last item of the latest
     * non-empty page.
     */
    private String lastId = "";
    private CouresePersenter couresePersenter;
    private AffirmPwdDialog dialog;
    /**
     * Set before each list request and cleared in onSuccess(MyCourseBean) and onFailure. Refresh
     * and scroll paging both check it.
     */
    private boolean isLoading;

    /**
     * Hold the password entered in the dialog and the URL of the tapped course until the check
     * result arrives.
     */
    private String pwd,urls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycourse);
        // Binds the @BindView fields; initView and viewClick use them, so they must run after
        // this.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("我的课程");
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        adapter = new MyCourseAdapter(mActivity, list);
        manager = new LinearLayoutManager(mActivity);
        recyclerList.setLayoutManager(manager);
        recyclerList.setAdapter(adapter);

        couresePersenter = new CouresePersenter(mActivity, this, this,this);
        // Set before the first request, so a refresh or scroll before the first page returns is
        // ignored.
        isLoading = true;
        couresePersenter.getMyCourseList(lastId, "");
    }


    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast repeated tap on back is ignored.
                if (ClickUtil.isFastClick()) {
                } else {
                    finshActivity();
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While a request is in flight the gesture is cancelled and the list is kept.
                if (isLoading) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // The list is emptied before the request, so the screen stays blank until the
                // first page arrives.
                list.clear();
                adapter.setData(list);
                //刷新从第一页重新加载
                lastId = "";
                isLoading = true;
                couresePersenter.getMyCourseList(lastId, "");
                // The spinner stops at once instead of waiting for the response.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        recyclerList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // Loads the next page only when scrolling stops with the last item visible.
                    // Example: with 20 items, a last visible position of 19 equals getItemCount()
                    // - 1 and triggers a request.
                    if (!isLoading && lastVisiblePosition >= manager.getItemCount() - 1) {
                        isLoading = true;
                        couresePersenter.getMyCourseList(lastId, "");
                    }
                }
            }
        });

        adapter.setOnClick(new MyCourseAdapter.OnClick() {
            @Override
            public void onClick(final String id, String url, String name) {
                if(!ClickUtil.isFastClick()){
                    // Each tap makes a new dialog. urls is saved at once, and pwd is saved only
                    // when the user confirms.
                    dialog=new AffirmPwdDialog(mActivity);
                    dialog.setOnDialogClick(new AffirmPwdDialog.OnDialogClick() {
                        @Override
                        public void onCancel() {
                            new AppUtil().dismissRevolveDialog();
                        }

                        @Override
                        public void onAffirm(String str) {
                            couresePersenter.checkCoursePwd(id,str);
                            pwd=str;
                        }
                    });
                    urls=url;
                }
            }
        });
    }

    @Override
    public void onSuccess(MyCourseBean bean) {
        isLoading = false;
        // An empty page leaves lastId and the list unchanged while clearing isLoading, so reaching
        // the end again sends the same cursor.
        if (bean.getData().getDataList().size() != 0) {
            int i = bean.getData().getDataList().size() - 1;
            // The id is turned into a string by concatenation, e.g. 57 becomes "57".
            lastId = bean.getData().getDataList().get(i).getId() + "";
            list.addAll(bean.getData().getDataList());
            adapter.setData(list);
        }
    }

    @Override
    public void onSuccess(CoursedetailBean bean) {

    }

    @Override
    public void onSuccess(CheckCoursePwdBean bean) {
        // Nothing happens when the check result is false.
        if(bean.isData()){
            intent = new Intent(mActivity, WebBActivity.class);
            // Uri.encode escapes the password for the query string, e.g. "a b&c" becomes
            // "a%20b%26c". The "&pwd=" join expects urls to already contain a query part.
            intent.putExtra("url", urls+"&pwd="+Uri.encode(pwd));
            startActivity(intent);
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // Clears the flag so refresh and scroll paging can send a request again.
        isLoading = false;
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

}
