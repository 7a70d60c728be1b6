/*
 * Builds and drives the comment-management screen: it inflates the layout, binds the views with
 * ButterKnife and sets up a pull-to-refresh list of comments backed by CommentMsgAdapter. The
 * caller must run inflateLayout first, because every bound field and the adapter stay null until
 * then. After that it wires the refresh and click listeners, pushes data through setData, and
 * toggles the empty-state view and the warning strip. When a refresh or load-more finishes,
 * finishRefreshAndLoad must be told which of the two it was, so the right indicator stops.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.Comment;
import com.norroto.syvavel.binddata.adapter.CommentMsgAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

/**
 * 评论管理
 */
public class CommentMsgVu implements Vu {
    private View view;
    private Context context;
    private CommentMsgAdapter adapter;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.clearComment)
    TextView clearComment;
    @BindView(R.id.warn)
    TextView warn;
    @BindView(R.id.remainTime)
    TextView remainTime;
    @BindView(R.id.commentWarnLayout)
    LinearLayout commentWarnLayout;
    @BindView(R.id.commentView)
    RecyclerView commentView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.noDataView)
    NoDataView noDataView;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_comment_msg, container, false);
        // This fills the @BindView fields from the inflated view, and initWidget relies on them,
        // so it has to run after this line.
        ButterKnife.bind(this, view);
        initWidget();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void registerClickListener(View.OnClickListener listener) {
        // Only the clear button is given the shared click listener.
        clearComment.setOnClickListener(listener);
    }

    private void initWidget() {
        // 设置下拉刷新
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // 支持自动加载
        fomRefreshLayout.setAutoLoadMore(true);
        // 创建适配器，并且设置
        commentView.setItemAnimator(new DefaultItemAnimator());
        commentView.setLayoutManager(new LinearLayoutManager(commentView.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new CommentMsgAdapter(commentView.getContext());
        commentView.setAdapter(adapter);
    }

    /**
     * The parameter hides the adapter field, so this only hands the callbacks to the refresh
     * layout and leaves the list adapter untouched.
     */
    public void setOnRefreshListener(RefreshListenerAdapter adapter) {
        fomRefreshLayout.setOnRefreshListener(adapter);
    }

    public void finishRefreshAndLoad(boolean isLoadMore) {
        // Stops only the indicator for the operation that just ended: the load-more footer when
        // true, the pull-down header when false.
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }

    }

    public void showNoDataView(boolean visible) {
        noDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setWarnInfo(String warnInfo) {
        // A null or empty warning hides the whole warning strip, and any other text shows it, so
        // the text is still set even while the strip is hidden.
        commentWarnLayout.setVisibility(TextUtils.isEmpty(warnInfo) ? View.GONE : View.VISIBLE);
        warn.setText(warnInfo);
    }

    public void setData(List<Comment> dataList) {
        adapter.setData(dataList);
    }

}
