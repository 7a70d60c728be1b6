/*
 * Shows one group-buy order: onResume asks OrderTuanDetailPresenter to fetch the order named by
 * the intent's "id" extra, and the presenter hands the reply to upView. upView parses the file URL
 * prefix, the "groupsOrder" object and the "invitePeople" count, then fills the address, price,
 * time and goods views and reveals ll_show_view. A MyBaseAdapter over OrderSlave rows draws each
 * order line with its image, price and an optional logistics block whose button either opens the
 * logistics screen or copies the tracking number. Because the fetch runs in onResume, the screen
 * reloads every time it comes back to the foreground.
 */
package com.syvavel.shop.ui.order_tuan_detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.LogisticsList;
import com.syvavel.shop.been.OrderSlave;
import com.syvavel.shop.been.TuanOrder;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norroto.syvavel.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class OrderTuanDetailActivity extends BaseActivity {
    PromptDialog promptDialog;
    @BindView(R.mipmap.icon_not_clos)
    TextView tvAddress;
    @BindView(com.syvavel.shop.R.mipmap.icon_right_row)
    TextView tvName;
    @BindView(R.mipmap.icon_share_zb_xet)
    TextView tvPhone;
    @BindView(R.mipmap.icon_2_yp)
    MyListView myList;
    @BindView(R.mipmap.icon_sech_del123)
    TextView tvOrderNum;
    @BindView(R.mipmap.icon_set_1)
    TextView tvOrderTime;
    @BindView(R.mipmap.icon_sel_add1)
    TextView tvOrderPrcic;
    @BindView(R.mipmap.icon_set_2)
    TextView tvOrderYf;
    @BindView(com.syvavel.shop.R.mipmap.icon_serch_del)
    TextView tvOrderPrice2;
    @BindView(com.syvavel.shop.R.mipmap.icon_add_card)
    MyScrollView myScroll;
    @BindView(R.mipmap.bg_sfz1)
    ImageView btnBack;
    @BindView(R.mipmap.boy_170_65)
    TextView btnXq;
    @BindView(R.mipmap.icon_shou_hou_block_22)
    TextView tv_titel;
    @BindView(R.mipmap.icon_shou_hou_block_26)
    TextView tv_tv_titel;
    @BindView(R.mipmap.icon_row_music_load)
    TextView tv_order_fs;
    @BindView(com.syvavel.user.R.mipmap.icon_sfz_up1)
    TextView tv_pay_time;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_11)
    TextView item_order_id;
    @BindView(R.mipmap.handslipping_48)
    LinearLayout ll_show_view;

    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_30)
    RoundedImageView iv_img;

    @BindView(R.mipmap.icon_pl_zan1)
    TextView tv_gg;

    @BindView(com.syvavel.shop.R.mipmap.icon_shop_add_car)
    TextView tv_price;

    @BindView(com.calnodor.mlyy2.R.mipmap.car_bg_bottom_)
    TextView et_num;
    MyBaseAdapter<OrderSlave> myBaseAdapter;
    OrderTuanDetailPresenter presenter;
    List<OrderSlave> orderSlave;
    /**
     * Base path put in front of every image name; upView sets it before refreshing the list, so
     * rows and the header image both use the prefix from the latest reply.
     */
    String fileUrl;
    TuanOrder order;
    String invitePeople;
    boolean isNet = false;
    List<LogisticsList> logisticsList = new ArrayList<>();
    /**
     * The list upView hands to the adapter.
     */
    List<OrderSlave> orderSlaveFamte = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_order_tuan_detail);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        presenter = new OrderTuanDetailPresenter(this);
        // The adapter is first built over orderSlave, which is still null at this point, and only
        // gets a list when upView calls setList.
        myBaseAdapter = new MyBaseAdapter<OrderSlave>(this, com.syvavel.shop.R.layout.item_pay, orderSlave) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                OrderSlave shop = getList().get(position);

                RoundedImageView ivImg = (RoundedImageView) view.findViewById(com.syvavel.shop.R.id.iv_img);
                TextView tvTitel = (TextView) view.findViewById(com.syvavel.shop.R.id.tv_titel);
                TextView tvPl = (TextView) view.findViewById(com.syvavel.shop.R.id.tv_pl);
                TextView tvLeft = (TextView) view.findViewById(com.syvavel.shop.R.id.tv_left);
                TextView etNum = (TextView) view.findViewById(com.syvavel.shop.R.id.et_num);
                RelativeLayout rlWl = (RelativeLayout) view.findViewById(com.syvavel.shop.R.id.rl_wl);


                View vLine = view.findViewById(com.syvavel.shop.R.id.v_line);
                View vLine2 = view.findViewById(com.syvavel.shop.R.id.v_line2);
                // The first row hides its top divider so the list does not start with a line.
                if (position == 0) {

                    vLine.setVisibility(View.GONE);

                } else {


                    vLine.setVisibility(View.VISIBLE);


                }


                ImageView imMs = (ImageView) view.findViewById(com.syvavel.shop.R.id.im_ms);
                // An activity type of 1 shows the im_ms badge on the row; any other value hides
                // it.
                if (shop.getActivityType() == 1) {
                    imMs.setVisibility(View.VISIBLE);
                } else {
                    imMs.setVisibility(View.GONE);
                }
                TextView tv_gg = (TextView) view.findViewById(com.syvavel.shop.R.id.tv_gg);

                tv_gg.setText(shop.getSkuName());
                // The image URL is fileUrl plus the SKU image name, for example "base/" + "a.jpg"
                // gives "base/a.jpg", cropped to fill and then rounded with radius 8.
                Glide.with(OrderTuanDetailActivity.this).load(fileUrl + shop.getSkuImg()).placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent).transform(new CenterCrop(OrderTuanDetailActivity.this), new GlideRoundTransform(OrderTuanDetailActivity.this, 8)).into(ivImg);
                tvTitel.setText(shop.getGoodsName());
                etNum.setText("数量 x " + shop.getGoodsCount());
                tvPl.setText(shop.getGoodsInfo());
                tvLeft.setText("¥ " + shop.getGoodsPrice().toString());

                TextView tvWl = (TextView) view.findViewById(com.syvavel.shop.R.id.tv_wl);

                TextView btnWl = (TextView) view.findViewById(com.syvavel.shop.R.id.btn_wl);
                // When the row's visibility flag is set, the logistics block replaces the normal
                // divider: vLine is always hidden, and vLine2 is shown on every row but the first.
                if (shop.getVisibility()) {
                    rlWl.setVisibility(View.VISIBLE);
                    if (position == 0) {
                        vLine2.setVisibility(View.GONE);
                        vLine.setVisibility(View.GONE);

                    } else {


                        vLine2.setVisibility(View.VISIBLE);
                        vLine.setVisibility(View.GONE);

                    }
                    // An empty tracking number shows the no-logistics text and hides the button,
                    // so the click handler below only runs when a number exists.
                    if (shop.getLogisticsNo().equals("")) {
                        tvWl.setText("暂无物流信息");
                        btnWl.setVisibility(View.GONE);
                    } else {

                        tvWl.setText(shop.getLogisticsCompany() + " : " + shop.getLogisticsNo());
                        btnWl.setVisibility(View.VISIBLE);
                    }

                    // Logistics type "0" labels the button as a tracking lookup; any other type
                    // labels it as copy-number, matching the branch the click takes.
                    if (shop.getLogisticsType().equals("0")) {
                        btnWl.setText("查看物流");
                    } else {
                        btnWl.setText("复制单号");
                    }
                    btnWl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            // The click rechecks the type on the row item captured when the row
                            // was drawn, so it acts on that item's data.
                            if (shop.getLogisticsType().equals("0")) {
                                AppManager.getInstance().goLogisticsActivity(OrderTuanDetailActivity.this, shop.getLogisticsNo(), shop.getLogisticsCompany());

                            } else {


                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("HSFAppDemoClip", shop.getLogisticsNo()));

                                showMessage("复制成功!");


                            }

                        }
                    });

                } else {

                    rlWl.setVisibility(View.GONE);

                }

            }
        };
        myList.setAdapter(myBaseAdapter);

    }

    @OnClick({com.syvavel.shop.R.id.btn_back, com.syvavel.shop.R.id.btn_xq})
    public void click(View v) {
        if (v.getId() == com.syvavel.shop.R.id.btn_back) {

            finish();
        }
        if (v.getId() == com.syvavel.shop.R.id.btn_xq) {

            finish();
        }

    }

    /**
     * Fills the whole screen from the presenter's "data" string. For example, an "invitePeople" of
     * "2" shows "差2 人拼成". The list is swapped in first, so its rows are drawn with the fileUrl
     * read here.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void upView(String data) {

        JSONObject object = JSON.parseObject(data);
        fileUrl = object.getString("fileUrl");
        order = JSON.parseObject(object.getString("groupsOrder"), TuanOrder.class);
        invitePeople = object.getString("invitePeople");
        // Changing the list alone does not redraw MyListView; notifyDataSetChanged makes the
        // adapter rebuild its rows.
        myBaseAdapter.setList(orderSlaveFamte);
        myBaseAdapter.notifyDataSetChanged();

        tvName.setText(order.getShrName());
        tvOrderPrcic.setText("¥ " + order.getOrderGoodsAmount());
        tvOrderPrice2.setText(order.getOrderAmt() + "");
        tvPhone.setText(order.getShrTel());
        tvAddress.setText(order.getShrProvince() + " " + order.getShrCity() + " " + order.getShrArea() + " " + order.getShrAddress());
        tvOrderNum.setText(order.getId());
        // SimpleDateFormat formats in the device's default time zone; the same pattern is used for
        // the pay time below.
        tvOrderTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getCreateTime()));
        tvOrderYf.setText("¥ " + order.getOrderFreightAmount());
        tv_order_fs.setText("在线支付");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tv_pay_time.setText(sdf.format(order.getOrderPayTime()));
        item_order_id.setText("差" + invitePeople + " 人拼成");
        Glide.with(OrderTuanDetailActivity.this).load(fileUrl + order.getSkuImg()).placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent).transform(new CenterCrop(OrderTuanDetailActivity.this), new GlideRoundTransform(OrderTuanDetailActivity.this, 8)).into(iv_img);
        tv_titel.setText(order.getGoodsName());
        et_num.setText("数量 x " + order.getGoodsCount());
        tv_gg.setText(order.getGoodsInfo());
        tv_price.setText("¥ " + order.getGoodsPrice());
        // The detail block is revealed only after every field above has been set from this reply.
        ll_show_view.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on each resume, using the "id" extra the screen was started with.
        presenter.initGetOrderDetail(getIntent().getStringExtra("id"));

    }
}
