/*
 * Shows a dimmed dialog-style screen where the user picks one SKU of a product and a quantity. The
 * choice is then either merged into a cart saved as JSON through SPUtil, or passed as a one-item
 * list to a pay screen. onCreate reads the ShopDetail and mode flags from the intent, loads the
 * saved cart, builds one FlowLayout chip per SKU with hotSerch, and calls getImgUrl for SKU 0.
 * getImgUrl fills the header and copies the chosen SKU's id, prices, stock and purchase limit into
 * shop and into goodsStock, quotaCount and userBuyCount. Those fields then bound the quantity in
 * the text watcher and the plus and minus buttons. MyClick changes postion and reruns getImgUrl
 * when another chip is tapped.
 */
package com.syvavel.shop.ui.car.addcar;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.browseimg.JBrowseImgActivity;
import com.syvavel.browseimg.util.JMatrixUtil;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.GoodsSku;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.been.ShopDetailBanner;
import com.syvavel.shop.been.ShopDetailEvent;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.view.FlowLayout;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.view.LastInputEditText;
import com.syvavel.user.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

//购物车弹窗
public class AddCarActivity extends BaseActivity {
    @BindView(com.norroto.syvavel.R.mipmap.icon_he_ji2)
    RelativeLayout rootView;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_30)
    RoundedImageView ivImg;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_33)
    RoundedImageView iv_img3;
    @BindView(com.norroto.syvavel.R.mipmap.girl_170_65)
    ImageView im_ms;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_32)
    RoundedImageView ivImg2;
    @BindView(R.mipmap.icon_shop)
    TextView tvPl;//货号
    @BindView(com.norroto.syvavel.R.mipmap.icon_pl_zan1)
    TextView tvGg;
    @BindView(com.norroto.syvavel.R.mipmap.icon_hg_6)
    LinearLayout scrollToInput;//滚动至输入框
    @BindView(com.norroto.syvavel.R.mipmap.icon_red_mp3_7)
    TextView tvLeft;//左侧价格
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_3)
    TextView tv_vp_text;//图片张数
    @BindView(com.calnodor.mlyy2.R.mipmap.car_bg_bottom_)
    LastInputEditText et_num;
    @BindView(R.mipmap.bg_share_money2)
    TextView btnBuy;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_16)
    TextView tvTg;//剩余库存
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_22)
    TextView tvTitel;
    @BindView(com.norroto.syvavel.R.mipmap.icon_shou_hou_block_6)
    TextView tv_xg;
    @BindView(com.syvavel.shop.R.mipmap.icon_gl_jf_12)
    RelativeLayout rl_khh_num;
    @BindView(com.norroto.syvavel.R.mipmap.default_boy)
    FlowLayout fl_remen;

    /**
     * Product from the intent; getImgUrl overwrites its SKU fields and the quantity handlers set
     * its goodsCount, so this object is what is saved to the cart or sent to payment.
     */
    ShopDetail shop;
    AddCarPresenter presenter;
    PromptDialog promptDialog;

    /**
     * Saved cart; it stays an empty list when nothing has been stored yet.
     */
    List<ShopDetail> mlist = new ArrayList<>();
    List<GoodsSku> goodsSkuList;
    @BindView(com.norroto.syvavel.R.mipmap.icon_st_kuang)
    View vFinish;

    /**
     * iscar selects the add-to-cart path over direct purchase; when buying, iszhuli takes
     * precedence over isTuan in choosing the pay screen.
     */
    boolean iscar, isTuan, iszhuli;//是否加入购物车,是否拼团进入,是否助力
    /**
     * 0 reads getGoodsSkuList; any other value reads getSecKillGoodsSkuAppModels.
     */
    int type;  //0：普通商品   其他：秒杀商品
    boolean isNet = false;

    /**
     * Index of the selected SKU chip; hotSerch disables the chip at this index, and the image
     * viewer reads its pictures from this SKU.
     */
    int postion = 0;
    /**
     * These three are copied from the current SKU by getImgUrl; a quotaCount below 1 means the SKU
     * has no purchase limit, since every check requires it to be at least 1.
     */
    int goodsStock = 0;
    int quotaCount = 0;//用户限购数量
    int userBuyCount = 0;//用户已经购买数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_add_car);
        // Binding has to follow setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        presenter = new AddCarPresenter(this);
        promptDialog = new PromptDialog(this);
        shop = (ShopDetail) getIntent().getSerializableExtra("shop");
        iscar = getIntent().getBooleanExtra("iscar", false);
        isTuan = getIntent().getBooleanExtra("istuan", false);
        iszhuli = getIntent().getBooleanExtra("iszhuli", false);
        type = getIntent().getIntExtra("type", 0); //0：普通商品   1:秒杀商品
        String shopStr = SPUtil.getInstance().getShopCar();
        // The cart is parsed only when something is stored; otherwise mlist keeps its empty
        // ArrayList.
        if (!shopStr.equals("")) {
            mlist = JSON.parseArray(shopStr, ShopDetail.class);
        }
        if (iszhuli) {//助力时隐藏库存
            rl_khh_num.setVisibility(View.GONE);
        } else {
            rl_khh_num.setVisibility(View.VISIBLE);
        }

        if (shop != null) {
            //货号
            tvPl.setText(shop.getGoodsInfo());
            //库存
            tvTg.setText("剩余库存" + shop.getGoodsStock());
            if (type == 0) {//普通商品规格
                goodsSkuList = shop.getGoodsSkuList();
            } else {//秒杀商品规格
                goodsSkuList = shop.getSecKillGoodsSkuAppModels();
            }
            //初始化规格
            hotSerch(goodsSkuList);
            // getImgUrl(0, ...) has side effects: it fills the title, price and badges and sets
            // shop's SKU fields, stock and limit before any quantity input is handled.
            Glide.with(this)
                    .load(getImgUrl(0, goodsSkuList))
                    .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent)
                    .transform(new CenterCrop(this),
                            new GlideRoundTransform(this, 8))
                    .into(ivImg);
        }

        // After 200 ms the overlay turns semi-transparent black and fades its alpha from 0 to 1
        // over 300 ms.
        vFinish.postDelayed(new Runnable() {
            @Override
            public void run() {
                vFinish.setBackgroundColor(Color.parseColor("#99000000"));
                ObjectAnimator anim = ObjectAnimator.ofFloat(vFinish, "alpha", 0f, 1f);
                anim.setDuration(300);
                anim.start();
            }
        }, 200);


        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                String numStr = et_num.getText().toString();
                // An empty or zero quantity is reset to 1 when the keyboard closes, and the cursor
                // is moved after the single digit.
                if (numStr.equals("") || Integer.parseInt(numStr) == 0) {
                    shop.setGoodsCount(1);
                    et_num.setText("1");
                    et_num.setSelection(1);//将光标移至文字末尾
                }
            }
        });

        //监听输入框变化
        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks run in order: empty, then zero, then purchase limit, then stock. Calling
                // setText here fires this watcher again with the corrected text, and that text
                // then passes the checks. Example: quotaCount 3, userBuyCount 1, typed 5 gives 1 +
                // 5 > 3, so the count and text become 2.
                String numStr = et_num.getText().toString();
                if (numStr.equals("")) {
                    shop.setGoodsCount(0);
                } else if (Integer.parseInt(numStr) == 0) {
                    shop.setGoodsCount(1);
                    et_num.setText("1");
                } else if (quotaCount >= 1 && userBuyCount + Integer.parseInt(numStr) > quotaCount) {//判断限购，大于等于1才有限购数量
                    showMessage("秒杀商品限购" + quotaCount + "件");
                    // If the user has already bought the whole limit (for example 3 of 3), the
                    // count is set to 1 and the typed text is left unchanged.
                    if (quotaCount - userBuyCount > 0) {
                        shop.setGoodsCount(quotaCount - userBuyCount);
                        et_num.setText(quotaCount - userBuyCount + "");
                    } else {
                        shop.setGoodsCount(1);
                    }
                } else if (goodsStock > 0 && Integer.parseInt(numStr) > goodsStock) {
                    et_num.setText(goodsStock + "");
                    shop.setGoodsCount(goodsStock);
                } else {
                    shop.setGoodsCount(Integer.parseInt(numStr));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听键盘的隐藏事件
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                String numStr = et_num.getText().toString();
                if (numStr.equals("")) {
                    shop.setGoodsCount(1);
                    et_num.setText("1");
                }
            }
        });

        //监听键盘的显示和隐藏事件,并根据软键盘是否显示调整界面
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                // Screen height minus the bottom of the visible frame gives the height covered by
                // the keyboard; a gap over 100 px is treated as the keyboard being open.
                rootView.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootView.getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                if (heightDifference > 100) { // 说明键盘是弹出状态

                    int[] location = new int[2];
                    // 获取scrollToView在窗体的坐标，location[0]为x坐标，location[1]为y坐标
                    scrollToInput.getLocationInWindow(location);

                    // 计算root滚动高度，使scrollToView在可见区域的底部
                    int srollHeight = (location[1] + scrollToInput.getHeight()) - r.bottom - DensityUtils.dip2px(AddCarActivity.this, 80);
                    rootView.scrollTo(0, srollHeight);
                } else {
                    // 键盘隐藏
                    rootView.scrollTo(0, 0);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                rootView.scrollTo(0, 0);
            }
        }); // 注册软键盘的显示和隐藏的监听事件

    }

    /**
     * One handler for all clickable views, dispatched on view id.
     */
    @OnClick({2131493713, 2131492936, 2131492927, 2131492948, 2131492939, 2131493266})
    public void click(View view) {
        if (view.getId() == com.syvavel.shop.R.id.v_finish || view.getId() == com.syvavel.shop.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.shop.R.id.btn_add) {//增加
            // The count can never exceed the stock or 99. Example: with stock 5 and count 5, the
            // tap only shows the stock message.
            if (shop.getGoodsCount() >= goodsStock || shop.getGoodsCount() >= 99 || goodsStock <= 0) {
                showMessage("库存不足");
                return;
            }
            if (quotaCount >= 1) {//判断限购，大于等于1才有限购数量
                // Example: quota 3 with 1 already bought stops increments once the count reaches
                // 2.
                if (userBuyCount + shop.getGoodsCount() >= quotaCount) {
                    showMessage("秒杀商品限购" + quotaCount + "件");
                    return;
                }
            }
            int mCount = shop.getGoodsCount();
            mCount++;
            shop.setGoodsCount(mCount);
            et_num.setText(mCount + "");
        } else if (view.getId() == com.syvavel.shop.R.id.btn_del) {//减去
            // Decrement never goes below 1.
            if (shop.getGoodsCount() <= 1 || goodsStock <= 0) {
                return;
            }
            int mCount = shop.getGoodsCount();
            mCount--;
            shop.setGoodsCount(mCount);
            et_num.setText(mCount + "");

        } else if (view.getId() == com.syvavel.shop.R.id.btn_buy) {
            if (iscar) {
                // SKUs with a purchase limit are refused for the cart; other SKUs are merged by
                // skuId.
                if (quotaCount >= 1) {//限购商品不能加入购物车
                    showMessage("秒杀商品不能加入购物车");
                    return;
                }
                boolean isSameId = false;
                for (int i = 0; i < mlist.size(); i++) {
                    if (mlist.get(i).getSkuId().equals(shop.getSkuId())) {//判断是否有相同ID
                        // The merged count is capped at the stock and never set above 99. Example:
                        // 3 in cart + 4 new against stock 5 gives 5; 50 + 60 against stock 200
                        // gives 110, which becomes 99.
                        int count = mlist.get(i).getGoodsCount() + shop.getGoodsCount();
                        if (count >= mlist.get(i).getGoodsStock()) {//添加后比库存多或相等
                            if (mlist.get(i).getGoodsStock() >= 100) {
                                mlist.get(i).setGoodsCount(99);
                            } else {
                                mlist.get(i).setGoodsCount(mlist.get(i).getGoodsStock());
                            }
                        } else {
                            if (count >= 100) {
                                mlist.get(i).setGoodsCount(99);
                            } else {
                                mlist.get(i).setGoodsCount(count);
                            }
                        }
                        isSameId = true;
                    }
                }
                // A SKU not yet in the cart is appended as the shop object itself, with its
                // current count.
                if (!isSameId) {
                    mlist.add(shop);
                }
                // The whole cart list is written back, replacing the stored JSON, before the two
                // events are posted and the screen closes.
                SPUtil.getInstance().putShopCar(JSON.toJSONString(mlist));
                EventBus.getDefault().post(new ShopDetailEvent(1));
                EventBus.getDefault().post(new ShopDetailEvent(3));
                finish();
            } else {
                if (quotaCount >= 1) {//判断限购，大于等于1才有限购数量
                    // Direct purchase is blocked only once the user has already bought the full
                    // limit.
                    if (userBuyCount >= quotaCount) {
                        showMessage("秒杀商品限购" + quotaCount + "件");
                        return;
                    }
                }
                //购买
                vFinish.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        vFinish.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                List<ShopDetail> mlist = new ArrayList<>();
                                mlist.add(shop);
                                if (isTuan || iszhuli) {
                                    if (iszhuli) {
                                        AppManager.getInstance().goZhuLiDownDetailActivity(AddCarActivity.this, mlist, false);

                                    } else {
                                        AppManager.getInstance().goPayTuanActivity(AddCarActivity.this, mlist, false);
                                    }
                                } else {
                                    AppManager.getInstance().goPayActivity(AddCarActivity.this, mlist, false);
                                }
                            }
                        }, 200);
                    }
                }, 200);
            }
        } else if (view.getId() == com.syvavel.shop.R.id.iv_img) {
            // Builds full image URLs from the host plus each show URL of the selected SKU. Each
            // bound comes from a new ImageView that is never added to a layout. The viewer opens
            // at the first image.
            List<ShopDetailBanner> listBanner = goodsSkuList.get(postion).getGoodsSkuShowList();
            ArrayList<String> images = new ArrayList<>();
            List<Rect> bounds = new ArrayList<>(); // 缩放的 Rect
            for (int i = 0; i < listBanner.size(); i++) {
                ImageView iv = new ImageView(this);
                String urls = listBanner.get(i).getGoodsShowUrl();
                images.add(shop.getGoodsShowImgHost() + urls);
                Rect f = JMatrixUtil.getDrawableBoundsInView(iv);
                bounds.add(f);
            }

            JBrowseImgActivity.start(this, images, 0, bounds);

        }
    }

    @Override
    public void finish() {
        super.finish();
        // After super.finish the overlay is cleared to transparent, and the same animation is used
        // for both the enter and exit transitions.
        vFinish.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(com.syvavel.shop.R.anim.music_list_diss_dialog, com.syvavel.shop.R.anim.music_list_diss_dialog);
    }

    //规格Flowlayout
    public void hotSerch(List<GoodsSku> serchlist) {
        // Clears the chips and inflates one per SKU, using 15 dp right and bottom margins. The
        // chip at postion is disabled to mark it as selected, and the buy button is styled from
        // that SKU. The local quotaCount and userBuyCount shadow the fields and do not change
        // them.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(0, 0, DensityUtils.dip2px(this, 15), DensityUtils.dip2px(this, 15));
        if (fl_remen != null) {
            fl_remen.removeAllViews();
        }
        for (int i = 0; i < serchlist.size(); i++) {
            View view = View.inflate(this, com.syvavel.shop.R.layout.item_gg_flowlayout, null);
            // The item layout's root view has to be a TextView for this cast to work.
            TextView tv = (TextView) view;
            GoodsSku item = serchlist.get(i);
            int isBuy = item.getIsBuy();
            int quotaCount = item.getQuotaCount();
            int userBuyCount = item.getUserBuyCount();
            //判断可否购买
            if (i == postion) {
                tv.setEnabled(false);
                // isBuy 0 disables the button. A reached limit, or a limited SKU in cart mode,
                // only greys the button and leaves it enabled, so the click handler still shows
                // its message.
                if (isBuy == 0) {
                    btnBuy.setText("库存不足");
                    btnBuy.setEnabled(false);
                    btnBuy.setBackgroundResource(com.syvavel.shop.R.drawable.shape_btn_hui1);
                } else {
                    btnBuy.setText(iscar ? "加入购物车" : "确定");
                    btnBuy.setEnabled(true);
                    btnBuy.setBackgroundResource(com.syvavel.shop.R.drawable.shape_btn_red2);
                    if (quotaCount >= 1) {//判断限购，大于等于1才有限购数量
                        if (userBuyCount >= quotaCount) {
                            btnBuy.setBackgroundResource(com.syvavel.shop.R.drawable.shape_btn_hui1);
                            btnBuy.setEnabled(true);
                        }
                    }
                    if (iscar && quotaCount > 0) {//限购商品不能加入购物车，直接置灰
                        btnBuy.setEnabled(true);
                        btnBuy.setBackgroundResource(com.syvavel.shop.R.drawable.shape_btn_hui1);
                    }
                }

            } else {
                tv.setEnabled(true);
            }

            tv.setText(serchlist.get(i).getSkuName());
            tv.setLayoutParams(mLayoutParams);
            // Each chip gets a MyClick that holds its own index and the SKU list.
            tv.setOnClickListener(new MyClick(i, serchlist));
            fl_remen.addView(tv, mLayoutParams);
        }
    }

    /**
     * Returns the host plus the first show image URL of SKU i, so that SKU must have at least one
     * show image. It also updates the header texts, copies the SKU's id, name, prices, goods id
     * and stock into shop, and reloads goodsStock, quotaCount and userBuyCount.
     */
    public String getImgUrl(int i, List<GoodsSku> list) {
        String host = shop.getGoodsShowImgHost();
        String url = list.get(i).getGoodsSkuShowList().get(0).getGoodsShowUrl();
        String deser = list.get(i).getSkuName();
        String price;
        if (type == 0) {
            price = list.get(i).getSkuVipPrice();//普通商品
        } else {
            price = list.get(i).getSkuVipPrice();//秒杀商品
        }
        tvTitel.setText(shop.getGoodsName() + " " + deser);
        tvLeft.setText("¥" + price);
        // Image counter always starts at "1/" followed by the SKU's image count.
        tv_vp_text.setText("1" + "/" + list.get(i).getGoodsSkuShowList().size());//图片张数
        shop.setSkuId(list.get(i).getId()); //skuID
        shop.setGoodsSpecificationsDescription(list.get(i).getSkuName());
        shop.setGoodsSpecificationsVipPrice(list.get(i).getSkuVipPrice());
        shop.setGoodsSpecificationsPrice(list.get(i).getSkuPrice());
        shop.setId(list.get(i).getGoodsId());
        //库存
        goodsStock = list.get(i).getGoodsStock();
        //秒杀商品限购
        quotaCount = list.get(i).getQuotaCount();
        userBuyCount = list.get(i).getUserBuyCount();
        shop.setGoodsStock(goodsStock);
        if (quotaCount > 0) {
            tv_xg.setText("限购" + quotaCount + "件");
            tv_xg.setVisibility(View.VISIBLE);
        } else {
            tv_xg.setVisibility(View.GONE);
        }
        // With a stock of 1 or less the quantity field cannot take focus, so the count can only
        // change through the buttons.
        if (goodsStock <= 1) {//商品库存
            et_num.setFocusable(false);
            et_num.setFocusableInTouchMode(false);
        } else {
            et_num.setFocusable(true);
            et_num.setFocusableInTouchMode(true);
        }
        tvGg.setText(shop.getSkuMobileShowName());
        // isSecKill 1 shows both flash-sale badges; any other value hides them.
        if (list.get(i).getIsSecKill() == 1) {//秒杀标识
            iv_img3.setVisibility(View.VISIBLE);
            im_ms.setVisibility(View.VISIBLE);
        } else {
            iv_img3.setVisibility(View.GONE);
            im_ms.setVisibility(View.GONE);
        }

        return host + url;
    }

    /**
     * Click listener for one SKU chip: it records the chip's index as postion, updates the
     * selected state and buy button, reloads the header image through getImgUrl, and resets the
     * quantity.
     */
    class MyClick implements View.OnClickListener {
        int index = 0;
        List<GoodsSku> list;

        public MyClick(int i, List<GoodsSku> list) {
            this.index = i;
            this.list = list;
        }

        @Override
        public void onClick(View v) {
            postion = index;
            // Only the tapped chip is disabled as selected and all others are re-enabled; the buy
            // button rules match hotSerch.
            for (int i = 0; i < fl_remen.getChildCount(); i++) {
                View childAt = fl_remen.getChildAt(i);
                if (index == i) {
                    childAt.setEnabled(false);
                    //点击后按钮判断
                    GoodsSku item = list.get(postion);
                    int isBuy = item.getIsBuy();
                    int quotaCount = item.getQuotaCount();
                    int userBuyCount = item.getUserBuyCount();
                    //判断可否购买
                    if (isBuy == 0) {
                        btnBuy.setText("库存不足");
                        btnBuy.setEnabled(false);
                        btnBuy.setBackgroundResource(com.syvavel.shop.R.drawable.shape_btn_hui1);
                    } else {
                        btnBuy.setText(iscar ? "加入购物车" : "确定");
                        btnBuy.setEnabled(true);
                        btnBuy.setBackgroundResource(com.syvavel.shop.R.drawable.shape_btn_red2);
                        if (quotaCount >= 1) {//判断限购，大于等于1才有限购数量
                            if (userBuyCount >= quotaCount) {
                                btnBuy.setEnabled(true);
                                btnBuy.setBackgroundResource(com.syvavel.shop.R.drawable.shape_btn_hui1);
                            }
                        }
                        if (iscar && quotaCount > 0) {//限购商品不能加入购物车，直接置灰
                            btnBuy.setEnabled(true);
                            btnBuy.setBackgroundResource(com.syvavel.shop.R.drawable.shape_btn_hui1);
                        }
                    }
                } else {
                    childAt.setEnabled(true);
                }
            }

            //替换头图
            Glide.with(AddCarActivity.this)
                    .load(getImgUrl(index, goodsSkuList))
                    .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent)
                    .transform(new CenterCrop(AddCarActivity.this),
                            new GlideRoundTransform(AddCarActivity.this, 8))
                    .into(ivImg);
            // Changing SKU resets the quantity text to 1, and the text watcher then sets shop's
            // count to 1.
            et_num.setText("1");
        }
    }

}
