/*
 * Shows an order-confirmation screen for a list of goods passed in the intent, lets the user pick
 * a delivery address, coupon and points deduction, and submits the order through
 * OrderEditPresenter. Prices flow in one direction: upView sums the items into price, upCoupon
 * applies the percentage discount, the chosen coupon and freight to give noUseIntegralMoney, and
 * upUseIntegral subtracts the points amount when enabled. Address and coupon choices come back
 * from other screens as ShopAddressEvent posts on EventBus, which update Maddress, mCouponId and
 * bigCoupon and rerun that price chain. upDiscount and upCoupon are public entry points for new
 * discount and coupon data.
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
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.apptoos.tools.BigNum;
import com.syvavel.shop.BaseActivity;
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
import com.syvavel.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Most price inputs live in the fields below rather than being passed as arguments, so each price
 * method reads whatever the last event or call left there.
 */
public class OrderEditActivity extends BaseActivity {
    PromptDialog promptDialog;

    @BindView(R.mipmap.bg_row_grow_jy)
    TextView btnAddAddress;
    @BindView(com.calnodor.mlyy2.R.mipmap.bg_seek_bar_card2)
    RelativeLayout btnAddress;

    @BindView(com.norroto.syvavel.R.mipmap.icon_add_icon)
    MyListView my_scroll_view;
    MyBaseAdapter<ShopDetail> myBaseAdapter;
    List<ShopDetail> list;

    @BindView(com.norroto.syvavel.R.mipmap.icon_not_clos)
    TextView tvAddress;
    @BindView(com.norroto.syvavel.R.mipmap.icon_not_open)
    TextView tvAddress2;

