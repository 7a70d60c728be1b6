/*
 * Shows a checkout screen for the goods passed in the intent, computes the payable total and sends
 * order checks through OrderZhuLiEditPresenter. Prices flow one way: upView sums each item's VIP
 * price times its count into price, upDiscount applies a percentage discount, upCoupon subtracts
 * the chosen coupon and adds freight, and upUseIntegral takes off the integral deduction when it
 * is switched on. Address and coupon choices arrive from other screens as ShopAddressEvent over
 * EventBus and feed the same chain. Click handlers, the per-item remove button and the keyboard
 * listener all act on the shared fields list, price, discount, bigCoupon, mCouponId and
 * useIntegralYn.
 */
package com.syvavel.shop.ui.order_edit;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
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
import com.syvavel.apptoos.tools.BigNum;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.Coupon;
import com.syvavel.shop.been.ShopAddressEvent;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.been.ShopDetailDao;
import com.syvavel.shop.tools.AppManager;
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

public class OrderZhuLiEditActivity extends BaseActivity {
    OrderZhuLiEditPresenter presenter;
    PromptDialog promptDialog;

    @BindView(R2.id.btn_add_address)
    TextView btnAddAddress;
    @BindView(R2.id.im_defl)
    ImageView imDefl;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_address)
    TextView tvAddress;
    @BindView(R2.id.tv_address2)
    TextView tvAddress2;
    @BindView(R2.id.btn_address)
    RelativeLayout btnAddress;
    @BindView(R2.id.item_titel)
    TextView itemTitel;
    @BindView(R2.id.item_start)
    TextView itemStart;
    @BindView(R2.id.my_scroll_view)
    MyListView my_scroll_view;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.tv_price2)
    TextView tvPrice2;
    @BindView(R2.id.tv_yf)
    TextView tvYf;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.et_edit)
    EditText et_edit;
    @BindView(R2.id.tv_price_copon)
    TextView tv_price_copon;
    @BindView(R2.id.tv_price_discount)
    TextView tv_price_discount;
    @BindView(R2.id.btn_cheak)
    ImageView btnCheak;
    @BindView(R2.id.tv_price_integral)
    TextView tv_price_integral;
    @BindView(R2.id.rl_bottom_view)
    RelativeLayout rl_bottom_view;
    @BindView(R2.id.tv_xc_num)
    TextView tv_xc_num;
    @BindView(R2.id.tv_xc_num2)
    TextView tv_xc_num2;
    @BindView(R2.id.item_grop_0)
    LinearLayout item_grop_0;


    /**
     * Goods subtotal at two places, rebuilt from list by every upView call before any discount or
     * coupon.
     */
    BigDecimal price = new BigDecimal("0");
    boolean iscar = false;
    boolean isNet = false;
    /**
     * Percentage off: the payable share is 100 minus this value, and 0 means no discount.
     */
    int discount = 0;
    /**
     * Freight as a number string; it is shown in tvYf and added after the coupon, so it must parse
     * as a BigDecimal.
     */
    public String freightAmount = "0";
    /**
     * Amount of the chosen coupon, zero when none; its sign decides whether itemStart shows an
     * amount or a coupon count.
     */
    BigDecimal bigCoupon=new BigDecimal("0").setScale(2, BigDecimal.ROUND_UP);
    int useIntegralYn=1;//积分抵扣：1是  0否
    /**
     * Read from the intent and passed with every order check.
     */
    String assistId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_zhu_li_edit);
        ButterKnife.bind(this);
        // EventBus rejects a second registration of the same subscriber, so it is checked first;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        promptDialog = new PromptDialog(this);
        iscar = getIntent().getBooleanExtra("iscar", false);
        presenter = new OrderZhuLiEditPresenter(this);
       assistId= getIntent().getStringExtra("assistId");
        // The "list" extra must be present, since upView iterates it at once.
        list = (List<ShopDetail>) getIntent().getSerializableExtra("list");

        // Runs before the adapter exists because it needs only list and the price views; with true
        // it also requests coupons for the subtotal.
        upView(true);


        presenter.initaddressNetData();

        myBaseAdapter = new MyBaseAdapter<ShopDetail>(this, R.layout.item_pay_edit) {
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                final ShopDetail bean = getList().get(position);

                RoundedImageView img_left = (RoundedImageView) view.findViewById(R.id.iv_img);
                TextView tvtitel = (TextView) view.findViewById(R.id.tv_titel);
                TextView tvtitel2 = (TextView) view.findViewById(R.id.tv_pl);
                TextView tvtitel3 = (TextView) view.findViewById(R.id.tv_left);
                TextView tvtitel4 = (TextView) view.findViewById(R.id.et_num);
                LinearLayout rl_del = (LinearLayout) view.findViewById(R.id.rl_del);
                TextView tv_del_text = (TextView) view.findViewById(R.id.tv_del_text);
                ImageView im_ms = (ImageView) view.findViewById(R.id.im_ms);
                // isBuy codes 1 to 4 cover the item with a reason overlay (off the shelf, region
                // not served, not purchasable, out of stock); any other value hides it.
                if (bean.getIsBuy()==1) {
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("已下架\n不支持发货");
                }else if (bean.getIsBuy()==2) {
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("该地区\n不支持发货");
                }else if (bean.getIsBuy()==3) {
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("该商品\n不支持购买");
                }else if (bean.getIsBuy()==4) {
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("库存不足\n不支持购买");
                }else {
                    rl_del.setVisibility(View.GONE);
                }
                if (bean.getIsSecKill() == 1) {
                    im_ms.setVisibility(View.VISIBLE);
                } else {
                    im_ms.setVisibility(View.GONE);
                }
                Glide.with(OrderZhuLiEditActivity.this)
                        .load(bean.getGoodsShowImgHost() + bean.getGoodsShowImg())
                        .placeholder(R.mipmap.bg_mp3_def_cent)
                        .transform(new CenterCrop(OrderZhuLiEditActivity.this), new GlideRoundTransform(OrderZhuLiEditActivity.this, 8))
                        .into(img_left);
                tvtitel.setText(bean.getGoodsName());
                tvtitel4.setText("数量 x " + bean.getGoodsCount());
                tvtitel2.setText(bean.getGoodsSpecificationsDescription());
                tvtitel3.setText("¥ " + bean.getGoodsSpecificationsVipPrice().toString());

                // The overlay doubles as a remove button for that item.
                rl_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last item is never removed; the presenter shows a dialog instead, so
                        // list keeps at least one entry.
                        if (list.size() == 1) {
                            presenter.shouDialog(0);
                            return;
                        }
                        list.remove(position);
                        myBaseAdapter.setList(list);
                        myBaseAdapter.notifyDataSetChanged();
                        // Recomputes the subtotal from the shortened list and, with true, requests
                        // coupons again for the new amount.
                        upView(true);
                    }
                });
            }
        };

        my_scroll_view.setAdapter(myBaseAdapter);

        // The bottom bar is hidden while the soft keyboard is up and restored when it closes.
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

        // Keeps emoji out of the note, whose text is passed with every order check.
        InputFilter[] filters = {new EmojiExcludeFilter()};
        et_edit.setFilters(filters);
    }

    MyBaseAdapter<ShopDetail> myBaseAdapter;
    List<ShopDetail> list;
    Address Maddress = null;

    @OnClick({R2.id.btn_back, R2.id.btn_add_address, R2.id.btn_address, R2.id.btn_buy, R2.id.item_start, R2.id.rl_grop,R2.id.btn_cheak})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_add_address) {
            AppManager.getInstance().toAddAddressActivity(this, true, null);
        } else if (v.getId() == R.id.btn_address) {
            AppManager.getInstance().goAddressActivity(this, true);
        } else if (v.getId() == R.id.btn_buy) {
            // No order is checked without an address; Maddress is set only by an address event of
            // type 2.
            if (Maddress == null) {
                showMessage("请填写收货地址!");
                return;
            }

            // Each item is reduced to id, count and SKU id and serialized by fastjson into a JSON
            // array for the presenter.
            List<ShopDetailDao> nlist = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String id = list.get(i).getId();
                int goodsCount = list.get(i).getGoodsCount();
                String skuId = list.get(i).getSkuId();
                nlist.add(new ShopDetailDao(id, goodsCount, skuId));
            }

            // The true flag marks this submit; the check run after an address change passes false.
            presenter.initNetCheak(JSON.toJSONString(nlist), Maddress.getShrName(), Maddress.getShrPhone(), Maddress.getProvince(), Maddress.getCity(), Maddress.getArea(), Maddress.getAddress(), 0, et_edit.getText().toString(), mCouponId, true,useIntegralYn,assistId);
        } else if (v.getId() == R.id.item_start) {
            // orders is never null: it starts empty and upCoupon replaces it only with a non-null
            // list.
            if (orders.size() == 0){
                showMessage("无可用优惠券");
                return;
            }
            AppManager.getInstance().goUseCouponActivity(this,orders);
        } else if (v.getId() == R.id.rl_grop) {
            KeyboardUtils.hideKeyboard(imDefl);
        }else if (v.getId() == R.id.btn_cheak) {
            // Toggling only recomputes the displayed total from noUseIntegralMoney; the flag
            // reaches the presenter at the next order check.
            if (useIntegralYn==1){
                useIntegralYn=0;
                btnCheak.setImageResource(R.mipmap.icon_fp_cheak2);
            }else {
                useIntegralYn=1;
                btnCheak.setImageResource(R.mipmap.icon_fp_cheak1);
            }
            upUseIntegral();
        }
    }

    @Subscribe
    public void onEventMainAdmin(ShopAddressEvent event) {
        // Type 2 is a chosen address, 3 a chosen coupon, 4 a cleared coupon; other types are
        // ignored.
        switch (event.getType()) {
            case 2:
                Address bean = event.getAddress();
                Maddress = bean;
                if (bean.getDefaultYn() == 1) {
                    imDefl.setVisibility(View.VISIBLE);
                } else {
                    imDefl.setVisibility(View.GONE);
                }
                btnAddress.setVisibility(View.VISIBLE);
                btnAddAddress.setVisibility(View.GONE);
                tvName.setText(bean.getShrName());
                tvPhone.setText(bean.getShrPhone());
                tvAddress.setText(bean.getProvince() + " " + bean.getCity() + " " + bean.getArea());
                tvAddress2.setText(bean.getAddress());

                List<ShopDetailDao> nlist = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    String id = list.get(i).getId();
                    int goodsCount = list.get(i).getGoodsCount();
                    String skuId = list.get(i).getSkuId();
                    nlist.add(new ShopDetailDao(id, goodsCount, skuId));
                }
                // Re-checks the order for the new address, then resets the shown coupon amount to
                // zero while bigCoupon and mCouponId keep their values.
                presenter.initNetCheak(JSON.toJSONString(nlist), Maddress.getShrName(), Maddress.getShrPhone(), Maddress.getProvince(), Maddress.getCity(), Maddress.getArea(), Maddress.getAddress(), 0, et_edit.getText().toString(), mCouponId, false,useIntegralYn,assistId);
                tv_price_copon.setText("-¥ 0.00");

                break;
            case 3:
                Coupon couponBean = event.getCoupon();
                mCouponId = couponBean.getId();
                // Rounded up to two places, so 5.001 becomes 5.01; upView(false) then recomputes
                // without requesting coupons again.
                bigCoupon=new BigDecimal(couponBean.getUserCouponsMoney()).setScale(2, BigDecimal.ROUND_UP);
                upView(false);
                break;
            case 4:
                // An empty id marks no coupon for the next order check.
                mCouponId = "";
                bigCoupon=new BigDecimal(0).setScale(2, BigDecimal.ROUND_UP);
                upView(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    List<Coupon> orders=new ArrayList<>();
    String noUseIntegralMoney="0.00";
    /**
     * A null argument keeps the current list; an empty list clears any chosen coupon.
     */
    public void upCoupon(List<Coupon> orders) {
        if(orders!=null){
            this.orders=orders;
        }
        if (this.orders.size()!=0){
            // A chosen coupon of any positive amount, 0.50 too, shows its amount; otherwise the
            // number of coupons is shown.
            if (bigCoupon.signum()>0){
                itemStart.setText("-¥ "+bigCoupon.toString());
                itemStart.setTextColor(Color.parseColor("#e92b2b"));
            }else {
                itemStart.setText(this.orders.size()+"张可用");
                itemStart.setTextColor(Color.parseColor("#222222"));
            }
        }else {
            bigCoupon=new BigDecimal("0").setScale(2, BigDecimal.ROUND_UP);
            mCouponId="";
            itemStart.setText("无可用");
            itemStart.setTextColor(Color.parseColor("#222222"));
        }

        tv_price_copon.setText("-¥ "+bigCoupon.toString());
        BigDecimal bigDecimal;
        // Example: price 100.00, discount 10, coupon 5.00 and freight "8" give 100.00 x 0.90 -
        // 5.00 = 85.00, then 93.00.
        if (discount==0){
            bigDecimal=price.subtract(bigCoupon).setScale(2, BigDecimal.ROUND_HALF_UP);
        }else {
            bigDecimal=price.multiply(new BigDecimal(100-discount+"").divide(new BigDecimal("100"),2,BigDecimal.ROUND_HALF_UP)).subtract(bigCoupon).setScale(2, BigDecimal.ROUND_HALF_UP);

        }

        bigDecimal=bigDecimal.add(new BigDecimal(freightAmount));

        // A coupon larger than the amount would make the total negative, so it is clamped to 0,
        // displayed as "0".
        if (bigDecimal.signum()==-1){
            bigDecimal=new BigDecimal("0");
        }

        tvPrice.setText("¥ "+bigDecimal.toString());
        tvCount.setText(bigDecimal.toString());
        // The total before integral deduction is kept so upUseIntegral can apply or drop the
        // deduction repeatedly from the same base.
        noUseIntegralMoney=bigDecimal.toString();
        upUseIntegral();
    }
    public void upUseIntegral() {

        // The deduction is read from the text shown in tv_xc_num2, so that view must hold a number
        // string before this runs.
        String integralDeduction=tv_xc_num2.getText().toString();
        if (useIntegralYn==1){
            // BigNum.sub gets noUseIntegralMoney, the deduction and scale 2, and its result is
            // shown as the payable total.
            String sub = BigNum.sub(noUseIntegralMoney, integralDeduction, 2).toString();
                tvPrice.setText("¥ "+sub);
                tvCount.setText(sub);
                tv_price_integral.setText("-¥ "+integralDeduction);
        }else {
            tvPrice.setText("¥ "+noUseIntegralMoney);
            tvCount.setText(noUseIntegralMoney);
            tv_price_integral.setText("-¥ 0.00");
        }

    }

    /**
     * The total shown here is the discounted subtotal only, without coupon or freight, and coupons
     * are requested for that discounted amount.
     */
    public void upDiscount(int discount) {
        this.discount = discount;

        if (discount==0){

            tv_price_discount.setText("无");
            presenter.getCoupon(price.toString());

        }else {
            // Discount 15 gives (100 - 15) / 10 = 8.5, shown as "8.5折", a rate of 0.85, so 200.00
            // becomes 170.00.
            BigDecimal tenths = new BigDecimal(100-discount+"").divide(new BigDecimal("10"),1,BigDecimal.ROUND_HALF_UP);
            tv_price_discount.setText(tenths.toString()+"折");
            BigDecimal rate = tenths.divide(new BigDecimal("10")).setScale(2, BigDecimal.ROUND_HALF_UP);
            BigDecimal multiply = price.multiply(rate).setScale(2, BigDecimal.ROUND_HALF_UP);

            tvCount.setText(multiply.toString());
            tvPrice.setText("¥ "+multiply.toString());

            presenter.getCoupon(multiply.toString());

        }
    }

    public void upView(boolean isGetCoupon) {


        // Reset first so each call sums from zero instead of adding onto the previous subtotal.
        price=new BigDecimal("0");
        for (int i = 0; i < list.size(); i++) {
            // The running sum is rounded up to two places after each item: 19.90 x 2 plus 5.00 x 1
            // gives 44.80.
            price=price.add(new BigDecimal(list.get(i).getGoodsSpecificationsVipPrice()).multiply(new BigDecimal(list.get(i).getGoodsCount()+""))).setScale(2, BigDecimal.ROUND_UP);
        }


        tvPrice2.setText("¥ "+price.toString());
        tvYf.setText(freightAmount);
        // Passing the current orders reapplies discount, coupon, freight and integral to the new
        // subtotal.
        upCoupon(orders);
        if (isGetCoupon){
            presenter.getCoupon(price.toString());
        }

    }

    /**
     * Empty means no coupon is chosen; coupon events set it, and upCoupon clears it when no
     * coupons are available.
     */
    String mCouponId="";
}
