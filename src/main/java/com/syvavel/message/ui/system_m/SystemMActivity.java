/*
 * Shows the stored user's system messages as a list that grows only at the bottom; pull-down
 * refresh is off and only load-more is used. The activity owns the list, the adapter and the
 * views, and SystemMPresenter reads and writes them directly. Each fetch appends rows to mList and
 * calls notifyDataSetChanged. The load-more listener reads the presenter's start, limit and
 * messageCount to decide whether to ask for the next page. The adapter must exist before the first
 * initNetData call, because the response handler uses it.
 */
package com.syvavel.message.ui.system_m;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.message.BaseActivity;
import com.syvavel.message.R;
import com.syvavel.message.been.SystemM;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SystemMActivity extends BaseActivity {

    @BindView(R.id.myListView)
    ListView myListView;
    MyBaseAdapter<SystemM> mMyBaseAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_null)
    ImageView iv_null;
    /**
     * Backing list shared by the adapter and the presenter. Pages are only appended, never
     * cleared, so rows build up in the order the requests return.
     */
    List<SystemM> mList=new ArrayList<>();
    SystemMPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_m);
        ButterKnife.bind(this);
        presenter=new SystemMPresenter(this);
        // Each row takes its title, content and creation date from the SystemM at the same
        // position in mList.
        mMyBaseAdapter=new MyBaseAdapter<SystemM>(this,R.layout.item_system_m,mList) {
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {
                SystemM mSystemM=getList().get(position);
                TextView tv_name=convertView.findViewById(R.id.tv_name);
                TextView tv_meeage=convertView.findViewById(R.id.tv_meeage);
                TextView tv_time=convertView.findViewById(R.id.tv_time);
                // Shows year, month and day only, so the time of day is dropped.
                tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(mSystemM.getMsgCreateTime()));
                tv_meeage.setText(mSystemM.getMsgContent());
                tv_name.setText(mSystemM.getMsgTitle());
            }
        };

        refreshLayout.setEnableRefresh(false);//是否开启下拉刷新功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                // Stops paging once start pages of limit rows cover messageCount. For example, with
                // messageCount 25 and limit 10, start 3 gives 30 >= 25, so there is no more data.
                if (presenter.messageCount <= presenter.start * presenter.limit) {
                    refreshlayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    refreshlayout.resetNoMoreData();//重置列表为普通状态
                    // The page number must go up before the fetch, because initNetData sends the
                    // current start. After the first page, start goes from 1 to 2.
                    presenter.start++;
                    presenter.initNetData();

                    // The spinner stops after a fixed two seconds, whether or not the request has
                    // returned. Rows that arrive later still appear through notifyDataSetChanged.
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.finishLoadMore();
                        }
                    }, 2000);
                }
            }
        });
        myListView.setAdapter(mMyBaseAdapter);
        // First request, sent with start 1 and limit 10.
        presenter.initNetData();
    }
    @OnClick({R.id.btn_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Posts the plain string "openWindow" to the default EventBus each time the screen comes
        // to the front. onPause posts the matching "closeWindow".
        EventBus.getDefault().post("openWindow");
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post("closeWindow");
    }
}
