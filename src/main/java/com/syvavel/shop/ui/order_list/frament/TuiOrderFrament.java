/*
 * Shows return-goods service orders in a ListView with pull-to-refresh and load-more.
 * OrderTuiListPresenter fetches each page and writes the result back into this fragment's mList,
 * fileUrl, adapter and visibility of views. initView must run first, because it creates the
 * dialog, presenter and adapter that upData and the refresh listeners use. After that, upData
 * starts a fresh load from page one. Each row turns the numeric return state into status texts and
 * shows a strip of thumbnails built from a semicolon-separated path list.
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
import com.syvavel.shop.been.TuiOrder;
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
import com.calnodor.mlyy2.R;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class TuiOrderFrament extends BaseOrderFragment {


    /**
     * ButterKnife fills these views. They are package-private because the presenter toggles their
     * visibility and adapter data directly.
     */
    @BindView(com.syvavel.user.R.mipmap.icon_account)
    ListView my_list;
    @BindView(com.syvavel.user.R.mipmap.icon_dialog_finsh)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView and attached to my_list in upData.
     */
    MyBaseAdapter<TuiOrder> myBaseAdapter;

    @BindView(R.mipmap.handsli_pping_h_34)
    ImageView im_no_order;

    private OrderTuiListPresenter presenter;

    /**
     * Opened by upData and closed by the presenter's onFinished callback.
     */
    PromptDialog promptDialog;

    /**
     * newInstance stores the same value both here and through setTitel, and initView then reloads
     * this field from getTitel().
     */
    public String type = "";
    /**
     * This single list is shared by the adapter and the presenter: the presenter clears it for
     * page one and appends later pages.
     */
    List<TuiOrder> mList = new ArrayList<>();

    /**
     * Image base prefix from the last response. Row thumbnails load fileUrl + path, so rows bound
     * before the first response use an empty prefix.
     */
    String fileUrl = "";

    @Override
    protected int setLayoutResourceID() {
        return com.syvavel.shop.R.layout.frament_order_tui;
    }


    public static TuiOrderFrament newInstance(String type) {
        TuiOrderFrament newFragment = new TuiOrderFrament();
        newFragment.type = type;
        newFragment.setTitel(type);
        return newFragment;
    }

    @Override
    protected void initView(View view) {
        type = getTitel();
        promptDialog = new PromptDialog(getActivity());
        // Both are hidden until the first response decides which one to show.
        im_no_order.setVisibility(View.GONE);
        my_list.setVisibility(View.GONE);
        presenter = new OrderTuiListPresenter(this);
        myBaseAdapter = new MyBaseAdapter<TuiOrder>(getActivity(), com.syvavel.shop.R.layout.item_tui_huo, mList) {
            @Override
            protected void initialData(int position, View inflate, ViewGroup parent) {
                // Reads from the adapter's list, which is the same instance as mList.
                final TuiOrder tuiOrder = getList().get(position);
                TextView item_titel = (TextView) inflate.findViewById(com.syvavel.shop.R.id.item_titel);
                TextView tv_state2 = (TextView) inflate.findViewById(com.syvavel.shop.R.id.tv_state2);
                TextView tv_state = (TextView) inflate.findViewById(com.syvavel.shop.R.id.tv_state);
                TextView tv_tui = (TextView) inflate.findViewById(com.syvavel.shop.R.id.tv_tui);
                TextView tv_shop_titel = (TextView) inflate.findViewById(com.syvavel.shop.R.id.tv_shop_titel);
                TextView tv_shop_deltil = (TextView) inflate.findViewById(com.syvavel.shop.R.id.tv_shop_deltil);
                TextView tv_shop_num = (TextView) inflate.findViewById(com.syvavel.shop.R.id.tv_shop_num);

                tv_shop_titel.setText(tuiOrder.getGoodName());
                tv_shop_deltil.setText(tuiOrder.getGoodsSpecificationsDescription());
                item_titel.setText("服务单号 : " + tuiOrder.getId());
                // Shows the return count as a piece count, such as "共2件".
                tv_shop_num.setText("共" + tuiOrder.getReturnGoodsShowCount() + "件");


                RelativeLayout rl_item_click = (RelativeLayout) inflate.findViewById(com.syvavel.shop.R.id.rl_item_click);


                // States 0 to 6 each set all three labels. Any other value has no matching case
                // and leaves the texts as the row layout provides them.
                switch (tuiOrder.getReturnGoodsState()) {
                    case 0:
                        tv_state.setText("您的服务单已申请，请耐心等待客服处理");
                        tv_state2.setText("退货申请");

                        tv_tui.setText("退货申请");

                        break;
                    case 1:
                        tv_state.setText("平台已同意您的退货申请，请将货品寄到指定地点，并回填物流单号");
                        tv_state2.setText("平台受理");

                        tv_tui.setText("平台受理");

                        break;
                    case 2:
                        tv_state.setText("感谢您的配合，货品正在快马加鞭的赶回平台仓库，请耐心等待");
                        tv_state2.setText("审核中");

                        tv_tui.setText("审核中　");
                        break;
                    case 3:

                        // Only state 3 includes an amount, which is the real total price put into
                        // the message.
                        tv_state.setText("平台已经收到您的货品并且审核完成，马上给您退款"+tuiOrder.getGoodsTotalPriceReal()+"元，请您耐心等待");
                        tv_state2.setText("审核完成");

                        tv_tui.setText("审核完成");
                        break;

                    case 4:
                        tv_state.setText("退款已提交，预计1-3个工作日到账，请您注意查收");
                        tv_state2.setText("退款中");

                        tv_tui.setText("退款中　");
                        break;
                    // States 5 and 6 share the same "completed" texts.
                    case 5:
                    case 6:
                        tv_state.setText("服务已经完成，感谢您的支持");
                        tv_state2.setText("完成");

                        tv_tui.setText("完成　　");
                        break;

                }


                LinearLayout ll_view_grop = (LinearLayout)inflate.findViewById(com.syvavel.shop.R.id.ll_view_grop);
                //多图片
                String[] urlStr = tuiOrder.getReturnGoodsShowUrl().split(";");

                addView(urlStr, ll_view_grop);


                rl_item_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the return detail screen with this service order's id and the
                        // fixed argument 0.
                        AppManager.getInstance().goTuiDeatileActivity(getActivity(),tuiOrder.getId(),0);
                    }
                });


            }


        };

        // Sets the refresh header's start inset to 0 after px2dp conversion.
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));

        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {

                // More pages are requested only while the reported total is larger than the rows
                // covered so far (start * limit). Otherwise the layout is marked as having no more
                // data.
                if (presenter.orderCount > presenter.start * presenter.limit) {
                    refreshLayout.resetNoMoreData();
                    presenter.start++;
                    presenter.initNetData();
                    // The load-more spinner stops on a fixed 2-second timer, not when the request
                    // finishes, so a slow response can arrive after the spinner is gone.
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

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {

                // Resetting to page 1 makes the presenter replace the rows instead of appending to
                // them.
                presenter.start = 1;
                presenter.initNetData();

                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        refreshlayout.finishRefresh();
                        // Clears any earlier "no more data" state so load-more works again after a
                        // refresh.
                        refreshlayout.resetNoMoreData();
                    }
                }, 2000);
            }
        });



    }

    /**
     * Rebuilds a row's thumbnail strip. The old children are removed first so that binding the
     * same row view again does not pile up images.
     */
    private  void addView(String[] urlStr,LinearLayout ll_view_grop){

        if(null != ll_view_grop){
            ll_view_grop.removeAllViews();
        }



        // Each thumbnail is an 88dp square with a 10dp gap on its right, turned into pixels for
        // the current screen density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(getActivity(),88),DensityUtils.dip2px(getActivity(),88));  //定义布局参数

        lp.setMargins(0, 0, DensityUtils.dip2px(getActivity(), 10), 0);
        for (int i = 0; i < urlStr.length; i++) {


            RoundedImageView childImageView = new RoundedImageView(getActivity());
            childImageView.setCornerRadius(DensityUtils.dip2px(getActivity(), 8));  //单位是 像素，不是dp
            childImageView.setOval(false);
            childImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Square corners come from setOval(false); the 8dp radius on the view and the
            // GlideRoundTransform both round the image.
            childImageView.mutateBackground(true);

            // Each image loads fileUrl plus the relative path, with a placeholder shown until it
            // arrives. It is center-cropped first and then rounded.
            Glide.with(getActivity())
                    .load(fileUrl + urlStr[i])
                    .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent)
                    .transform(new CenterCrop(getActivity()), new GlideRoundTransform(getActivity(), 8))
                    .into(childImageView);

            ll_view_grop.addView(childImageView,lp);

        }
    }


    /**
     * Maps an order status from 0 to 4 to a status label and the matching set of action views.
     * Status 3 shows the image instead of the text along with the delete view. Status 4 sets the
     * "cancelled" text but leaves the text view's visibility and color as they were.
     */
    private void UpstateOrder(int orderStatus, ImageView imageView, TextView textView, TextView tv_confirm_order
            , TextView tv_pay, TextView tv_kuidi
            , TextView tv_callOrder, ImageView tv_del) {


        switch (orderStatus) {
            case 0:

                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setText("待付款");
                // Pending payment is the only status drawn in red; the statuses for awaiting
                // shipment and awaiting receipt use grey.
                textView.setTextColor(Color.parseColor("#f03636"));
                tv_callOrder.setVisibility(View.GONE);
                tv_kuidi.setVisibility(View.GONE);
                tv_confirm_order.setVisibility(View.VISIBLE);
                tv_pay.setVisibility(View.VISIBLE);
                tv_del.setVisibility(View.GONE);

                break;
            case 1:

                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setText("待发货");
                textView.setTextColor(Color.parseColor("#666666"));
                tv_kuidi.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_confirm_order.setVisibility(View.GONE);
                tv_callOrder.setVisibility(View.VISIBLE);
                tv_del.setVisibility(View.GONE);
                break;
            case 2:
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setText("待收货");
                textView.setTextColor(Color.parseColor("#666666"));
                tv_kuidi.setVisibility(View.VISIBLE);
                tv_callOrder.setVisibility(View.GONE);
                tv_confirm_order.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_del.setVisibility(View.GONE);
                break;
            case 3:
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                tv_callOrder.setVisibility(View.GONE);
                tv_kuidi.setVisibility(View.GONE);
                tv_confirm_order.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_del.setVisibility(View.VISIBLE);
                break;
            case 4:
                imageView.setVisibility(View.GONE);
                textView.setText("已取消");
                tv_callOrder.setVisibility(View.GONE);
                tv_kuidi.setVisibility(View.GONE);
                tv_confirm_order.setVisibility(View.GONE);
                tv_pay.setVisibility(View.GONE);
                tv_del.setVisibility(View.GONE);
                break;
        }


    }


    @Override
    protected void initData() {

    }


    /**
     * Starts a fresh load. It shows the loading dialog, clears the "no more data" flag, sets the
     * page back to 1, attaches the adapter and requests page one. The dialog stays open until the
     * presenter's onFinished runs.
     */
    public void upData() {

        // The first call sets isFirst to true. The loading dialog is shown on every call,
        // including the first.
        if (!isFirst) {

            isFirst = true;
            promptDialog.showLoading("请稍后");

        }


        promptDialog.showLoading("请稍后");

        refreshLayout.resetNoMoreData();
        presenter.start = 1;
        // The adapter is attached here rather than in initView, so a list view recreated before
        // upData still gets its adapter.
        if (myBaseAdapter != null) {
            my_list.setAdapter(myBaseAdapter);
        }
        presenter.initNetData();
    }

    /**
     * Starts false and becomes true on the first upData call.
     */
    boolean isFirst = false;


}
