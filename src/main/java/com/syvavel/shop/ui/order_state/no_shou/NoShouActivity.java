/*
 * Shows the detail of an order that is waiting to be received. onResume asks NoShowPresenter for
 * the order detail, using the id and state taken from the launching Intent, and the JSON reply
 * comes back through upView. upView parses the master order, its line items and its logistics
 * records, and groups the items by shipment into orderSlaveFamte, the list the adapter renders. It
 * also fills the price, address, order-number and pay-time views. The adapter's row buttons and
 * the click handler read fileUrl, order and orderSlave, and only upView sets these fields, so
 * those actions depend on upView having run at least once.
 */
package com.syvavel.shop.ui.order_state.no_shou;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.syvavel.shop.been.LogisticsList;
import com.syvavel.shop.been.Order;
import com.syvavel.shop.been.OrderSlave;
import com.syvavel.shop.been.WechatPay;
import com.syvavel.shop.tools.AppInfo;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.IMKFSDK;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.view.MyListView;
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

public class NoShouActivity extends BaseActivity {


    @BindView(R.mipmap.bg_sfz1)
    ImageView btnBack;
    @BindView(R.mipmap.icon_shou_hou_block_26)
    TextView tv_tv_titel;
    @BindView(R.mipmap.handslipping_24)
    LinearLayout ll_bg_head;
    @BindView(R.mipmap.handslipping_48)
    LinearLayout ll_show_view;
    @BindView(R.mipmap.icon_2_yp)
    MyListView myList;
    @BindView(R.mipmap.icon_sech_del123)
    TextView tvOrderNum;
    @BindView(R.mipmap.icon_shop_back)
    TextView tv_price_copon;
    @BindView(R.mipmap.icon_set_1)
    TextView tvOrderTime;
    @BindView(R.mipmap.icon_row_m3)
    TextView tv_order_fp;
    @BindView(R.mipmap.icon_set_2)
    TextView tvOrderYf;
    @BindView(R.mipmap.icon_sel_add1)
    TextView tvOrderPrcic;
    @BindView(R.mipmap.icon_row_music_load)
    TextView tv_order_fs;
    @BindView(com.syvavel.user.R.mipmap.icon_sfz_up1)
    TextView tv_pay_time;


    @BindView(R.mipmap.icon_share_zb_xet)
    TextView tvPhone;
    @BindView(R.mipmap.icon_not_clos)
    TextView tvAddress;
    @BindView(R.mipmap.green__gif_block_20)
    LinearLayout item_grop_0;
    @BindView(R.mipmap.icon_shou_hou_block_4)
    TextView tv_xc_num;


    @BindView(com.syvavel.shop.R.mipmap.icon_dw)
    RelativeLayout rl_bottom_view;
    @BindView(com.syvavel.shop.R.mipmap.icon_shop_buy)
    TextView tv_price_discount;
    @BindView(com.syvavel.shop.R.mipmap.icon_shop_buy2)
    TextView tv_price_integral;
    @BindView(com.syvavel.shop.R.mipmap.icon_right_row)
    TextView tvName;
    @BindView(com.syvavel.shop.R.mipmap.icon_serch_del)
    TextView tvOrderPrice2;
    @BindView(com.syvavel.user.R.mipmap.icon_grow_dian_2)
    View rlTop;
    @BindView(com.syvavel.shop.R.mipmap.icon_add_card)
    MyScrollView myScroll;


    /**
     * Built in onCreate over orderSlaveFamte; upView hands it the rebuilt list and refreshes it.
     */
    MyBaseAdapter<OrderSlave> myBaseAdapter;


    /**
     * Raw line items from the last upView call, in server order, before they are grouped by
     * shipment.
     */
    List<OrderSlave> orderSlave;
    List<OrderSlave> orderSlave2;
    Order order;
    /**
     * Base address that is put in front of every relative image path from the server, both in list
     * rows and for the customer-service message.
     */
    String fileUrl;
    NoShowPresenter presenter;
    /**
     * Order id read from the Intent extra "id"; onResume sends it on every detail request.
     */
    String id_2;

