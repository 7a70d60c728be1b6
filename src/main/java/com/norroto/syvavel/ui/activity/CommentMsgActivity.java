/*
 * Shows the user's paged comment list with a warning text, and can clear all comments on the
 * server. init registers the refresh listener, shows the loading view and fires two separate
 * requests: getWarnInfo for the warning and getData for the first page. getData pages by lastId,
 * the id of the last comment received. Its callback rebuilds or extends dataList according to
 * refresh and passes it to the vu. clearComment empties the local list only after the server
 * reports success.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.view.View;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.Comment;
import com.norroto.syvavel.bean.CommentListBean;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.mode.entity.CommentWarnBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.CommentMsgVu;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommentMsgActivity extends BasePresenterActivity<CommentMsgVu> {

    @Override
    protected Class<CommentMsgVu> getVuClass() {
        return CommentMsgVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        super.onBindVu();
        init();
    }

    @Override
    protected void afterResume() {

    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.clearComment:
                clearComment();
                break;
            default:
                break;
        }
    }

    private void init() {
        registerListener();
        // The loading view is hidden by getData's onFinish or its no-network branch, never by the
        // warning request.
        showLoading();
        getWarnInfo();
        getData(false);
    }

    private void registerListener() {

        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh resets the cursor and paging state, so the reply replaces
                // dataList.
                refresh = true;
                lastId = "";
                hasMore = true;
                getData(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more keeps refresh false, so the next page is appended after the existing
                // items.
                refresh = false;
                getData(true);
            }
        });
    }


    /**
     * Paging state shared by the listeners and callbacks: lastId is empty for the first page, and
     * hasMore turns false after an empty page.
     */
    private boolean refresh = true;
    private boolean hasMore = true;
    private String lastId = "";
    private List<Comment> dataList;

    private void initDataList() {
        // Created on the first successful reply and cleared only when refresh is set.
        if (dataList == null) {
            dataList = new ArrayList<>();
        } else {
            if (refresh) {
                dataList.clear();
            }
        }
    }

    private void getWarnInfo() {
        // Without a network the warning is skipped silently; it is requested only from init.
        if (! Util.checkNet()) {
            return;
        }
        NetHelper.getCommentWarnInfo().execute(new BeanCallback<CommentWarnBean>(CommentWarnBean.class) {
            @Override
            protected void onSuccess(CommentWarnBean data, Response<CommentWarnBean> response) {
                // An unsuccessful warning reply shows its message, while onError leaves everything
                // to the base callback.
                if (data != null && data.suc()){
                    if (getActivity() != null && !getActivity().isFinishing() && vu != null){
                        vu.setWarnInfo(data.getData());
                    }
                } else {
                    Util.showToast(NetHelper.getMsg(data));
                }
            }

            @Override
            protected void onError(CommentWarnBean data, Response<CommentWarnBean> response) {
                super.onError(data, response);
            }
        });
    }

    private void getData(final boolean isLoadMore) {
        // No callback will run here, so the loading view and pull animation must be ended
        // directly.
        if (!Util.checkNet()) {
            hideLoading();
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }

        // After an empty page, further loads only show a toast until a pull-to-refresh sets
        // hasMore again.
        if (! hasMore) {
            Utils.showToast(getString(R.string.has_no_more));
            vu.finishRefreshAndLoad(isLoadMore);
            return;
        }

        NetHelper.getCommentList(lastId).execute(new BeanCallback<CommentListBean>(CommentListBean.class) {
            @Override
            protected void onSuccess(CommentListBean data, Response<CommentListBean> response) {
                if (data != null && data.suc() && data.getData() != null){
                    if (getActivity() != null && !getActivity().isFinishing() && vu != null){
                        initDataList();
                        if (data.getData().getDataList() != null && ! data.getData().getDataList().isEmpty()) {
                            vu.showNoDataView(false);
                            // The id becomes a string by concatenation: if the last comment has id
                            // 42, the next request sends "42".
                            lastId = "" + data.getData().getDataList().get(data.getData().getDataList().size() - 1).getId();
                            dataList.addAll(data.getData().getDataList());
                        } else {
                            // An empty first page shows the no-data view; an empty later page only
                            // shows a toast.
                            hasMore = false;
                            if (! refresh){
                                Utils.showToast(getString(R.string.has_no_more));
                            } else {
                                vu.showNoDataView(true);
                            }
                        }
                        vu.setData(dataList);
                    }
                } else {
                    Util.showToast(NetHelper.getMsg(data));
                }
            }

            @Override
            protected void onError(CommentListBean data, Response<CommentListBean> response) {
                super.onError(data, response);
                Util.showToast(NetHelper.getMsg(data));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success and error alike, closing both the initial loading view and
                // the pull animations.
                if (vu != null) {
                    hideLoading();
                    vu.finishRefreshAndLoad(isLoadMore);
                }
            }
        });
    }

    private void clearComment() {
        if (! Util.checkNet()) {
            return;
        }

        NetHelper.clearComment().execute(new BeanCallback<BaseBean>(BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                if (data != null && data.suc()){
                    if (getActivity() != null && !getActivity().isFinishing() && vu != null){
                        showToast(getString(R.string.clear_comment_suc));
                        // Passing null to setData empties the shown list. dataList and the cursor
                        // are reset as well.
                        if (dataList != null) {
                            dataList.clear();
                        }
                        lastId = "";
                        vu.setData(null);
                    }
                } else {
                    Util.showToast(NetHelper.getMsg(data));
                }
            }

            @Override
            protected void onError(BaseBean data, Response<BaseBean> response) {
                super.onError(data, response);
                Util.showToast(NetHelper.getMsg(data));
            }
        });
    }
}
