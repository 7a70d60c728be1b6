/*
 * Shows the signed-in user's points (仙草) history as a paged list filtered by one of five tabs.
 * onCreate fills the header from the stored User, gives each tab a MyClick listener, builds an
 * adapter whose row drawing branches on the shared type string, and finally calls upData to
 * request the first page through InteraListPresenter. A tab click updates which tabs are enabled,
 * maps the tab index to a type code and restarts paging. Load-more advances the presenter's start
 * page and repeats the request with the same type, money and years. A row tap either asks the
 * presenter for an order's detail or opens a detail screen with the tapped record.
 */
package com.syvavel.shop.ui.integral_list;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.UserIntegralList;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.ui.share_list.ShapeListActivity;
import com.syvavel.user.been.User;
import com.syvavel.shop.tools.SPUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.calnodor.mlyy2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//积分列表
@Route(path = "/shop/IntegralListActivity")
public class IntegralListActivity extends BaseActivity {
    @BindView(com.syvavel.user.R.mipmap.icon_account)
    ListView my_list;
    @BindView(com.syvavel.shop.R.mipmap.icon_right_row)
    TextView tv_name;
    @BindView(com.norroto.syvavel.R.mipmap.icon_pp)
    RoundedImageView tv_img;
    @BindView(com.syvavel.shop.R.mipmap.icon_pt_cg)
    TextView tv_item0;

