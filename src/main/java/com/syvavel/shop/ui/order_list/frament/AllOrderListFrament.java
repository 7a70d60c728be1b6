/*
 * Shows one filtered page of orders in a ListView with pull-to-refresh and load-more, where type
 * is the filter passed to the presenter on every fetch. Each row is bound by an inline
 * MyBaseAdapter: text comes from the Order, product thumbnails are added in code, UpstateOrder
 * shows the actions allowed for the order's state, and taps are routed by that state through
 * gotoActivity. Cancel and delete ask for confirmation before calling the presenter. Paging lives
 * in the presenter's start, limit and orderCount fields, which upData and the refresh listeners
 * reset or advance before each initNetData call.
 */
package com.syvavel.shop.ui.order_list.frament;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Order;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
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

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class AllOrderListFrament extends BaseOrderFragment {
    @BindView(com.syvavel.user.R.mipmap.icon_account)
    ListView my_list;
    @BindView(com.syvavel.user.R.mipmap.icon_dialog_finsh)
    SmartRefreshLayout refreshLayout;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_34)
    ImageView im_no_order;

    /**
     * Built once in initView over mList; upData attaches it to the list again on every reload.
     */
    MyBaseAdapter<Order> myBaseAdapter;

    private OrderListPresenter presenter;
    PromptDialog promptDialog;
    /**
     * Filter value; set by newInstance and then overwritten in initView from getTitel().
     */
    public String type = "";
    List<Order> mList = new ArrayList<>();
    /**
     * Prefix joined to each image path in addView.
     */
    String fileUrl = "";

    @Override
    protected int setLayoutResourceID() {
        return R.layout.frament_all_order;
    }

    /**
     * Stores the filter twice, in the field and through setTitel, and initView reads the setTitel
     * copy back.
     */
    public static AllOrderListFrament newInstance(String type) {
        AllOrderListFrament fragment = new AllOrderListFrament();
        fragment.type = type;
        fragment.setTitel(type);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        type = getTitel();
        promptDialog = new PromptDialog(getActivity());
        // The list and the empty-state image both start hidden.
        im_no_order.setVisibility(View.GONE);
        my_list.setVisibility(View.GONE);
        presenter = new OrderListPresenter(this);
        myBaseAdapter = new MyBaseAdapter<Order>(getActivity(), R.layout.item_order, mList) {
            @Override
            protected void initialData(final int position, View view, ViewGroup view1) {
                // The row view may be recycled, so every text, image group and visibility below is
                // set again for this order.
                final Order order = getList().get(position);

                TextView tvTitle = (TextView) view.findViewById(R.id.item_titel);
                TextView tvOrderId = (TextView) view.findViewById(R.id.item_order_id);
                TextView tvPayStart = (TextView) view.findViewById(R.id.item_pay_start);
                ImageView imDel = (ImageView) view.findViewById(R.id.im_del);
                ImageView imWc = (ImageView) view.findViewById(R.id.im_wc);
                LinearLayout llViewGrop = (LinearLayout) view.findViewById(R.id.ll_view_grop);

                TextView tvTitel = (TextView) view.findViewById(R.id.tv_shop_titel);
                TextView tvDel = (TextView) view.findViewById(R.id.tv_shop_deltil);
                TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
                TextView tvNum = (TextView) view.findViewById(R.id.tv_shop_num);

                TextView btnXq = (TextView) view.findViewById(R.id.btn_xq);//取消订单
                final TextView btn_fk = (TextView) view.findViewById(R.id.btn_fk);//支付
                TextView btn_qr = (TextView) view.findViewById(R.id.btn_qr);//确认收货
                TextView btn_th = (TextView) view.findViewById(R.id.btn_th);//申请退货
                RelativeLayout rlItemClick = (RelativeLayout) view.findViewById(R.id.rl_item_click);
                tvTitel.setText(order.getSkuName());
                tvDel.setText(order.getOrderShowDescribe());
                // Shows the creation time as year-month-day and hour:minute:second.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                tvTitle.setText(format.format(order.getCreateTime()));
                tvOrderId.setText("订单号 : " + order.getId());
                // orderShowUrl holds several image paths separated by ';', so "a.jpg;b.jpg" gives
                // two thumbnails in the row.
                String[] imgUrls = order.getOrderShowUrl().split(";");
                addView(imgUrls, llViewGrop);
                tvNum.setText("共" + order.getOrderShowCount() + "件");
                tvPrice.setText("¥ " + order.getOrderActualPayment());

                TextView btn_del = (TextView) view.findViewById(R.id.btn_del);
                // Must run on every bind so the action buttons match this order's state rather
                // than the previous order drawn in a recycled row.
                UpstateOrder(order, imDel, tvPayStart, btnXq, btn_fk, btn_qr, btn_th, imWc, btn_del);

                // The state is captured when the row is bound, so each tap routes by the state
                // this row was drawn with, not any change that arrives later.
                final int orderNormalState = order.getOrderNormalState();
                // Row, pay, return and confirm taps all go through gotoActivity; the screen opened
                // depends only on the state, not on which of them was tapped.
                rlItemClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoActivity(orderNormalState, order.getId());
                    }
                });
                btn_fk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoActivity(orderNormalState, order.getId());
                    }
                });
                btn_th.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoActivity(orderNormalState, order.getId());
                    }
                });
                // Cancel needs confirmation; the cancel request runs 300 ms after the confirm
                // button is pressed, posted through btn_fk's handler on the main thread.
                btnXq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptDialog.showWarnAlert("你确定要取消订单吗？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                //执行取消订单动作
                                btn_fk.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.doDelOrder(order.getId());
                                    }
                                }, 300);
                            }
                        }));
                    }
                });
                // Delete icon, shown only for completed orders, calls doDelOrder2 rather than the
                // cancel call doDelOrder.
                imDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptDialog.showWarnAlert("你确定要删除订单吗？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                //执行删除订单动作
                                btn_fk.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.doDelOrder2(order.getId());
                                    }
                                }, 300);
                            }
                        }));
                    }
                });
                btn_qr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoActivity(orderNormalState, order.getId());
                    }
                });
                // Text delete button, shown only for cancelled orders, uses the same confirmation,
                // delay and doDelOrder2 call as the delete icon.
                btn_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promptDialog.showWarnAlert("你确定要删除订单吗？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                //执行删除订单动作
                                btn_fk.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.doDelOrder2(order.getId());
                                    }
                                }, 300);
                            }
                        }));
                    }
                });
            }
        };
        //  上拉
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        // Loads another page only while the server count is above the rows already requested: with
        // orderCount 25 and limit 10, start 1 gives 25 > 10 and loads page 2, start 2 gives 25 >
        // 20 and loads page 3, and start 3 gives 25 > 30, which is false, so no-more-data is set.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                if (presenter.orderCount > presenter.start * presenter.limit) {
                    refreshLayout.resetNoMoreData();
                    presenter.start += 1;
                    presenter.initNetData(type);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    return;
                }
                // The footer is closed after a fixed 2 seconds, whether or not the response has
                // arrived.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 2000);
            }
        });
        //  下拉
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Pull-down resets paging to page 1 before fetching; no-more-data is cleared only
                // when the header closes 2 seconds later.
                presenter.start = 1;
                presenter.initNetData(type);
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });
    }

    /**
     * Rows are recycled, so old thumbnails are removed first; each path becomes an 88 dp square
     * image with 10 dp of space to its right and 8 dp rounded corners, center-cropped then rounded
     * by GlideRoundTransform, with a placeholder until it loads.
     */
    private void addView(String[] ss, LinearLayout layout) {
        if (layout != null) {
            layout.removeAllViews();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(), 88), DensityUtils.dip2px(getActivity(), 88));
        params.setMargins(0, 0, DensityUtils.dip2px(getActivity(), 10), 0);
        for (int i = 0; i < ss.length; i++) {
            RoundedImageView image = new RoundedImageView(getActivity());
            image.setCornerRadius(DensityUtils.dip2px(getActivity(), 8));
            image.setOval(false);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.mutateBackground(true);
            Glide.with(getActivity()).load(fileUrl + ss[i]).placeholder(R.mipmap.bg_mp3_def_cent).transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 8)).into(image);
            layout.addView(image, params);
        }
    }

    /**
     * Sets the state label and the visible actions from orderNormalState: 0 unpaid shows cancel
     * and pay, 1 paid shows the return button, 2 shipped shows confirm-receipt, 3 completed hides
     * the label and shows the delete icon and imWc, 4 cancelled shows the delete button. Any other
     * value leaves the views as the row already had them.
     */
    private void UpstateOrder(Order order, ImageView imDel, TextView tvState, TextView btnXq, TextView btnFk, TextView btnQr, TextView btnTh, ImageView imWc, TextView btnDel) {
        switch (order.getOrderNormalState()) {
            case 0://订单未支付
                tvState.setVisibility(View.VISIBLE);
                imDel.setVisibility(View.GONE);
                tvState.setText("待付款");
                tvState.setTextColor(Color.parseColor("#f03636"));
                btnTh.setVisibility(View.GONE);
                btnQr.setVisibility(View.GONE);
                btnXq.setVisibility(View.VISIBLE);
                btnFk.setVisibility(View.VISIBLE);
                imWc.setVisibility(View.GONE);
                btnDel.setVisibility(View.GONE);
                break;
            case 1://订单已支付
                tvState.setVisibility(View.VISIBLE);
                imDel.setVisibility(View.GONE);
                // When orderState is not 0 a paid order is labelled as returned, and the return
                // button gets the other background.
                tvState.setText(order.getOrderState() == 0 ? "待发货" : "已退货");
                tvState.setTextColor(Color.parseColor("#666666"));
                btnQr.setVisibility(View.GONE);
                btnFk.setVisibility(View.GONE);
                btnXq.setVisibility(View.GONE);
                btnTh.setVisibility(View.VISIBLE);
                btnTh.setBackgroundResource(order.getOrderState() == 0 ? R.mipmap.btn_order_th : R.mipmap.btn_order_th1_detail);
                imWc.setVisibility(View.GONE);
                btnDel.setVisibility(View.GONE);
                break;
            case 2://订单已配送
                tvState.setVisibility(View.VISIBLE);
                imDel.setVisibility(View.GONE);
                // Shipped orders also read as returned when orderState is not 0, but the set of
                // buttons stays the same.
                tvState.setText(order.getOrderState() == 0 ? "待收货" : "已退货");
                tvState.setTextColor(Color.parseColor("#666666"));
                btnQr.setVisibility(View.VISIBLE);
                btnTh.setVisibility(View.GONE);
                btnXq.setVisibility(View.GONE);
                btnFk.setVisibility(View.GONE);
                imWc.setVisibility(View.GONE);
                btnDel.setVisibility(View.GONE);
                break;
            case 3://订单完成
                tvState.setVisibility(View.GONE);
                imDel.setVisibility(View.VISIBLE);
                btnTh.setVisibility(View.GONE);
                btnQr.setVisibility(View.GONE);
                btnXq.setVisibility(View.GONE);
                btnFk.setVisibility(View.GONE);
                imWc.setVisibility(View.VISIBLE);
                btnDel.setVisibility(View.GONE);

                break;
            case 4://订单已取消
                tvState.setVisibility(View.VISIBLE);
                tvState.setTextColor(Color.parseColor("#666666"));
                tvState.setText("已取消");
                imDel.setVisibility(View.GONE);
                btnTh.setVisibility(View.GONE);
                btnQr.setVisibility(View.GONE);
                btnXq.setVisibility(View.GONE);
                btnFk.setVisibility(View.GONE);
                imWc.setVisibility(View.GONE);
                btnDel.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected void initData() {
    }

    boolean isFirst = false;

    /**
     * Reloads page 1 of this tab: the loading dialog only on the first call, then no-more-data
     * cleared, start reset to 1, the adapter attached again and the fetch for this type.
     */
    public void upData() {
        if (!isFirst) {
            isFirst = true;
            promptDialog.showLoading("请稍后");
        }
        refreshLayout.resetNoMoreData();
        presenter.start = 1;
        if (myBaseAdapter != null)
            my_list.setAdapter(myBaseAdapter);
        presenter.initNetData(type);
    }

    /**
     * States 0, 1 and 4 all open the pay screen with the same arguments; 2 opens the
     * confirm-receipt screen and 3 the completed screen, both passing the state; any other value
     * opens nothing.
     */
    private void gotoActivity(int ma, String orderId) {

        switch (ma) {
            case 0://订单未支付 去支付
                AppManager.getInstance().goPayActivity(getActivity(), orderId, 1, "", 0);
                break;
            case 1://订单已支付
                AppManager.getInstance().goPayActivity(getActivity(), orderId, 1, "", 0);
                break;
            case 2://订单已配送 去确认收货
                AppManager.getInstance().goNoShouActivity(getActivity(), orderId, ma);

                break;
            case 3://订单完成
                AppManager.getInstance().goCompleteActivity(getActivity(), orderId, ma);

                break;
            case 4://订单已取消
                AppManager.getInstance().goPayActivity(getActivity(), orderId, 1, "", 0);
                break;
        }
    }
}
