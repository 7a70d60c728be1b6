/*
 * Shows a paged list of commission records for one state code, filtered by a year and month passed
 * in from outside. The host calls upData, which stores the filters, goes back to page 1 and asks
 * CommissionFramentPresenter to post the request. The presenter then fills mList, refreshes the
 * adapter and switches between the list and the empty text. The paging counters live on the
 * presenter, and this class reads and advances them in the load-more listener, so initView must
 * have run before upData or any load-more.
 */
package com.syvavel.shop.ui.commission_list.frament;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.Commission;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.ui.order_list.frament.BaseOrderFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AllCommissionFrament extends BaseOrderFragment {

    private CommissionFramentPresenter presenter;
    /**
     * State code sent as the request's state parameter; it is set only through newInstance and
     * otherwise stays empty.
     */
    String type = "";
    @BindView(R2.id.my_list)
    ListView my_list;
    /**
     * The presenter clears this list on page 1 and appends to it on later pages, then hands the
     * same list to the adapter.
     */
    List<Commission> mList = new ArrayList<Commission>();
    MyBaseAdapter<Commission> myBaseAdapter;
    @BindView(R2.id.im_no_order)
    TextView im_no_order;

    /**
     * Month filter sent as the request's month parameter, with years as the year; both are kept so
     * load-more pages reuse the filters from the last upData.
     */
    String money;
    String years;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.frament_all_commission;
    }

    @Override
    protected void initView(View view) {
        presenter = new CommissionFramentPresenter(this);
        // Both views start hidden; the presenter shows one of them once a response or an error
        // arrives.
        im_no_order.setVisibility(View.GONE);
        my_list.setVisibility(View.GONE);
        myBaseAdapter = new MyBaseAdapter<Commission>(getActivity(), R.layout.item_commission) {
            @Override
            protected void initialData(int postion, View view, ViewGroup parent) {

                TextView item_type = (TextView) view.findViewById(R.id.item_type);
                TextView item_time = (TextView) view.findViewById(R.id.item_time);
                TextView item_money = (TextView) view.findViewById(R.id.item_money);

                Commission commission = getList().get(postion);
                // States 0 and 1 differ only in label colour; any other state shows the amount in
                // grey with a strike-through and no plus sign.
                if (commission.getCommissionState() == 0) {
                    item_type.setText("未结");
                    item_type.setTextColor(Color.parseColor("#008bda"));
                    item_money.setTextColor(Color.parseColor("#f65651"));
                    item_money.setText("+ " + commission.getCommissionMoney() + "元");
                    // Row views are recycled, so the strike-through flag must be cleared here, or
                    // a row that last showed the other case would keep it.
                    item_money.getPaint().setFlags(item_money.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else if (commission.getCommissionState() == 1) {
                    item_type.setText("已结");
                    item_type.setTextColor(Color.parseColor("#222222"));
                    item_money.setTextColor(Color.parseColor("#f65651"));

                    item_money.setText("+ " + commission.getCommissionMoney() + "元");
                    item_money.getPaint().setFlags(item_money.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    item_money.setText(commission.getCommissionMoney() + "元");
                    item_type.setText("退货");
                    //添加删除线
                    item_money.getPaint().setFlags(item_money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    item_type.setTextColor(Color.parseColor("#666666"));
                    item_money.setTextColor(Color.parseColor("#666666"));
                }


                item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(commission.getCreateTime()));


            }
        };
        //禁用刷新
        refreshLayout.setEnableRefresh(false);
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                // More pages exist while the total count exceeds the rows requested so far. With
                // count 25 and limit 10: start 1 gives 25 > 10, so page 2 loads; start 2 gives 25
                // > 20, so page 3 loads; start 3 gives 25 > 30, which is false, so loading stops
                // with no more data.
                if (presenter.orderCount > presenter.start * presenter.limit) {
                    refreshlayout.resetNoMoreData();
                    presenter.start += 1;
                    presenter.initNetData(type, years, money);
                    // The footer closes after a fixed 2 second delay, whether or not the response
                    // has arrived.
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.finishLoadMore();
                        }
                    }, 2000);
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }


            }
        });
    }

    @Override
    protected void initData() {
    }

    public static AllCommissionFrament newInstance(String type) {
        AllCommissionFrament allCommissionFrament = new AllCommissionFrament();
        allCommissionFrament.type = type;
        return allCommissionFrament;
    }

    public void upData(String datas, String moneys) {
        this.money = moneys;
        this.years = datas;

        refreshLayout.resetNoMoreData();

        // Resetting start to 1 makes the presenter replace mList instead of appending to it; the
        // adapter is attached here, so the list has none until the first call.
        presenter.start = 1;
        if (myBaseAdapter != null) {
            my_list.setAdapter(myBaseAdapter);
        }
        presenter.initNetData(type, datas,moneys);

    }

}
