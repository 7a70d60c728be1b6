/*
 * Builds and drives the chat group list screen. inflateLayout inflates the layout, binds every
 * annotated view field through ButterKnife and keeps the returned Unbinder, then sets up the
 * pull-to-refresh container and a vertical RecyclerView backed by a ChatGroupAdapter. A presenter
 * then wires click and refresh listeners, pushes ChatListDb rows through setData, and ends each
 * refresh or load-more cycle with finishRefreshAndLoad. Every method that touches a view needs
 * inflateLayout to have run first. None of them works after unBind, which nulls the bound fields.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.adapter.ChatGroupAdapter;
import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;

import java.util.List;

/**
 * 中药房聊天群组
 */

public class ChineseMedicineGroupVu implements Vu {
    private Context context;
    private Unbinder unbinder;
    /**
     * Created once in initWidget and kept, so setData can replace its rows without touching the
     * RecyclerView again.
     */
    private ChatGroupAdapter adapter;

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;

    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.groupView)
    RecyclerView groupView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.addChatGroupNow)
    TextView addChatGroupNow;
    @BindView(R.id.noGroupLayout)
    LinearLayout noGroupLayout;
    public View view;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container){
        view = inflater.inflate(R.layout.fragment_chinese_medicine_group,container,false);
        // Binding must come before initWidget, because initWidget reads fields that stay null
        // until this call fills them.
        unbinder = ButterKnife.bind(this, view);
        initWidget();
    }

    private void initWidget() {
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // With auto load-more on, the layout can start a load-more by itself, which is why
        // finishRefreshAndLoad must be able to end either kind of cycle.
        fomRefreshLayout.setAutoLoadMore(true);
        groupView.setItemAnimator(new DefaultItemAnimator());
        // The false argument keeps items in normal top-to-bottom order rather than reversed.
        groupView.setLayoutManager(new LinearLayoutManager(groupView.getContext(),RecyclerView.VERTICAL, false));
        adapter = new ChatGroupAdapter(groupView.getContext());
        groupView.setAdapter(adapter);
    }

    @Override
    public void init(Context context){
        this.context = context;
    }

    @Override
    public View getView(){
        return view;
    }

    @Override
    public void registerClickListener(View.OnClickListener clickListener){
        // Both views share one listener, so that listener must tell them apart by view id.
        search.setOnClickListener(clickListener);
        clear.setOnClickListener(clickListener);
    }

    /**
     * 下拉刷新事件监听
     * @param adapter
     */
    public void setOnRefreshListener(RefreshListenerAdapter adapter){
        fomRefreshLayout.setOnRefreshListener(adapter);
    }

    public void finishRefreshAndLoad(boolean loadMore){
        // The flag must match the action that started the cycle: true closes the bottom load-more
        // indicator and false closes the pull-down header, so passing the wrong value leaves the
        // running one unfinished.
        if(loadMore){
            fomRefreshLayout.finishLoadmore();
        }else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    /**
     * 展示标题栏操作弹窗
     */
    public void showOperatePopWindow(){
        titleBarLayout.showPopupWindow();
    }

    /**
     * 清除搜索框数据
     */
    public void clearSearchEdit(){
        searchEdit.setText("");
    }

    /**
     * 初始化聊天群列表
     * @param data
     */
    public void setData(List<ChatListDb> data){
        adapter.setData(data);
    }

    /**
     * 解除绑定ButterKnife
     */
    public void unBind(){
        // The null check covers a call made before inflateLayout. A second call still reaches
        // unbind, which throws IllegalStateException because the binding has already cleared its
        // target.
        if(unbinder != null){
            unbinder.unbind();
        }
    }
}
