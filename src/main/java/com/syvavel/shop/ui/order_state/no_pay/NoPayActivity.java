/*
 * Shows one shop order's detail screen and lets the user pay, cancel, delete, request a return or
 * view a return, change the address, or contact service. Each onResume hides the content and asks
 * NoPayPresenter for the order. The presenter hands back JSON to upView, which fills order,
 * orderSlave and fileUrl, binds the views and picks buttons by orderNormalState. For a pending
 * order upView starts a Handler countdown that ticks every second, posts PAY_TIME_EVENT and calls
 * upCancel at zero. EventBus is registered in onCreate and unregistered in onDestroy, and click
 * paths that read order or orderSlave rely on upView having run first.
 */
package com.syvavel.shop.ui.order_state.no_pay;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.apptoos.tools.BigNum;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.Order;
import com.syvavel.shop.been.OrderSlave;
import com.syvavel.shop.been.ShopAddressEvent;
import com.syvavel.shop.been.ShopDetailDao;
import com.syvavel.shop.been.ShopOrderEvent;
import com.syvavel.shop.been.ShopPayEvent;
import com.syvavel.shop.been.WechatPay;
import com.syvavel.shop.tools.AppInfo;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.IMKFSDK;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.shop.tools.PayDialog;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.order_list.OrderListActivity;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.view.MyListView;
import com.syvavel.shop.tools.StatusBarUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norroto.syvavel.R;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单详情
 */
