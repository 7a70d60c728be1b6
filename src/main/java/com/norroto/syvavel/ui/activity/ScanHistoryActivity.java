/*
 * Shows a searchable, paged list of scan-history records, with select-and-delete, clear-all and a
 * total count. Paging is cursor-based: lastId holds the id of the last record received, hasMore
 * stops further loads, and the refresh flag tells the shared presenter callback whether to replace
 * or append the list and which spinner to stop. A pull, a retry or every change to the search text
 * goes through refreshHistory, which resets the cursor. Load-more keeps the cursor and appends.
 * Deletions go through the presenter, and their callbacks reload the count and the list.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.BaseView;
import com.norroto.syvavel.View.HistoryClassCatView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.BaseBeen;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.mode.entity.ScanRecordNumBean;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.adapter.HistoryClassItemAdapter;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScanHistoryActivity extends BaseActivity implements HistoryClassCatView
        , BaseView, ConfirmDialog.ConfirmListener {

    //列表
    @BindView(R.id.classView)
    RecyclerView classView;
    //无数据
    @BindView(R.id.noDataView)
    NoDataView noDataView;
    //搜索
    @BindView(R.id.editContent)
    EditText editContent;
    //加载框
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.delSelected)
    TextView delSelected;
    @BindView(R.id.recordNum)
    TextView recordNum;
    private HistoryClassItemAdapter adapter;
    /**
     * Rows shown by the adapter; null until the first list response or clear-all, then reused and
     * cleared in place by initRecordList.
     */
    private List<HistoryClass> historyClassList;
    private boolean hasMore = true;
    /**
     * Paging cursor sent with each history request; empty string means start from the first page.
     */
    private String lastId = "";
    private CouresePersenter couresePersenter;
    /**
     * True while the pending request is a fresh load (replace list, stop the refresh header) and
     * false for load-more (append, stop the footer).
     */
    private boolean refresh;
    private boolean selectMode = false;
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_history);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        classView.setItemAnimator(new DefaultItemAnimator());
        classView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HistoryClassItemAdapter(this);
        adapter.setHistory(true);
        classView.setAdapter(adapter);
        couresePersenter = new CouresePersenter(this, this, this);
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // Auto load-more lets reaching the bottom call onLoadMore without a pull gesture.
        fomRefreshLayout.setAutoLoadMore(true);
        fomRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshHistory(TextUtils.isEmpty(editContent.getText()) ?
                        "" : editContent.getText().toString());
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Cleared before fetching so the response is appended and the footer spinner, not
                // the header, is stopped.
                refresh = false;
                getScanHistory(TextUtils.isEmpty(editContent.getText()) ?
                        "" : editContent.getText().toString(), true);
            }
        });
        // Starting the refresh opens the header and, through the listener above, loads the first
        // page; the total count is fetched separately.
        fomRefreshLayout.startRefresh();
        getScanNum();
    }

    @Override
    protected void viewClick() {
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete and clear do nothing until some records have loaded, so selection mode is
                // never entered on an empty list.
                if (historyClassList == null || historyClassList.isEmpty())
                    return;
                if (!ClickUtil.isFastClick())
                    switchSelectMode();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (historyClassList == null || historyClassList.isEmpty())
                    return;
                if (!ClickUtil.isFastClick())
                    showConfirmDialog("将清空所有历史记录？");
            }
        });
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts from the first page with the new text as the query; an
                // empty field searches with "".
                refreshHistory(TextUtils.isEmpty(s) ? "" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        delSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                    delHistoryClass();
            }
        });
        noDataView.setOnRefreshData(new NoDataView.OnRefreshData() {
            @Override
            public void onRefreshData() {
                fomRefreshLayout.startRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideConfirmDialog();
    }

    private void switchSelectMode() {
        selectMode = !selectMode;
        delete.setText(getString(selectMode ? R.string.cancel : R.string.del));
        delSelected.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        clear.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        adapter.showSelect(selectMode);
        // Leaving selection mode unmarks all rows, so stale selections are not sent by a later
        // delete.
        if (!selectMode)
            resetSelect();
    }

    /**
     * Creates the list on first use; otherwise it empties the list only when refresh is true, so
     * load-more pages accumulate.
     */
    private void initRecordList(boolean refresh) {
        if (historyClassList == null) {
            historyClassList = new ArrayList<>();
        } else if (refresh)
            historyClassList.clear();
    }

    private void resetSelect() {
        if (historyClassList != null && !historyClassList.isEmpty()) {
            for (HistoryClass historyClass : historyClassList) {
                if (historyClass != null)
                    historyClass.setSelected(false);
            }
        }
    }

    /**
     * Joins the ids of the selected rows with commas; for example, selected ids 12 and 15 build
     * "12,15," and the trailing comma is cut to give "12,15". With nothing selected the result is
     * "".
     */
    private String getSelectedIds() {
        String ids = "";
        if (historyClassList != null && !historyClassList.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (HistoryClass historyClass : historyClassList) {
                if (historyClass != null && historyClass.isSelected()) {
                    stringBuilder.append(historyClass.getId());
                    stringBuilder.append(",");
                }
            }
            if (!TextUtils.isEmpty(stringBuilder)) {
                ids = stringBuilder.substring(0, stringBuilder.length() - 1);
            }
        }
        return ids;
    }

    /**
     * Stops whichever spinner started the request; both failure and success paths must call this
     * or the spinner keeps spinning.
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (isLoadMore)
            fomRefreshLayout.finishLoadmore();
        else
            fomRefreshLayout.finishRefreshing();
    }

    /**
     * Resets the cursor and hasMore so a new query starts from the first page even after a
     * previous search ran out of pages.
     */
    private void refreshHistory(String query) {
        refresh = true;
        hasMore = true;
        lastId = "";
        getScanHistory(query, false);
    }

    private void getScanHistory(String query, boolean isLoadMore) {
        // Without a network the no-data view is shown in state 1, the state also used on failure,
        // and no request is sent.
        if (!Utils.checkNet()) {
            noDataView.show(1);
            finishRefreshAndLoad(isLoadMore);
        } else {
            // Once a page came back empty, later load-mores stop here locally instead of asking
            // the server again.
            if (!hasMore) {
                finishRefreshAndLoad(isLoadMore);
                Utils.showToast("没有更多了");
                return;
            }
            couresePersenter.getHistoryClassRecord(lastId, query);
        }
    }

    private void getScanNum() {
        if (Util.checkNet()) {
            NetHelper.getScanRecordNum().execute(new BeanCallback<ScanRecordNumBean>(ScanRecordNumBean.class) {
                @Override
                protected void onSuccess(ScanRecordNumBean data, Response<ScanRecordNumBean> response) {
                    // A null or unsuccessful response only toasts the server message; the count
                    // text is left unchanged.
                    if (data == null || !data.suc()) {
                        Util.showToast(NetHelper.getMsg(data));
                        return;
                    }
                    // The response can arrive after the activity began finishing; the count view
                    // is updated only while it is still active.
                    if (!isFinishing())
                        setRecordNum(data.getData());
                }
            });
        }
    }

    private void delHistoryClass() {
        if (Utils.checkNet()) {
            String ids = getSelectedIds();
            // With no selection the user is prompted instead of sending an empty id list to the
            // server.
            if (TextUtils.isEmpty(ids)) {
                Utils.showToast("请选择要删除的记录");
            } else {
                couresePersenter.delHistoryClass(ids);
            }
        }
    }

    public void showConfirmDialog(String content) {
        // One dialog is created lazily and reused; its text is replaced on every call, including
        // when it is already showing.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, this);
        }
        if (!confirmDialog.isShowing())
            confirmDialog.show();
        confirmDialog.setContentInfo(content);
    }

    public void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing())
            confirmDialog.dismiss();
    }

    private void setRecordNum(int num) {
        // A fixed locale keeps the %d formatting of the count independent of the device language.
        recordNum.setText(String.format(Locale.CHINA, "共有(%d)条记录", num));
    }

    @Override
    public void onSuccess(HistoryClassCateBean bean, int type) {
        // refresh still describes the request that produced this response, so it picks which
        // spinner to stop and whether the list is cleared before appending.
        finishRefreshAndLoad(!refresh);
        initRecordList(refresh);
        if (bean != null && bean.getData() != null) {
            List<HistoryClass> classList = bean.getData().getDataList();
            if (classList != null && !classList.isEmpty()) {
                // The id of the last record becomes the cursor for the next load-more request.
                lastId = classList.get(classList.size() - 1).getId();
                historyClassList.addAll(classList);
            } else {
                // An empty page ends paging; the "no more" toast is shown only for load-more, not
                // for a refresh that found nothing.
                hasMore = false;
                if (!refresh)
                    Utils.showToast("没有更多了");
            }
        }
        // Reset so that a later response, unless a new refresh sets the flag, is treated as
        // load-more.
        refresh = false;
        // An empty list shows the no-data view in state 0; otherwise that view is hidden.
        if (historyClassList == null || historyClassList.isEmpty()) {
            noDataView.show(0);
        } else
            noDataView.setVisibility(View.GONE);
        adapter.setData(historyClassList);
    }

    @Override
    public void onSuccess(BaseBeen bean, int type) {
        // Branch 2 can only follow the delete-selected button, which is visible only in selection
        // mode. Its switchSelectMode call therefore turns selection mode off before the list and
        // count are reloaded with the current search text.
        switch (type) {
            case 2:
                getScanNum();
                switchSelectMode();
                Utils.showToast("删除记录成功！");
                refreshHistory(TextUtils.isEmpty(editContent.getText()) ?
                        "" : editContent.getText().toString());
                break;
            // Branch 3 empties the list locally rather than reloading it, and refreshes the count
            // from the server.
            case 3:
                getScanNum();
                Utils.showToast("删除所有记录成功！");
                initRecordList(true);
                noDataView.show(0);
                adapter.setData(historyClassList);
                break;
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // The list is kept on failure; the no-data view in state 1 appears only when nothing is
        // loaded.
        finishRefreshAndLoad(!refresh);
        Utils.showToast(TextUtils.isEmpty(messger) ? "操作失败，请稍后再试" : messger);
        if (historyClassList == null || historyClassList.isEmpty())
            noDataView.show(1);
    }

    @Override
    public void confirm(View view, boolean cancel) {
        // Only a non-cancel answer in the confirm dialog sends the clear-all request.
        if (!cancel) {
            couresePersenter.delAllRecord();
        }
    }
}
