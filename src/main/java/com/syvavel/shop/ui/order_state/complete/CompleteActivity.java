/*
 * Shows the detail screen of a completed order. onResume reads the "id" and "state" intent extras
 * and asks CompletePresenter to load the order; upView takes the reply as a JSON string, fills the
 * header and price views, regroups the order items by shipment for the list adapter, and sets
 * which invoice and return buttons show. click sends header and bottom-bar taps either to
 * presenter requests or to other screens through AppManager. The isNet flag is set before an
 * invoice or delete request and blocks a repeat of either while it stays true.
 */
package com.syvavel.shop.ui.order_state.complete;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.syvavel.shop.been.Address;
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

public class CompleteActivity extends BaseActivity {

    @BindView(R.mipmap.icon_not_clos)
    TextView tvAddress;
    @BindView(R.mipmap.icon_share_zb_xet)
    TextView tvPhone;
    @BindView(com.syvavel.shop.R.mipmap.icon_right_row)
    TextView tvName;
    @BindView(com.syvavel.shop.R.mipmap.icon_dw)
    RelativeLayout rl_bottom_view;
    @BindView(R.mipmap.handslipping_48)
    LinearLayout ll_show_view;
    @BindView(R.mipmap.icon_sel_add1)
    TextView tvOrderPrcic;
    @BindView(com.syvavel.shop.R.mipmap.icon_serch_del)
    TextView tvOrderPrice2;
    @BindView(R.mipmap.icon_shou_hou_block_4)
    TextView tv_xc_num;
    @BindView(R.mipmap.icon_shop_back)
    TextView tv_price_copon;
    @BindView(com.syvavel.shop.R.mipmap.icon_shop_buy)
    TextView tv_price_discount;
    @BindView(com.syvavel.shop.R.mipmap.icon_shop_buy2)
    TextView tv_price_integral;
    @BindView(R.mipmap.icon_sech_del123)
    TextView tvOrderNum;
    @BindView(R.mipmap.icon_set_1)
    TextView tvOrderTime;
    @BindView(R.mipmap.icon_set_2)
    TextView tvOrderYf;
    @BindView(R.mipmap.icon_row_m3)
    TextView tv_order_fp;
    @BindView(R.mipmap.icon_row_music_load)
    TextView tv_order_fs;
    @BindView(R.mipmap.icon_sel_add2)
    TextView tv_order_price;
    @BindView(com.syvavel.user.R.mipmap.icon_sfz_up1)
    TextView tv_pay_time;

    @BindView(R.mipmap.boy_170_65)
    TextView btnXq;//查看发票
    @BindView(R.mipmap.bg_td)
    TextView btnFk;//删除
    @BindView(R.mipmap.icon_shou_hou_block_26)
    TextView tv_tv_titel;

    @BindView(R.mipmap.blue__gif_block_18)
    TextView btn_th;

    @BindView(R.mipmap.boy_170_70)
    TextView btn_xq2;

    /**
     * Created in onCreate with this activity; click also reads its tuiOrder field directly.
     */
    CompletePresenter presenter;
    /**
     * Hosts the confirmation alert for deleting the order.
     */
    PromptDialog promptDialog;

    @BindView(R.mipmap.bg_sfz1)
    ImageView btnBack;
    @BindView(com.syvavel.user.R.mipmap.icon_grow_dian_2)
    View rlTop;

    @BindView(com.syvavel.shop.R.mipmap.icon_add_card)
    MyScrollView myScroll;
    @BindView(R.mipmap.handslipping_24)
    LinearLayout ll_bg_head;

    @BindView(R.mipmap.green__gif_block_20)
    LinearLayout item_grop_0;

