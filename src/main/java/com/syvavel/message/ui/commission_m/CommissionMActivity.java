/*
 * Shows a buyer-commission history as a list that grows page by page through pull-up load-more.
 * The activity owns the backing list, the adapter and the views. The presenter reaches into these
 * package-visible fields directly: it appends each fetched page to the list, notifies the adapter,
 * and switches between the empty-state view and the list. Paging state (start, limit,
 * messageCount) lives on the presenter, while the load-more listener here reads it and advances
 * it.
 */
package com.syvavel.message.ui.commission_m;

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
import com.syvavel.message.been.CommssionM;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CommissionMActivity extends BaseActivity {


    /**
     * Shown only while the list is empty; the presenter swaps its visibility against refreshLayout
     * after each response.
     */
    @BindView(R.id.btnLeft)
    ImageView iv_null;

    @BindView(R.id.list)
    ListView myListView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MyBaseAdapter<CommssionM> mMyBaseAdapter;
    /**
     * Backing list for the adapter. Fetched pages are appended here and nothing in this code
     * clears it, so rows accumulate across loads.
     */
    List<CommssionM> mList = new ArrayList<>();

    CommissionMPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_m);
        ButterKnife.bind(this);
        presenter = new CommissionMPresenter(this);
        // The adapter must exist before initNetData runs, because the response callback calls
        // notifyDataSetChanged on it.
        mMyBaseAdapter = new MyBaseAdapter<CommssionM>(this, R.layout.item_commission_m, mList) {
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {


                CommssionM commssionM = getList().get(position);

                TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                TextView tv_money = (TextView) convertView.findViewById(R.id.tv_money);
                TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                TextView tv_state_yj = (TextView) convertView.findViewById(R.id.tv_state_yj);

                // The create time goes straight to SimpleDateFormat.format, so the getter must
                // return a Date or a Number of epoch milliseconds.
                tv_time.setText("测试时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(commssionM.getMsgComCreateTime()));
                tv_money.setText("商品佣金: ¥" + commssionM.getMsgComMoney());

                // The state code selects both the status label and the buyer event line: 0 means
                // pending settlement after an order, 1 means settled after the buyer confirms
                // receipt, and 2 means invalid after a return.
                if (commssionM.getMsgComState() == 0) {
                    tv_state_yj.setText("佣金状态: 待结算");
                    tv_name.setText("买家《" + commssionM.getMsgComFromUserNickName() + "》下单成功");

                } else if (commssionM.getMsgComState() == 1) {
                    tv_state_yj.setText("佣金状态: 已结算");
                    tv_name.setText("买家《" + commssionM.getMsgComFromUserNickName() + "》确认收货");

                } else if (commssionM.getMsgComState() == 2) {
                    tv_state_yj.setText("佣金状态: 失效");
                    tv_name.setText("买家《" + commssionM.getMsgComFromUserNickName() + "》商品退货");
                }

            }
        };

        // Pull-down refresh is turned off, so the list only grows through load-more and never
        // reloads from page 1.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // More pages remain while the total exceeds pages fetched times page size. For
                // example, with messageCount 25, start 2 and limit 10, 25 > 20, so page 3 is
                // requested.
                if (presenter.messageCount > presenter.start * presenter.limit) {
                    refreshLayout.resetNoMoreData();
                    presenter.start++;
                    presenter.initNetData();
                    //上拉加载时触发
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 2000);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        myListView.setAdapter(mMyBaseAdapter);

        // Fetches the first page, using the presenter's initial start of 1.
        presenter.initNetData();
    }

    @OnClick({R.id.btn_back})
    public void click(View btn) {
        if (btn.getId() == R.id.btn_back) {
            finish();
        }
    }
}
