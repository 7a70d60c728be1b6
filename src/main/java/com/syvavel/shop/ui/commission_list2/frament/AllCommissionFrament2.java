/*
 * Shows a paged list of records chosen by type. Type "3" lists withdrawal records and every other
 * type lists order commissions. initView builds the row adapter, the click handling and the
 * load-more listener. upData then resets paging and asks CommissionFramentPresenter2 to fetch, and
 * the presenter fills mList and the adapter and sets whether the list or the empty text shows. The
 * paging state (start, limit and orderCount) lives in the presenter and is read and advanced here.
 * upData must run after initView, because it uses the presenter and the bound views.
 */
package com.syvavel.shop.ui.commission_list2.frament;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.YJDetils;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.ui.dialog.CommionOutStateDialog;
import com.syvavel.shop.ui.order_list.frament.BaseOrderFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AllCommissionFrament2 extends BaseOrderFragment {
    private CommissionFramentPresenter2 presenter;
    @BindView(R2.id.my_list)
    ListView my_list;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.im_no_order)
    TextView im_no_order;
    /**
     * Status sent with each request and also used to choose how each row is drawn. It is set only
     * through newInstance. With the empty default none of the "0" to "3" branches match, so rows
     * get only the avatar and title.
     */
    String type = "";
    MyBaseAdapter<YJDetils> myBaseAdapter;
    /**
     * Shared with the presenter, which clears this list when start is 1 and appends every later
     * page to it.
     */
    List<YJDetils> mList = new ArrayList<>();
    /**
     * Filter values kept from the last upData call, so that load-more requests pass the same ones
     * again.
     */
    String money;
    String years;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.frament_all_commission;
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        presenter = new CommissionFramentPresenter2(this);

        // Both stay hidden until the first response decides whether rows or the empty text appear.
        im_no_order.setVisibility(View.GONE);
        my_list.setVisibility(View.GONE);
        myBaseAdapter = new MyBaseAdapter<YJDetils>(getActivity(), R.layout.item_commission2) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                TextView item_titel = view.findViewById(R.id.item_titel);
                TextView item_time = view.findViewById(R.id.item_time);
                TextView item_money = view.findViewById(R.id.item_money);
                TextView item_ky = view.findViewById(R.id.item_ky);
                TextView item_yth = view.findViewById(R.id.item_yth);
                TextView item_zls_money = view.findViewById(R.id.item_zls_money);
                CardView card_tx = view.findViewById(R.id.card_tx);
                TextView tv_state = view.findViewById(R.id.tv_state);
                YJDetils yjDetils = getList().get(position);
                RoundedImageView im_icon = view.findViewById(R.id.im_icon);

                //隐藏与重置
                item_zls_money.setVisibility(View.GONE);
                item_yth.setVisibility(View.GONE);
                item_ky.setVisibility(View.GONE);
                item_money.setVisibility(View.GONE);
                // Removes any strike-through set by the failed-withdrawal branch below, so it does
                // not carry over to another record if this row view is reused.
                item_money.setPaintFlags( item_money.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) );
                card_tx.setVisibility(View.GONE);

                // Withdrawal rows have no buyer, so the buyer avatar and the buyer/goods title are
                // set only for the other types.
                if (!type.equals("3")) {
                    Glide.with(getActivity()).load(yjDetils.getUserLogo()).asBitmap()
                            .placeholder(R.mipmap.icon_de_head_logo)
                            .into(im_icon);

                    item_titel.setText(Html.fromHtml("<font color='#4CAF50'>" + yjDetils.getUserNickName() + "</font>" + "购买了商品" + "|" + yjDetils.getGoodsName()));
                }


                // Type "0" shows the commission total with the creation time. Type "1" adds the
                // available commission and uses the completion time. Type "2" shows only item_yth,
                // with the return time.
                if (type.equals("0")) {
                    item_zls_money.setVisibility(View.VISIBLE);
                    item_zls_money.setText("+" + yjDetils.getCommissionTotal() + "元");
                    item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yjDetils.getCreateTime()));

                }
                if (type.equals("1")) {
                    item_ky.setText("可用佣金:" + Html.fromHtml(yjDetils.getCommissionMoney()));
                    item_ky.setVisibility(View.VISIBLE);
                    item_money.setVisibility(View.VISIBLE);
                    item_money.setTextColor(Color.parseColor("#f65651"));
                    item_money.setText("+" + yjDetils.getCommissionTotal() + "元");
                    item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yjDetils.getCompleteTime()));

                }
                if (type.equals("2")) {
                    item_yth.setVisibility(View.VISIBLE);
                    item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yjDetils.getReturnTime()));


                }

                if (type.equals("3")) {
                    card_tx.setVisibility(View.VISIBLE);
                    item_money.setVisibility(View.VISIBLE);
                    item_money.setTextColor(Color.parseColor("#388E3C"));
                    item_money.setText("-" + yjDetils.getDrawMoney() + "元");

                    item_ky.setText("可用佣金:" + Html.fromHtml(yjDetils.getCommissionMoney()));
                    item_ky.setVisibility(View.VISIBLE);
                    item_titel.setText("提现到微信");

                    Glide.with(getActivity()).load(R.mipmap.icon_yj_tx_head).asBitmap()
                            .placeholder(R.mipmap.icon_yj_tx_head)
                            .into(im_icon);

                    // Draw states 0, 1 and 4 count as under review and state 2 as paid out. Any
                    // other value, for example 3, is treated as failed, and the amount is shown
                    // greyed and struck through.
                    if(yjDetils.getDrawState()==0||yjDetils.getDrawState()==1||yjDetils.getDrawState()==4){
                        tv_state.setText("审核中");
                        card_tx.setCardBackgroundColor(Color.parseColor("#FFA000"));
                    }else if(yjDetils.getDrawState()==2){
                        tv_state.setText("已到账");
                        card_tx.setCardBackgroundColor(Color.parseColor("#689F38"));
                    }else{
                        item_money.setTextColor(Color.parseColor("#8E8E8E"));
                        item_money.setPaintFlags( item_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG );
                        tv_state.setText("失败");
                        card_tx.setCardBackgroundColor(Color.parseColor("#D32F2F"));
                    }
                    item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yjDetils.getCreateTime()));
                }
            }
        };
        my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Commission rows open the detail screen. Withdrawal rows open a dialog whose text
                // follows the same draw-state grouping as the row badge, and a failed withdrawal
                // also shows the record's remark.
                if(!type.equals("3")){
                    AppManager.getInstance().toCommissionDetailActivity(getActivity(),
                            myBaseAdapter.getList().get(position));
                }else{
                    YJDetils yjDetils=  myBaseAdapter.getList().get(position);
                    CommionOutStateDialog commionOutStateDialog= new CommionOutStateDialog(getActivity());
                    if(yjDetils.getDrawState()==0||yjDetils.getDrawState()==1||yjDetils.getDrawState()==4){
                        commionOutStateDialog.show(null,
                                "审核中","提现审核中，请耐心等待");
                    }else if(yjDetils.getDrawState()==2){
                        commionOutStateDialog.show(null,
                                "提现成功","佣金已到账，可前往微信查看");
                    }else{
                        commionOutStateDialog.show(null,
                                "提现失败","金额已返还到您账户\n失败原因：\n"+yjDetils.getDrawRemark());
                    }
                }
            }
        });

        // Pull-to-refresh is turned off, so new data arrives only through upData or load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // More pages remain while the server count is larger than the rows covered so far.
                // With count 25 and limit 10, the checks 25>10 and 25>20 pass and load pages 2 and
                // 3. Then 25>30 fails and the footer reports no more data.
                if (presenter.orderCount > presenter.start * presenter.limit) {
                    refreshLayout.resetNoMoreData();
                    presenter.start = presenter.start + 1;
                    presenter.initNetData(type,years,money);
                    // The spinner closes after a fixed two seconds, not when the response arrives,
                    // so it can close before or after the page is shown.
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

    }


    /**
     * The type must be set here, before initView runs, because rows, clicks and requests all read
     * it.
     */
    public static AllCommissionFrament2 newInstance(String type) {
        AllCommissionFrament2 frament = new AllCommissionFrament2();
        frament.type = type;
        return frament;
    }


    /**
     * Starts a fresh query. It clears the no-more-data footer and returns to page 1 so the
     * presenter replaces mList rather than extending it, then reattaches the adapter. Called
     * before initView, the null views and presenter would throw a NullPointerException.
     */
    public void upData(String time, String money) {
        this.money=money;
        this.years=time;
        refreshLayout.resetNoMoreData();
        presenter.start = 1;
        if (null != myBaseAdapter) {
            my_list.setAdapter(myBaseAdapter);
        }
        presenter.initNetData(type,time,money);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
