/*
 * Shows one product's detail screen: a swipeable banner pager built from fragments, price, stock
 * and title texts, an HTML detail page in a web view, a list of related items, and a bottom bar of
 * buy, cart, group-buy and customer-chat actions. onCreate checks for a stored user, sizes the
 * header views, reads the saved cart to fill the badge and asks the presenter to load the product
 * id from the intent. Loaded data comes back through setNetData, which fills the views and
 * rebuilds the pager fragments. Scrolling drives the header fade and which tab is highlighted.
 * EventBus events refresh the badge, load another product, show a prompt or close the screen.
 */
package com.syvavel.shop.ui.shopdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.apptoos.tools.AppToolsManager;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Relation;
import com.syvavel.shop.been.ShopCarEvent;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.been.ShopDetailBanner;
import com.syvavel.shop.been.ShopDetailEvent;
import com.syvavel.user.been.User;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.IMKFSDK;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.shopdetail.frament.ShopDeatailFrament;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.view.MyImageSpan;
import com.syvavel.shop.view.NoScrollWebView;
import com.syvavel.user.ui.login.LoginActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * @ClassName: ShopDetailActivity
 * @Description: 商品详情界面
 */
public class ShopDetailActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_kc)
    RelativeLayout btnKc;
    @BindView(R.id.btn_sp)
    ImageView btnSp;
    @BindView(R.id.btn_tp)
    ImageView btnTp;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_vpText)
    TextView tvVpText;
    @BindView(R.id.btn_zding)
    ImageView btnZding;
    @BindView(R.id.rl_grop)
    RelativeLayout rl_grop;
    @BindView(R.id.tv_moeny)
    TextView tvMoney;
    @BindView(R.id.tv_moeny2)
    TextView tvMoney2;
    @BindView(R.id.tv_kc)
    TextView tvKc;
    @BindView(R.id.tv_titel)
    TextView tvTitel;
    @BindView(R.id.tv_detil)
    TextView tvDetil;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_cpzz2)
    TextView tv_cpzz2;
    @BindView(R.id.tv_fw)
    TextView tv_fw;
    @BindView(R.id.tv_fw1)
    TextView tv_fw1;
    @BindView(R.id.tv_miao_sha)
    TextView tv_miao_sha;

    @BindView(R.id.webView)
    NoScrollWebView webView; // 显示内容的Webview
    @BindView(R.id.btn_buy)
    TextView btnBuy;
    @BindView(R.id.btn_add_gwc)
    TextView btnAddGwc;
    @BindView(R.id.btn_gwc)
    RelativeLayout btnGwc;
    @BindView(R.id.im_serch)
    ImageView imSerch;
    @BindView(R.id.im_ms)
    ImageView im_ms;
    @BindView(R.id.item_grop_0)
    LinearLayout item_grop_0;
    @BindView(R.id.tv_sc_num)
    TextView tv_sc_num;
    @BindView(R.id.ll_bg_head)
    LinearLayout ll_bg_head;
    @BindView(R.id.tv_sp)
    TextView tv_sp;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.my_list_view)
    ListView my_list_view;
    @BindView(R.id.btn_fqpt)
    TextView btn_fqpt;
    @BindView(R.id.btn_fqzl)
    TextView btn_fqzl;
    @BindView(R.id.tv_cs)
    TextView tv_cs;
    @BindView(R.id.tv_cs1)
    TextView tv_cs1;
    @BindView(R.id.ll_top_grop)
    LinearLayout ll_top_grop;
    @BindView(R.id.ll_web_head)
    LinearLayout ll_web_head;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    @BindView(R.id.rl_top)
    View rl_top;
    @BindView(R.id.ll_tui_grop)
    LinearLayout ll_tui_grop;
    @BindView(R.id.ll_yhj_grop)
    LinearLayout ll_yhj_grop;
    @BindView(R.id.tv_yhj)
    TextView tv_yhj;
    @BindView(R.id.tv_sp_num)
    TextView tv_xc_num;
    @BindView(R.id.btn_gyh)
    GifImageView btn_gyh;
    @BindView(R.id.iv_loaing)
    GifImageView iv_loaing;
    /**
     * Created in onCreate only after the login check passes; every product load goes through it by
     * id.
     */
    ShopDetailPresenter presenter;
    /**
     * Read from the intent; when true, the cart button posts ShopCarEvent(1) and closes this
     * screen instead of opening the cart list.
     */
    boolean iscar = false;
    GifDrawable gifDrawable;
    /**
     * setData hands this same list object to MyPagerAdapter, so the activity and the adapter share
     * it; setNetData clears and refills it on each load. Index 0 is cast to ShopDeatailFrament in
     * click and in the page listener.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();           // Fragment数据源
    MyPagerAdapter mAdapter;
    MyBaseAdapter<Relation> myBaseAdapter;
    /**
     * Cart items parsed from the JSON string SPUtil stores; only its size is used, to drive the
     * badge.
     */
    List<ShopDetail> mlist = new ArrayList<>();
    User user = null;
    /**
     * Time in milliseconds of the last isClick call, 0 until the first call.
     */
    long click_time = 0;
    List<ShopDetailBanner> goodsbanners;
    /**
     * Null until setNetData runs; most click branches read it.
     */
    ShopDetail spdetail = null;
    /**
     * Id of the product last requested, compared against new intents in onNewIntent.
     */
    String id_2;
    /**
     * Re-reads the stored user each time the screen comes back, for example after returning from
     * LoginActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        user = SPUtil.getInstance().getUser();

    }

    /**
     * 切换tab的状态
     *
     * @param goodsTab
     */
    private void initselect(boolean goodsTab) {
        // The two tabs are set opposite each other: true makes tv_sp bold with the selected
        // background, false does the same for tv_jianjie.
        if (goodsTab) {
            tv_sp.getPaint().setFakeBoldText(true);
            tv_sp.setBackgroundResource(R.drawable.shape_bg_shop_detail);
            tv_jianjie.getPaint().setFakeBoldText(false);
            tv_jianjie.setBackgroundResource(R.drawable.shape_bg_shop_detail2);
        } else {
            tv_sp.getPaint().setFakeBoldText(false);
            tv_sp.setBackgroundResource(R.drawable.shape_bg_shop_detail2);
            tv_jianjie.getPaint().setFakeBoldText(true);
            tv_jianjie.setBackgroundResource(R.drawable.shape_bg_shop_detail);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.bind(this);
        // Puts the bottom bar into the plain-purchase state before anything else, so both
        // group-buy buttons and btn_gyh start hidden.
        setGroupBuy(0);
        user = SPUtil.getInstance().getUser();
        // Without a stored user the screen opens login and finishes; the return skips EventBus
        // registration and the first data load.
        if (user == null) {
            AppManager.getInstance().toActivity(ShopDetailActivity.this, LoginActivity.class);
            finish();
            return;
        }
        // Posts the plain string "closeWindow" to any subscriber that takes a String.
        EventBus.getDefault().post("closeWindow");
        promptDialog = new PromptDialog(this);
        iscar = getIntent().getBooleanExtra("iscar", false);
        // The banner area is the full screen width with a height 1.33 times that; e.g. 1080 px
        // wide gives (int) 1436.4 = 1436 px tall.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_web_head.getLayoutParams();
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth();
        layoutParams.height = (int) (layoutParams.width * 1.33d);
        ll_web_head.setLayoutParams(layoutParams);
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {// 加上判断
            EventBus.getDefault().register(this);
        }
        // An empty stored string means no saved cart, and mlist stays the empty list from its
        // initializer.
        String shopCar = SPUtil.getInstance().getShopCar();
        if (!shopCar.equals("")) {
            mlist = JSON.parseArray(shopCar, ShopDetail.class);
        }
        gifDrawable = (GifDrawable) iv_loaing.getDrawable();
        id_2 = getIntent().getStringExtra("id");
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        // The top spacer matches the status bar height, or 18 dp when the reflective lookup
        // returns 0.
        layoutParams2.height = getSystemStatusBarHeight() == 0 ? DensityUtils.dip2px(ShopDetailActivity.this, 18) : getSystemStatusBarHeight();
        rl_top.setLayoutParams(layoutParams2);
        presenter = new ShopDetailPresenter(this);
        presenter.initNetData(id_2);
        myScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // Over the first 100 dp of scroll the header fades in: alpha = scrollY /
                // margin_top * 255. At density 3, margin_top is 300 px, so scrollY 150 gives
                // 127.5, cast to 127, about half-opaque white.
                int margin_top = DensityUtils.dip2px(ShopDetailActivity.this, 100);
                float dff = (float) scrollY / (float) margin_top * 255;
                // Scroll offset at which the intro section reaches the bottom of the header: the
                // top group's height minus the header's height. It is recomputed on every scroll,
                // so it follows layout changes.
                int group_height = ll_top_grop.getHeight() - ll_bg_head.getHeight();
                // Past 100 dp the header turns solid light gray with the dark icons and shows both
                // tabs; which tab is highlighted flips at group_height.
                if (scrollY >= margin_top) {
                    ll_bg_head.setBackgroundColor(Color.rgb(245, 245, 245));
                    btnBack.setImageResource(R.mipmap.icon_shop_back2);
                    imSerch.setImageResource(R.mipmap.icon_shop_shape2);
                    rl_top.setVisibility(View.INVISIBLE);
                    if (scrollY >= group_height) {
                        initselect(false);
                    } else {
                        initselect(true);
                    }
                    tv_sp.setVisibility(View.VISIBLE);
                    tv_jianjie.setVisibility(View.VISIBLE);
                }else{
                    tv_sp.setVisibility(View.GONE);
                    tv_jianjie.setVisibility(View.GONE);
                    ll_bg_head.setBackgroundColor(Color.argb((int) dff, 255, 255, 255));
                    btnBack.setImageResource(R.mipmap.icon_shop_back);
                    imSerch.setImageResource(R.mipmap.icon_shop_shape);
                    rl_top.setVisibility(View.INVISIBLE);
                }

                // This check is separate from the one above: past group_height the back-to-top
                // button shows and the tabs are forced visible, even when group_height is less
                // than 100 dp.
                if (scrollY >= group_height) {
                    btnZding.setVisibility(View.VISIBLE);
                    tv_sp.setVisibility(View.VISIBLE);
                    tv_jianjie.setVisibility(View.VISIBLE);
                } else {
                    btnZding.setVisibility(View.GONE);
                }
            }
        });

        btnZding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myScrollView.scrollTo(0, 0);
            }
        });
        // Tabs stay hidden until the first scroll past the 100 dp margin.
        tv_sp.setVisibility(View.GONE);
        tv_jianjie.setVisibility(View.GONE);
        // The badge font shrinks with the digit count: 1 to 9 items use 8 sp, 10 to 99 use 7 sp,
        // 100 or more use 6 sp; e.g. 12 items give 7 sp. An empty cart hides the badge, though its
        // text is still set to "0".
        if (mlist.size() == 0) {
            tv_sc_num.setVisibility(View.GONE);
        } else {
            if (mlist.size() < 10) {
                tv_sc_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            } else if (mlist.size() < 100) {
                tv_sc_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
            } else {
                tv_sc_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);

            }
            tv_sc_num.setVisibility(View.VISIBLE);
        }
        tv_sc_num.setText("" + mlist.size());
        // The pager adapter starts with no pages; setNetData fills it once data arrives.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // Binds one related-item row; the local spdetail here is the row's Relation, not the
        // product field of the activity.
        myBaseAdapter = new MyBaseAdapter<Relation>(this, R.layout.item_all_tuijian) {
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {
                Relation spdetail = getList().get(position);
                View v_top = convertView.findViewById(R.id.v_top);
                TextView tv_titel = convertView.findViewById(R.id.tv_titel);
                TextView tv_left = convertView.findViewById(R.id.tv_left);
                TextView tv_icon_2 = convertView.findViewById(R.id.tv_icon);
                TextView tv_moeny = convertView.findViewById(R.id.tv_money);
                ImageView iv_img = convertView.findViewById(R.id.iv_img);
                ImageView im_yp = convertView.findViewById(R.id.im_yp);
                View v_line = convertView.findViewById(R.id.v_line);
                LinearLayout btn_mzbt = convertView.findViewById(R.id.btn_mzbt);
                // The first row hides its top spacer and the last hides its divider, so a
                // single-row list hides both.
                if (position == 0) {
                    v_top.setVisibility(View.GONE);
                } else {
                    v_top.setVisibility(View.VISIBLE);
                }
                if (position == getList().size() - 1) {
                    v_line.setVisibility(View.GONE);
                } else {
                    v_line.setVisibility(View.VISIBLE);
                }
                // Type 2 rows show the subtitle as a price beside the icon; all other types show
                // it as left text, and only type 0 shows im_yp.
                if (spdetail.getType() == 2) {
                    im_yp.setVisibility(View.GONE);
                    tv_icon_2.setVisibility(View.VISIBLE);
                    tv_moeny.setVisibility(View.VISIBLE);
                    tv_left.setVisibility(View.GONE);
                    tv_moeny.setText(spdetail.getSubTitle());
                } else {
                    if (spdetail.getType() == 0) {
                        im_yp.setVisibility(View.VISIBLE);
                    } else {
                        im_yp.setVisibility(View.GONE);
                    }
                    tv_icon_2.setVisibility(View.GONE);
                    tv_moeny.setVisibility(View.GONE);
                    tv_left.setVisibility(View.VISIBLE);
                    tv_left.setText(spdetail.getSubTitle());
                }

                // The placeholder is the view's current drawable, so a recycled row keeps its
                // previous image until the new one loads; the image is center-cropped and then
                // rounded with radius 4.
                Glide.with(ShopDetailActivity.this)
                        .load(spdetail.getImgUrl())
                        .asBitmap()
                        .placeholder(iv_img.getDrawable())
                        .transform(new CenterCrop(ShopDetailActivity.this), new GlideRoundTransform(ShopDetailActivity.this, 4))

                        .into(iv_img);

                tv_titel.setText(spdetail.getTitle());
                btn_mzbt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Types 0 and 1 need a logged-in user and then post the Relation on
                        // EventBus for other subscribers; any other type scrolls to the top and
                        // loads its typeId into this same screen.
                        if (spdetail.getType() == 0) {
                            user = SPUtil.getInstance().getUser();
                            if (user == null) {
                                AppManager.getInstance().toActivity(ShopDetailActivity.this, LoginActivity.class);
                                return;
                            }
                            EventBus.getDefault().post(spdetail);
                        } else if (spdetail.getType() == 1) {
                            user = SPUtil.getInstance().getUser();
                            if (user == null) {
                                AppManager.getInstance().toActivity(ShopDetailActivity.this, LoginActivity.class);
                                return;
                            }
                            EventBus.getDefault().post(spdetail);
                        } else {
                            myScrollView.scrollTo(0, 0);
                            presenter.initNetData(spdetail.getTypeId());
                        }
                    }
                });

            }


        };
        my_list_view.setAdapter(myBaseAdapter);
    }


    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.btn_back, R.id.btn_sp, R.id.btn_tp, R.id.btn_add_gwc, R.id.btn_buy, R.id.btn_gwc, R.id.btn_kc, R.id.im_serch, R.id.item_grop_1, R.id.item_grop_2, R.id.item_grop_3, R.id.btn_fqzl, R.id.btn_fqpt,R.id.tv_sp, R.id.tv_jianjie})
    public void click(View v) {
        // First pager fragment, paused before most actions that leave the screen; it stays null
        // until setNetData has built the pages.
        ShopDeatailFrament jzFragment = null;
        if (mFragments.size() != 0) {
            jzFragment = (ShopDeatailFrament) mFragments.get(0);

        }
        if (v.getId() == R.id.btn_back) {
            if (jzFragment != null) {
                jzFragment.pause();
            }
            finish();
        } else if (v.getId() == R.id.btn_sp) {
            vp.setCurrentItem(0);
            btnSp.setImageResource(R.mipmap.icon_shop_sp);
            btnTp.setImageResource(R.mipmap.icon_shop_tp);
        } else if (v.getId() == R.id.btn_tp) {
            vp.setCurrentItem(1);
            btnSp.setImageResource(R.mipmap.icon_shop_sp2);
            btnTp.setImageResource(R.mipmap.icon_shop_tp2);
        }else if(v.getId() == R.id.tv_sp){
            myScrollView.smoothScrollTo(0,0);
        } else if(v.getId() == R.id.tv_jianjie){
            int group_height=ll_top_grop.getHeight()-ll_bg_head.getHeight();
            myScrollView.smoothScrollTo(0, group_height);
        } else if (v.getId() == R.id.btn_add_gwc) {
            user = SPUtil.getInstance().getUser();
            if (user == null) {
                AppManager.getInstance().toActivity(ShopDetailActivity.this, LoginActivity.class);
                return;
            }
            if (spdetail != null) {
                AppManager.getInstance().goCarActivity(this, spdetail, true, 0, false, false);
            }

        } else if (v.getId() == R.id.btn_fqpt) {
            user = SPUtil.getInstance().getUser();
            if (user == null) {
                AppManager.getInstance().toActivity(ShopDetailActivity.this, LoginActivity.class);
                return;
            }
            if (jzFragment != null) {
                jzFragment.pause();
            }
            if (spdetail != null) {
                AppManager.getInstance().goCarActivity(this, spdetail, false, 0, true, false);

            }

        } else if (v.getId() == R.id.btn_fqzl) {
            user = SPUtil.getInstance().getUser();
            if (user == null) {
                AppManager.getInstance().toActivity(ShopDetailActivity.this, LoginActivity.class);
                return;
            }
            if (jzFragment != null) {
                jzFragment.pause();
            }
            if (spdetail != null) {
                AppManager.getInstance().goCarActivity(this, spdetail, false, 0, false, true);

            }
        } else if (v.getId() == R.id.btn_buy) {
            user = SPUtil.getInstance().getUser();
            if (user == null) {
                AppManager.getInstance().toActivity(ShopDetailActivity.this, LoginActivity.class);
                return;
            }
            if (jzFragment != null) {
                jzFragment.pause();
            }
            if (spdetail != null) {
                AppManager.getInstance().goCarActivity(this, spdetail, false, 0, false, false);

            }
        } else if (v.getId() == R.id.btn_gwc) {
            user = SPUtil.getInstance().getUser();
            if (user == null) {
                AppManager.getInstance().toActivity(ShopDetailActivity.this, LoginActivity.class);
                return;
            }
            if (jzFragment != null) {
                jzFragment.pause();
            }
            if (iscar) {
                EventBus.getDefault().post(new ShopCarEvent(1));

                finish();
            } else {
                AppManager.getInstance().goCarListActivity(this, true);
            }
        } else if (v.getId() == R.id.btn_kc) {
            user = SPUtil.getInstance().getUser();
            if (user == null) {
                AppManager.getInstance().toActivity(ShopDetailActivity.this, LoginActivity.class);
                return;
            }
            if (jzFragment != null) {
                jzFragment.pause();
            }
            // No banners have been loaded yet, so no chat card is sent.
            if (goodsbanners == null) {
                return;
            }
            // Picks the image for the chat card. The loop does not break, so the last type-1
            // banner wins; with none it falls back to the first banner, and with an empty list
            // show_img stays empty. The URL is the banner's host, which setNetData set, plus its
            // HD path.
            String show_img = "";
            for (int i = 0; i < goodsbanners.size(); i++) {
                if (goodsbanners.get(i).getGoodsShowType() == 1) {
                    ShopDetailBanner shopDetailBanner = goodsbanners.get(i);
                    show_img = shopDetailBanner.getGoodsShowHost() + shopDetailBanner.getGoodsShowUrlHd();
                }
            }
            if (show_img.equals("")) {
                if (goodsbanners.size() >= 1) {
                    ShopDetailBanner shopDetailBanner = goodsbanners.get(0);
                    show_img = shopDetailBanner.getGoodsShowHost() + shopDetailBanner.getGoodsShowUrlHd();
                }
            }
            String Name = spdetail.getGoodsName();
            String Description = spdetail.getGoodsInfo();
            String GoodsSpecificationsVipPrice = spdetail.getGoodsSpecificationsVipPrice();

            IMKFSDK.getInstance(this).sendIm(show_img, Name, Description, GoodsSpecificationsVipPrice);
        } else if (v.getId() == R.id.item_grop_1) {
            AppManager.getInstance().goShopPaarctivity(this, spdetail);
        } else if (v.getId() == R.id.item_grop_2) {
            AppManager.getInstance().goShopServerActivity(this, spdetail);
        } else if (v.getId() == R.id.item_grop_3) {
            AppManager.getInstance().goQualificationsActivity(this, spdetail);
        } else if (v.getId() == R.id.im_serch) {
            // Share is rate-limited by isClick; it passes share type 5, a fixed message, an empty
            // link and the product image built from the file URL plus the show image.
            if (!isClick()) {
                return;
            }
            String id = spdetail.getId();
            String title = spdetail.getGoodsName();
            String desc = spdetail.getGoodsInfo();
            String imgUrl = spdetail.getFileUrl() + spdetail.getGoodsShowImg();
            String url = "";
            AppToolsManager.getInstance().toShareDialogHomeActivity(id, title, 5, "我在示例商城发现了一个不错的商品，赶快来看看吧。", url, imgUrl, true);
        }
    }

    // 防止一秒内重复点击
    private boolean isClick() {
        // Every call updates click_time, rejected ones included, so a run of taps each under a
        // second apart stays rejected. E.g. taps at t, t+800 and t+1600: the second is rejected
        // and moves click_time to t+800, so the third is only 800 ms later and is rejected too.
        // The very first call always passes.
        if (click_time == 0) {
            click_time = System.currentTimeMillis();
            return true;
        } else {
            if (System.currentTimeMillis() > (click_time + 1000)) {
                click_time = System.currentTimeMillis();
                return true;
            } else {
                click_time = System.currentTimeMillis();
                return false;
            }
        }
    }

    /**
     * 设置网络请求返回的数据
     */
    public void setNetData(ShopDetail spdetail, List<ShopDetailBanner> goodsbanners, String host) {
        // Both fields are stored before any view work; the click handlers and the page listener
        // read them later.
        this.spdetail = spdetail;
        this.goodsbanners = goodsbanners;
        imSerch.setVisibility(View.VISIBLE);
        spdetail.getGoodsStockYn();
        tvKc.setText("库存" + spdetail.getGoodsStock());
        // The counter starts at 1/N, where N is the full banner count.
        tvVpText.setText("1/" + goodsbanners.size());
        tvMoney.setText("¥ " + spdetail.getGoodsSpecificationsVipPrice().toString());
        tvMoney2.setText("价格¥ " + spdetail.getGoodsSpecificationsPrice().toString());
        // The second setFlags replaces the first, so the paint ends with strike-through plus
        // anti-aliasing.
        tvMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMoney2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        tvDetil.setText(spdetail.getGoodsInfo());
        tvGg.setText(spdetail.getGoodsSpecificationsDescription());
        String icon = "   ";
        MyImageSpan myImageSpan = new MyImageSpan(this, R.mipmap.icon_shop_th);
        SpannableString spannableString = new SpannableString(icon + spdetail.getGoodsName());
        spannableString.setSpan(myImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Renders the HTML detail with automatic image loading and no hardware or software layer.
        webView.setHtmlText(spdetail.getGoodsDetail());
        webView.setBackgroundColor(Color.WHITE);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        // The title comes from TextViewHelper, built from the product name and its label.
        tvTitel.setText(TextViewHelper.setLeftImage(this, spdetail.getGoodsName(), spdetail.getGoodsLabel()));
        // Page order: the first banner with show type 1 goes at index 0, then every banner of
        // another type in list order; any later type-1 banners are not added. E.g. types [2,1,2]
        // give pages [b1,b0,b2]. btnSp and btnTp end visible only if a type-1 banner was found;
        // with an empty list their visibility is left unchanged.
        mFragments.clear();
        for (int i = 0; i < goodsbanners.size(); i++) {
            if (goodsbanners.get(i).getGoodsShowType() == 1) {
                ShopDetailBanner shopDetailBanner = goodsbanners.get(i);
                shopDetailBanner.setGoodsShowHost(host);
                mFragments.add(ShopDeatailFrament.getInstance(shopDetailBanner));
                btnSp.setVisibility(View.VISIBLE);
                btnTp.setVisibility(View.VISIBLE);
                break;
            } else {
                btnSp.setVisibility(View.GONE);
                btnTp.setVisibility(View.GONE);
            }
        }
        for (int i = 0; i < goodsbanners.size(); i++) {
            if (goodsbanners.get(i).getGoodsShowType() != 1) {
                ShopDetailBanner shopDetailBanner = goodsbanners.get(i);
                shopDetailBanner.setGoodsShowHost(host);
                mFragments.add(ShopDeatailFrament.getInstance(shopDetailBanner));
            }
        }
        // Passes the shared list to the adapter, which refreshes and keeps as many pages alive as
        // there are banners.
        mAdapter.setData(mFragments);
        // Each load replaces the previous listener, which reads the fields current at that moment.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 starts the first fragment and page 1 pauses it; other pages leave it as
                // is. The counter shows position + 1 over the total banner count.
                ShopDeatailFrament jzFragment = (ShopDeatailFrament) mFragments.get(0);
                Log.e("postion", position + "");
                if (position == 0) {
                    jzFragment.start();
                    btnSp.setImageResource(R.mipmap.icon_shop_sp);
                    btnTp.setImageResource(R.mipmap.icon_shop_tp);
                } else if (position == 1) {
                    jzFragment.pause();
                    btnSp.setImageResource(R.mipmap.icon_shop_sp2);
                    btnTp.setImageResource(R.mipmap.icon_shop_tp2);
                }
                tvVpText.setText((position + 1) + "/" + goodsbanners.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Exposes an object named "imagelistener" to the page's JavaScript, built from the image
        // list the presenter extracts from the detail HTML.
        webView.addJavascriptInterface(new MJavascriptInterface(this, presenter.getListImags(spdetail.getGoodsDetail())), "imagelistener");
        webView.setWebViewClient(new MyWebViewClient());


    }

    PromptDialog promptDialog;

    /**
     * i <= 0 gives the plain buy button and hides both group options; i == 1 shows btn_fqpt and
     * btn_gyh; i > 1 shows btn_fqzl and leaves btn_gyh as it was.
     */
    public void setGroupBuy(int i) {
        if (i > 0) {
            btnBuy.setText("单独购买");
            btnBuy.setBackgroundColor(Color.parseColor("#E72B30"));
            if (i == 1) {
                btn_gyh.setVisibility(View.VISIBLE);
                btn_fqpt.setVisibility(View.VISIBLE);
                btn_fqzl.setVisibility(View.GONE);
            } else {
                btn_fqzl.setVisibility(View.VISIBLE);
                btn_fqpt.setVisibility(View.GONE);
            }
        } else {
            btnBuy.setText("立即购买");
            btnBuy.setBackgroundResource(R.drawable.btn_shape_ljgm1);
            btn_fqpt.setVisibility(View.GONE);
            btn_fqzl.setVisibility(View.GONE);
            btn_gyh.setVisibility(View.GONE);
        }
    }

    // 通过反射读取系统状态栏高度，失败时返回0
    public int getSystemStatusBarHeight() {
        // Reads the resource id from the internal dimen class's status_bar_height field and
        // converts it to pixels; onCreate replaces a 0 result with 18 dp.
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimens).toString());
            return getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Fragment页面适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * setData replaces this with the activity's own list by reference, so the two change
         * together.
         */
        private List<Fragment> mFragments = new ArrayList<>(); // 每个Fragment对应一个Page
        int itemCount;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments == null ? 0 : mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments == null ? null : mFragments.get(position);
        }

        /**
         * Stores the list, refreshes the pager, and sets the offscreen limit to the outer
         * goodsbanners count so every banner page stays created.
         */
        public void setData(List<Fragment> newFragments) {
            mFragments = newFragments;
            itemCount = getCount();
            notifyDataSetChanged();
            vp.setOffscreenPageLimit(goodsbanners.size());
        }


        /**
         * Fragments still in the list keep their index; any other fragment returns POSITION_NONE,
         * so notifyDataSetChanged drops fragments from an earlier load.
         */
        @Override
        public int getItemPosition(Object object) {
            if (mFragments.contains(object)) {
                return mFragments.indexOf(object);
            } else {
                return POSITION_NONE;
            }
        }

        /**
         * Ids come from each fragment's hashCode, so FragmentPagerAdapter tags pages by instance
         * rather than position, and a new fragment at an old position is created fresh instead of
         * reusing the one the FragmentManager kept.
         */
        @Override
        public long getItemId(int position) {
            return mFragments.get(position).hashCode();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so message 1 finishes the
     * screen on that thread with the given transition animations.
     */
    Handler hm = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                finish();
                overridePendingTransition(R.anim.anim_no_from, R.anim.anim_no_to);
            }
        }
    };

    /**
     * Types 1 and 2 re-read the cart and refresh the badge with the same size rules as onCreate;
     * if the stored string is empty, mlist keeps its previous contents. Type 2 also loads the
     * product id in the content unless that product is already shown. Type 3 shows a success
     * prompt and type 4 closes through the handler.
     */
    @Subscribe
    public void onEventMainAdmin(ShopDetailEvent event) {
        switch (event.getType()) {
            case 1:
            case 2:
                String shopCar = SPUtil.getInstance().getShopCar();
                if (!shopCar.equals("")) {
                    mlist = JSON.parseArray(shopCar, ShopDetail.class);
                }
                if (mlist.size() == 0) {
                    tv_sc_num.setVisibility(View.GONE);
                } else {
                    if (mlist.size() < 10) {
                        tv_sc_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
                    } else if (mlist.size() < 100) {
                        tv_sc_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                    } else {
                        tv_sc_num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
                    }
                    tv_sc_num.setVisibility(View.VISIBLE);
                }
                tv_sc_num.setText("" + mlist.size());
                if (event.getType() == 2) {
                    if (spdetail == null || !TextUtils.equals(event.getContent(), spdetail.getId())) {
                        presenter.initNetData(event.getContent());
                    }
                }
                break;
            case 3:
                promptDialog.showSuccess("加入购物车成功", false);
                break;
            case 4:
                hm.sendEmptyMessage(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Unregisters from EventBus and drops any pending close message so the handler cannot call
     * finish after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        hm.removeMessages(1);

    }

    /**
     * Reuses this screen for a new intent: iscar is updated on every call, but the product reloads
     * only when the id differs. The scroll reset is posted so it runs after pending layout.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String id_3 = intent.getStringExtra("id");
        iscar = intent.getBooleanExtra("iscar", false);
        if (!id_2.equals(id_3)) {
            id_2 = id_3;
            presenter.initNetData(id_2);
        }
        myScrollView.post(new Runnable() {
            @Override
            public void run() {
                myScrollView.scrollTo(0, 0);
            }
        });
    }
}
