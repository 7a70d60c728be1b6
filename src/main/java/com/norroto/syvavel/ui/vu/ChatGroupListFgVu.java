/*
 * Shows a pull-to-refresh list of chat groups with a no-data view, for use inside a fragment.
 * inflateLayout binds the views, keeps the returned Unbinder and sets up the list and refresh
 * header, so it must run before any other method. The owner receives refresh and load-more
 * callbacks through setOnRefreshListener, hands new data to setData and closes the matching
 * indicator with finishRefreshAndLoad. unBind releases the view references when the owner is done.
 * Clicks are not handled here, since registerClickListener does nothing.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.adapter.MyChatGroupAdapter;
import com.norroto.syvavel.mode.entity.ChatGroupInfo;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui_view.NoDataView;

import java.util.List;

public class ChatGroupListFgVu implements Vu {
    @BindView(R.id.groupView)
    RecyclerView groupView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.noDataView)
    NoDataView noDataView;

    /**
     * Public, unlike the same field in the other screens, so callers can read it directly as well
     * as through getView.
     */
    public View view;

    private Context context;
    private MyChatGroupAdapter adapter;

    /**
     * Kept from ButterKnife.bind so unBind can release the views later.
     */
    private Unbinder unbinder;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.fragment_chat_group_list, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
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

    }

    private void initWidget() {
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        fomRefreshLayout.setAutoLoadMore(true);
        groupView.setItemAnimator(new DefaultItemAnimator());
        groupView.setLayoutManager(new LinearLayoutManager(groupView.getContext(),
                LinearLayoutManager.VERTICAL, false));
        adapter = new MyChatGroupAdapter(groupView.getContext());
        groupView.setAdapter(adapter);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        fomRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * true closes a load-more and false closes a pull-to-refresh. The flag must match the action
     * that was started.
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    public void showNoDataView(boolean isShow) {
        noDataView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setData(List<ChatGroupInfo> groupInfoList) {
        adapter.setData(groupInfoList);
    }

    /**
     * The null check makes a call before inflateLayout do nothing. The Unbinder is not cleared
     * here, so a second call reaches the binding's unbind again and throws.
     */
    public void unBind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