    @BindView(com.norroto.syvavel.R.mipmap.handsli_pping_h_15)
    TextView itemTitel;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_13)
    TextView itemStart;

    @BindView(com.syvavel.shop.R.mipmap.icon_right_row)
    TextView tvName;
    @BindView(com.norroto.syvavel.R.mipmap.icon_share_zb_xet)
    TextView tvPhone;

    @BindView(com.syvavel.shop.R.mipmap.icon_shop_add_car)
    TextView tvPrice;
    @BindView(com.syvavel.shop.R.mipmap.icon_shop_add_car2)
    TextView tvPrice2;
    @BindView(com.syvavel.shop.R.mipmap.icon_dw)
    RelativeLayout rl_bottom_view;
    @BindView(com.calnodor.mlyy2.R.mipmap.can_dan_bg_girl_bottom)
    EditText et_edit;

    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_8)
    TextView tvYf;

    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_4)
    TextView tv_xc_num;

    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_5)
    TextView tv_xc_num2;
    @BindView(com.norroto.syvavel.R.mipmap.girl_160_50)
    ImageView imDefl;
    @BindView(com.norroto.syvavel.R.mipmap.green__gif_block_20)
    LinearLayout item_grop_0;
    @BindView(com.syvavel.shop.R.mipmap.icon_shop_buy2)
    TextView tv_price_integral;

    @BindView(com.syvavel.shop.R.mipmap.icon_shop_buy)
    TextView tv_price_discount;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shop_back)
    TextView tv_price_copon;

    @BindView(com.norroto.syvavel.R.mipmap.icon_order_wc)
    TextView tvCount;

    @BindView(com.norroto.syvavel.R.mipmap.bg_shetou)
    ImageView btnCheak;

    /**
     * Goods subtotal before discount, coupon and freight, recomputed by upView from list on every
     * change.
     */
    BigDecimal price = new BigDecimal("0");

    boolean iscar = false;

    OrderEditPresenter presenter;

    /**
     * Percent off set by upDiscount, so 15 means paying 85%; 0 means no discount and skips the
     * multiplication in upCoupon.
     */
    int discount = 0;
    /**
     * Freight as a decimal string. upCoupon parses it with new BigDecimal, so it must stay
     * numeric, and tvYf shows it as-is.
     */
    public String freightAmount = "0";
    /**
     * Amount of the chosen coupon at scale 2; while it is zero, upCoupon shows the available count
     * instead of an amount.
     */
    BigDecimal bigCoupon = new BigDecimal("0").setScale(2, BigDecimal.ROUND_UP);

    int useIntegralYn = 1;// 是否使用积分 1为使用 0为不使用

    boolean isNet = false;

    /**
     * Delivery address from the latest type-2 event; it stays null until one arrives, and
     * submitting is refused while it is null.
     */
    Address Maddress = null;
    /**
     * Id of the applied coupon, sent with the order; reset to empty when the coupon is cleared or
     * none are available.
     */
    String mCouponId = "";

    /**
     * Coupons offered for the current price. upCoupon keeps the old list when handed null, so this
     * field is never null in the code here.
     */
    List<Coupon> orders = new ArrayList<>();

    /**
     * Payable total after discount, coupon and freight but before points, kept as a string;
     * upUseIntegral derives the final figure from it.
     */
    String noUseIntegralMoney = "0.00";
    /**
     * Order matters: ButterKnife.bind must run before upView touches views, and list and presenter
     * must be set first because upView iterates list and calls presenter.getCoupon; a missing
     * "list" extra would make that loop throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_order_edit);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        promptDialog = new PromptDialog(this);

        iscar = getIntent().getBooleanExtra("iscar", false);
        presenter = new OrderEditPresenter(this);
        list = (List<ShopDetail>) getIntent().getSerializableExtra("list");

        // Computes the subtotal and requests coupons matching it before the address request
        // starts.
        upView(true);
        // 加载地址
        presenter.initaddressNetData();
        // Each row shows one ShopDetail from the adapter's own list, while removal edits the
        // activity's list and then hands it back with setList.
        myBaseAdapter = new MyBaseAdapter<ShopDetail>(this, com.syvavel.shop.R.layout.item_pay_edit) {
            @Override
            protected void initialData(final int position, View inflate, ViewGroup parent) {
                ShopDetail shopDetail = getList().get(position);
                RoundedImageView imageView = inflate.findViewById(com.syvavel.shop.R.id.iv_img);
                TextView tvTitel = inflate.findViewById(com.syvavel.shop.R.id.tv_titel);
                TextView tvpl = inflate.findViewById(com.syvavel.shop.R.id.tv_pl);
                TextView tvleft = inflate.findViewById(com.syvavel.shop.R.id.tv_left);
                TextView etNum = inflate.findViewById(com.syvavel.shop.R.id.et_num);
                LinearLayout rl_del = inflate.findViewById(com.syvavel.shop.R.id.rl_del);
                TextView tv_del_text = inflate.findViewById(com.syvavel.shop.R.id.tv_del_text);
                ImageView im_ms = inflate.findViewById(com.syvavel.shop.R.id.im_ms);

                // isBuy values 1 to 4 mark an item that cannot be shipped or bought and show an
                // overlay with the reason (delisted, region not served, not purchasable, out of
                // stock); any other value hides the overlay.
                if(shopDetail.getIsBuy() == 1){
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("已下架\n不支持发货");
                }else if(shopDetail.getIsBuy() == 2){
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("该地区\n不支持发货");
                }else if(shopDetail.getIsBuy() == 3){
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("该商品\n不支持购买");
                }else if(shopDetail.getIsBuy() == 4){
                    rl_del.setVisibility(View.VISIBLE);
                    tv_del_text.setText("库存不足\n不支持购买");
                }else {
                    rl_del.setVisibility(View.GONE);
                }

                if (shopDetail.getIsSecKill() == 1) {
                    im_ms.setVisibility(View.VISIBLE);
                }else {
                    im_ms.setVisibility(View.GONE);
                }

                // The image URL is host plus path; CenterCrop runs before the 8-unit
                // rounded-corner transform, so the corners are cut from the already cropped image.
                Glide.with(OrderEditActivity.this).load(shopDetail.getGoodsShowImgHost() + shopDetail.getGoodsShowImg())
                        .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent)
                        .transform(new BitmapTransformation[]{new CenterCrop(OrderEditActivity.this), new GlideRoundTransform(OrderEditActivity.this, 8)}).into(imageView);
                tvTitel.setText(shopDetail.getGoodsName());
                etNum.setText("数量 x " + shopDetail.getGoodsCount());
                tvpl.setText(shopDetail.getGoodsSpecificationsDescription());
                tvleft.setText("¥ " + shopDetail.getGoodsSpecificationsVipPrice().toString());

                rl_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last remaining item cannot be removed; the presenter shows a dialog
                        // instead, so removal never empties list.
                        if (OrderEditActivity.this.list.size() == 1) {
                            presenter.shouDialog(0);
                            return;
                        }
                        // position is the row captured when the view was bound; removing shifts
                        // later items up, which is why the whole list is reset and redrawn right
                        // after.
                        OrderEditActivity.this.list.remove(position);
                        myBaseAdapter.setList(OrderEditActivity.this.list);
                        myBaseAdapter.notifyDataSetChanged();
                        // 重新加载优惠券
                        upView(true);
                    }
                });


            }
        };
        my_scroll_view.setAdapter(myBaseAdapter);

        // Hides the bottom price bar while the soft keyboard is up so it does not sit over the
        // remark field, and restores it when the keyboard closes.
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
        // Blocks emoji in the order remark, whose text is sent with the submission.
        et_edit.setFilters(new InputFilter[]{new EmojiExcludeFilter()});

    }

    /**
     * Routes every clickable view through one handler by comparing view ids.
     */
    @OnClick({2131492936, 2131492928, 2131492934, 2131492939, 2131493247, 2131493443, 2131492941})
    public void click(View view) {
        if (view.getId() == com.syvavel.shop.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.shop.R.id.btn_add_address) {
            //添加地址
            AppManager.getInstance().toAddAddressActivity(OrderEditActivity.this, true, null);
        } else if (view.getId() == com.syvavel.shop.R.id.btn_address) {
            //切换地址
            AppManager.getInstance().goAddressActivity(OrderEditActivity.this, true);
        } else if (view.getId() == com.syvavel.shop.R.id.btn_buy) {
            // 提交购物车
            if (Maddress == null) {
                // Submission needs an address, and Maddress is set only by a type-2 event.
                showMessage("请填写收货地址!");
                return;
            }
            // Reduces each item to id, count and sku for the JSON payload; an item removed through
            // its overlay is no longer in list and so is not sent.
            List<ShopDetailDao> orderList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                String goodsId = list.get(i).getId();
                int goodsCount = list.get(i).getGoodsCount();
                String skuId = list.get(i).getSkuId();
                orderList.add(new ShopDetailDao(goodsId, goodsCount,skuId));
            }
            // Identical to the address-change call except for the boolean, which is true here and
            // false there.
            presenter.initNetCheak(JSON.toJSONString(orderList), Maddress.getShrName(), Maddress.getShrPhone()
                    , Maddress.getProvince(), Maddress.getCity(), Maddress.getArea(), Maddress.getAddress(), 0, et_edit.getText().toString(), mCouponId, true,useIntegralYn);
        } else if (view.getId() == com.syvavel.shop.R.id.item_start) {
            //选择优惠券
            if(orders.size() == 0){
                // Nothing to choose when no coupons were returned for the current price.
                showMessage("无可用优惠券");
                return;
            }
            AppManager.getInstance().goUseCouponActivity(this, orders);
        } else if (view.getId() == com.syvavel.shop.R.id.rl_grop) {
            // Tapping the background closes the keyboard; imDefl only serves as a view handle
            // here.
            KeyboardUtils.hideKeyboard(imDefl);
        } else if (view.getId() == com.syvavel.shop.R.id.btn_cheak) {
            // Toggles points use between 1 and 0 and swaps the checkbox icon to match.
            if (useIntegralYn == 1) {
                useIntegralYn = 0;
                btnCheak.setImageResource(com.syvavel.shop.R.mipmap.icon_fp_cheak2);
            } else {
                useIntegralYn = 1;
                btnCheak.setImageResource(com.syvavel.shop.R.mipmap.icon_fp_cheak1);
            }
            // Only the points step is redone, since the toggle leaves noUseIntegralMoney
            // unchanged.
            upUseIntegral();
        }
    }

    /**
     * Type 2 sets the address, 3 applies a coupon and 4 removes it; other types are ignored. It is
     * declared without a thread mode, so it runs on the posting thread and updates views, which
     * needs posts to come from the main thread.
     */
    @Subscribe
    public void onEventMainAdmin(ShopAddressEvent myEvent) {
        switch (myEvent.getType()) {
            case 2:
                // 切换收货地址
                Address address = myEvent.getAddress();
                Maddress = address;
                // The default-address marker appears only when getDefaultYn is 1.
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

                // Rebuilds the same payload as the buy button so the presenter can recheck the
                // order against the new address.
                List<ShopDetailDao> orderList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    String goodsId = list.get(i).getId();
                    int goodsCount = list.get(i).getGoodsCount();
                    String skuId = list.get(i).getSkuId();
                    orderList.add(new ShopDetailDao(goodsId, goodsCount,skuId));
                }
                presenter.initNetCheak(JSON.toJSONString(orderList), Maddress.getShrName(), Maddress.getShrPhone()
                        , Maddress.getProvince(), Maddress.getCity(), Maddress.getArea(), Maddress.getAddress(), 0, et_edit.getText().toString(), mCouponId, false,useIntegralYn);

                // Only the coupon line text is reset here; bigCoupon and mCouponId keep their
                // values until upCoupon or a type-4 event changes them.
                tv_price_copon.setText("-¥ 0.00");

                break;
            case 3:
//                优惠券
                Coupon userCoupons = myEvent.getCoupon();

                mCouponId = userCoupons.getId();// 优惠券id
                // Rounds up to two places, so a coupon of 5.001 counts as 5.01.
                BigDecimal couponMoney = new BigDecimal(userCoupons.getUserCouponsMoney()).setScale(2, BigDecimal.ROUND_UP);
                bigCoupon = couponMoney;
                // false skips refetching coupons: the items did not change, so the subtotal and
                // offered coupons stay valid and only the totals are redrawn.
                upView(false);

                break;
            case 4:
                // Clearing resets both id and amount, so upCoupon falls back to showing how many
                // coupons are available.
                mCouponId = "";
                bigCoupon = new BigDecimal(0).setScale(2, BigDecimal.ROUND_UP);
                upView(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so events no longer reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores a new coupon list if given one, redraws the coupon row and computes the payable
     * amount. Example with price 100.00, discount 15, coupon 10.00 and freight "5": the factor
     * 0.85 gives 85.00, minus 10.00 is 75.00, plus 5 is 80.00.
     */
    public void upCoupon(List<Coupon> orders) {
        if(orders != null){
            this.orders = orders;
        }

        if (this.orders.size() != 0) {
            // A chosen coupon of any positive amount shows its amount, otherwise the available
            // count is shown.
            if(bigCoupon.signum() > 0){
                itemStart.setText("-¥ " + bigCoupon.toString());
                itemStart.setTextColor(Color.parseColor("#e92b2b"));

            }else {
                itemStart.setText(this.orders.size()+"张可用");
                itemStart.setTextColor(Color.parseColor("#222222"));
            }
        }else {
            // With no coupons available any earlier choice is dropped, so it is no longer
            // subtracted.
            bigCoupon = new BigDecimal("0").setScale(2, BigDecimal.ROUND_UP);
            mCouponId = "";
            itemStart.setText("无可用");
            itemStart.setTextColor(Color.parseColor("#222222"));
        }
        tv_price_copon.setText("-¥ " + bigCoupon.toString());
        BigDecimal myPrice;
        if (discount != 0) {
            // The factor is (100 - discount) / 100 at two places, and the coupon is subtracted
            // after the discount, not before.
            myPrice = price.multiply(new BigDecimal(100 - discount + "").divide(new BigDecimal("100"), 2, BigDecimal.ROUND_HALF_UP)).subtract(bigCoupon).setScale(2, BigDecimal.ROUND_HALF_UP);
        } else {
            myPrice = price.subtract(bigCoupon).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        // Freight is added after the coupon, so a coupon larger than the goods offsets freight:
        // price 5.00, coupon 10.00 and freight "6" give 1.00.
        myPrice = myPrice.add(new BigDecimal(freightAmount));

        // Only a total still negative after freight is floored, and the floor is written as "0"
        // without decimals.
        if (myPrice.signum() == -1) {
            myPrice = new BigDecimal("0");
        }
        tvPrice.setText("¥ " + myPrice.toString());
        tvCount.setText(myPrice.toString());

        // Cached so the points toggle can recompute without redoing the discount and coupon
        // arithmetic.
        noUseIntegralMoney = myPrice.toString();

        upUseIntegral();
    }

    /**
     * 动态计算是否使用积分的问题
     */
    public void upUseIntegral(){
        // The points deduction is read back from the text of tv_xc_num2, so that view must already
        // hold a numeric amount before this runs.
        String integval = tv_xc_num2.getText().toString();

        if (useIntegralYn == 1) {
            // Subtracts the points from the pre-points total with BigNum.sub at two places; for
            // example, 80.00 minus 3.50 shows 76.50.
            String count = BigNum.sub(noUseIntegralMoney, integval, 2).toString();
            tvPrice.setText("¥ " + count);
            tvCount.setText(count);
            tv_price_integral.setText("-¥ " + integval);

        }else {
            // With points off, the cached total is shown unchanged and the points line reads zero.
            tvPrice.setText("¥ " + noUseIntegralMoney);
            tvCount.setText(noUseIntegralMoney);
            tv_price_integral.setText("-¥ 0.00");
        }
    }

    /**
     * 添加折扣
     */
    public void upDiscount(int percentOff) {
        // Stores the percent off for later upCoupon runs, then requests coupons valid at the
        // resulting price.
        discount = percentOff;
        // 加载优惠券
        if (discount == 0) {
            tv_price_discount.setText("无");
            // With no discount, coupons are looked up against the full subtotal.
            presenter.getCoupon(price.toString());
        } else {
            // Turns percentOff into the "折" notation: 15 gives 85 / 10 = 8.5, shown as
            // "8.5折". Dividing that by 10 gives the factor 0.85. Division by 10 always terminates,
            // so the unscaled divide cannot throw.
            BigDecimal decimal = new BigDecimal(100 - percentOff + "").divide(new BigDecimal("10"), 1, BigDecimal.ROUND_HALF_UP);
            tv_price_discount.setText(decimal.toString() + "折");
            decimal = decimal.divide(new BigDecimal("10")).setScale(2, BigDecimal.ROUND_HALF_UP);

            // The discounted price is shown right away without coupon or freight; the next
            // upCoupon run recomputes both figures from discount, bigCoupon and freightAmount.
            BigDecimal myPrice = price.multiply(decimal).setScale(2, BigDecimal.ROUND_HALF_UP);

            tvCount.setText(myPrice.toString());
            tvPrice.setText("¥ " + myPrice.toString());

            // Coupon eligibility is checked against the discounted price rather than the subtotal.
            presenter.getCoupon(myPrice.toString());

        }

    }

    /**
     * Recomputes the subtotal from list and redraws all totals. isyhq requests coupons again,
     * which is needed when the subtotal changed (at start or after an item is removed) and skipped
     * when only the coupon choice changed.
     */
    public void upView(boolean isyhq) {
        // 计算总价
        BigDecimal allPrice = new BigDecimal("0");
        for (int i = 0; i < list.size(); i++) {
            // Each line adds VIP price times count, rounding up to two places after every
            // addition: 19.90 x 2 plus 5.50 x 1 gives 45.30. An empty list leaves 0.
            allPrice = allPrice.add(new BigDecimal(list.get(i).getGoodsSpecificationsVipPrice()).multiply(new BigDecimal(list.get(i).getGoodsCount() + ""))).setScale(2, BigDecimal.ROUND_UP);
        }
        price = allPrice;
        tvPrice2.setText("¥ " + price.toString());
        tvYf.setText(freightAmount);

        // Passes the current orders field back in, so the coupon list is kept and only the figures
        // are redone.
        upCoupon(orders);

        if(isyhq){
            presenter.getCoupon(price.toString());
        }
    }
}
