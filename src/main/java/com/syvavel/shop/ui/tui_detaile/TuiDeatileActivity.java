/*
 * Shows the detail of one return-goods service order and lets the user submit return shipping
 * info, contact support, or cancel the request. onCreate binds the views and hides the scroll
 * area. It reads the "id" extra, builds the presenter and the goods-list adapter, and asks the
 * presenter for the detail. upView takes the detail JSON and fills everything. It parses the image
 * base URL, the goods list and the return record, then sets the logistics inputs, state texts,
 * progress step and bottom buttons from the record's type, state and cancel flag. The click
 * handler and the cancel dialog read the fields upView filled, so the contact-support button
 * relies on upView having run first.
 */
package com.syvavel.shop.ui.tui_detaile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.TuiDetaile;
import com.syvavel.shop.been.OrderSlave;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.IMKFSDK;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.view.MyListView;
import com.syvavel.shop.view.TuiSeekView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;

public class TuiDeatileActivity extends BaseActivity {

    @BindView(R.mipmap.icon_add_card)
    ScrollView my_scroll;
    @BindView(R.mipmap.icon_order_del)
    TextView tv_call;
    @BindView(R.mipmap.icon_add_kf12)
    TuiSeekView my_tui_seek;
    @BindView(com.syvavel.user.R.mipmap.icon_set)
    TextView tvOrderState;
    @BindView(com.norroto.syvavel.R.mipmap.icon_share_zb_xet)
    TextView tvPhone;
    @BindView(com.norroto.syvavel.R.mipmap.icon_not_clos)
    TextView tvAddress;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_28)
    TextView tvUser;
    @BindView(com.norroto.syvavel.R.mipmap.icon_set_1)
    TextView tvOrderTime;
    @BindView(com.norroto.syvavel.R.mipmap.icon_sech_del123)
    TextView tvOrderNum;
    @BindView(R.mipmap.icon_shop_add_car)
    TextView tv_price;
    @BindView(com.norroto.syvavel.R.mipmap.icon_row_m2)
    TextView tv_num;
    @BindView(com.norroto.syvavel.R.mipmap.icon_row_m)
    TextView tv_nmoney_zong;
    @BindView(com.norroto.syvavel.R.mipmap.icon_sc_1_video)
    TextView tv_order_id;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_11)
    TextView tvStateDetaile;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_1)
    TextView tvState;
    @BindView(com.syvavel.user.R.mipmap.icon_account)
    MyListView myListView;
    @BindView(com.norroto.syvavel.R.mipmap.icon_err_gr)
    RelativeLayout rl_btn_grop;



    @BindView(R.mipmap.btn_yj_yq)
    EditText ed_kd_state;

    @BindView(com.norroto.syvavel.R.mipmap.btn_xy_ty)
    EditText ed_kd_code;

    @BindView(com.norroto.syvavel.R.mipmap.handslipping_4)
    LinearLayout ll_kd;
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_8)
    LinearLayout ll_yjdz;
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_57)
    LinearLayout ll_view_grop;

    TuiDeatilePresenter presenter;

    @BindView(com.norroto.syvavel.R.mipmap.boy_160_75)
    TextView btn_up_kd;
    @BindView(R.mipmap.bg_share_t)
    TextView btn_cancel;
    @BindView(com.norroto.syvavel.R.mipmap.blue__gif_block_9)
    RelativeLayout btn_tk_dialog;
    @BindView(com.calnodor.mlyy2.R.mipmap.booth_sc_weight)
    LinearLayout btn_tk_num;

    /**
     * Return record parsed in upView; it stays null until then, and the contact-support branch of
     * click dereferences it.
     */
    TuiDetaile order;
    /**
     * Goods lines of the return; still null when the adapter is built, so the adapter only
     * receives real rows through setList in upView.
     */
    List<OrderSlave> orderSlave;
    MyBaseAdapter<OrderSlave> myBaseAdapter;
    /**
     * Service-order id from the "id" extra, reused for the detail request, the logistics
     * submission and the cancel request.
     */
    String id_2 = "";
    /**
     * Base URL from the detail JSON, prefixed to each relative goods image path, both in the list
     * rows and in the support message.
     */
    String fileUrl;
    int type;
    boolean isscroll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_deatile);
        ButterKnife.bind(this);
        // Kept hidden until upView has filled the labels, then made visible at its end, so no
        // empty layout flashes.
        my_scroll.setVisibility(View.GONE);
        id_2 = getIntent().getStringExtra("id");
        // Falls back to 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        presenter = new TuiDeatilePresenter(this);


        //订单列表
        myBaseAdapter = new MyBaseAdapter<OrderSlave>(this, R.layout.item_tui, orderSlave) {

            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                final OrderSlave orderSlave = getList().get(position);
                RoundedImageView roundedImageView = view.findViewById(R.id.iv_img);
                TextView tv_titel = view.findViewById(R.id.tv_titel);
                TextView tv_pl = view.findViewById(R.id.tv_pl);
                TextView tv_num = view.findViewById(R.id.et_num);
                TextView et_price = view.findViewById(R.id.et_price);
                View v_line = view.findViewById(R.id.v_line);
                // The divider is dropped only under the last row: with 3 items, rows 0 and 1 keep
                // it and row 2 hides it.
                if (position == getList().size() - 1) {
                    v_line.setVisibility(View.GONE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }

                // Image URL is fileUrl plus the item's relative path; Glide center-crops first,
                // then rounds the corners with radius 8, showing the placeholder while loading.
                Glide.with(TuiDeatileActivity.this).load(TuiDeatileActivity.this.fileUrl + orderSlave.getGoodsShowImg())
                        .placeholder(R.mipmap.bg_mp3_def_cent)
                        .transform(new CenterCrop(TuiDeatileActivity.this), new GlideRoundTransform(TuiDeatileActivity.this, 8))
                        .into(roundedImageView);
                tv_titel.setText(orderSlave.getGoodsName());
                tv_num.setText("购买数量 : " + orderSlave.getGoodsCount());
                tv_pl.setText(orderSlave.getGoodsInfo());
                et_price.setText("单价 : " + orderSlave.getGoodsPrice().toString());
            }
        };
        myListView.setAdapter(myBaseAdapter);
        // Starts the detail fetch for this service order; the screen stays hidden until upView
        // receives the result.
        presenter.initGetOrderDetail(id_2);

        // On ACTION_DOWN, scrolls to the bottom after 100 ms and only then, at 200 ms, opens the
        // keyboard, so the field is brought into view before the keyboard shrinks the window;
        // returning false lets the EditText still take focus and place the cursor.
        ed_kd_state.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    my_scroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Passing the full view height as y overshoots, and ScrollView clamps
                            // it to the maximum scroll, so this lands at the bottom.
                            my_scroll.scrollTo(0, my_scroll.getHeight());

                        }
                    }, 100);
                    my_scroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showKeyboard(ed_kd_state);

                        }
                    }, 200);

                }
                return false;
            }
        });
        // Same delayed scroll-then-keyboard sequence as the company field, for the tracking-number
        // field.
        ed_kd_code.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    my_scroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            my_scroll.scrollTo(0, my_scroll.getHeight());

                        }
                    }, 100);
                    my_scroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showKeyboard(ed_kd_code);

                        }
                    }, 200);

                }
                return false;
            }
        });


    }



    /**
     * Parses the detail JSON with keys fileUrl, returnGoodsModelList and returnGoods, then drives
     * every visibility and text on the screen from the record. Later blocks override earlier ones:
     * the cancel check at the end can hide the logistics sections that the logistics block just
     * showed.
     */
    public void upView(String data) {
        JSONObject jsonObject = JSON.parseObject(data);
        fileUrl = jsonObject.getString("fileUrl");
        orderSlave = JSON.parseArray(jsonObject.getString("returnGoodsModelList"), OrderSlave.class);
        order = JSON.parseObject(jsonObject.getString("returnGoods"), TuiDetaile.class);

        // Progress step for the seek view; stays 0 for state 0 or any state the switch does not
        // list.
        int seekviewstate = 0;
        // The return address is requested only when the return type is 1 or more; type 0 never
        // asks for it.
        if (order.getReturnGoodsType() >= 1) {
            presenter.initGetAddress();
        }
        //物流信息是否显示
        if (order.getReturnGoodsType() != 0 && order.getReturnGoodsState() > 0 && (!order.getLogisticsCompany().equals("")||order.getReturnGoodsState()==1)) {
            ll_kd.setVisibility(View.VISIBLE);
            ll_yjdz.setVisibility(View.VISIBLE);
            // An empty stored company means shipping was not submitted yet, so both inputs become
            // editable and the submit button appears. Otherwise the stored company and number are
            // shown read-only with no submit button.
            if(order.getLogisticsCompany().equals("")){
                btn_up_kd.setVisibility(View.VISIBLE);
                ed_kd_code.setEnabled(true);
                ed_kd_code.setFocusable(true);
                ed_kd_code.setFocusableInTouchMode(true);
                ed_kd_state.setEnabled(true);
                ed_kd_state.setFocusable(true);
                ed_kd_state.setFocusableInTouchMode(true);
            }else{
                ed_kd_state.setEnabled(false);
                ed_kd_state.setFocusable(false);
                ed_kd_state.setFocusableInTouchMode(false);

                ed_kd_code.setEnabled(false);
                ed_kd_code.setFocusable(false);
                ed_kd_code.setFocusableInTouchMode(false);

                ed_kd_state.setText(order.getLogisticsCompany());
                ed_kd_code.setText(order.getLogisticsNo());

                btn_up_kd.setVisibility(View.GONE);

            }


        } else {
            ll_kd.setVisibility(View.GONE);
            ll_yjdz.setVisibility(View.GONE);

        }


        // Maps the return state to title, detail text and progress step; states 5 and 6 share step
        // 5 and the same texts, and state 0 keeps step 0.
        switch (order.getReturnGoodsState()) {
            case 0:
                tvState.setText("退货申请");
                tvStateDetaile.setText("您的服务单已申请，工作人员会在一个工作日内为您处理，请耐心等待");
                break;
            case 1:
                seekviewstate = 1;
                tvState.setText("平台受理");
                tvStateDetaile.setText("平台已同意您的退货申请，请将货品寄到指定地点，并回填物流单号");
                break;
            case 2:
                seekviewstate = 2;
                tvState.setText("审核中");
                tvStateDetaile.setText("感谢您的配合，货品正在快马加鞭的赶回平台仓库，请耐心等待");

                break;
            case 3:
                seekviewstate = 3;
                // States 3 and up expose the refund panel with the real returned count; the count
                // row is hidden when the return type is 0.
                btn_tk_dialog.setVisibility(View.VISIBLE);
                tv_num.setText(order.getRealGoodsCount()+"");
                if(order.getReturnGoodsType()==0){
                    btn_tk_num.setVisibility(View.GONE);
                }else{
                    btn_tk_num.setVisibility(View.VISIBLE);
                }
                tvState.setText("审核完成");
                // The refund amount in the message is the real total price, the same value shown
                // in tv_price below.
                tvStateDetaile.setText("平台已审核完成，工作人员会在1个工作日内给您退款" + order.getGoodsTotalPriceReal() + "元，请您耐心等待");

                break;
            case 4:
                btn_tk_dialog.setVisibility(View.VISIBLE);
                tv_num.setText(order.getRealGoodsCount()+"");
                if(order.getReturnGoodsType()==0){
                    btn_tk_num.setVisibility(View.GONE);
                }else{
                    btn_tk_num.setVisibility(View.VISIBLE);
                }
                seekviewstate = 4;
                tvState.setText("退款中");
                tvStateDetaile.setText("退款已提交，预计1-3个工作日到账，请您注意查收");
                break;
            case 5:
            case 6:
                btn_tk_dialog.setVisibility(View.VISIBLE);
                tv_num.setText(order.getRealGoodsCount()+"");
                if(order.getReturnGoodsType()==0){
                    btn_tk_num.setVisibility(View.GONE);
                }else{
                    btn_tk_num.setVisibility(View.VISIBLE);
                }
                seekviewstate = 5;
                tvState.setText("完成");
                tvStateDetaile.setText("服务已经完成，感谢您的支持");
                break;

        }
        tv_order_id.setText(order.getOrderMasterId());
        tv_price.setText("¥" + order.getGoodsTotalPriceReal());
        tv_nmoney_zong.setText("¥" + order.getGoodsTotalPrice());
        myBaseAdapter.setList(orderSlave);
        myBaseAdapter.notifyDataSetChanged();
        tvOrderNum.setText(order.getId());
        // Formats the creation time in the device's default time zone with a full date-time
        // pattern.
        tvOrderTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(order.getCreateTime()));
        tvOrderState.setText("退货");


        // Set after the switch so the step matches the state just handled; the scroll area is
        // revealed right after.
        my_tui_seek.upView(seekviewstate);
        my_scroll.setVisibility(View.VISIBLE);
        // When not cancelled, the bottom button bar shows only for states up to 3, with 63 dp of
        // bottom padding so the last content is not covered by the bar. Later states drop both the
        // bar and the padding.
        if(order.getCancelRgType()==-1){//订单未点撤消
            if(order.getReturnGoodsState()<=3){
                rl_btn_grop.setVisibility(View.VISIBLE);
                my_scroll.setPadding(0, 0, 0, DensityUtils.dip2px(this, 63));
            }else{
                rl_btn_grop.setVisibility(View.GONE);
                my_scroll.setPadding(0, 0, 0, 0);
            }
            tv_call.setVisibility(View.GONE);
            tvStateDetaile.setVisibility(View.VISIBLE);
            tvState.setVisibility(View.VISIBLE);

        }else{
            // Cancelled requests hide the bar, the state texts and both logistics sections, and
            // show tv_call instead.
            rl_btn_grop.setVisibility(View.GONE);
            my_scroll.setPadding(0, 0, 0, 0);
            tv_call.setVisibility(View.VISIBLE);
            tvStateDetaile.setVisibility(View.GONE);
            tvState.setVisibility(View.GONE);

            ll_kd.setVisibility(View.GONE);
            ll_yjdz.setVisibility(View.GONE);
        }


    }

    /**
     * Single dispatcher for all listed buttons; the btn_up and btn_tk_dialog branches do nothing.
     */
    @OnClick({R.id.btn_back, R.id.btn_up_kd, R.id.btn_up, R.id.btn_lxkf, R.id.btn_tk_dialog, R.id.btn_lxkf_2, R.id.btn_cancel})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            this.finish();
        } else if (view.getId() == R.id.btn_up_kd) {
            // Hides the keyboard first, then checks each input with equals(""). Only an exactly
            // empty field is rejected, and the first missing one stops the submission with a
            // message.
            KeyboardUtils.hideKeyboard(view);
            String kd_type = ed_kd_state.getText().toString();
            String kd_code = ed_kd_code.getText().toString();
            if(kd_type.equals("")){
                showMessage("请输入快递类型!");
                return;
            }
            if(kd_code.equals("")){
                showMessage("请输入快递单号");
                return;
            }
            presenter.addUpKd(id_2,kd_type,kd_code);

        } else if (view.getId() == R.id.btn_up) {
        } else if (view.getId() == R.id.btn_lxkf) {
            // The support message carries the first goods image, or an empty URL when there are no
            // goods lines.
            String picUrl;
            if (orderSlave == null || orderSlave.size() == 0) {
                picUrl = "";
            } else {
                picUrl = fileUrl + orderSlave.get(0).getGoodsShowImg();
            }
            // Sends the service order id and total price; order must already be set by upView.
            String code = order.getId();
            String price = order.getGoodsTotalPrice() + "";
            IMKFSDK.getInstance(this).sendIm(picUrl, "服务单号",code, price);
        } else if (view.getId() == R.id.btn_tk_dialog) {
        } else if (view.getId() == R.id.btn_cancel) {
            showDialogWait();
        } else if (view.getId() == R.id.btn_lxkf_2) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
            startActivity(intent);
        }

    }




    /**
     * Cancel-confirmation dialog: btn_back just closes it, and btn_back2 sends the cancel request
     * and closes it. Both also hide the keyboard using ll_kd as the window anchor.
     */
    public void showDialogWait() {
        final Dialog dialog = new Dialog(this, R.style.DialogThemeActivity);
        View contentView = View.inflate(this, com.syvavel.shop.R.layout.dialog_tui_call, null);
        TextView btn_back = (TextView) contentView.findViewById(R.id.btn_back);
        TextView btn_back2 = (TextView) contentView.findViewById(R.id.btn_back2);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                KeyboardUtils.hideKeyboard(ll_kd);
            }
        });
        btn_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter flag is set before the call, so further confirms while it stays
                // true send no duplicate cancel request.
                if(!presenter.isnet){
                    presenter.isnet = true;
                    presenter.initCallOrderDetail(id_2);

                }
                dialog.dismiss();
                KeyboardUtils.hideKeyboard(ll_kd);


            }
        });

        dialog.setContentView(contentView);
        // Outside taps cannot close the dialog; the key listener consumes only the search key, so
        // back still reaches the dialog's default handling.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true; // 拦截
                } else {
                    return false; // 不拦截
                }
            }
        });
        dialog.show();
    }

    /**
     * Makes the field focusable, focuses it, and sets the activity window to always show the soft
     * keyboard.
     */
    public void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
