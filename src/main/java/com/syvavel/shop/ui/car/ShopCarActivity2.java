/*
 * Shows the cart saved as JSON in SPUtil as a list of rows: the user can change quantities, select
 * items, delete them and go to checkout. On create, and on a ShopCarEvent of type 1, the stored
 * list is parsed into the field list, and its id, count and sku values are passed to the presenter
 * as JSON. Row handlers in the adapter change a ShopDetail, write it back into list by position
 * and, in most cases, save the whole list back to SPUtil. refreshView recounts the selection and
 * the total, redraws the rows and saves. The isedit flag changes what rows allow: quantity buttons
 * do nothing, and items that are out of stock or off the shelf can be selected so they can be
 * deleted.
 */
package com.syvavel.shop.ui.car;

import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.ShopCarEvent;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.been.ShopDetailDao;
import com.syvavel.shop.been.ShopDetailEvent;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.view.LastInputEditText;
import com.syvavel.user.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ShopCarActivity2 extends BaseActivity {
    /**
     * These views are filled in by ButterKnife.bind in onCreate, so they are null until that call
     * has run.
     */
    @BindView(com.norroto.syvavel.R.mipmap.icon_dialog_2)
    ListView recyclerView;
    /**
     * Created with an empty list; each row reads its ShopDetail from the adapter's own list, not
     * from the field list.
     */
    MyBaseAdapter<ShopDetail> myBaseAdapter;
    @BindView(com.syvavel.shop.R.mipmap.bg_yj_row)
    ImageView mbtn_select;
    @BindView(com.norroto.syvavel.R.mipmap.icon_order_wc)
    TextView tv_count;
    @BindView(R.mipmap.bg_share_money2)
    TextView btn_buy;
    @BindView(com.syvavel.shop.R.mipmap.bg_shop_ysk)
    TextView btn_del;
    @BindView(com.norroto.syvavel.R.mipmap.bg_sz_loding)
    TextView btn_edit;
    @BindView(com.norroto.syvavel.R.mipmap.bg_td_wz)
    TextView btn_go_shop;
    @BindView(com.syvavel.shop.R.mipmap.icon_dw)
    RelativeLayout rl_bottom_view;//底部view
    @BindView(com.norroto.syvavel.R.mipmap.girl_160_50)
    RelativeLayout im_defl;
    @BindView(com.norroto.syvavel.R.mipmap.icon_fp_cheak1_null)
    RelativeLayout rl_grop;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_34)
    GifImageView iv_loaing;
    /**
     * Holds the cart items that the row handlers, refreshView and checkout work on. It is replaced
     * whenever the stored JSON is parsed again, and it is written back to SPUtil after changes.
     */
    List<ShopDetail> list = new ArrayList<>();
    /**
     * Running total of price times count over the selected items. Most handlers rebuild it from
     * zero, but the per-row delete handler only subtracts that row's subtotal.
     */
    BigDecimal money = new BigDecimal("0");
    /**
     * Number of selected items shown in the checkout label. Single-row toggles add or subtract
     * one, and refreshView then resets it to an exact count over list.
     */
    int selectnum = 0;
    /**
     * Prefix given to every row as its image host before the image loads; while it holds its
     * initial value, the load URL is the row's goodsShowImg alone.
     */
    String fileUrl = "";
    ShopCarPresenter presenter;
    /**
     * Comes from the intent extra of the same name. When true, tapping a row posts
     * ShopDetailEvent(2, id) and closes this screen instead of opening the detail screen.
     */
    boolean isxqleft = false;
    /**
     * Tracks the select-all button: clicking it calls TYPE_SELECT_ALL when false and
     * TYPE_SELECT_NULL_ALL when true, and refreshView sets it again after each selection change.
     */
    boolean isselect = false;//是否全选
    /**
     * In edit mode the quantity buttons return early, the number field cannot take focus,
     * unavailable items can be selected, and the bottom bar shows delete instead of the total and
     * checkout.
     */
    boolean isedit = false;//是否是编辑状态
    PromptDialog promptDialog;
    boolean isNet = false;

    /**
     * These codes choose a branch in refreshView; every branch then runs the same recount, redraw
     * and save.
     */
    int TYPE_DEL = 1;//删除
    int TYPE_SELECT_ALL = 2;//全选
    int TYPE_SELECT_NULL_ALL = 3;//全不选
    /**
     * Used when leaving edit mode while select-all is off: unavailable items lose their selection,
     * and select-all is recomputed from the available items only.
     */
    int TYPE_SELECT_CLEAR_NULL = 4;
    /**
     * Used when entering edit mode while select-all is on: it only checks whether every item is
     * still selected, without changing any flags.
     */
    int TYPE_SELECT_CLEAR_SELECT_ALL = 5;
    int TYPE_SELECT_ITEM_SELECT = 6;//单独选


    /**
     * Binds the views, registers for events, loads the stored cart and sends it to the presenter,
     * then builds the adapter. A loading animation is shown until data comes back; an empty cart
     * shows the empty group instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_shop_car);
        ButterKnife.bind(this);
        // Prevents this instance from being registered with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
       promptDialog = new PromptDialog(this);
        List<ShopDetailDao> listhtp = new ArrayList<>();
        isxqleft = getIntent().getBooleanExtra("isxqleft", false);
        // The comparison with an empty string below means getShopCar must return a non-null
        // string.
        String cartJson = SPUtil.getInstance().getShopCar();
        // The content group stays hidden and the GIF keeps running while the request made below is
        // pending.
        rl_grop.setVisibility(View.GONE);
        iv_loaing.setVisibility(View.VISIBLE);

        // An empty stored string and an empty stored array both lead to the empty state. Stopping
        // the animation requires the image drawable to be a GifDrawable.
        if (!cartJson.equals("")) {
            // Replaces the initial empty list, so the loops and visibility checks below see the
            // stored items.
            list = JSON.parseArray(cartJson, ShopDetail.class);
            if (list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    String goodsId = list.get(i).getId();
                    int goodsCount = list.get(i).getGoodsCount();
                    String skuId = list.get(i).getSkuId();
                    // Each request entry carries only the goods id, the chosen count and the sku
                    // id taken from the stored item.
                    listhtp.add(new ShopDetailDao(goodsId, goodsCount, skuId));
                }
                // The request list is sent as one JSON array string.
                presenter.initNetData(JSON.toJSONString(listhtp));
            } else {
                rl_grop.setVisibility(View.VISIBLE);
                iv_loaing.setVisibility(View.GONE);
                ((GifDrawable) iv_loaing.getDrawable()).stop();
            }
        } else {
            rl_grop.setVisibility(View.VISIBLE);
            iv_loaing.setVisibility(View.GONE);
            ((GifDrawable) iv_loaing.getDrawable()).stop();
        }

        // Every stored item starts unselected, which matches money and selectnum starting at zero.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setGoodsSelect(false);
        }
        // A non-empty cart shows the bottom bar and the edit button; an empty cart shows the
        // placeholder and the go-shop button.
        if (list.size() != 0) {
            im_defl.setVisibility(View.GONE);
            btn_go_shop.setVisibility(View.GONE);
            rl_bottom_view.setVisibility(View.VISIBLE);
            btn_edit.setVisibility(View.VISIBLE);
        } else {
            btn_edit.setVisibility(View.GONE);
            im_defl.setVisibility(View.VISIBLE);
            btn_go_shop.setVisibility(View.VISIBLE);
            rl_bottom_view.setVisibility(View.GONE);
        }
        // initialData runs once for each row drawn. Every listener created inside it captures that
        // row's shop, position and views, so handlers from one row never touch another row's
        // widgets.
        myBaseAdapter = new MyBaseAdapter<ShopDetail>(this, com.syvavel.shop.R.layout.item_car_shop, new ArrayList<>()) {
            @RequiresApi(api = 23)
            @Override
            protected void initialData(int position, View view, ViewGroup parent) {
                 // The later list.set(position, shop) calls write into the field list at this same
                 // index, so the code relies on the adapter list and list having the same order
                 // and length.
                 ShopDetail shop =getList().get(position);
                shop.setGoodsShowImgHost(fileUrl);
                SwipeMenuLayout swipe_menu = (SwipeMenuLayout) view.findViewById(com.syvavel.shop.R.id.swipeMenuLayout);
                ImageView btn_select = (ImageView) view.findViewById(com.syvavel.shop.R.id.btn_select);
                RoundedImageView iv_img = (RoundedImageView) view.findViewById(com.syvavel.shop.R.id.iv_img);
                ImageView iv_img2 = (ImageView) view.findViewById(com.syvavel.shop.R.id.iv_img2);
                TextView tv_titel = (TextView) view.findViewById(com.syvavel.shop.R.id.tv_titel);
                TextView tv_pj = (TextView) view.findViewById(com.syvavel.shop.R.id.tv_pl);
                TextView tv_jg = (TextView) view.findViewById(com.syvavel.shop.R.id.tv_left);
                LastInputEditText et_num = (LastInputEditText) view.findViewById(com.syvavel.shop.R.id.et_num);
                ImageView btn_jia = (ImageView) view.findViewById(com.syvavel.shop.R.id.btn_add);
                ImageView btn_jian = (ImageView) view.findViewById(com.syvavel.shop.R.id.btn_del);
                TextView btn_del = (TextView) view.findViewById(com.syvavel.shop.R.id.btn_item_del);
                TextView tv_sx = (TextView) view.findViewById(com.syvavel.shop.R.id.tv_sx);
                ImageView no_buy = (ImageView) view.findViewById(com.syvavel.shop.R.id.no_buy);
                LinearLayout ll_num_grop = (LinearLayout) view.findViewById(com.syvavel.shop.R.id.ll__num_grop);
                RelativeLayout item_go_car = (RelativeLayout) view.findViewById(com.syvavel.shop.R.id.item_go_car);
                // Tapping the row body either returns to the detail screen through an event or
                // opens the detail screen, depending on isxqleft.
                item_go_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isxqleft) {
                          EventBus.getDefault().post(new ShopDetailEvent(2,shop.getId()));
                            finish();
                        } else {
                            AppManager.getInstance().toShopDetailActivity(ShopCarActivity2.this, shop.getId(), true);
                        }
                    }
                });
                // Shelf state is tested as nonzero here but as equal to 1 in the click and
                // refreshView checks.
                int stock = shop.getGoodsStock();
                int ishj = shop.isGoodsShelf();
                // Icon choice: select3 if selected; select2 if stock is above 0 and the shelf flag
                // is nonzero; otherwise select2 in edit mode and select1 outside it. For example,
                // an unselected item with stock 0 shows select1 normally and select2 while
                // editing.
                if (shop.isGoodsSelect()) {
                    btn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select3);
                } else {
                    if (stock > 0 && ishj != 0) {
                        btn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select2);
                    } else {
                        if (isedit) {
                            btn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select2);
                        } else {
                            btn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select1);
                        }
                    }
                }
                // Items not on the shelf lose their count and hide the quantity controls, while
                // two overlay images are shown. The clamps below then change that 0 again.
                if (ishj != 1) {
                    shop.setGoodsCount(0);
                    tv_sx.setVisibility(View.GONE);
                    btn_select.setVisibility(View.VISIBLE);
                    ll_num_grop.setVisibility(View.GONE);
                    no_buy.setVisibility(View.VISIBLE);
                    iv_img2.setVisibility(View.VISIBLE);
                    iv_img2.setImageResource(com.syvavel.shop.R.mipmap.icon_car_xj);
                    no_buy.setImageResource(com.syvavel.shop.R.mipmap.icon_no_buy2);


                } else {
                    tv_sx.setVisibility(View.GONE);
                    btn_select.setVisibility(View.VISIBLE);
                    ll_num_grop.setVisibility(View.VISIBLE);
                    no_buy.setVisibility(View.GONE);
                    iv_img2.setVisibility(View.GONE);
                }


                // Clamps the count into range: a count of 0 or less becomes 1, then any count at
                // or above a stock of 0 or more becomes the stock. For example, count 7 with stock
                // 3 gives 3; an off-shelf item with stock 0 goes 0, then 1, then 0. A negative
                // stock skips the second clamp.
                if (shop.getGoodsCount() <= 0) {
                    shop.setGoodsCount(1);
                }
                if (shop.getGoodsCount() >= shop.getGoodsStock() && shop.getGoodsStock() >= 0) {
                    shop.setGoodsCount(shop.getGoodsStock());
                }

                // In edit mode the field cannot be focused, so the focus-attached watcher never
                // runs and typing cannot change quantities.
                et_num.setFocusable(!isedit);
                et_num.setFocusableInTouchMode(!isedit);

                // The text watcher is attached only while the field has focus, so setting the text
                // here on an unfocused field does not go through it.
                et_num.setText("" + shop.getGoodsCount());
                tv_titel.setText(shop.getGoodsName());
                tv_pj.setText(shop.getGoodsSpecificationsDescription());

                tv_jg.setText("¥" + shop.getGoodsSpecificationsVipPrice().toString());

                // Writes the clamped count back to list, so it is saved on the next save.
                list.set(position, shop);
                //图片加载
                Glide.with(ShopCarActivity2.this)
                        .load(shop.getGoodsShowImgHost() + shop.getGoodsShowImg())
                        .placeholder(com.syvavel.shop.R.mipmap.bg_mp3_def_cent)
                        .transform(new CenterCrop(ShopCarActivity2.this), new GlideRoundTransform(ShopCarActivity2.this, 8))
                        .into(iv_img);


                //加
                btn_jia.setOnClickListener(new View.OnClickListener() {
                    // Increment stops in edit mode, when stock is exactly 1, when the count has
                    // reached stock, and at 99. For example, stock 200 and count 98 gives 99,
                    // after which further taps do nothing.
                    @Override
                    public void onClick(View v) {
                       if (isedit) {
                            return;
                        }
                        if (shop.getGoodsStock() == 1) {
                             return;
                        }
                        if (shop.getGoodsCount() >= shop.getGoodsStock()) {
                            return;
                        }

                        if (shop.getGoodsCount() >= 99) {
                             return;
                        }
                        // The field is updated directly. With the field unfocused, its watcher is
                        // detached, so the checks below do the clamping.
                        shop.setGoodsCount(shop.getGoodsCount() + 1);
                        et_num.setText("" + shop.getGoodsCount());

                        // Only a selected row re-reads its field and rebuilds the total over all
                        // selected items; for an unselected row, money keeps its previous value
                        // and the labels below just redraw it.
                        boolean isSelect = shop.isGoodsSelect();
                        String num = et_num.getText().toString();
                        if (isSelect) {
                            // Empty or zero text becomes 1; text above stock is cut to stock;
                            // anything else is taken as the new count. The cursor is moved to the
                            // end of the text in each case.
                            if (!num.equals("") && Integer.parseInt(num) != 0) {
                                if (Integer.parseInt(num) > shop.getGoodsStock()) {
                                    et_num.setText("" + shop.getGoodsStock());
                                    shop.setGoodsCount(shop.getGoodsStock());
                                    et_num.setSelection(("" + shop.getGoodsStock()).length());
                                } else {
                                    shop.setGoodsCount(Integer.parseInt(num));
                                    et_num.setSelection(("" + (shop.getGoodsCount())).length());
                                }
                            } else {
                                shop.setGoodsCount(1);
                                et_num.setText("1");
                                et_num.setSelection(1);
                            }

                            money = new BigDecimal("0");
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isGoodsSelect()) {
                                    BigDecimal price = new BigDecimal(list.get(i).getGoodsSpecificationsVipPrice());
                                    BigDecimal num1 = new BigDecimal("" + list.get(i).getGoodsCount());
                                    BigDecimal money1 = price.multiply(num1);
                                    money = money.add(money1);
                                }
                            }
                        }
                        // Labels are redrawn even for unselected rows, using whatever money and
                        // selectnum already hold.
                        tv_count.setText("合计:¥" + money.toString());
                        btn_buy.setText("结算(" + selectnum + ")");
                           list.set(position, shop);
                        et_num.setSelection(et_num.getText().toString().length());
                        // The whole list is saved after each tap, so the stored cart always
                        // carries the new count.
                        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));//更新购物车信息

                    }
                });

                //减
                btn_jian.setOnClickListener(new View.OnClickListener() {
                    // Decrement stops in edit mode and at a count of 1, so the minus button never
                    // takes the count below 1.
                    @Override
                    public void onClick(View v) {
                        if (isedit) {
                            return;
                        }
                        if (shop.getGoodsCount() <= 1) {
                            return;
                        }
                        shop.setGoodsCount(shop.getGoodsCount() - 1);
                        et_num.setText("" + shop.getGoodsCount());
                        boolean isSelect = shop.isGoodsSelect();
                        String num = et_num.getText().toString();
                        // The count is read back from the field and cut to stock. For example,
                        // count 10 with stock 4: minus gives 9, 9 is above 4, so the field and
                        // count become 4.
                        if (!num.equals("") && Integer.parseInt(num) != 0) {
                            if (Integer.parseInt(num) > shop.getGoodsStock()) {
                                et_num.setText("" + shop.getGoodsStock());
                                shop.setGoodsCount(shop.getGoodsStock());
                                et_num.setSelection(("" + shop.getGoodsStock()).length());
                            } else {
                                shop.setGoodsCount(Integer.parseInt(num));
                                et_num.setSelection((("" + shop.getGoodsCount())).length());
                            }
                        } else {
                            shop.setGoodsCount(1);
                            et_num.setText("1");
                            et_num.setSelection(1);
                        }

                        // The total is rebuilt only when this row is selected, because an
                        // unselected row does not add to money.
                        if (isSelect) {
                            money = new BigDecimal("0");
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isGoodsSelect()) {
                                    BigDecimal price = new BigDecimal(list.get(i).getGoodsSpecificationsVipPrice());
                                    BigDecimal num1 = new BigDecimal("" + list.get(i).getGoodsCount());
                                    BigDecimal money1 = price.multiply(num1);
                                    money = money.add(money1);
                                }
                            }
                        }
                        tv_count.setText("合计:¥" + money.toString());
                        btn_buy.setText("结算(" + selectnum + ")");
                        list.set(position, shop);
                        et_num.setSelection(et_num.getText().toString().length());
                        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));//更新购物车信息
                    }
                });

                //选择单个
                btn_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         // Toggling is allowed for items with stock above 0 and shelf flag 1, or
                         // for any item in edit mode; taps on unavailable items outside edit mode
                         // do nothing.
                         if ((shop.getGoodsStock() > 0 && shop.isGoodsShelf() == 1) || isedit) {
                            if (shop.isGoodsSelect()) {
                                shop.setGoodsSelect(false);
                                btn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select2);
                                // This change by one is temporary: refreshView recounts selectnum
                                // from list right after.
                                selectnum = selectnum - 1;
                            } else {
                                selectnum = selectnum + 1;
                                shop.setGoodsSelect(true);
                                btn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select3);
                            }
                            list.set(position, shop);//设置给list
                            // Recomputes select-all, the count and the total, redraws the rows and
                            // saves the list.
                            refreshView(TYPE_SELECT_ITEM_SELECT);
                        }
                    }
                });

                // Commits typed quantities. Empty text sets count 0 but leaves the field empty so
                // typing can go on. "0" becomes 1, and anything above a positive stock becomes stock. setText
                // here fires this watcher again, but the second pass sees an in-range value and
                // makes no further change. Integer.parseInt needs the field to hold digits that
                // fit in an int.
                TextWatcher textWatcher=new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The selection state is read before the count changes; a selected row
                        // then rebuilds the total from every selected item.
                        boolean isSelect = shop.isGoodsSelect();
                        String num = et_num.getText().toString();

                        String nums = et_num.getText().toString();
                        if (nums.equals("")) {
                            shop.setGoodsCount(0);
                        } else {
                            if (Integer.parseInt(num) == 0) {
                                shop.setGoodsCount(1);
                                et_num.setText("1");
                            } else {
                                // Unlike the keyboard-hide check, a stock of 0 or less skips this
                                // upper limit here.
                                if (shop.getGoodsStock() > 0 && Integer.parseInt(num) > shop.getGoodsStock()) {
                                    et_num.setText("" + shop.getGoodsStock());
                                    shop.setGoodsCount(shop.getGoodsStock());
                                } else {
                                    shop.setGoodsCount(Integer.parseInt(num));
                                }
                            }
                        }


                        // Labels change only for a selected row, because only then can the total
                        // change.
                        if (isSelect) {
                            money = new BigDecimal("0");
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isGoodsSelect()) {
                                    BigDecimal price = new BigDecimal(list.get(i).getGoodsSpecificationsVipPrice());
                                    BigDecimal num1 = new BigDecimal("" + list.get(i).getGoodsCount());
                                    BigDecimal money1 = price.multiply(num1);
                                    money = money.add(money1);
                                }
                            }

                            tv_count.setText("合计:¥" + money.toString());
                            btn_buy.setText("结算(" + selectnum + ")");
                        }
                        // Saved even mid-edit, so an emptied field stores a count of 0 until the
                        // keyboard closes and sets it to 1.
                        list.set(position, shop);
                        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));//更新购物车信息
                     }

                };
                //输入框
                View.OnFocusChangeListener watcherFocusListener = new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // Adding the watcher on focus and removing it on blur means text set by
                        // binding or the plus and minus buttons on an unfocused field is not
                        // committed a second time.
                        if (hasFocus) {
                            //获得焦点
                            et_num.addTextChangedListener(textWatcher);
                        } else {
                            //失去焦点
                            et_num.removeTextChangedListener(textWatcher);
                        }
                    }
                };
                // Runs the attach or detach step first, then passes the focus flag on to the field
                // as a window focus change.
                et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        watcherFocusListener.onFocusChange(view, hasFocus);
                        view.dispatchWindowFocusChanged(hasFocus);
                    }
                });
                // Set up again each time a row is bound, capturing that row's shop, position and
                // field.
                KeyboardUtils.setListener(ShopCarActivity2.this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        // The bottom bar is hidden while the keyboard is up.
                        rl_bottom_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // The bar comes back after a 30 ms delay instead of right away.
                        rl_bottom_view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_bottom_view.setVisibility(View.VISIBLE);
                            }
                        }, 30);

                        // Skips a row whose position is no longer inside list, for example after
                        // items were deleted.
                        if (list.size() > position) {
                            boolean ishj = shop.isGoodsSelect();
                            String num = et_num.getText().toString();
                            // On keyboard hide, empty text or 0 becomes 1, and anything above
                            // stock becomes stock, even when stock is 0. For example, typing 3
                            // with stock 0 gives a count of 0.
                            if (num.equals("")) {
                                shop.setGoodsCount(1);
                                et_num.setText("1");
                            } else {
                                if (Integer.parseInt(num) == 0) {
                                    shop.setGoodsCount(1);
                                    et_num.setText("1");
                                } else {
                                    if (Integer.parseInt(num) > shop.getGoodsStock()) {
                                        et_num.setText("" + shop.getGoodsStock());
                                        shop.setGoodsCount(shop.getGoodsStock());
                                    } else {
                                        shop.setGoodsCount(Integer.parseInt(num));
                                    }
                                }
                            }
                            if (ishj) {
                                money = new BigDecimal("0");
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isGoodsSelect()) {
                                        BigDecimal price = new BigDecimal(list.get(i).getGoodsSpecificationsVipPrice());
                                        BigDecimal num1 = new BigDecimal("" + list.get(i).getGoodsCount());
                                        BigDecimal money1 = price.multiply(num1);
                                        money = money.add(money1);
                                    }
                                }

                                tv_count.setText("合计:¥" + money.toString());
                                btn_buy.setText("结算(" + selectnum + ")");
                            }


                            // Saves the count that was fixed when the keyboard closed.
                            list.set(position, shop);
                            SPUtil.getInstance().putShopCar(JSON.toJSONString(list));//更新购物车信息
                        }
                    }
                });

                //滑动时隐藏输入法
                swipe_menu.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Scrolling the row's swipe menu hides the keyboard.
                        KeyboardUtils.hideKeyboard(v);
                    }
                });
                btn_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting a selected row subtracts its subtotal and one from the count
                        // instead of recounting. For example, a price of 12.50 and a count of 2
                        // takes 25.00 off money.
                        if (shop.isGoodsSelect()) {
                            BigDecimal price = new BigDecimal(shop.getGoodsSpecificationsVipPrice());
                            BigDecimal num1 = new BigDecimal("" + shop.getGoodsCount());
                            BigDecimal money1 = price.multiply(num1);
                            money = money.subtract(money1);
                            selectnum = selectnum - 1;
                        }
                        tv_count.setText("合计:¥" + money.toString());
                        btn_buy.setText("结算(" + selectnum + ")");
                        // Removes by row position from list, so the same position alignment
                        // between the adapter list and list applies here.
                        list.remove(position);
                        // Removing the last item leaves edit mode and switches to the empty state.
                        if (list.size() == 0) {
                            btn_edit.setText("编辑");
                            isedit = false;
                            btn_edit.setVisibility(View.GONE);//消失
                            im_defl.setVisibility(View.VISIBLE);
                            btn_go_shop.setVisibility(View.VISIBLE);
                            rl_bottom_view.setVisibility(View.GONE);
                        }
                        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));//更新购物车信息
                        // The event is posted after the shortened list is saved.
                        EventBus.getDefault().post(new ShopDetailEvent(1));
                        // The swipe menu is closed before the list redraws.
                        swipe_menu.quickClose();
                        notifyDataSetChanged();
                    }
                });

            }
        };
        // Both labels start from the initial zero total and zero count.
        recyclerView.setAdapter(myBaseAdapter);
        tv_count.setText("合计:¥" + money.toString());
        btn_buy.setText("结算(" + selectnum + ")");
    }


    /**
     * Handles the top bar and bottom bar buttons by view id.
     */
    @OnClick({com.syvavel.shop.R.id.btn_back, com.syvavel.shop.R.id.btn_del, com.syvavel.shop.R.id.btn_select,
            com.syvavel.shop.R.id.btn_buy, com.syvavel.shop.R.id.btn_edit, com.syvavel.shop.R.id.btn_go_shop})
    public void click(View v) {
        // Back and go-shop hide the keyboard first, then post ShopDetailEvent(1) and close the
        // screen after 500 ms.
        if (v.getId() == com.syvavel.shop.R.id.btn_back || v.getId() == com.syvavel.shop.R.id.btn_go_shop) {
            KeyboardUtils.hideKeyboard(im_defl);
            im_defl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ShopDetailEvent(1));
                    ShopCarActivity2.this.finish();
                }
            }, 500);
        } else if (v.getId() == com.syvavel.shop.R.id.btn_select) {
             // Select-all works as a toggle driven by isselect.
             if (!isselect) {
                refreshView(TYPE_SELECT_ALL);
            } else {
                refreshView(TYPE_SELECT_NULL_ALL);
            }
        } else if (v.getId() == com.syvavel.shop.R.id.btn_edit) {
            // Entering edit mode swaps the total and checkout for delete. If select-all was on, it
            // is checked again; otherwise the rows are only redrawn so their icons follow the
            // edit-mode rules.
            if (!isedit) {
                btn_edit.setText("完成");
                isedit = true;
                tv_count.setVisibility(View.GONE);
                btn_buy.setVisibility(View.GONE);
                btn_del.setVisibility(View.VISIBLE);
                if (isselect) {
                    refreshView(TYPE_SELECT_CLEAR_SELECT_ALL);
                }else{
                    myBaseAdapter.notifyDataSetChanged();
                }
            } else {
                // Leaving edit mode with select-all on selects the available items again;
                // otherwise unavailable items lose their selection.
                btn_edit.setText("编辑");
                isedit = false;
                tv_count.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.VISIBLE);
                btn_del.setVisibility(View.GONE);
                if (isselect) {
                    refreshView(TYPE_SELECT_ALL);
                } else {
                    refreshView(TYPE_SELECT_CLEAR_NULL);
                }
            }
            KeyboardUtils.hideKeyboard(tv_count);
        } else if (v.getId() == com.syvavel.shop.R.id.btn_buy) {
            // Only selected items with a count above 0 go to checkout; for example, a selected
            // off-shelf item whose count was clamped to 0 is left out.
            List<ShopDetail> listgwc = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isGoodsSelect()) {
                    if (list.get(i).getGoodsCount() > 0) {
                        listgwc.add(list.get(i));
                    }
                }
            }
            if (listgwc.size() > 0) {
                // The screen given by AppManager receives just the chosen items.
                AppManager.getInstance().goPayActivity(ShopCarActivity2.this, listgwc, true);
            } else {
                 isNet = false;
                // Shown when no selected item has a count above 0.
                showMessage("您还没有选择宝贝哦");
            }
        } else if (v.getId() == com.syvavel.shop.R.id.btn_del) {
            // Deletes every selected item, then posts ShopDetailEvent(1).
            refreshView(TYPE_DEL);
            EventBus.getDefault().post(new ShopDetailEvent(1));
        }
    }

    /**
     * Each type first updates the selection flags and the select-all icon. The shared tail then
     * recounts selectnum and money over list, redraws the adapter and saves the list.
     */
    private void refreshView(int type) {
        if (type == TYPE_DEL) {
            // Removing through the iterator lets items be dropped while the list is being walked.
            Iterator<ShopDetail> iterator = list.iterator();
            while (iterator.hasNext()) {
                ShopDetail order = iterator.next();
                if (order.isGoodsSelect()) {
                    iterator.remove();
                }//当它满足一定条件后就会将其移除
            }
            // An emptied cart leaves edit mode and shows the empty state.
            if (list.size() == 0) {
                btn_edit.setText("编辑");
                isedit = false;
                btn_edit.setVisibility(View.GONE);//消失
                im_defl.setVisibility(View.VISIBLE);
                btn_go_shop.setVisibility(View.VISIBLE);
                rl_bottom_view.setVisibility(View.GONE);
            }
        } else if (type == TYPE_SELECT_ALL) {
            // Available items are always selected, while unavailable ones are selected only in
            // edit mode; isselect becomes true either way.
            for (int i = 0; i < list.size(); i++) {
                ShopDetail shopGoosBean = list.get(i);
                if (shopGoosBean.getGoodsStock() > 0 && shopGoosBean.isGoodsShelf() == 1) {
                    shopGoosBean.setGoodsSelect(true);
                } else {
                    if (isedit) {
                        shopGoosBean.setGoodsSelect(true);
                    } else {
                        shopGoosBean.setGoodsSelect(false);
                    }
                }
                list.set(i, shopGoosBean);
            }
            isselect = true;
            mbtn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select3);
        } else if (type == TYPE_SELECT_NULL_ALL) {
            // Set to zero here but recounted in the tail anyway.
            selectnum = 0;
            for (int i = 0; i < list.size(); i++) {
                ShopDetail shopGoosBean = list.get(i);
                shopGoosBean.setGoodsSelect(false);
                list.set(i, shopGoosBean);
            }
            isselect = false;
            mbtn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select2);
        } else if (type == TYPE_SELECT_CLEAR_NULL) {
            // isall starts true and becomes false only when an available item is unselected. A
            // cart whose items are all unavailable therefore ends with select-all turned on.
            boolean isall = true;
            for (int i = 0; i < list.size(); i++) {
                ShopDetail shopGoosBean = list.get(i);
                if (shopGoosBean.getGoodsStock() > 0 && shopGoosBean.isGoodsShelf() == 1) {
                    if (!shopGoosBean.isGoodsSelect()) {
                        isall = false;
                    }
                } else {
                    shopGoosBean.setGoodsSelect(false);
                }
                list.set(i, shopGoosBean);
            }
            if (isall) {
                isselect = true;
                mbtn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select3);
            } else {
                isselect = false;
                mbtn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select2);
            }

        }else if (type == TYPE_SELECT_CLEAR_SELECT_ALL){
            // Only reads the flags: select-all stays on only when every item, available or not, is
            // selected.
            boolean isall = true;
            for (int i = 0; i < list.size(); i++) {
                ShopDetail shopGoosBean = list.get(i);
                if (!shopGoosBean.isGoodsSelect()) {
                        isall = false;
                    }
                }
            if (isall) {
                isselect = true;
                mbtn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select3);
            } else {
                isselect = false;
                mbtn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select2);
            }
        } else if (type == TYPE_SELECT_ITEM_SELECT) {
            // In edit mode every item must be selected for select-all to turn on; outside it, only
            // available items are checked.
            boolean isall = true;
            for (int i = 0; i < list.size(); i++) {
                if (isedit) {
                    if (!list.get(i).isGoodsSelect()) {
                        isall = false;
                    }
                } else {
                    if (list.get(i).getGoodsStock() > 0 && list.get(i).isGoodsShelf() == 1) {
                        if (!list.get(i).isGoodsSelect()) {
                            isall = false;
                        }
                    }
                }
            }
            if (isall) {
                isselect = true;
                mbtn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select3);
            } else {
                isselect = false;
                mbtn_select.setImageResource(com.syvavel.shop.R.mipmap.icon_shop_car_select2);
            }
        }
        // Adds up price times count for each selected item using exact decimals. For example, 2 ×
        // 9.90 plus 1 × 5 gives 24.80 and a count of 2.
        money = new BigDecimal("0");
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isGoodsSelect()) {
                num++;
                BigDecimal price = new BigDecimal(list.get(i).getGoodsSpecificationsVipPrice());
                BigDecimal num1 = new BigDecimal("" + list.get(i).getGoodsCount());
                BigDecimal money1 = price.multiply(num1);
                money = money.add(money1);
            }
        }
        selectnum = num;
        btn_buy.setText("结算(" + selectnum + ")");
        // A zero total is printed as a plain 0 rather than the BigDecimal text, which could read
        // 0.00.
        if (money.doubleValue() != 0) {
            tv_count.setText("合计:¥" + money.toString());
        } else {
            tv_count.setText("合计:¥" + 0);
        }
        myBaseAdapter.notifyDataSetChanged();
        // The flag changes from every branch are saved together with the counts.
        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));//更新购物车信息
    }

    /**
     * Type 1 empties the adapter, reloads the stored cart and requests server data again, building
     * each request from id, count and sku. An empty stored string leaves list and the views as
     * they were. Other types are ignored.
     */
    @Subscribe
    public void onEventMainAdmin(ShopCarEvent event) {
        if (event.getType() == 1) {
            myBaseAdapter.setList(new ArrayList<>());
            myBaseAdapter.notifyDataSetChanged();
            List<ShopDetailDao> listhtp = new ArrayList<>();
            String cartJson = SPUtil.getInstance().getShopCar();
            // The adapter is emptied before anything is parsed, so the old rows disappear even
            // when the stored string is empty.
            if (!cartJson.equals("")) {
                list = JSON.parseArray(cartJson, ShopDetail.class);
                // Unlike onCreate, stored selection flags are kept here, and money and selectnum
                // are not recomputed.
                if (list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String goodsId = list.get(i).getId();
                        int goodsCount = list.get(i).getGoodsCount();
                        String skuId = list.get(i).getSkuId();
                        listhtp.add(new ShopDetailDao(goodsId, goodsCount, skuId));
                    }
                    presenter.initNetData(JSON.toJSONString(listhtp));
                    im_defl.setVisibility(View.GONE);
                    btn_go_shop.setVisibility(View.GONE);
                    rl_bottom_view.setVisibility(View.VISIBLE);
                    btn_edit.setVisibility(View.VISIBLE);
                } else {
                    btn_edit.setVisibility(View.GONE);//消失
                    im_defl.setVisibility(View.VISIBLE);
                    btn_go_shop.setVisibility(View.VISIBLE);
                    rl_bottom_view.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so this screen stops receiving events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