public class NoPayActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.ll_bg_head)
    LinearLayout ll_bg_head;
    @BindView(R.id.btn_del)
    TextView btn_del;
    @BindView(R.id.myList)
    MyListView myList;
    @BindView(R.id.rl_top_view)
    View rlTop;
    @BindView(R.id.myScroll)
    MyScrollView myScroll;
    @BindView(R.id.ll_show_view)
    LinearLayout ll_show_view;
    @BindView(R.id.rl_bottom_view)
    RelativeLayout rl_bottom_view;

    @BindView(R.id.tv_tv_titel)
    TextView tv_tv_titel;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.btn_fk)
    TextView btn_fk;

    @BindView(R.id.btn_xq)
    TextView btn_xq;

    @BindView(R.id.btn_th)
    TextView btn_th;

    @BindView(R.id.btn_xq2)
    TextView btn_xq2;

    @BindView(R.id.btn_xgdz)
    TextView btn_xgdz;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_fp)
    TextView tv_order_fp;
    @BindView(R.id.tv_order_yf)
    TextView tvOrderYf;
    @BindView(R.id.tv_order_fs)
    TextView tv_order_fs;

    @BindView(R.id.tv_order_prcic)
    TextView tvOrderPrcic;
    @BindView(R.id.tv_order_price2)
    TextView tvOrderPrice2;
    @BindView(R.id.tv_price_copon)
    TextView tv_price_copon;
    @BindView(R.id.tv_price_discount)
    TextView tv_price_discount;
    @BindView(R.id.tv_price_integral)
    TextView tv_price_integral;

    @BindView(R.id.item_grop_0)
    LinearLayout item_grop_0;
    @BindView(R.id.tv_xc_num)
    TextView tv_xc_num;

    @BindView(R.id.ll_pay_type)
    LinearLayout ll_pay_type;
    @BindView(R.id.ll_pay_time)
    LinearLayout ll_pay_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;

    /**
     * Row adapter for the order's goods, and the goods list it shows. The list is filled by upView
     * from the orderSlave JSON array.
     */
    MyBaseAdapter<OrderSlave> myBaseAdapter;
    List<OrderSlave> orderSlave;
    /**
     * Base URL that is prefixed to every image path (skuImg, goodsShowImg) before loading. It is
     * set by upView.
     */
    String fileUrl;
    /**
     * Parsed orderMaster. Almost every click branch and upView read it, so it must be set before
     * those run.
     */
    Order order;

    NoPayPresenter presenter;
    PromptDialog promptDialog;
    /**
     * Amount passed in the intent's money extra. It is shown in the pay-result dialogs and is not
     * recomputed from the order.
     */
    String money = "";

    /**
     * Binds views, registers for EventBus, reads the intent extras and builds the goods adapter.
     * The order itself is loaded in onResume, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_pay);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it already exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.StatusBarLightMode(this, false);
        promptDialog = new PromptDialog(this);
        presenter = new NoPayPresenter(this);
        // Order id and state from the intent. state is later passed to the presenter and decides
        // whether back opens the order list.
        id_2 = getIntent().getStringExtra("id");
        state = getIntent().getIntExtra("state", 0);
        money = getIntent().getStringExtra("money");
        // A non-zero payState from the intent is replayed as a PAY_EVENT, which shows the
        // matching success, warning or error dialog.
        int tag = getIntent().getIntExtra("payState", 0);
        if (tag != 0) {
            EventBus.getDefault().post(new ShopPayEvent(ShopPayEvent.PAY_EVENT, tag));
        }
        // orderSlave is still null when the adapter is created, and upView later supplies the real
        // list through setList.
        myBaseAdapter = new MyBaseAdapter<OrderSlave>(this, R.layout.item_pay, orderSlave) {
            @Override
            protected void initialData(int position, View v, ViewGroup parent) {
                OrderSlave item = getList().get(position);
                RoundedImageView iv_img = v.findViewById(R.id.iv_img);
                TextView tv_titel = v.findViewById(R.id.tv_titel);
                TextView tv_pl = v.findViewById(R.id.tv_pl);
                TextView tv_left = v.findViewById(R.id.tv_left);

                TextView et_num = v.findViewById(R.id.et_num);
                View v_line = v.findViewById(R.id.v_line);
                // The divider line is hidden only above the first row, so the rows are separated
                // without a leading line.
                if (position == 0) {
                    v_line.setVisibility(View.GONE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }
                ImageView im_ms = v.findViewById(R.id.im_ms);
                if (item.getActivityType() == 1) {
                    im_ms.setVisibility(View.VISIBLE);
                } else {
                    im_ms.setVisibility(View.GONE);
                }
                // The image URL is fileUrl plus the sku image path, drawn center-cropped and then
                // rounded with radius 8.
                Glide.with(NoPayActivity.this)
                        .load(fileUrl + item.getSkuImg())
                        .placeholder(R.mipmap.bg_mp3_def_cent)
                        .transform(new CenterCrop(NoPayActivity.this), new GlideRoundTransform(NoPayActivity.this, 8))
                        .into(iv_img);
                tv_titel.setText(item.getGoodsName());

                et_num.setText("数量 x " + item.getGoodsCount());
                tv_pl.setText(item.getGoodsInfo());
                TextView tv_gg = v.findViewById(R.id.tv_gg);
                tv_gg.setText(item.getSkuName());
                tv_left.setText("¥ " + item.getGoodsPrice().toString());
            }
        };
        // The status-bar height is used when the system reports one. A reported 0 falls back to
        // 18dp, converted to pixels.
        ViewGroup.LayoutParams params2 = rlTop.getLayoutParams();
        //获取手机状态栏高度
        int statuBar = AppInfo.getSystemStatusBarHeight(this) == 0 ? DensityUtils.dip2px(this, 18) : AppInfo.getSystemStatusBarHeight(this);
        //顶部占位视图高度设为状态栏高度
        params2.height = statuBar;
        rlTop.setLayoutParams(params2);
        myList.setAdapter(myBaseAdapter);
    }

    /**
     * One handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.btn_back, R.id.btn_fk, R.id.btn_xq, R.id.btn_lxkf, R.id.btn_lxkf_2, R.id.btn_del, R.id.btn_th, R.id.btn_xq2, R.id.btn_xgdz, R.id.item_grop_0})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            // endtime stays 0 for orders that were never pending, so leaving any non-pending order
            // also posts order_REFRESH.
            if (endtime <= 0) {
                EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
            }
            // The order list is reopened only when state is 0 and the ValvoZa pay flag is false.
            // Otherwise the screen just finishes.
            boolean fromValvoZa = SPUtil.getInstance().getPayTypeValvoZa();
            if (state == 0 && !fromValvoZa) {
                AppManager.getInstance().toActivity(this, OrderListActivity.class);
                overridePendingTransition(0, 0);
            }
            finish();
        } else if (v.getId() == R.id.btn_fk) {
            // Builds one ShopDetailDao per goods line (goods id and count), sends it to the
            // cashier as JSON, and passes the remaining time formatted by change(endtime).
            List<ShopDetailDao> list = new ArrayList<>();
            for (int i = 0; i < orderSlave.size(); i++) {
                String id = orderSlave.get(i).getGoodsId();
                int num = orderSlave.get(i).getGoodsCount();
                list.add(new ShopDetailDao(id, num));
            }
            // Resets the stored pay type to 0 before opening the cashier.
            SPUtil.getInstance().putPayType(0);
            AppManager.getInstance().goPayCashierActivity(this, order.getId(), order.getOrderActualPayment(), change(endtime), 1, JSON.toJSONString(list));
        } else if (v.getId() == R.id.btn_xq) {
            promptDialog.showWarnAlert("你确定要取消订单吗？", new PromptButton("取消", null),
                    new PromptButton("确定", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            // isNet is set before the request, so a second confirm while it is
                            // still true sends nothing.
                            if (!isNet) {
                                isNet = true;
                                presenter.doCancelOrder(order.getId());
                            }
                        }
                    }));
        } else if (v.getId() == R.id.btn_lxkf) {

            String img = "";
            // A missing or empty goods list sends an empty image. Otherwise the first item's show
            // image is sent.
            if (orderSlave == null || orderSlave.size() == 0) {
                img = "";
            } else {
                img = fileUrl + orderSlave.get(0).getGoodsShowImg();
            }
            String orderId = order.getId();
            String num = order.getOrderShowTotal();
            IMKFSDK.getInstance(this).sendIm(img, "订单号", orderId, num);
        } else if (v.getId() == R.id.btn_lxkf_2) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
        } else if (v.getId() == R.id.btn_del) {
            promptDialog.showWarnAlert("你确定要删除订单吗？", new PromptButton("取消", null),
                    new PromptButton("确定", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton promptButton) {
                            if (!isNet) {
                                isNet = true;
                                presenter.doDelOrder(order.getId());
                            }
                        }
                    }));
        } else if (v.getId() == R.id.btn_th) {
            // Return requests are refused when orderState is 1 (already applied) or
            // orderNormalState is 2 (shipped).
            if (order.getOrderState() == 1) {
                showMessage("您已提交过申请!");
                return;
            }
            if (order.getOrderNormalState() == 2) {
                showMessage("该订单已发货!");
                return;
            }
            AppManager.getInstance().goTuiActivity(this, orderSlave, fileUrl, order.getId(), "");
        } else if (v.getId() == R.id.btn_xq2) {
            // tuiOrder comes from presenter.getTuiId, which upView calls only when a return
            // exists. Until it arrives, the detail screen cannot open.
            if (presenter.tuiOrder == null) {
                showMessage("网路错误,请稍后!");
                return;
            }
            AppManager.getInstance().goTuiDeatileActivity(this, presenter.tuiOrder.getId(), 0);
        } else if (v.getId() == R.id.btn_xgdz) {
            // The address picker opens only when orderNormalState is 1. The picked address comes
            // back as a type-2 ShopAddressEvent.
            if (order.getOrderNormalState() == 1) {
                AppManager.getInstance().goAddressActivity(this, true);
            }
        } else if (v.getId() == R.id.item_grop_0) {
            presenter.getUserIntegralInfo();
        }
    }

    /**
     * Seconds left in the 15-minute payment window. It stays 0 unless upView sees a pending order.
     */
    private long endtime = 0;
    String id_2 = "";
    int state = 0;
    /**
     * Request-in-flight flag shared by the cancel and delete confirmations.
     */
    boolean isNet = false;
    /**
     * Last address received from the address picker.
     */
    Address Maddress = null;

    /**
     * Countdown tick that runs on the main looper once a second. When endtime reaches exactly 0 it
     * stops and cancels. Example: at endtime 1 it reschedules, drops to 0, posts PAY_TIME_EVENT
     * and shows 00分00秒, and on the next tick it calls upCancel.
     */
    Handler mhandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (endtime == 0) {
                mhandler.removeCallbacks(runnable);
                upCancel();
            } else {
                // The next tick is scheduled before decrementing, so the cadence holds while the
                // event is posted.
                mhandler.postDelayed(this, 1000);
                endtime--;
                EventBus.getDefault().post(new ShopPayEvent(ShopPayEvent.PAY_TIME_EVENT, endtime));
            }
            String timeText = change(endtime);
            tv_time.setText("剩余时间 : " + timeText);
            Log.e("time", timeText);
        }
    };

    /**
     * Mirrors the back button, then also checks the ZhuLi pay flag. When that flag is set, it
     * opens the order list and clears the flag so later exits are not affected.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (endtime <= 0) {
                EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
            }
            boolean fromValvoZa = SPUtil.getInstance().getPayTypeValvoZa();
            boolean fromZhuLi = SPUtil.getInstance().getPayZhuLi();
            if (state == 0 && !fromValvoZa) {
                AppManager.getInstance().toActivity(this, OrderListActivity.class);
                overridePendingTransition(0, 0);
            }
            if (fromZhuLi) {
                AppManager.getInstance().toActivity(this, OrderListActivity.class);
                overridePendingTransition(0, 0);
                SPUtil.getInstance().putPayZhuLi(false);
            }
            finish();
            return true;
        }

        // Back is consumed above; every other key code goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A type-2 event carries the address picked for this order. Name, phone and region come from
     * the new address, but the street part still comes from the order's shrAddr. The edit-address
     * dialog activity then receives both the order and the new address.
     */
    @Subscribe
    public void onEventMainAdmin(ShopAddressEvent event) {
        if (event.getType() == 2) {
            Address address = event.getAddress();
            Maddress = address;
            tvName.setText(address.getShrName());
            tvPhone.setText(address.getShrPhone());
            tvAddress.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea() + " " + order.getShrAddr());

            AppManager.getInstance().toEditAddressDialogActivity(this, order, address);
        }
    }

    /**
     * Builds and shows a dialog from activity_edit_address_dialog, in which both the submit and
     * cancel buttons only dismiss it.
     */
    public void showEditAddressDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogThemeActivity);
        View view = View.inflate(this, R.layout.activity_edit_address_dialog, null);
        TextView tv_name_1 = view.findViewById(R.id.tv_name_1);
        TextView tv_add_1 = view.findViewById(R.id.tv_add_1);
        TextView tv_name_2 = view.findViewById(R.id.tv_name_2);
        TextView tv_add_2 = view.findViewById(R.id.tv_add_2);
        TextView btn_sub = view.findViewById(R.id.btn_sub);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Receives the order-detail JSON with the keys fileUrl, orderSlave, orderMaster and, for paid
     * orders, wechatPay. It parses them into fields and then sets every section of the screen. The
     * screen's content becomes visible again only at the end.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void upView(String json) {
        JSONObject resultVo = JSON.parseObject(json);

        fileUrl = resultVo.getString("fileUrl");
        orderSlave = JSON.parseArray(resultVo.getString("orderSlave"), OrderSlave.class);
        order = JSON.parseObject(resultVo.getString("orderMaster"), Order.class);
        btn_xgdz.setVisibility(View.GONE);
        // The gift row is shown only when giveIntegral is not the string 0. It is never hidden
        // here, so it keeps whatever visibility the layout gives it.
        if (!order.getGiveIntegral().equals("0")) {
            item_grop_0.setVisibility(View.VISIBLE);
            tv_xc_num.setText(order.getGiveIntegral() + "根");
        }
        // Sums every line's goodsDiscountRatio with BigNum, starting from 0.00, then multiplies
        // the total by 0.01 with the scale argument 2. Example: lines with 150 and 50 sum to 200,
        // which is shown as a deduction of about 2.
        String integralAmount = "0.00";
        for (int i = 0; i < orderSlave.size(); i++) {
            integralAmount = BigNum.add(integralAmount, orderSlave.get(i).getGoodsDiscountRatio()).toString();
        }
        tv_price_integral.setText("-¥ " + BigNum.mul(integralAmount, "0.01", 2).toString());
        // Java switch matches by value, not by position. State 0 is pending, 4 is cancelled, and
        // every other value, including 1 and 2, falls into the paid branch written before case 4.
        switch (order.getOrderNormalState()) {
            case 0:
                tv_tv_titel.setText("等待支付");
                tv_state.setText("需付款 :   ¥");
                tv_order_price.setText(order.getOrderActualPayment());
                tv_time.setVisibility(View.VISIBLE);
                btn_xq.setVisibility(View.VISIBLE);
                btn_fk.setVisibility(View.VISIBLE);
                btn_th.setVisibility(View.GONE);
                btn_del.setVisibility(View.GONE);
                Date netTime = presenter.getNetTime();
                // Remaining seconds are 900 minus the elapsed time, using the presenter's network
                // time instead of the device clock. Example: created 330 s before net time gives
                // 570, shown as 09分30秒. A result of 0 or less shows 00分00秒 and starts no
                // countdown.
                endtime = 900 - (netTime.getTime() - order.getCreateTime().getTime()) / 1000;
                if (endtime > 0) {
                    // Existing callbacks are removed first, so reloading on each onResume never
                    // runs two countdowns at once.
                    mhandler.removeCallbacks(runnable);
                    mhandler.postDelayed(runnable, 1000);
                    tv_time.setText("剩余时间 : " + change(endtime));
                } else {
                    tv_time.setText("剩余时间 : 00分00秒");
                }
                ll_pay_type.setVisibility(View.GONE);
                ll_pay_time.setVisibility(View.GONE);
                btn_xq2.setVisibility(View.GONE);
                break;
            default:
                btn_xgdz.setVisibility(View.VISIBLE);
                tv_tv_titel.setText("待发货");
                tv_state.setText("感谢您的支持, 我们尽快为您安排发货");
                tv_order_price.setText("");
                tv_time.setVisibility(View.GONE);
                btn_xq.setVisibility(View.GONE);
                btn_fk.setVisibility(View.GONE);
                btn_del.setVisibility(View.GONE);
                // With orderState 1, a return already exists, so its id is fetched and the detail
                // button replaces the apply button.
                if (order.getOrderState() == 1) {
                    presenter.getTuiId(order.getId());
                    btn_th.setVisibility(View.GONE);
                    btn_xq2.setVisibility(View.VISIBLE);
                } else {
                    btn_th.setVisibility(View.VISIBLE);
                    btn_xq2.setVisibility(View.GONE);
                }
                ll_pay_type.setVisibility(View.VISIBLE);
                ll_pay_time.setVisibility(View.VISIBLE);
                tv_order_fs.setText("在线支付");
                // wechatTimeEnd arrives as yyyyMMddHHmmss and is reshown as yyyy-MM-dd HH:mm:ss.
                // If parsing fails, the stack trace is printed and the pay-time text is left as it
                // was.
                String time = JSON.parseObject(resultVo.getString("wechatPay"), WechatPay.class).getWechatTimeEnd();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    time = sdf2.format(sdf1.parse(time));
                    tv_pay_time.setText(time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Cancelled orders offer only deletion and hide the payment rows.
            case 4:
                tv_tv_titel.setText("已取消");
                tv_state.setText("您的订单已取消,请重新下单");
                tv_order_price.setText("");
                tv_time.setVisibility(View.GONE);
                btn_xq.setVisibility(View.GONE);
                btn_fk.setVisibility(View.GONE);
                btn_th.setVisibility(View.GONE);
                btn_del.setVisibility(View.VISIBLE);
                btn_xq2.setVisibility(View.GONE);
                ll_pay_type.setVisibility(View.GONE);
                ll_pay_time.setVisibility(View.GONE);
                break;
        }

        // This runs after the switch, so returnGoodsStates decides the final visibility of the two
        // return buttons for every order state. 1 fetches and shows the return detail, 2 offers
        // applying, and any other value hides both.
        if (order.getReturnGoodsStates() == 1) {
            presenter.getTuiId(order.getId());
            btn_th.setVisibility(View.GONE);
            btn_xq2.setVisibility(View.VISIBLE);
        } else if (order.getReturnGoodsStates() == 2){
            btn_th.setVisibility(View.VISIBLE);
            btn_xq2.setVisibility(View.GONE);
        } else {
            btn_th.setVisibility(View.GONE);
            btn_xq2.setVisibility(View.GONE);
        }
        // The list is replaced on each load, so stale rows from an earlier load are not kept.
        myBaseAdapter.setList(orderSlave);
        myBaseAdapter.notifyDataSetChanged();

        tvName.setText(order.getShrName());
        tvOrderPrcic.setText("¥ " + order.getOrderShowTotal());
        tvOrderPrice2.setText("" + order.getOrderActualPayment());
        tv_price_copon.setText("-¥ " + order.getOrderCouponMoney());
        // A ratio of 100 means no discount. Otherwise it is divided by 10 with one decimal and
        // half-up rounding, so 85 shows 8.5折 and 88 shows 8.8折.
        if (order.getOrderDiscountRatio() == 100) {
            tv_price_discount.setText("无");
        } else {
            BigDecimal decimal = new BigDecimal(order.getOrderDiscountRatio() + "").divide(new BigDecimal("10"), 1, BigDecimal.ROUND_HALF_UP);
            tv_price_discount.setText(decimal.toString() + "折");
        }

        tvPhone.setText(order.getShrTel());
        tvAddress.setText(order.getShrProvince() + " " + order.getShrCity() + " " + order.getShrArea() + " " + order.getShrAddr());

        tvOrderNum.setText(order.getId());
        tvOrderTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getCreateTime()));
        tv_order_fp.setText("不开发票");
        tvOrderYf.setText("¥ " + order.getOrderFreightAmount());
        // The header fades in over the first 80dp of scroll. Past that point it becomes solid
        // light gray with black text and the dark back icon. The status-bar spacer is set
        // invisible in either branch.
        myScroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrolly) {
                int color = 0;
                // Alpha is the scroll fraction of 80dp times 255. Example: if 80dp is 240px, a
                // scroll of 120 gives 127.5, cast to 127.
                float alpha = (float) scrolly / (float) DensityUtils.dip2px(NoPayActivity.this, 80) * 255;
                if (scrolly > DensityUtils.dip2px(NoPayActivity.this, 80)) {
                    color = android.graphics.Color.rgb(245, 245, 245);
                    tv_tv_titel.setTextColor(android.graphics.Color.parseColor("#000000"));
                    ll_bg_head.setBackgroundColor(color);
                    btnBack.setImageResource(R.mipmap.icon_back);
                    rlTop.setVisibility(View.INVISIBLE);
                } else {
                    color = android.graphics.Color.argb((int) alpha, 255, 255, 255);
                    tv_tv_titel.setTextColor(android.graphics.Color.parseColor("#ffffff"));
                    ll_bg_head.setBackgroundColor(color);
                    btnBack.setImageResource(R.mipmap.icon_back_wiht);
                    rlTop.setVisibility(View.INVISIBLE);
                }
            }
        });
        ll_show_view.setVisibility(View.VISIBLE);
        rl_bottom_view.setVisibility(View.VISIBLE);
    }

    /**
     * Formats seconds as two-digit minutes and seconds. Examples: 570 gives 09分30秒, 0 gives
     * 00分00秒. Minutes are not capped, so 6000 gives 100分00秒.
     */
    public String change(long totalSeconds) {
        long minuteCount = totalSeconds / 60;
        long secondCount = totalSeconds % 60;
        if (secondCount == 0) secondCount = 0;
        String minute = minuteCount + "";
        String seconds = "" + secondCount;
        if (minuteCount < 10) minute = "0" + minuteCount;
        if (secondCount < 10) seconds = "0" + secondCount;
        return minute + "分" + seconds + "秒";
    }

    /**
     * Unregisters from EventBus and drops the pending tick, so the countdown stops posting and
     * touching views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mhandler.removeCallbacks(runnable);
    }

    @Subscribe
    public void onEventMainAdmin(ShopPayEvent event) {
        // Only PAY_EVENT events are handled here. Pay states 200, 300 and 400 choose the dialog, and
        // other codes are ignored. The amount shown is the money extra from the intent.
        if (event.getType() == ShopPayEvent.PAY_EVENT) {
            switch (event.getPayState()) {
                case ShopPayEvent.PAY_SCCCESS:
                    PayDialog.getInstance(this).showSuccess(money, null);
                    break;
                case ShopPayEvent.PAY_Warn:
                    PayDialog.getInstance(this).showWarn(money, null);
                    break;
                case ShopPayEvent.PAY_ERROR:
                    PayDialog.getInstance(this).showError(money, null);
                    break;
            }
        }
    }

    /**
     * The content and bottom bar stay hidden until upView finishes. Because the reload runs on
     * every resume, returning from the cashier, address or return screens refreshes the order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ll_show_view.setVisibility(View.GONE);
        rl_bottom_view.setVisibility(View.GONE);
        presenter.initGetOrderDetail(getIntent().getStringExtra("id"), state);
    }

    /**
     * Defers entirely to the framework's finish.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Switches the screen to the cancelled look when the countdown ends, without reloading from
     * the server. The header and buttons match case 4 of upView, while the pay-type and pay-time
     * rows are left as they were.
     */
    public void upCancel() {
        showMessage("订单已取消!");
        tv_tv_titel.setText("已取消");
        tv_state.setText("您的订单已取消,请重新下单");
        tv_order_price.setText("");
        tv_time.setVisibility(View.GONE);
        btn_xq.setVisibility(View.GONE);
        btn_fk.setVisibility(View.GONE);
        btn_th.setVisibility(View.GONE);
        btn_del.setVisibility(View.VISIBLE);
        btn_xq2.setVisibility(View.GONE);
    }
}
