/*
 * Runs a group-buy order confirmation screen. It takes the goods list passed in the launching
 * intent, shows it in a list, and keeps the payable total in step as the discount, coupon and
 * freight change. The presenter supplies the group-size options to upTaunTab, the discount to
 * upDiscount and the usable coupons to upCoupon. EventBus events bring the chosen address, a
 * picked or cleared coupon, and payment success. An order can be placed only after an address and
 * a group size are chosen. It is always built from the first goods item.
 */
package com.syvavel.shop.ui.order_edit;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.Coupon;
import com.syvavel.shop.been.PinTaunNum;
import com.syvavel.shop.been.ShopAddressEvent;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.been.ShopPayEvent;
import com.syvavel.shop.been.ShopTuanDetailDao;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.EmojiExcludeFilter;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderTuanEditActivity extends BaseActivity {

    @BindView(com.norroto.syvavel.R.mipmap.icon_add_icon)
    MyListView my_scroll_view;
    MyBaseAdapter<ShopDetail> myBaseAdapter;
    /**
     * Holds the order items shared by the adapter, the price sum in upView and the order builders,
     * which all read index 0. Removing a row changes this same list.
     */
    List<ShopDetail> list;
    @BindView(com.calnodor.mlyy2.R.mipmap.bg_seek_bar_card2)
    RelativeLayout btnAddress;
    @BindView(com.syvavel.user.R.mipmap.bg_row_grow_jy)
    TextView btnAddAddress;
    @BindView(R.mipmap.icon_right_row)
    TextView tvName;
    @BindView(com.norroto.syvavel.R.mipmap.icon_share_zb_xet)
    TextView tvPhone;
    @BindView(com.norroto.syvavel.R.mipmap.icon_not_clos)
    TextView tvAddress;
    @BindView(com.norroto.syvavel.R.mipmap.icon_not_open)
    TextView tvAddress2;
    @BindView(com.calnodor.mlyy2.R.mipmap.can_dan_bg_girl_bottom)
    EditText et_edit;
    /**
     * Sum of VIP price times count over all items at scale 2. upView rebuilds it from zero each
     * time.
     */
    BigDecimal price = new BigDecimal("0");
    TextView itemTitel;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_13)
    TextView itemStart;
    @BindView(R.mipmap.icon_shop_buy)
    TextView tv_price_discount;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shop_back)
    TextView tv_price_copon;

    boolean iscar = false;
    @BindView(R.mipmap.icon_shop_add_car)
    TextView tvPrice;
    @BindView(R.mipmap.icon_shop_add_car2)
    TextView tvPrice2;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_8)
    TextView tvYf;
    @BindView(com.norroto.syvavel.R.mipmap.icon_order_wc)
    TextView tvCount;
    @BindView(com.norroto.syvavel.R.mipmap.girl_160_50)
    ImageView imDefl;

    /**
     * Percentage taken off the price, with 0 meaning no discount. For example, 15 means paying
     * 85%, shown as "8.5折".
     */
    int discount = 0;
    /**
     * Parsed with new BigDecimal in upCoupon, so it must hold a plain decimal string.
     */
    public String freightAmount = "0";
    /**
     * Amount of the chosen coupon at scale 2. It is reset to 0.00 when a coupon is cleared or when
     * no coupons are usable.
     */
    BigDecimal bigCoupon = new BigDecimal("0").setScale(2, BigDecimal.ROUND_UP);

    boolean isNet = false;
    /**
     * Stays null until a type-2 address event arrives. The buy button and the group-size tabs stop
     * with a message while it is null.
     */
    Address Maddress = null;
    /**
     * Empty when no coupon is chosen. It is passed as-is to initNetCheak.
     */
    String mCouponId = "";
    OrderEditTuanPresenter presenter;
    PromptDialog promptDialog;
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_50)
    LinearLayout ll_tab_grop;
    @BindView(R.mipmap.icon_dw)
    RelativeLayout rl_bottom_view;


    /**
     * Starts empty rather than null, so upCoupon's size check works before the presenter has
     * answered.
     */
    List<Coupon> orders = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tuan_edit);
        ButterKnife.bind(this);
        // The guard keeps a second register call from happening for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        promptDialog = new PromptDialog(this);
        iscar = getIntent().getBooleanExtra("iscar", false);
        presenter = new OrderEditTuanPresenter(this);
        // The list must be non-null and non-empty: upView iterates it on the next line, and later
        // handlers read list.get(0).
        list = (List<ShopDetail>) getIntent().getSerializableExtra("list");
        // Runs before the adapter exists. It only needs the list, price views and presenter, and
        // it requests coupons for the undiscounted total.
        upView(true);
        presenter.getGroupBuyListToSkuId();
        myBaseAdapter = new MyBaseAdapter<ShopDetail>(this, R.layout.item_pay_edit) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                ShopDetail homeItem = getList().get(position);
                RoundedImageView iv_img = (RoundedImageView) view.findViewById(R.id.iv_img);
                TextView tv_titel = (TextView) view.findViewById(R.id.tv_titel);
                TextView tv_pl = (TextView) view.findViewById(R.id.tv_pl);
                TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
                TextView et_num = (TextView) view.findViewById(R.id.et_num);
                LinearLayout rl_del = (LinearLayout) view.findViewById(R.id.rl_del);
                TextView tv_del_text = (TextView) view.findViewById(R.id.tv_del_text);
                ImageView im_ms = (ImageView) view.findViewById(R.id.im_ms);
                // Status codes 1 to 4 each cover the row with a reason overlay. Any other value
                // hides the overlay so the row looks normal.
                if (homeItem.getIsBuy() == 1) {
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("已下架\n不支持发货");
                } else if (homeItem.getIsBuy() == 2) {
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("该地区\n不支持发货");
                } else if (homeItem.getIsBuy() == 3) {
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("该商品\n不支持购买");
                } else if (homeItem.getIsBuy() == 4) {
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("库存不足\n不支持购买");
                } else {
                    rl_del.setVisibility(View.GONE);
                }
                if (homeItem.getIsSecKill() == 1) {
                    im_ms.setVisibility(View.VISIBLE);
                } else {
                    im_ms.setVisibility(View.GONE);
                }
                // The image URL is the host and path joined directly. It is center-cropped and
                // then rounded with radius 8.
                Glide.with(OrderTuanEditActivity.this).load(homeItem.getGoodsShowImgHost() + homeItem.getGoodsShowImg())
                        .placeholder(R.mipmap.bg_mp3_def_cent)
                        .transform(new CenterCrop(OrderTuanEditActivity.this), new GlideRoundTransform(OrderTuanEditActivity.this, 8)).into(iv_img);
                tv_titel.setText(homeItem.getGoodsName());
                et_num.setText("数量 x " + homeItem.getGoodsCount());
                tv_pl.setText(homeItem.getGoodsSpecificationsDescription());
                tv_left.setText("¥ " + homeItem.getGoodsSpecificationsVipPrice().toString());
                rl_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last remaining item is never removed; presenter.shouDialog(0) runs
                        // instead. This keeps list.get(0) valid for ordering.
                        if (OrderTuanEditActivity.this.list.size() == 1) {
                            presenter.shouDialog(0);
                        } else {
                            // Uses the position the row was bound with. After removal the adapter
                            // is refreshed, and upView(true) recomputes the price and asks for
                            // coupons again for the new total.
                            OrderTuanEditActivity.this.list.remove(position);
                            OrderTuanEditActivity.this.myBaseAdapter.setList(OrderTuanEditActivity.this.list);
                            OrderTuanEditActivity.this.myBaseAdapter.notifyDataSetChanged();
                            upView(true);
                        }
                    }
                });
            }
        };
        myBaseAdapter.setList(list);
        my_scroll_view.setAdapter(myBaseAdapter);
        // The bottom pay bar is hidden while the soft keyboard is up and shown again when it
        // closes.
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rl_bottom_view.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                rl_bottom_view.setVisibility(View.VISIBLE);
            }
        });
        // Blocks emoji in the remark field, whose text is sent with each initNetCheak request.
        et_edit.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }

    @OnClick({2131492936, 2131492928, 2131492934, 2131492939, 2131493247, 2131493443})
    public void click(View view) {
        // Dispatches on the clicked view's id.
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.btn_add_address) {
            AppManager.getInstance().toAddAddressActivity(this, true, null);
        } else if (view.getId() == R.id.btn_address) {
            AppManager.getInstance().goAddressActivity(this, true);
        } else if (view.getId() == R.id.btn_buy) {
            // Needs both an address and a group size. Only the first item's id, count and SKU,
            // plus the group option id, are serialized to JSON with fastjson for the order.
            if (Maddress == null) {
                showMessage("请填写收货地址!");
                return;
            }
            if (pinTaunNum == null) {
                showMessage("请选择拼团人数!");
                return;
            }
            String id = list.get(0).getId();
            int goodsCount = list.get(0).getGoodsCount();
            String goodsSpecificationsId = list.get(0).getSkuId();
            ShopTuanDetailDao shopDetaislDao = new ShopTuanDetailDao(id, goodsCount, goodsSpecificationsId, pinTaunNum.getId());
            presenter.initDownOrder(JSON.toJSONString(shopDetaislDao), Maddress.getShrName(), Maddress.getShrPhone(), Maddress.getProvince(), Maddress.getCity(), Maddress.getArea(), Maddress.getAddress());
        } else if (view.getId() == R.id.item_start) {
            // The coupon picker opens only when the presenter has reported at least one usable
            // coupon.
            if (orders.size() == 0) {
                showMessage("无可用优惠券");
                return;
            }
            AppManager.getInstance().goUseCouponActivity(this, orders);
        } else if (view.getId() == R.id.rl_grop) {
            KeyboardUtils.hideKeyboard(imDefl);
        }

    }


    @Subscribe
    public void onEventMainAdmin(ShopAddressEvent event) {
        // Type 2 is a picked address, 3 a picked coupon and 4 a cleared coupon. Other types are
        // ignored.
        switch (event.getType()) {
            case 2:
                Address address = event.getAddress();
                this.Maddress = address;
                // A defaultYn of 1 shows the default-address mark.
                if (address.getDefaultYn() == 1) {
                    imDefl.setVisibility(View.VISIBLE);
                } else {
                    imDefl.setVisibility(View.GONE);
                }
                btnAddress.setVisibility(View.VISIBLE);
                btnAddAddress.setVisibility(View.GONE);
                tvName.setText(address.getShrName());
                tvPhone.setText(address.getShrPhone());
                tvAddress.setText(address.getProvince() + " " + address.getCity() + " " + address.getArea());
                tvAddress2.setText(address.getAddress());
                // Without a group size the address is only displayed. With one, the order check is
                // re-sent for the new address, using the current remark and coupon id.
                if (pinTaunNum == null) {
                    break;
                }
                String id = list.get(0).getId();
                int goodsCount = list.get(0).getGoodsCount();
                String goodsSpecificationsId = list.get(0).getSkuId();
                ShopTuanDetailDao shopDetaislDao = new ShopTuanDetailDao(id, goodsCount, goodsSpecificationsId, pinTaunNum.getId());
                presenter.initNetCheak(JSON.toJSONString(shopDetaislDao), Maddress.getShrName(), Maddress.getShrPhone(), Maddress.getProvince(), Maddress.getCity(), Maddress.getArea(), Maddress.getAddress(), 0, et_edit.getText().toString(), mCouponId, false, pinTaunNum.getId());
                tv_price_copon.setText("-¥ " + "0.00");
                break;
            case 3:
                Coupon coupon = event.getCoupon();
                mCouponId = coupon.getId();
                // For example, a coupon money of "5" becomes 5.00. Any fraction beyond two places
                // rounds up.
                bigCoupon = new BigDecimal(coupon.getUserCouponsMoney()).setScale(2, BigDecimal.ROUND_UP);

                // Passes false, so the totals are recomputed without fetching coupons again, which
                // would replace the current choice context.
                upView(false);
                break;
            case 4:
                mCouponId = "";
                bigCoupon = new BigDecimal(0).setScale(2, BigDecimal.ROUND_UP);
                upView(false);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainAdmin(ShopPayEvent event) {
        switch (event.getType()) {
            case ShopPayEvent.PAY_EVENT:
                // Only a success state acts. The screen closes and opens the group-buy detail for
                // presenter.paygropsId.
                if (event.getPayState() == ShopPayEvent.PAY_SCCCESS) {
                    finish();
                    AppManager.getInstance().toTuanDownDetailActivity(this, presenter.paygropsId, "");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    public void upCoupon(List<Coupon> orders) {
        // A null argument keeps the coupons already known, which is how upView refreshes totals
        // without new data.
        if (orders != null) {
            this.orders = orders;
        }

        if (this.orders.size() != 0) {
            // A chosen coupon of any positive amount shows its amount, otherwise the number of
            // usable coupons is shown.
            if (bigCoupon.signum() > 0) {
                itemStart.setText("-¥ " + bigCoupon.toString());
                itemStart.setTextColor(Color.parseColor("#e92b2b"));
            } else {
                itemStart.setText(this.orders.size() + "张可用");
                itemStart.setTextColor(Color.parseColor("#222222"));
            }
        } else {
            bigCoupon = new BigDecimal("0").setScale(2, BigDecimal.ROUND_UP);
            itemStart.setText("无可用");
            itemStart.setTextColor(Color.parseColor("#222222"));
        }
        tv_price_copon.setText("-¥ " + bigCoupon.toString());
        // Coupon and discount come off first, then freight is added. For example, price 100.00,
        // discount 0, coupon 5.00 and freight "6" give 95.00 + 6 = 101.00. With discount 20 the
        // factor is 0.80, giving 80.00 − 5.00 + 6 = 81.00.
        BigDecimal payable = price;
        if (discount == 0) {
            payable = price.subtract(bigCoupon).setScale(2, BigDecimal.ROUND_HALF_UP);
        } else {
            payable = price.multiply(new BigDecimal((100 - discount) + "").divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).subtract(bigCoupon).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        payable = payable.add(new BigDecimal(freightAmount));
        // A negative result, such as a coupon larger than the discounted price plus freight, is
        // shown as 0.
        if (payable.signum() == -1) {
            payable = new BigDecimal("0");
        }
        tvPrice.setText("¥ " + payable.toString());
        tvCount.setText(payable.toString());
    }

    /**
     * Stores the discount and asks for coupons valid for the amount after it. Zero shows "无" and
     * queries with the full price.
     */
    public void upDiscount(int discount) {
        this.discount = discount;
        if (discount == 0) {
            tv_price_discount.setText("无");
            presenter.getCoupon(price.toString());
            return;
        }
        // For example, discount 15 gives 85 / 10 = 8.5, shown as "8.5折". That is then divided by
        // 10 to get the 0.85 factor. The division always terminates because the value has one
        // decimal.
        BigDecimal divide = new BigDecimal((100 - discount) + "").divide(new BigDecimal("10"), 1, BigDecimal.ROUND_HALF_UP);
        tv_price_discount.setText(divide.toString() + "折");
        BigDecimal bigDecimal = new BigDecimal("10");
        divide = divide.divide(bigDecimal).setScale(2, BigDecimal.ROUND_HALF_UP);
        // For example, price 200.00 times 0.85 gives 170.00. Both price labels show this subtotal
        // without coupon or freight.
        BigDecimal zK = price.multiply(divide).setScale(2, BigDecimal.ROUND_HALF_UP);
        tvCount.setText(zK.toString());
        tvPrice.setText("¥ " + zK.toString());
        presenter.getCoupon(zK.toString());
    }

    /**
     * Recomputes the sum, refreshes the freight and payable labels through upCoupon, and
     * optionally asks the presenter for coupons for the new total.
     */
    public void upView(boolean isGetCoupon) {
        price = new BigDecimal("0");
        for (int i = 0; i < list.size(); i++) {
            ShopDetail shopDetail = list.get(i);
            // Each item adds price times count, rounded up to two places. For example, 19.90 × 2
            // plus 5.00 × 1 gives 44.80.
            price = price.add(new BigDecimal(shopDetail.getGoodsSpecificationsVipPrice()).multiply(new BigDecimal(shopDetail.getGoodsCount() + ""))).setScale(2, BigDecimal.ROUND_UP);
        }
        tvPrice2.setText("¥ " + price.toString());
        tvYf.setText(freightAmount);
        upCoupon(orders);

        if (isGetCoupon) {
            presenter.getCoupon(price.toString());
        }
    }



    /**
     * The chosen group-size option. It stays null until upTaunTab receives options, and buying
     * stops with a message while it is null.
     */
    PinTaunNum pinTaunNum = null;
    /**
     * Builds one tab per option with equal widths. The width is the screen width minus (n + 1)
     * gaps of 10dp, divided by n. For example, 1080px wide with 30px gaps and 3 tabs gives (1080 −
     * 120) / 3 = 320px each.
     */
    public void upTaunTab(List<PinTaunNum> data) {
        ll_tab_grop.removeAllViews();
        // An empty option list clears the tabs and leaves any earlier selection unchanged.
        if (data.size() == 0) {
            return;
        }
        WindowManager wm = this.getWindowManager();
        int dp10 = DensityUtils.dip2px(this, 10.0F);
        int width = wm.getDefaultDisplay().getWidth() - dp10 * (data.size() + 1);
        width = width / data.size();
        LinearLayout.LayoutParams LLP1 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        LLP1.setMargins(0, dp10, dp10, dp10);
        for (int i = 0; i < data.size(); i++) {
            PinTaunNum pinTaunNum = data.get(i);
            View view = View.inflate(this, R.layout.item_pt_edit_child, null);
            TextView tv_titel = (TextView) view.findViewById(R.id.tv_titel);
            TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
            tv_titel.setText(pinTaunNum.getGroupBuyPeopleNumber() + "人团");
            tv_des.setText("单价:¥" + pinTaunNum.getGroupBuyPrice());
            view.setOnClickListener(new MyClcik(i, pinTaunNum));
            ll_tab_grop.addView(view, LLP1);
        }
        // The first option is preselected. Unlike a tab click, this does not send an order check.
        pinTaunNum = data.get(0);
        up(0);
    }

    /**
     * Marks the tab at index as chosen by disabling it and enabling every other child. Children
     * are cast to LinearLayout, so each tab's root must be one.
     */
    public void up(int index) {
        for (int i = 0; i < ll_tab_grop.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) ll_tab_grop.getChildAt(i);
            if (i == index) {
                child.setEnabled(false);
            } else {
                child.setEnabled(true);
            }
        }
    }

    /**
     * Binds a tab's position and option so a click can select both at once.
     */
    class MyClcik implements View.OnClickListener {
        public int index;
        PinTaunNum homeItem;
        public MyClcik(int index, PinTaunNum homeItem) {
            this.index = index;
            this.homeItem = homeItem;
        }

        @Override
        public void onClick(View v) {
            // The choice is stored before the address check, so it remains set for the next
            // address event, which re-checks with it.
            pinTaunNum = homeItem;
            up(index);
            if (Maddress == null) {
                showMessage("请填写收货地址!");
                return;
            }
            String id = list.get(0).getId();
            int goodsCount = list.get(0).getGoodsCount();
            String goodsSpecificationsId = list.get(0).getSkuId();
            ShopTuanDetailDao shopDetaislDao = new ShopTuanDetailDao(id, goodsCount, goodsSpecificationsId, pinTaunNum.getId());
            presenter.initNetCheak(JSON.toJSONString(shopDetaislDao), Maddress.getShrName(), Maddress.getShrPhone(), Maddress.getProvince(), Maddress.getCity(), Maddress.getArea(), Maddress.getAddress(), 0, et_edit.getText().toString(), mCouponId, false, pinTaunNum.getId());
        }
    }
}