    @BindView(R.mipmap.girl_190_65)
    ImageView im_wc;
    @BindView(R.mipmap.girl_160_75)
    ImageView im_fp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks the views up in
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_no_complete);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        presenter = new CompletePresenter(this);



        // Row binder for the goods list. Each OrderSlave fills one item_pay row with image, name,
        // count, price and SKU, and rows flagged visible by upView also show their shipment's
        // logistics header.
        myBaseAdapter = new MyBaseAdapter<OrderSlave>(CompleteActivity.this, com.syvavel.shop.R.layout.item_pay, orderSlave) {
            @Override
            protected void initialData(int position, View converView, ViewGroup parent) {
                final OrderSlave shop = getList().get(position);
                RoundedImageView iv_img = (RoundedImageView) converView.findViewById(com.syvavel.shop.R.id.iv_img);
                TextView tv_titel = (TextView) converView.findViewById(com.syvavel.shop.R.id.tv_titel);
                TextView tv_pl = (TextView) converView.findViewById(com.syvavel.shop.R.id.tv_pl);
                TextView tv_left = (TextView) converView.findViewById(com.syvavel.shop.R.id.tv_left);
                TextView et_num = (TextView) converView.findViewById(com.syvavel.shop.R.id.et_num);
                RelativeLayout rl_wl = (RelativeLayout) converView.findViewById(com.syvavel.shop.R.id.rl_wl);
                View v_line2 = converView.findViewById(com.syvavel.shop.R.id.v_line2);
                View v_line = converView.findViewById(com.syvavel.shop.R.id.v_line);

                // The first row hides its top divider so the list starts without a line.
                if (position == 0) {
                    v_line.setVisibility(View.GONE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }

                ImageView im_ms = (ImageView) converView.findViewById(com.syvavel.shop.R.id.im_ms);
                // An activityType of 1 shows the im_ms badge on the item; any other value hides
                // it.
                if (shop.getActivityType() == 1) {
                    im_ms.setVisibility(View.VISIBLE);
                } else {
                    im_ms.setVisibility(View.GONE);
                }

                TextView tv_gg = ((TextView) converView.findViewById(com.syvavel.shop.R.id.tv_gg));
                tv_gg.setText(shop.getSkuName());

                // The image URL is fileUrl followed by the item's relative path; the image is
                // centre-cropped, then given rounded corners with radius 8.
                Glide.with(CompleteActivity.this).load(fileUrl + shop.getSkuImg())
                        .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent)
                        .transform(new CenterCrop(CompleteActivity.this), new GlideRoundTransform(CompleteActivity.this, 8)).into(iv_img);
                tv_titel.setText(shop.getGoodsName());
                et_num.setText("数量 x " + shop.getGoodsCount());
                tv_pl.setText(shop.getGoodsInfo());
                // The price is shown through BigDecimal toString after a "¥ " prefix, e.g. a price
                // of 12.50 shows as "¥ 12.50".
                tv_left.setText("¥ " + shop.getGoodsPrice().toString());


                //物流信息

                final TextView tv_wl = (TextView) converView.findViewById(com.syvavel.shop.R.id.tv_wl);
                final TextView btn_wl = (TextView) converView.findViewById(com.syvavel.shop.R.id.btn_wl);
                // upView sets this flag only on the first item of each shipment group, so one
                // logistics header appears per group. On row 0 both dividers are hidden; on other
                // header rows v_line2 replaces v_line.
                if (shop.getVisibility()) {
                    rl_wl.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        v_line2.setVisibility(View.GONE);
                        v_line.setVisibility(View.GONE);
                    } else {
                        v_line2.setVisibility(View.VISIBLE);
                        v_line.setVisibility(View.GONE);
                    }
                    //物流数据操作
                    if (shop.getLogisticsNo().equals("")) {
                        tv_wl.setText("暂无物流信息");
                        btn_wl.setVisibility(View.GONE);
                    } else {
                        tv_wl.setText(shop.getLogisticsCompany() + " : " + shop.getLogisticsNo());
                        btn_wl.setVisibility(View.VISIBLE);
                    }

                    // Type "0" makes the button open the tracking screen, and any other type makes
                    // it copy the number. The click listener repeats the same test, so the label
                    // and the action always agree.
                    if (shop.getLogisticsType().equals("0")) {
                        btn_wl.setText("查看物流");
                    } else {
                        btn_wl.setText("复制单号");
                    }

                    // The listener captures this row's shop, so it is set again on every bind and
                    // never acts on another item.
                    btn_wl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (shop.getLogisticsType().equals("0")) {
                                AppManager.getInstance().goLogisticsActivity(CompleteActivity.this, shop.getLogisticsNo(), shop.getLogisticsCompany());
                            } else {
                                //获取剪贴板管理器：
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("HSFAppDemoClip", shop.getLogisticsNo());
                                // 将ClipData内容放到系统剪贴板里。
                                clipboard.setPrimaryClip(mClipData);
                                showMessage("复制成功!");
                            }
                        }
                    });

                } else {
                    // Items without the flag hide the logistics block, so later items in a group
                    // show only the goods.
                    rl_wl.setVisibility(View.GONE);
                }
            }
        };


        // The top spacer takes the status bar height. When AppInfo reports 0, it falls back to
        // 18dp converted through DensityUtils.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        layoutParams1.height = AppInfo.getSystemStatusBarHeight(this) == 0 ?
                DensityUtils.dip2px(this, 18) : AppInfo.getSystemStatusBarHeight(this);
        rlTop.setLayoutParams(layoutParams1);
        // myList is bound by ButterKnife, so the adapter can only be attached after bind has run.
        myList.setAdapter(myBaseAdapter);
    }


    /**
     * One handler for all listed views; it compares view.getId() with the resource ids, and each
     * branch handles one button.
     */
    @OnClick({2131492936, 2131493016, 2131492953, 2131492974, 2131492975, 2131493017, 2131492998, 2131493234})
    public void click(View view) {

        if (view.getId() == com.syvavel.shop.R.id.btn_back) {
            //执行返回
            finish();
        } else if (view.getId() == com.syvavel.shop.R.id.btn_xq) {
            // If an invoice already exists, the presenter fetches it, guarded by isNet. If not, an
            // Address is built from the order's recipient fields and the invoice request screen
            // opens with it and the order id.
            if (!order.getInvoiceId().equals("")) {
                if (!isNet) {
                    isNet = true;
                    presenter.initGetinvoice(order.getId(), order.getInvoiceId());
                }
            } else {
                Address address = new Address();
                address.setAddress(order.getShrAddr());
                address.setCity(order.getShrCity());
                address.setProvince(order.getShrProvince());
                address.setArea(order.getShrArea());
                address.setShrName(order.getShrName());
                address.setShrPhone(order.getShrTel());

                AppManager.getInstance().goShopInvoiceActivity(this, address, order.getId());
            }
        } else if (view.getId() == com.syvavel.shop.R.id.btn_fk) {
            // Only the confirm button triggers deletion; cancel has no listener. The isNet check
            // keeps repeated confirms from sending a second delete request.
            promptDialog.showWarnAlert("你确定要删除订单吗？", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton promptButton) {
                    if (!isNet) {
                        isNet = true;
                        presenter.doDelOrder(order.getId());
                    }
                }
            }));
        } else if (view.getId() == com.syvavel.shop.R.id.btn_lxkf) {

            // The chat card uses the first item's show image, or an empty string when there are no
            // items, along with the order id and the display total.
            String imgSrc = "";
            if (orderSlave == null || orderSlave.size() == 0) {
                imgSrc = "";
            } else {
                OrderSlave childOrder = orderSlave.get(0);
                imgSrc = fileUrl + childOrder.getGoodsShowImg();
            }

            String orderNo = order.getId();
            String price = order.getOrderShowTotal();
            IMKFSDK.getInstance(this).sendIm(imgSrc, "订单号", orderNo, price);

        } else if (view.getId() == com.syvavel.shop.R.id.btn_lxkf_2) {
            //客服电话
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
        } else if (view.getId() == com.syvavel.shop.R.id.btn_th) {//退货
            // A return request is refused when orderState is 1 (already applied) or
            // orderNormalState is 2 (shipped). Otherwise the return screen opens with all items,
            // fileUrl and the order id.
            if (order.getOrderState() == 1) {
                showMessage("您已提交过申请!");
                return;
            }
            if (order.getOrderNormalState() == 2) {
                showMessage("该订单已发货!");
                return;
            }
            AppManager.getInstance().goTuiActivity(this, orderSlave, fileUrl, order.getId(), "");
        } else if (view.getId() == com.syvavel.shop.R.id.btn_xq2) {
            // tuiOrder is filled by the presenter after upView calls getTuiId for orders whose
            // returnGoodsStates is 1; until then it is null and the tap only shows a message.
            if (presenter.tuiOrder == null) {
                showMessage("网路错误,请稍后!");
                return;
            }
            AppManager.getInstance().goTuiDeatileActivity(this, presenter.tuiOrder.getId(), 0);
        } else if (view.getId() == com.syvavel.shop.R.id.item_grop_0) {
            //积分
            presenter.getUserIntegralInfo();
        }

    }

    /**
     * Request-in-flight flag: set to true just before an invoice or delete request, and while it
     * is true those taps send nothing.
     */
    boolean isNet = false;

    /**
     * Set by upView; the click branches that read order expect upView to have run first.
     */
    Order order;
    MyBaseAdapter<OrderSlave> myBaseAdapter;
    @BindView(R.mipmap.icon_2_yp)
    MyListView myList;
    /**
     * orderSlave keeps the items in server order, while orderSlaveFamte is the regrouped list that
     * the adapter actually shows.
     */
    List<OrderSlave> orderSlave;
    List<LogisticsList> logisticsList = new ArrayList<LogisticsList>();
    List<OrderSlave> orderSlaveFamte = new ArrayList<OrderSlave>();
    /**
     * Base prefix put in front of every relative image path.
     */
    String fileUrl;

    /**
     * Parses the detail JSON, whose keys are fileUrl, orderSlave, orderMaster, logisticsList and
     * wechatPay, and refreshes every part of the screen from it.
     */
    @RequiresApi(api = 23)
    public void upView(String data) {

        JSONObject eneity = JSON.parseObject(data);
        fileUrl = eneity.getString("fileUrl");
        orderSlave = JSON.parseArray(eneity.getString("orderSlave"), OrderSlave.class);
        order = JSON.parseObject(eneity.getString("orderMaster"), Order.class);
        logisticsList = JSON.parseArray(eneity.getString("logisticsList"), LogisticsList.class);

        // Cleared first so that calling upView again rebuilds the grouped list instead of
        // appending rows to it.
        orderSlaveFamte.clear();

        // giveIntegral is a string; any value other than "0" shows the points row with the "根"
        // suffix, and "0" leaves the row as the layout set it.
        if (!order.getGiveIntegral().equals("0")) {
            item_grop_0.setVisibility(View.VISIBLE);
            tv_xc_num.setText(order.getGiveIntegral() + "根");
        }

        //算积分
        String jfAmount = "0.00";
        // Sums each item's getGoodsDiscountRatio as BigNum strings starting from "0.00", then
        // multiplies by 0.01 with 2 as the third argument. For example, values 150 and 75 sum to
        // 225, shown as "-¥ 2.25".
        for (int i = 0; i < orderSlave.size(); i++) {
            jfAmount = BigNum.add(jfAmount, orderSlave.get(i).getGoodsDiscountRatio()).toString();
        }
        tv_price_integral.setText("-¥ " + BigNum.mul(jfAmount, "0.01", 2).toString());

        // Groups items by shipment in logisticsList order. Each matching item gets the shipment's
        // number, type, company and slave id copied in, and the first match is flagged as the
        // group header. For shipments A and B and items 1(A), 2(B), 3(A), 4(none), the list
        // becomes 1, 3, 2, 4 with headers on 1, 2 and 4. An item whose non-empty logisticsId
        // matches no shipment is not added.
        for (int i = 0; i < logisticsList.size(); i++) {
            boolean headerShown = false;
            LogisticsList logistics = logisticsList.get(i);
            for (int j = 0; j < orderSlave.size(); j++) {
                OrderSlave childOrder = orderSlave.get(j);
                if (childOrder.getLogisticsId().equals(logistics.getId())) {
                    childOrder.setOrderSlaveId(logistics.getOrderSlaveId());
                    childOrder.setLogisticsNo(logistics.getLogisticsNo());
                    childOrder.setLogisticsType(logistics.getLogisticsTpye());
                    childOrder.setLogisticsCompany(logistics.getLogisticsCompany());
                    if (!headerShown) {
                        childOrder.setVisibility(true);
                        headerShown = true;
                    }
                    orderSlaveFamte.add(childOrder);
                }
            }
        }


        // Items with an empty logisticsId form the last group, with their first item flagged as
        // its header.
        boolean headerShown = false;
        for (int i = 0; i < orderSlave.size(); i++) {
            OrderSlave childOrder = orderSlave.get(i);
            if (childOrder.getLogisticsId().equals("")) {
                if (!headerShown) {
                    childOrder.setVisibility(true);
                    headerShown = true;
                }

                orderSlaveFamte.add(childOrder);
            }
        }

        // The adapter gets the regrouped list, not orderSlave, so row positions follow shipment
        // order.
        myBaseAdapter.setList(orderSlaveFamte);
        myBaseAdapter.notifyDataSetChanged();


        tvName.setText(order.getShrName());
        // The status line is fixed text, because this screen only shows completed orders.
        tv_order_price.setText("该订单已完成");
        tvOrderPrcic.setText("¥ " + order.getOrderShowTotal());
        // The actual payment is shown without the "¥ " prefix that the total line uses.
        tvOrderPrice2.setText("" + order.getOrderActualPayment());

        tv_price_copon.setText("-¥ " + order.getOrderCouponMoney());
        // The ratio is a percentage: 100 means no discount and shows "无". Other values are divided
        // by 10 to one decimal, rounding half up, so 85 becomes "8.5折".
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
        tvOrderNum.setText(order.getId());
        tvOrderTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getCreateTime()));
        // The invoice and payment-method texts are fixed and do not depend on the order data.
        tv_order_fp.setText("不开发票");
        tvOrderYf.setText("¥ " + order.getOrderFreightAmount());
        tv_order_fs.setText("在线支付");
        //获取微信返回的 支付时间 结束时间
        WechatPay wechatPay = JSON.parseObject(eneity.getString("wechatPay"), WechatPay.class);
        // The payment end time arrives as a compact yyyyMMddHHmmss stamp and is reformatted with
        // separators. If parsing fails, the stack trace is printed and tv_pay_time keeps whatever
        // text it had.
        String timeEnd = wechatPay.getWechatTimeEnd();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(timeEnd);
            tv_pay_time.setText(sdf2.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Fades the header while scrolling. Up to 80dp the white background's alpha grows linearly
        // from 0 to 255, so scrolling half of 80dp gives alpha 127. Past 80dp the header switches
        // to solid grey 245 with a black title and the dark back and status icons. rlTop is made
        // invisible in both branches.
        myScroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                float alpha = ((float) scrollY / DensityUtils.dip2px(CompleteActivity.this, 80)) * 255;
                if (scrollY > DensityUtils.dip2px(CompleteActivity.this, 80)) {
                    tv_tv_titel.setTextColor(Color.parseColor("#000000"));
                    ll_bg_head.setBackgroundColor(Color.rgb(245, 245, 245));
                    btnBack.setImageResource(com.syvavel.shop.R.mipmap.icon_back);
                    rlTop.setVisibility(View.INVISIBLE);
                    im_wc.setImageResource(com.syvavel.shop.R.mipmap.icon_order_wc2);
                } else {
                    tv_tv_titel.setTextColor(Color.parseColor("#ffffff"));
                    ll_bg_head.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    btnBack.setImageResource(com.syvavel.shop.R.mipmap.icon_back_wiht);
                    rlTop.setVisibility(View.INVISIBLE);
                    im_wc.setImageResource(com.syvavel.shop.R.mipmap.icon_order_wc);
                }
            }
        });

        if (order.getOrderState() == 1) {
            btnXq.setBackgroundResource(com.syvavel.shop.R.mipmap.btn_order_fa_piao_chakan);
        } else {
            btnXq.setBackgroundResource(com.syvavel.shop.R.mipmap.btn_order_fa_piao);
        }


        // Decides the invoice button: an existing invoice shows the view style, orderState 0 shows
        // the request style, and anything else hides the button. The background chosen just above
        // is replaced whenever the button stays visible.
        if (!order.getInvoiceId().equals("")) {
            btnXq.setBackgroundResource(com.syvavel.shop.R.mipmap.btn_order_fa_piao_chakan);
            btnXq.setVisibility(View.VISIBLE);
        } else if (order.getOrderState() == 0) {
            btnXq.setBackgroundResource(com.syvavel.shop.R.mipmap.btn_order_fa_piao);
            btnXq.setVisibility(View.VISIBLE);
        } else {
            btnXq.setVisibility(View.GONE);
        }

        // Return state 1 means a return exists, so its id is requested to fill presenter.tuiOrder
        // and the details button shows. State 2 means a return is allowed, so the apply button
        // shows. Any other value hides both buttons.
        if (order.getReturnGoodsStates() == 1) {
            //查询退货单信息
            presenter.getTuiId(order.getId());
            btn_th.setVisibility(View.GONE);
            btn_xq2.setVisibility(View.VISIBLE);

        } else if (order.getReturnGoodsStates() == 2) {
            //申请退货
            btn_th.setVisibility(View.VISIBLE);
            btn_xq2.setVisibility(View.GONE);

        } else {
            btn_th.setVisibility(View.GONE);
            btn_xq2.setVisibility(View.GONE);

        }


        // The content and the bottom bar appear only after every field above has been filled, so
        // the screen never shows half-filled data.
        ll_show_view.setVisibility(View.VISIBLE);
        rl_bottom_view.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the order on every resume, so coming back from the invoice, return or chat
        // screens refreshes the data. "state" defaults to 0 when the extra is missing.
        String id = getIntent().getStringExtra("id");
        int type = getIntent().getIntExtra("state", 0);
        presenter.initGetOrderDetail(id, type);
    }
}
