/*
 * Shows one tab of a commission list in a paged ListView; the type string set by newInstance picks
 * both the endpoint that CommissionFramentPresenter2 uses and how each row is drawn. initView
 * builds the presenter and an adapter whose rows first reset every optional view, then show only
 * what the current type needs; type "3" rows carry a draw amount and a coloured status card. Data
 * loads through upData, which resets paging to page 1 and asks the presenter for it. Scrolling to
 * the end loads more pages while the reported count exceeds the rows already requested. The
 * presenter fills mList, the adapter and the visibility of the two views directly.
 */
package com.syvavel.shop.ui.integral_list.frament;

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
import com.syvavel.shop.been.YJDetils;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.ui.dialog.CommionOutStateDialog;
import com.syvavel.shop.ui.order_list.frament.BaseOrderFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.calnodor.mlyy2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AllCommissionFrament2 extends BaseOrderFragment {
    private CommissionFramentPresenter2 presenter;
    /**
     * Tab kind, set by newInstance before the fragment is shown; it is compared with "0" to "3"
     * throughout, so it must not be null.
     */
    String type = "";
    @BindView(R.mipmap.handsli_pping_h_34)
    TextView im_no_order;
    @BindView(com.syvavel.user.R.mipmap.icon_account)
    ListView my_list;
    @BindView(com.syvavel.user.R.mipmap.icon_dialog_finsh)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the presenter, which clears it for page 1 and appends later pages
     * to it.
     */
    List<YJDetils> mList = new ArrayList<YJDetils>();
    MyBaseAdapter<YJDetils> myBaseAdapter;
    /**
     * The last values passed to upData, kept here for later page loads.
     */
    String money, years;

    @Override
    protected int setLayoutResourceID() {
        return com.syvavel.shop.R.layout.frament_all_commission;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before upData or a load-more call, since both use it directly.
        presenter = new CommissionFramentPresenter2(this);
        // Both views start hidden until the first reply decides which one shows.
        im_no_order.setVisibility(View.GONE);
        my_list.setVisibility(View.GONE);

        myBaseAdapter = new MyBaseAdapter<YJDetils>(getActivity(), com.syvavel.shop.R.layout.item_commission2) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                TextView item_titel = (TextView) view.findViewById(com.syvavel.shop.R.id.item_titel);
                TextView item_time = (TextView) view.findViewById(com.syvavel.shop.R.id.item_time);
                TextView item_money = (TextView) view.findViewById(com.syvavel.shop.R.id.item_money);
                TextView item_ky = (TextView) view.findViewById(com.syvavel.shop.R.id.item_ky);
                TextView item_yth = (TextView) view.findViewById(com.syvavel.shop.R.id.item_yth);
                TextView item_zls_money = (TextView) view.findViewById(com.syvavel.shop.R.id.item_zls_money);
                CardView card_tx = (CardView) view.findViewById(com.syvavel.shop.R.id.card_tx);
                TextView tv_state = (TextView) view.findViewById(com.syvavel.shop.R.id.tv_state);

                YJDetils yjDetils = getList().get(position);
                RoundedImageView im_icon = (RoundedImageView) view.findViewById(com.syvavel.shop.R.id.im_icon);

                // Rows are recycled, so every optional view is hidden and the strike-through flag
                // is cleared before the type branch shows what it needs; without this, a failed
                // draw's strike-through or status card could carry over into another row.
                item_zls_money.setVisibility(View.GONE);
                item_yth.setVisibility(View.GONE);
                item_ky.setVisibility(View.GONE);
                item_money.setVisibility(View.GONE);
                item_money.setPaintFlags(item_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                card_tx.setVisibility(View.GONE);

                // Every type except "3" shows the buyer's logo and a title with the buyer's name
                // in green, followed by the goods name.
                if (!type.equals("3")) {
                    Glide.with(getActivity()).load(yjDetils.getUserLogo()).asBitmap()
                            .placeholder(com.syvavel.shop.R.mipmap.icon_de_head_logo).into(im_icon);
                    item_titel.setText(Html.fromHtml("<font color='#4CAF50'>" + yjDetils.getUserNickName() + "</font>购买了商品|" + yjDetils.getGoodsName()));
                }
                // Each type formats a different timestamp: creation time for "0" and "3",
                // completion time for "1", and return time for "2".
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
                    Glide.with(getActivity()).load(com.syvavel.shop.R.mipmap.icon_yj_tx_head).asBitmap()
                            .placeholder(com.syvavel.shop.R.mipmap.icon_yj_tx_head).into(im_icon);
                    // Draw states 0, 1 and 4 show as pending on amber, 2 shows as arrived on
                    // green, and any other value shows as failed on red, with the amount greyed
                    // and struck through.
                    switch (yjDetils.getDrawState()) {
                        case 0:
                        case 1:
                        case 4:
                            tv_state.setText("审核中");
                            card_tx.setCardBackgroundColor(Color.parseColor("#FFA000"));
                            break;
                        case 2:
                            tv_state.setText("已到账");
                            card_tx.setCardBackgroundColor(Color.parseColor("#689F38"));
                            break;
                        default:
                            item_money.setTextColor(Color.parseColor("#8E8E8E"));
                            item_money.setPaintFlags((item_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG));
                            tv_state.setText("失败");
                            card_tx.setCardBackgroundColor(Color.parseColor("#D32F2F"));
                            break;
                    }
                    item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(yjDetils.getCreateTime()));
                }
            }
        };

        // Tapping a non-draw row opens its commission detail; tapping a draw row opens a dialog
        // whose text follows the same state grouping as the row's status card and adds the
        // server's remark for failures.
        my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!type.equals("3")) {
                    AppManager.getInstance().toCommissionDetailActivity(getActivity(), myBaseAdapter.getList().get(position));
                } else {
                    YJDetils yjDetils = myBaseAdapter.getList().get(position);
                    CommionOutStateDialog commionOutStateDialog = new CommionOutStateDialog(getActivity());
                    switch (yjDetils.getDrawState()) {
                        case 0:
                        case 1:
                        case 4:
                            commionOutStateDialog.show(null, "审核中", "提现审核中，请耐心等待");
                            break;
                        case 2:
                            commionOutStateDialog.show(null, "提现成功", "佣金已到账，可前往微信查看");
                            break;
                        default:
                            commionOutStateDialog.show(null, "提现失败", "金额已返还到您账户\n失败原因：\n" + yjDetils.getDrawRemark());
                            break;
                    }
                }
            }
        });
        // Pull-to-refresh is off, so fresh data arrives only through upData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //到达该页+1页  小于订单总页数
                if (presenter.orderCount > (presenter.start) * presenter.limit) {
                    refreshLayout.resetNoMoreData();
                    presenter.start = presenter.start + 1;
                    presenter.initNetData(type, years, money);
                    // The footer closes after a fixed two seconds, not when the request ends.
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
     * Creates a tab for the given type string; the value goes straight into the type field.
     */
    public static AllCommissionFrament2 newInstance(String pos) {
        AllCommissionFrament2 allCommissionFragment = new AllCommissionFrament2();
        allCommissionFragment.type = pos;
        return allCommissionFragment;
    }

    /**
     * Reloads the tab from page 1: clearing the no-more-data state and setting start to 1 makes
     * the presenter replace the list instead of appending to it.
     */
    public void upData(String cyear, String cmonth) {
        this.money = cmonth;
        this.years = cyear;
        refreshLayout.resetNoMoreData();
        presenter.start = 1;
        if (myBaseAdapter != null) {
            // Setting the adapter again also brings the ListView back to the top for the new first
            // page.
            my_list.setAdapter(myBaseAdapter);
        }
        presenter.initNetData(type, cyear, cmonth);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
