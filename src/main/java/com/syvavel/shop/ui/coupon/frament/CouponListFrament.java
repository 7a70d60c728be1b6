/*
 * One page of the coupon list, whose type (0, 1 or 2) is sent to the server and also chooses the
 * row styling. A load starts either through upData, which restarts at page 1, or through pull-up
 * load-more, which asks for the next page. CouponListPresenter writes straight into mlist and
 * myBaseAdapter and toggles im_null after each response. Pull-to-refresh is disabled, so upData is
 * the only way to restart the list.
 */
package com.syvavel.shop.ui.coupon.frament;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syvavel.shop.been.Coupon;
import com.syvavel.shop.ui.order_list.frament.BaseOrderFragment;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.norroto.syvavel.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponListFrament extends BaseOrderFragment {
    /**
     * Set only by newInstance before the fragment is attached.
     */
    int type = 0;
    @BindView(R.mipmap.icon_2_yp)
    ListView my_list;
    @BindView(com.syvavel.user.R.mipmap.icon_dialog_finsh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.mipmap.girl_170_75)
    ImageView im_null;
    MyBaseAdapter<Coupon> myBaseAdapter;
    CouponListPresenter presenter;

    /**
     * Shared with the presenter: a page-1 response clears it and every response appends to it, and
     * the adapter shows it.
     */
    List<Coupon> mlist = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return com.syvavel.shop.R.layout.frament_coupon_user;
    }


    public static CouponListFrament newInstance(int type) {
        CouponListFrament testFragment = new CouponListFrament();
        testFragment.type = type;
        return testFragment;
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initView(View view) {
        // upData reads the presenter and refreshLayout, so it needs initView to have run first.
        presenter = new CouponListPresenter(this);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {

                // More rows exist while couponsCount exceeds the pages already loaded times limit.
                // For example, with count 25 and limit 10: start 1 gives 25 > 10, so page 2 loads;
                // start 2 gives 25 > 20, so page 3 loads; start 3 gives 25 > 30, which is false,
                // so loading stops with no more data.
                if (presenter.couponsCount > presenter.start * presenter.limit) {
                    refreshlayout.resetNoMoreData();
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                presenter.start++;
                presenter.initNetData(type);
                // The load-more spinner stops after a fixed 2 seconds, whether or not the response
                // has arrived.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshlayout.finishLoadMore();
                    }
                }, 2000);
            }
        });

        myBaseAdapter = new MyBaseAdapter<Coupon>(getActivity(), com.syvavel.shop.R.layout.item_coupon, mlist) {
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {

                RelativeLayout imgLayout = convertView.findViewById(com.syvavel.shop.R.id.iv_img);
                TextView tvType = convertView.findViewById(com.syvavel.shop.R.id.tv_type);
                TextView tvDetail = convertView.findViewById(com.syvavel.shop.R.id.tv_deatil);
                TextView tvTime = convertView.findViewById(com.syvavel.shop.R.id.tv_time);
                TextView tvTg = convertView.findViewById(com.syvavel.shop.R.id.tv_tg);
                final ImageView im_ysy = convertView.findViewById(com.syvavel.shop.R.id.im_ysy);
                TextView tvPrice = convertView.findViewById(com.syvavel.shop.R.id.tv_price);
                TextView tvPriceDetail = convertView.findViewById(com.syvavel.shop.R.id.tv_price_detail);

                Coupon order = getList().get(position);
                // The pattern ends with a space, which puts a space before the dash between the
                // start and end dates.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd ");


                tvTime.setText(dateFormat.format(order.getUserCouponsUseStartTime()) + "-" + dateFormat.format(order.getUserCouponsUseEndTime()));
                tvDetail.setText(order.getUserCouponsName());
                // Amounts are rounded half-up to whole numbers, so 19.5 shows as 20 and 19.4 as
                // 19. The threshold below is rounded the same way.
                tvPrice.setText(new BigDecimal(order.getUserCouponsMoney()).setScale(0, BigDecimal.ROUND_HALF_UP).toString());
                tvPriceDetail.setText("满" + new BigDecimal(order.getUserCouponsUsingThreshold()).setScale(0, BigDecimal.ROUND_HALF_UP).toString() + "元可用");

                // Only type 0 rows get the first background style and show tvTg. Types 1 and 2
                // share the second style.
                if (type ==0){
                    tvType.setBackgroundResource(com.syvavel.shop.R.drawable.shape_yhj_bg_row1);
                    tvTg.setVisibility(View.VISIBLE);
                    imgLayout.setBackgroundResource(com.syvavel.shop.R.mipmap.bg_yhj_1);
                }else {
                    tvType.setBackgroundResource(com.syvavel.shop.R.drawable.shape_yhj_bg_row2);
                    tvTg.setVisibility(View.GONE);
                    imgLayout.setBackgroundResource(com.syvavel.shop.R.mipmap.bg_yhj_2);
                }

                // The im_ysy mark appears only on type 1 rows.
                if (type==1){
                    im_ysy.setVisibility(View.VISIBLE);
                }else {
                    im_ysy.setVisibility(View.GONE);
                }
            }

        };
        my_list.setAdapter(myBaseAdapter);
        my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping any row closes the whole activity, whichever coupon it was.
                getActivity().finish();
            }
        });
    }


    /**
     * Restarts the list: it clears the no-more-data state and resets the page to 1. Setting the
     * adapter again returns the ListView to the top. The old rows are only dropped when the page-1
     * response arrives, because the presenter clears mlist when start is 1.
     */
    public void upData() {
        refreshLayout.resetNoMoreData();
        presenter.start = 1;
        if (myBaseAdapter != null) {
            my_list.setAdapter(myBaseAdapter);
        }
        presenter.initNetData(type);
    }

}