    PromptDialog promptDialog;
    /**
     * Intent extra "state", defaulting to 0 when absent; passed through unchanged to the detail
     * request.
     */
    int state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_no_shou);
        // Must come after setContentView, because the @BindView fields are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        orderSlave2 = new ArrayList<>();
        promptDialog = new PromptDialog(this);
        presenter = new NoShowPresenter(this);
        Intent intent = getIntent();
        id_2 = intent.getStringExtra("id");
        state = intent.getIntExtra("state", 0);


        // The adapter starts over orderSlaveFamte while that list is still empty, so no row is
        // drawn, and fileUrl is not read, until upView fills the list.
        myBaseAdapter = new MyBaseAdapter<OrderSlave>(this, com.syvavel.shop.R.layout.item_pay, orderSlaveFamte) {

            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {
                final OrderSlave shop = this.getList().get(position);
                RoundedImageView iv_img = convertView.findViewById(com.syvavel.shop.R.id.iv_img);
                TextView tv_titel = convertView.findViewById(com.syvavel.shop.R.id.tv_titel);
                TextView tv_pl = convertView.findViewById(com.syvavel.shop.R.id.tv_pl);
                TextView tv_left = convertView.findViewById(com.syvavel.shop.R.id.tv_left);
                TextView et_num = convertView.findViewById(com.syvavel.shop.R.id.et_num);
                RelativeLayout rl_wl = convertView.findViewById(com.syvavel.shop.R.id.rl_wl);
                TextView btn_xq = convertView.findViewById(com.syvavel.shop.R.id.btn_xq);
                TextView btn_xq2 = convertView.findViewById(com.syvavel.shop.R.id.btn_xq2);
                View v_line = convertView.findViewById(com.syvavel.shop.R.id.v_line);
                View v_line2 = convertView.findViewById(com.syvavel.shop.R.id.v_line2);
                // The first row has nothing above it, so its top separator is hidden.
                if (position == 0) {
                    v_line.setVisibility(View.GONE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }


                // Return-goods state 1 shows only btn_xq2, state 2 shows only btn_xq, and any
                // other value hides both.
                if (shop.getReturnGoodsStates() == 1) {
                    btn_xq.setVisibility(View.GONE);
                    btn_xq2.setVisibility(View.VISIBLE);
                } else if (shop.getReturnGoodsStates() == 2) {
                    btn_xq.setVisibility(View.VISIBLE);
                    btn_xq2.setVisibility(View.GONE);
                } else {
                    btn_xq.setVisibility(View.GONE);
                    btn_xq2.setVisibility(View.GONE);
                }

                ImageView im_ms = convertView.findViewById(com.syvavel.shop.R.id.im_ms);

                if (shop.getActivityType() == 1) {
                    im_ms.setVisibility(View.VISIBLE);
                } else {
                    im_ms.setVisibility(View.GONE);
                }
                TextView tv_gg = convertView.findViewById(com.syvavel.shop.R.id.tv_gg);
                tv_gg.setText(shop.getSkuName());
                // The image URL is fileUrl joined with the SKU's relative path, drawn
                // center-cropped and then rounded with radius 8.
                Glide.with(NoShouActivity.this)
                        .load(fileUrl + shop.getSkuImg())
                        .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent)
                        .transform(new CenterCrop(NoShouActivity.this), new GlideRoundTransform(NoShouActivity.this, 8))
                        .into(iv_img);
                tv_titel.setText(shop.getGoodsName());
                et_num.setText("数量 x " + shop.getGoodsCount());
                tv_pl.setText(shop.getGoodsInfo());
                tv_left.setText("¥ " + shop.getGoodsPrice().toString());

                final TextView tv_wl = convertView.findViewById(com.syvavel.shop.R.id.tv_wl);
                final TextView btn_wl = convertView.findViewById(com.syvavel.shop.R.id.btn_wl);


                btn_xq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An item whose slave state is 3 or higher gets a message instead of the
                        // next screen. Otherwise the single item is wrapped in a new list and
                        // passed on with the order id and the item id.
                        if (shop.getOrderSlaveState() >= 3) {
                            showMessage("您已提交过申请!");
                        } else {
                            List<OrderSlave> list = new ArrayList<>();
                            list.clear();
                            list.add(shop);
                            AppManager.getInstance().goTuiActivity(NoShouActivity.this, list, fileUrl, order.getId(), shop.getId());
                        }

                    }
                });

                btn_wl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查看物流或复制单号
                        if (shop.getLogisticsType().equals("0")) {
                            AppManager.getInstance().goLogisticsActivity(NoShouActivity.this, shop.getLogisticsNo(), shop.getLogisticsCompany());
                        } else {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("HSFAppDemoClip", shop.getLogisticsNo()));
                            showMessage("复制成功!");
                        }
                    }
                });

                btn_xq2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading prompt is shown before the request so that it covers the
                        // wait for this line item's after-sale id.
                        promptDialog.showLoading("请稍后");
                        presenter.getTuiId(shop.getId());
                    }
                });


                // upView sets the visibility flag only on the first item of each shipment group,
                // so the logistics header appears once, above that group. On the first row both
                // separators are hidden. On later rows v_line2 is shown above the header in place
                // of v_line.
                if (shop.getVisibility()) {
                    rl_wl.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        v_line2.setVisibility(View.GONE);
                        v_line.setVisibility(View.GONE);
                    } else {
                        v_line2.setVisibility(View.VISIBLE);
                        v_line.setVisibility(View.GONE);
                    }
                    // An empty tracking number shows a placeholder and hides the action button,
                    // whatever the logistics type is.
                    if (shop.getLogisticsNo().equals("")) {
                        tv_wl.setText("暂无物流信息");
                        btn_wl.setVisibility(View.GONE);
                    } else {
                        tv_wl.setText(shop.getLogisticsCompany() + " : " + shop.getLogisticsNo());
                        btn_wl.setVisibility(View.VISIBLE);
                    }

                    if (shop.getLogisticsType().equals("0")) {
                        btn_wl.setText("查看物流");
                    } else {
                        btn_wl.setText("复制单号");
                    }


                } else {
                    rl_wl.setVisibility(View.GONE);
                }
            }
        };
        // The rlTop spacer is sized to the status bar height, with 18dp used when the reported
        // height is 0. The cast requires rlTop's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        int statusBarHeight = AppInfo.getSystemStatusBarHeight(this);
        if (statusBarHeight == 0) {
            statusBarHeight = DensityUtils.dip2px(this, 18f);
        } else {
            statusBarHeight = AppInfo.getSystemStatusBarHeight(this);
        }
        layoutParams.height = statusBarHeight;
        rlTop.setLayoutParams(layoutParams);
        myList.setAdapter(myBaseAdapter);
    }

    /**
     * Dispatches the five bound buttons by view id. Back, confirm-receipt, customer-service, dial
     * and gift-points clicks each take their own branch.
     */
    @OnClick({com.syvavel.shop.R.id.btn_back, com.syvavel.shop.R.id.btn_fk, com.syvavel.shop.R.id.btn_lxkf, com.syvavel.shop.R.id.btn_lxkf_2, com.syvavel.shop.R.id.item_grop_0})
    public void click(View v) {
        if (v.getId() == com.syvavel.shop.R.id.btn_back) {
            this.finish();
        } else if (v.getId() == com.syvavel.shop.R.id.btn_fk) {
            final PromptButton cancel = new PromptButton("取消", null);
            PromptButton ok = new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    // Set before the request, so a second tap on 确定 sends nothing until isNet is
                    // cleared again. Only the retry path below clears it.
                    if (!isNet) {
                        isNet = true;
                        if (order != null) {
                            presenter.initCompleteOrder(order.getId());
                        } else {
                            isNet = false;
                            showMessage("网络延迟,请稍后再试!");
                        }
                    }
                }
            });
            promptDialog.showWarnAlert("你确定要确认收货吗？", cancel, ok);
        } else if (v.getId() == com.syvavel.shop.R.id.btn_lxkf) {
            // Customer service receives the first item's show image, or an empty string when there
            // are no items. order must already have been set by upView, because its id and total
            // are read directly.
            String skuIcon = "";
            if (orderSlave == null || orderSlave.size() == 0) {
                skuIcon = "";
            } else {
                skuIcon = fileUrl + orderSlave.get(0).getGoodsShowImg();
            }
            String orderId = order.getId();
            String orderShowTotal = order.getOrderShowTotal();
            IMKFSDK.getInstance(this).sendIm(skuIcon, "订单号", orderId, orderShowTotal);
        } else if (v.getId() == com.syvavel.shop.R.id.btn_lxkf_2) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
            startActivity(intent);
        } else if (v.getId() == com.syvavel.shop.R.id.item_grop_0) {
            // Tapping the gift-points row asks the presenter for the user's points information.
            presenter.getUserIntegralInfo();
        }
    }


    /**
     * Guard for the confirm-receipt request. It is set true when the request is sent, so repeated
     * taps on the confirm button send nothing further.
     */
    boolean isNet = false;

    /**
     * Line items in display order: one run per logistics record, then the items with no shipment.
     * The adapter is given this same list object.
     */
    List<OrderSlave> orderSlaveFamte = new ArrayList<>();
    List<LogisticsList> logisticsList = new ArrayList<>();

    /**
     * Reads every display field from one JSON response. It expects the keys fileUrl, orderSlave,
     * orderMaster, logisticsList and wechatPay.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void upView(String msg) {
        JSONObject jsonObject = JSON.parseObject(msg);
        fileUrl = jsonObject.getString("fileUrl");
        orderSlave = JSON.parseArray(jsonObject.getString("orderSlave"), OrderSlave.class);
        order = JSON.parseObject(jsonObject.getString("orderMaster"), Order.class);
        logisticsList = JSON.parseArray(jsonObject.getString("logisticsList"), LogisticsList.class);
        // Cleared before rebuilding, because onResume calls for a fresh detail each time and the
        // old rows would otherwise be duplicated.
        orderSlaveFamte.clear();
        // The gift-points row is shown only when giveIntegral is not "0". Nothing in this method
        // hides it again.
        if (!order.getGiveIntegral().equals("0")) {
            item_grop_0.setVisibility(View.VISIBLE);
            tv_xc_num.setText(order.getGiveIntegral() + "根");
        }
        // Sums goodsDiscountRatio over all items as decimal strings through BigNum, then
        // multiplies the sum by 0.01 to two places. For example, ratios 150 and 50 give a sum of
        // 200, which is shown as "-¥ 2.00".
        String integralAmount = "0.00";
        for (int i = 0; i < orderSlave.size(); i++) {
            integralAmount = BigNum.add(integralAmount, orderSlave.get(i).getGoodsDiscountRatio()).toString();
        }
        tv_price_integral.setText("-¥ " + BigNum.mul(integralAmount, "0.01", 2).toString());

        // For each logistics record, every item whose logisticsId equals the record id takes that
        // record's tracking number, type, company and orderSlaveId, and is appended in record
        // order. Only the first match is flagged visible. For example, records A then B and items
        // 1(B), 2(A), 3(A) produce the list 2, 3, 1, with 2 and 1 flagged.
        for (int i = 0; i < logisticsList.size(); i++) {
            LogisticsList logisticsList1 = logisticsList.get(i);
            boolean isFamte = false;
            for (int j = 0; j < orderSlave.size(); j++) {
                // The local variable shadows the field, so this.orderSlave is written explicitly
                // to index the full list.
                OrderSlave orderSlave = this.orderSlave.get(j);
                if (orderSlave.getLogisticsId().equals(logisticsList1.getId())) {
                    orderSlave.setOrderSlaveId(logisticsList1.getOrderSlaveId());
                    orderSlave.setLogisticsNo(logisticsList1.getLogisticsNo());
                    orderSlave.setLogisticsType(logisticsList1.getLogisticsTpye());
                    orderSlave.setLogisticsCompany(logisticsList1.getLogisticsCompany());
                    if (!isFamte) {
                        orderSlave.setVisibility(true);
                        isFamte = true;
                    }
                    orderSlaveFamte.add(orderSlave);

                }
            }
        }


        // Items with an empty logisticsId are appended last as one group, and the first of them
        // carries the header flag. An item whose non-empty id matches no record is not shown at
        // all.
        boolean is_vi = false;
        //拿出logId为空的
        for (int j = 0; j < orderSlave.size(); j++) {
            OrderSlave orderSlave = this.orderSlave.get(j);
            if (orderSlave.getLogisticsId().equals("")) {
                if (!is_vi) {
                    orderSlave.setVisibility(true);
                    is_vi = true;
                }
                orderSlaveFamte.add(orderSlave);
            }
        }

        myBaseAdapter.setList(orderSlaveFamte);
        myBaseAdapter.notifyDataSetChanged();


        //收货信息
        tvName.setText(order.getShrName());
        tvOrderPrcic.setText("¥ " + order.getOrderShowTotal());
        tvOrderPrice2.setText(order.getOrderActualPayment() + "");
        tv_price_copon.setText("-¥ " + order.getOrderCouponMoney());
        // A ratio of 100 means no discount. Otherwise the ratio is divided by 10 to one place,
        // rounding half up, so 85 becomes 8.5 and 88 becomes 8.8, followed by the 折 suffix.
        if (order.getOrderDiscountRatio() == 100) {
            tv_price_discount.setText("无");
        } else {
            BigDecimal ratio = new BigDecimal(order.getOrderDiscountRatio() + "");
            BigDecimal ten = new BigDecimal("10");
            BigDecimal discount = ratio.divide(ten, 1, BigDecimal.ROUND_HALF_UP);
            tv_price_discount.setText(discount.toString() + "折");
        }
        tvPhone.setText(order.getShrTel());
        tvAddress.setText(order.getShrProvince() + " " + order.getShrCity() + " " + order.getShrArea() + " " + order.getShrAddr());

        //订单信息
        tvOrderNum.setText(order.getId());
        // The order creation time is shown as year-month-day hours:minutes:seconds in 24-hour
        // form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvOrderTime.setText(sdf.format(order.getCreateTime()));

        //发票信息
        tv_order_fp.setText("不开发票");
        tvOrderYf.setText("¥ " + "" + order.getOrderFreightAmount());
        tv_tv_titel.setText("待收货");
        tv_order_fs.setText("在线支付");
        // The pay time arrives as a compact yyyyMMddHHmmss string and is re-shown with separators.
        // If parsing fails, the stack trace is printed and tv_pay_time keeps its previous text.
        WechatPay wechatPay = JSON.parseObject(jsonObject.getString("wechatPay"), WechatPay.class);
        String dayDate = wechatPay.getWechatTimeEnd();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(dayDate);
            tv_pay_time.setText(simpleDateFormat2.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        myScroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Header opacity grows linearly over the first 80dp of scroll. For example, if
                // 80dp is 240px, a scrollY of 120 gives 0.5 × 255 = 127.5, which the int cast
                // turns into alpha 127.
                float alpha = ((float) scrollY / DensityUtils.dip2px(NoShouActivity.this, 80f)) * 255;
                // Past 80dp the header becomes solid light grey with a black title and the dark
                // back icon. Below 80dp it uses translucent white with a white title and the white
                // back icon.
                if (scrollY > DensityUtils.dip2px(NoShouActivity.this, 80f)) {
                    tv_tv_titel.setTextColor(Color.parseColor("#000000"));
                    ll_bg_head.setBackgroundColor(Color.rgb(245, 245, 245));
                    btnBack.setImageResource(com.syvavel.shop.R.mipmap.icon_back);
                    rlTop.setVisibility(View.INVISIBLE);
                } else {
                    tv_tv_titel.setTextColor(Color.parseColor("#ffffff"));
                    ll_bg_head.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    btnBack.setImageResource(com.syvavel.shop.R.mipmap.icon_back_wiht);
                    rlTop.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The content area and the bottom bar are made visible only after every field has been
        // filled, so a half-filled page is never shown.
        ll_show_view.setVisibility(View.VISIBLE);
        rl_bottom_view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first launch, so changes made on the
        // after-sale or logistics screens are picked up; upView rebuilds the list each time.
        presenter.initGetOrderDetail(id_2, state);
    }
}
