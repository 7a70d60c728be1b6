/*
 * Shows a paged list of group-buy orders for the group id passed under the intent's "id" extra,
 * with pull-to-refresh and load-more. The presenter fetches each page and writes straight into
 * this activity's mList, fileUrl, adapter and the list and placeholder views, so those fields are
 * shared state between the two classes. The activity only moves the presenter's page counter:
 * onResume and pull-to-refresh reset it to 1 and reload, while load-more increments it as long as
 * the server's total count exceeds the pages already requested. Each row shows the goods name,
 * group price, end time, SKU name and image, and tapping it opens the order's detail screen.
 */
package com.syvavel.shop.ui.order_list_tuan;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.TuanOrder;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.view.GlideRoundTransform;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class OrderListTuanActivity extends BaseActivity {
    @BindView(R.id.my_list_view)
    ListView my_list;
    @BindView(R.id.iv_loaing)
    ImageView im_no_order;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the adapter; the presenter clears it for page 1 and appends every later
     * page.
     */
    List<TuanOrder> mList = new ArrayList<TuanOrder>();
    MyBaseAdapter<TuanOrder> myBaseAdapter;
    private OrderListTuanPresenter presenter;

    String fileUrl = "" ;
    String paramGroupsId;
    PromptDialog promptDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_tuan);
        ButterKnife.bind(this);
        paramGroupsId =  getIntent().getStringExtra("id");
        promptDialog = new PromptDialog(this);
        // Both views stay hidden until the first response decides whether the list or the empty
        // placeholder is shown.
        im_no_order.setVisibility(View.GONE);
        my_list.setVisibility(View.GONE);
        presenter = new OrderListTuanPresenter(this);
        myBaseAdapter = new MyBaseAdapter<TuanOrder>(this , R.layout.item_order_tuan, mList) {
            @Override
            protected void initialData(int position, View v, ViewGroup parent) {
                final TuanOrder order = getList().get(position);
                TextView item_order_id = (TextView) v.findViewById(R.id.item_order_id);
                RoundedImageView tv_img1 = (RoundedImageView) v.findViewById(R.id.tv_img1);
                LinearLayout ll_grop = (LinearLayout) v.findViewById(R.id.ll_grop);
                TextView tv_shop_titel = (TextView) v.findViewById(R.id.tv_shop_titel);
                TextView tv_shop_deltil = (TextView) v.findViewById(R.id.tv_shop_deltil);
                TextView tv_shop_deltil2 = (TextView) v.findViewById(R.id.tv_shop_deltil2);
                tv_shop_titel.setText( order.getGoodsName());
                tv_shop_deltil.setText("拼团价 : ¥ " + order.getGoodsSkuGroupPrice());
                // The end time is formatted with a new SimpleDateFormat on each bind, giving a
                // "yyyy-MM-dd HH:mm:ss" timestamp.
                item_order_id.setText("正在拼团 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getEndTime()) +" 结束");
                String url = order.getSkuShowImg();
                tv_shop_deltil2.setText( order.getSkuName());
                // The image URL is the fileUrl prefix from the latest response joined to the
                // relative SKU image path; CenterCrop is listed before GlideRoundTransform with 8,
                // so the crop runs before the rounding.
                Glide.with(OrderListTuanActivity.this).
                        load(OrderListTuanActivity.this.fileUrl + url).
                        placeholder(R.mipmap.bg_mp3_def_cent).
                        transform(new CenterCrop(OrderListTuanActivity.this), new GlideRoundTransform(OrderListTuanActivity.this, 8)).
                        into(tv_img1);
                ll_grop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click listener is set again on every bind, so a recycled row always
                        // opens the order it currently shows.
                        AppManager.getInstance().toTuanDownDetailActivity(OrderListTuanActivity.this , order.getId() , "");
                    }
                });
            }
        };
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // Loads another page only if the total count exceeds pages times page size, e.g.
                // count 25, limit 10: at start 2, 25 > 20 so page 3 is requested; at start 3, 25 >
                // 30 fails and the footer shows no more data.
                if (presenter.orderCount > presenter.start * presenter.limit) {
                    refreshLayout.resetNoMoreData();
                    presenter.start = presenter.start + 1;
                    presenter.initNetData(paramGroupsId);
                    // The footer spinner stops after a fixed 2000 ms, whether or not the response
                    // has arrived.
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
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the presenter clear the list before adding results, so
                // a refresh replaces the rows instead of appending them.
                presenter.start = 1;
                presenter.initNetData(paramGroupsId);
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // Clearing the no-more-data state lets load-more run again after a
                        // refresh.
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });
        if (myBaseAdapter != null) {
            my_list.setAdapter(myBaseAdapter);
        }
    }
    @OnClick(R.id.btn_back)
    public void click(View view){
        if (view.getId() == R.id.btn_back) {
            AppManager.getInstance().finishActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, paging and the rows are reset and page 1
        // is fetched again, so changes made on the detail screen show up.
        refreshLayout.resetNoMoreData();
        presenter.start = 1;
        mList.clear();
        myBaseAdapter.notifyDataSetChanged();
        presenter.initNetData(paramGroupsId);

    }
}