    @BindView(com.syvavel.shop.R.mipmap.icon_re_shop)
    TextView tv_item1;
    @BindView(com.syvavel.shop.R.mipmap.icon_red_dian)
    TextView tv_item2;
    @BindView(com.norroto.syvavel.R.mipmap.icon_red_mp3_0)
    TextView tv_item3;
    @BindView(R.mipmap.handsli_pping_h_34)
    TextView im_no_order;
    @BindView(com.syvavel.user.R.mipmap.icon_dialog_finsh)
    SmartRefreshLayout refreshLayout;
    @BindView(com.syvavel.shop.R.mipmap.icon_msj)
    LinearLayout tabGrop;
    /**
     * Read once in onCreate from SPUtil and dereferenced there with no null check, so a stored
     * user has to exist before this screen opens.
     */
    User mUser;
    MyBaseAdapter<UserIntegralList> myBaseAdapter;
    /**
     * Backing list that upData hands to the adapter; upData clears it each time a filter is
     * reapplied.
     */
    List<UserIntegralList> mList = new ArrayList<>();
    private InteraListPresenter presenter;
    /**
     * Filter code shared by the adapter, paging and requests: "0", "1", "4", "3" or "99", set by
     * switchFragments from tab indices 0 to 4. The adapter reads it each time a row is drawn, so
     * the current value decides how every row is rendered.
     */
    String type = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_integral_list);
        ButterKnife.bind(this);
        mUser = SPUtil.getInstance().getUser();
        tv_name.setText(mUser.getUserNickName());
        //头像处理
        String img = mUser.getUserLogo();
        // A logo without "http" is treated as a relative path and prefixed with the user's file
        // URL; for example "a/b.png" becomes getFileUrl() + "a/b.png", while a full URL is loaded
        // unchanged.
        if (!img.contains("http")) {
            img = mUser.getFileUrl() + mUser.getUserLogo();
        }
        Glide.with(this).load(img)
                .asBitmap().error(com.syvavel.shop.R.mipmap.bg_mp3_def_cent).placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent).into(tv_img);
        // Each tab child gets a listener holding its own index (0 up to child count minus 1),
        // which switchFragments later maps to a type code; every child must be a TextView or the
        // cast fails.
        for (int i = 0; i < tabGrop.getChildCount(); i++) {
            ((TextView) tabGrop.getChildAt(i)).setOnClickListener(new MyClick(i));
        }
        // Marks tab 0 as selected, matching the initial type "0".
        up(0);
        // The presenter must exist before upData runs at the end of onCreate, because upData
        // writes presenter.start and calls initNetData.
        presenter = new InteraListPresenter(this);
        presenter.getUserIntegralInfo();
        //无数据初始化
        im_no_order.setVisibility(View.GONE);
        my_list.setVisibility(View.GONE);
        // Row renderer: each call takes the record at position from the adapter's list and draws
        // it according to the current type.
        myBaseAdapter = new MyBaseAdapter<UserIntegralList>(this, com.syvavel.shop.R.layout.item_commission3) {
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {
                TextView item_titel = convertView.findViewById(com.syvavel.shop.R.id.item_titel);
                TextView item_time = convertView.findViewById(com.syvavel.shop.R.id.item_time);
                TextView item_money = convertView.findViewById(com.syvavel.shop.R.id.item_money);
                TextView item_ky = convertView.findViewById(com.syvavel.shop.R.id.item_ky);
                TextView item_yth = convertView.findViewById(com.syvavel.shop.R.id.item_yth);
                TextView tv_zls_money = convertView.findViewById(com.syvavel.shop.R.id.item_zls_money);
                CardView card_tx = convertView.findViewById(com.syvavel.shop.R.id.card_tx);
                TextView tv_state = convertView.findViewById(com.syvavel.shop.R.id.tv_state);


                UserIntegralList record = getList().get(position);
                // The nickname is chosen by its user, so it is escaped before it goes into markup.
                String nick = TextUtils.htmlEncode(String.valueOf(record.getUserNickName()));
                RoundedImageView im_icon = convertView.findViewById(com.syvavel.shop.R.id.im_icon);
                // Every optional view is hidden first and the strike-through flag cleared, because
                // convertView may be a recycled row drawn for another record or type; each branch
                // below then shows only what it needs.
                tv_zls_money.setVisibility(View.GONE);
                item_yth.setVisibility(View.GONE);
                item_ky.setVisibility(View.GONE);
                item_money.setVisibility(View.GONE);
                item_money.setPaintFlags(item_money.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                card_tx.setVisibility(View.GONE);
                // The record's own logo is loaded as given, without the relative-path prefixing
                // used for the header; integralType "3" and "4" below replace it with the
                // signed-in user's avatar.
                Glide.with(IntegralListActivity.this).load(record.getUserLogo()).asBitmap()
                        .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent).into(im_icon);
                // Type "0": amber "+total" in the right-hand text, the creation time, and a
                // purchase title with the escaped nickname in green.
                if (type.equals("0")) {
                    tv_zls_money.setTextColor(Color.parseColor("#FFA000"));
                    tv_zls_money.setVisibility(View.VISIBLE);
                    tv_zls_money.setText("+" + record.getIntegralTotal() + "仙草");
                    item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(record.getCreateTime()));
                    item_titel.setText(Html.fromHtml("<font color='#4CAF50'>" + nick
                            + "</font>购买了商品|" + record.getGoodsName()));
                }
                // Type "1": shows available points and an amber "+total", uses the completion
                // time, and picks the title from integralState and integralType; any state other
                // than 1 is shown as a return whose used points came back.
                if (type.equals("1")) {
                    item_ky.setVisibility(View.VISIBLE);
                    item_ky.setText("可用仙草:" + record.getIntegralMoney());
                    //订单
                    item_money.setTextColor(Color.parseColor("#FFA000"));
                    item_money.setVisibility(View.VISIBLE);
                    item_money.setText("+" + record.getIntegralTotal() + "仙草");
                    item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(record.getCompleteTime()));
                    String titleHtml = "<font color='#4CAF50'>" + nick + "</font>购买了商品|" + record.getGoodsName();
                    // With state 1, integralType "0" keeps the purchase title, "1" gives a
                    // help-success title naming the other user, "2" a follow gift, and "3" or "4"
                    // a system reward drawn with the user's own avatar; any other value keeps the
                    // purchase title set just above.
                    if (record.getIntegralState() == 1) {
                        String integralType = record.getIntegralType();
                        if (integralType.equals("0")) {
                            titleHtml = "<font color='#4CAF50'>" + nick + "</font>购买了商品|" + record.getGoodsName();
                        } else if (integralType.equals("1")) {
                            titleHtml = "<font color='#4CAF50'>您</font>为<font color='#4CAF50'>" + nick + "</font>助力成功";
                        } else if (integralType.equals("2")) {
                            titleHtml = "<font color='#4CAF50'>您</font>获得了公众号关注礼包";
                        } else if (integralType.equals("3")) {
                            titleHtml = "<font color='#4CAF50'>您</font>获得一笔系统奖励仙草";
                            //头像处理
                            User user = SPUtil.getInstance().getUser();
                            String img = user.getUserLogo();
                            if (!img.contains("http")) {
                                img = user.getFileUrl() + user.getUserLogo();
                            }
                            Glide.with(IntegralListActivity.this).load(img).asBitmap()
                                    .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent).into(im_icon);
                        } else if (integralType.equals("4")) {
                            titleHtml = "<font color='#4CAF50'>您</font>分享获得一笔系统奖励仙草";
                            //头像处理
                            User user = SPUtil.getInstance().getUser();
                            String img = user.getUserLogo();
                            if (!img.contains("http")) {
                                img = user.getFileUrl() + user.getUserLogo();
                            }
                            Glide.with(IntegralListActivity.this).load(img).asBitmap()
                                    .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent).into(im_icon);
                        }
                    } else {
                        titleHtml = "<font color='#4CAF50'>您</font>产生了一笔退货，使用的仙草已返还";
                    }
                    item_titel.setText(Html.fromHtml(titleHtml));
                }

                // Tab index 2 maps to type "4": deductions, drawn in red with the total exactly as
                // stored and no plus sign, e.g. "50仙草" rather than "+50仙草".
                if (type.equals("4")) {
                    //用仙草抵扣
                    item_ky.setVisibility(View.VISIBLE);
                    item_ky.setText("可用仙草:" + record.getIntegralMoney());
                    //订单
                    item_money.setTextColor(Color.parseColor("#f65651"));
                    item_money.setVisibility(View.VISIBLE);
                    item_money.setText(record.getIntegralTotal() + "仙草");
                    item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(record.getCompleteTime()));
                    String titleHtml = "<font color='#4CAF50'>您</font><font color='#f65651'>用仙草抵扣</font>购买了商品|" + record.getGoodsName();
                    item_titel.setText(Html.fromHtml(titleHtml));
                }
                // Tab index 3 maps to type "3": returns, shown with a grey "已退货" label and the
                // return time instead of an amount.
                if (type.equals("3")) {

                    tv_zls_money.setVisibility(View.VISIBLE);
                    tv_zls_money.setText("已退货");
                    tv_zls_money.setTextColor(Color.parseColor("#7A7A79"));

                    item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(record.getReturnTime()));
                    item_titel.setText(Html.fromHtml("<font color='#4CAF50'>" + nick
                            + "</font>购买了商品|" + record.getGoodsName()));
                }
                // Type "99", the "all" tab: integralState decides each row's look; 0 or 1 is an
                // earning (amber "+total", title from integralType as in type "1"), 2 is a refund
                // after a return (amber "+total"), and any other state is a deduction (red, no
                // plus sign).
                if (type.equals("99")) {
                    //全部
                    item_ky.setVisibility(View.VISIBLE);
                    item_ky.setText("可用仙草:" + record.getIntegralMoney());
                    item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(record.getCompleteTime()));
                    String titleHtml = "<font color='#4CAF50'>" + nick + "</font>购买了商品|" + record.getGoodsName();
                    if (record.getIntegralState() <= 1) {
                        titleHtml = "<font color='#4CAF50'>" + nick + "</font>购买了商品|" + record.getGoodsName();
                        item_money.setTextColor(Color.parseColor("#FFA000"));
                        item_money.setVisibility(View.VISIBLE);
                        item_money.setText("+" + record.getIntegralTotal() + "仙草");
                        String integralType = record.getIntegralType();
                        if (integralType.equals("0")) {
                            titleHtml = "<font color='#4CAF50'>" + nick + "</font>购买了商品|" + record.getGoodsName();
                        } else if (integralType.equals("1")) {
                            titleHtml = "<font color='#4CAF50'>您</font>为<font color='#4CAF50'>" + nick + "</font>助力成功";
                        } else if (integralType.equals("2")) {
                            titleHtml = "<font color='#4CAF50'>您</font>获得了公众号关注礼包";
                        } else if (integralType.equals("3")) {
                            titleHtml = "<font color='#4CAF50'>您</font>获得一笔系统奖励仙草";
                            //头像处理
                            User user = SPUtil.getInstance().getUser();
                            String img = user.getUserLogo();
                            if (!img.contains("http")) {
                                img = user.getFileUrl() + user.getUserLogo();
                            }
                            Glide.with(IntegralListActivity.this).load(img).asBitmap()
                                    .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent).into(im_icon);

                        } else if (integralType.equals("4")) {
                            titleHtml = "<font color='#4CAF50'>您</font>分享获得一笔系统奖励仙草";
                            //头像处理
                            User user = SPUtil.getInstance().getUser();
                            String img = user.getUserLogo();
                            if (!img.contains("http")) {
                                img = user.getFileUrl() + user.getUserLogo();
                            }
                            Glide.with(IntegralListActivity.this).load(img).asBitmap()
                                    .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent).into(im_icon);
                        }
                        // Sets the same text as above; the integralType branches only change the
                        // title and the icon.
                        item_money.setText("+" + record.getIntegralTotal() + "仙草");
                    } else {
                        if (record.getIntegralState() == 2) {
                            titleHtml = "<font color='#4CAF50'>您</font>产生了一笔退货，使用的仙草已返还";
                            item_money.setTextColor(Color.parseColor("#FFA000"));
                            item_money.setVisibility(View.VISIBLE);
                            item_money.setText("+" + record.getIntegralTotal() + "仙草");
                        } else {
                            titleHtml = "<font color='#4CAF50'>您</font><font color='#f65651'>用仙草抵扣</font>购买了商品|" + record.getGoodsName();
                            item_money.setTextColor(Color.parseColor("#f65651"));
                            item_money.setVisibility(View.VISIBLE);
                            item_money.setText(record.getIntegralTotal() + "仙草");
                        }
                    }
                    item_titel.setText(Html.fromHtml(titleHtml));
                }
            }
        };
        // Records of integralType "1" to "4" (help, follow, rewards) ignore taps; any other type
        // leads to order-related detail.
        my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserIntegralList record = myBaseAdapter.getList().get(position);
                String integralType = record.getIntegralType();
                if (integralType.equals("1")) {
                    //助力
                } else if (integralType.equals("2")) {
                    //关注
                } else if (integralType.equals("3")) {
                    //系统奖励
                } else if (integralType.equals("4")) {
                    //系统奖励
                } else {
                    //点进去到指定订单
                    if (record.getIntegralState() == 4) {
                        // State 4 goes through the presenter with the order master id and 0; every
                        // other state opens the detail screen with the tapped record.
                        presenter.initGetOrderDetail(record.getOrderMasterId(), 0);
                    } else {
                        AppManager.getInstance().toIntegralDetaliActivity(IntegralListActivity.this, myBaseAdapter.getList().get(position));
                    }
                }
            }
        });
        // Pull-to-refresh is off; data arrives only through load-more and upData.
        refreshLayout.setEnableRefresh(false);
        // Pages while orderCount exceeds start × limit: with 25 orders and limit 10, start 1 and 2
        // pass (25 > 10, 25 > 20) and load pages 2 and 3, then at start 3 the check 25 > 30 fails
        // and the footer shows no more data.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                //还有未加载的数据时加载下一页
                if (presenter.orderCount > (presenter.start * presenter.limit)) {
                    refreshlayout.resetNoMoreData();
                    presenter.start = presenter.start + 1;
                    presenter.initNetData(type, money, years);
                    // The footer is closed after a fixed 2000 ms, whether or not the request has
                    // finished by then.
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.finishLoadMore();
                        }
                    }, 2000);
                } else {
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // First load for the default type "0"; it runs last so the adapter already exists and
        // upData can reset and attach it.
        upData("", "");
    }

    /**
     * Extra request filters kept so load-more repeats them; upData stores them, and every caller
     * in this class passes empty strings.
     */
    String money, years;

    /**
     * Restarts the list for the current type: stores the filters, clears the no-more-data footer,
     * goes back to page 1, empties and reattaches the adapter, then requests the first page. The
     * adapter check skips the reset when the adapter has not been built yet.
     */
    public void upData(String money, String years) {
        this.money = money;
        this.years = years;
        refreshLayout.resetNoMoreData();
        presenter.start = 1;
        if (myBaseAdapter != null) {
            mList.clear();
            myBaseAdapter.setList(mList);
            my_list.setAdapter(myBaseAdapter);
            myBaseAdapter.notifyDataSetChanged();
        }
        presenter.initNetData(type, money, years);
    }

    /**
     * Handles the back, shop, strategy-web and share-list buttons; the ViewBinding class attaches
     * this method to each of the four, and the method tells them apart by view id.
     */
    @OnClick({2131492936, 2131492959, 2131493005, 2131493006})
    public void click(View v) {
        if (v.getId() == com.syvavel.shop.R.id.btn_back) {
            finish();
        } else if (v.getId() == com.syvavel.shop.R.id.btn_go_shop) {
            // Closes this screen and posts a map with type 13 and map_type "BannerUrl" on the
            // default EventBus, for any subscriber registered for Map events.
            finish();
            Map<String, Object> map = new HashMap<>();
            map.put("type", 13);
            map.put("map_type", "BannerUrl");
            EventBus.getDefault().post(map);
        } else if (v.getId() == com.syvavel.shop.R.id.btn_to_web) {
            AppManager.getInstance().goWebTextActivity(this, "userIntegralStrategy");
        } else if (v.getId() == com.syvavel.shop.R.id.btn_to_web2) {
            AppManager.getInstance().toActivity(this, ShapeListActivity.class);
        }
    }


    /**
     * Maps a tab index to the type code and reloads: 0 to "0", 1 to "1", 2 to "4", 3 to "3", 4 to
     * "99"; any other index changes nothing and sends no request.
     */
    public void switchFragments(int i) {
        if (i == 0) {
            type = "0";
            upData("", "");
        } else if (i == 1) {
            type = "1";
            upData("", "");
        } else if (i == 2) {
            type = "4";
            upData("", "");
        } else if (i == 3) {
            type = "3";
            upData("", "");
        } else if (i == 4) {
            type = "99";
            upData("", "");
        }

    }

    /**
     * Disables the selected tab and enables all others, so the current tab cannot be tapped again.
     */
    public void up(int selected) {
        for (int i = 0; i < tabGrop.getChildCount(); i++) {
            TextView tab = (TextView) tabGrop.getChildAt(i);
            if (i == selected) {
                tab.setEnabled(false);
            } else {
                tab.setEnabled(true);
            }
        }
    }

    /**
     * Tab listener that remembers its index; on click it first updates the tab states, then
     * switches the type and reloads.
     */
    class MyClick implements View.OnClickListener {

        int index;

        public MyClick(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            IntegralListActivity.this.up(index);
            IntegralListActivity.this.switchFragments(index);
        }
    }
}
