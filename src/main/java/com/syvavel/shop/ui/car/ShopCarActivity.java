/*
 * Shows the shopping cart saved as a JSON list of ShopDetail through SPUtil, and lets the user
 * select items, change quantities, delete items and go to checkout. onCreate parses the saved
 * cart, sends only each item's id, count and sku to ShopCarPresenter.initNetData, and builds an
 * adapter whose row code binds each item and wires its buttons, count field and swipe delete. Row
 * handlers, the toolbar click handler and refreshView all change the same state: list, money,
 * selectnum, isedit and isselect. After each change the whole list is written back to SPUtil. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy; a ShopCarEvent of type
 * 1 reloads the cart.
 */
package com.syvavel.shop.ui.car;

import android.os.Build;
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
import com.syvavel.shop.R;
import com.syvavel.shop.R2;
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

/**
 * Cart screen. The field list is the working copy of the cart, and every edit is saved back from
 * it, so what is stored always matches the last change made on screen.
 */
public class ShopCarActivity extends BaseActivity {

    /**
     * Bottom bar with the total, checkout and select-all controls. It is hidden while the soft
     * keyboard is up and while the cart is empty.
     */
    @BindView(R2.id.rl_bottom_view)
    RelativeLayout rl_bottom_view;

    /**
     * Rows are drawn from the adapter's own list, which starts empty, not from the field list.
     */
    MyBaseAdapter<ShopDetail> myBaseAdapter;
    @BindView(R2.id.recyclerView)
    ListView recyclerView;
    @BindView(R2.id.tv_sumb)
    TextView btn_buy;

    /**
     * Receives the compact id/count/sku request built from the saved cart.
     */
    ShopCarPresenter presenter;

    @BindView(R2.id.tv_count)
    TextView tv_count;
    /**
     * Working cart. Row handlers index it by adapter position, refreshView filters and recounts
     * it, and it is serialized whole into SPUtil after changes.
     */
    List<ShopDetail> list = new ArrayList();
    /**
     * Total of price times count over selected items only, kept as a BigDecimal so cents add
     * exactly; for example, a price of 19.90 times 3 gives 59.70 rather than a binary-rounded
     * double.
     */
    BigDecimal money = new BigDecimal("0");
    /**
     * Shown in the checkout label. Row selection taps step it up or down, but each refreshView
     * call replaces it with a fresh count of the selected items.
     */
    int selectnum = 0;

    /**
     * Copied into each row's item as the image host, which is joined in front of the image path
     * before loading.
     */
    String fileUrl = "";
    /**
     * Read from the launching intent. When true, tapping a row posts ShopDetailEvent(2, id) and
     * closes this screen instead of opening a detail screen.
     */
    boolean isxqleft = false;

    @BindView(R2.id.btn_select)
    ImageView mbtn_select;
    /**
     * Whether the select-all control is on; refreshView sets it and swaps the control's icon to
     * match.
     */
    boolean isselect = false;

    @BindView(R2.id.btn_edit)
    TextView btn_edit;
    /**
     * Edit mode. In this mode the plus and minus buttons do nothing, the count field cannot take
     * focus, items that cannot be bought may be selected, and the bottom bar shows delete instead
     * of the total and checkout.
     */
    boolean isedit = false;
    @BindView(R2.id.btn_del)
    TextView btn_del;
    @BindView(R2.id.btn_go_shop)
    TextView btn_go_shop;
    /**
     * Empty-cart view. It is also used as a handy view for hiding the keyboard and posting the
     * delayed finish.
     */
    @BindView(R2.id.im_defl)
    RelativeLayout im_defl;
    /**
     * Content group. It stays hidden while the loading GIF runs and is shown when the saved cart
     * turns out to be empty.
     */
    @BindView(R2.id.rl_grop)
    RelativeLayout rl_grop;
    PromptDialog promptDialog;
    boolean isNet = false;
    @BindView(R2.id.iv_loaing)
    GifImageView iv_loaing;
    /**
     * Builds the screen from the saved cart. It requests fresh item data when there is something
     * to load, resets all selection, chooses between the empty state and the cart UI, and sets up
     * the row adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new ShopCarPresenter(this);
        promptDialog=new PromptDialog(this);
        // Request payload: only id, count and sku per item, serialized to JSON for the presenter.
        List<ShopDetailDao> shopDetailDaos = new ArrayList<>();
        isxqleft = getIntent().getBooleanExtra("isxqleft",false);
        String shopcar = SPUtil.getInstance().getShopCar();
        // Starts in the loading state. Only the branches that find no items switch back to the
        // content group and stop the GIF.
        rl_grop.setVisibility(View.GONE);
        iv_loaing.setVisibility(View.VISIBLE);
        if (!shopcar.equals("")){
            // A non-empty saved string replaces the initial empty list with the parsed cart.
            list = JSON.parseArray(shopcar,ShopDetail.class);
            if (list.size() != 0){
                for (int i = 0;i<list.size();i++){
                    String goodsId = list.get(i).getId();
                    int goodsCount = list.get(i).getGoodsCount();
                    String goodsSkuId = list.get(i).getSkuId();
                    ShopDetailDao shopDetailDao = new ShopDetailDao(goodsId,goodsCount,goodsSkuId);
                    shopDetailDaos.add(shopDetailDao);
                }
                // Only a non-empty cart sends a request. The loading GIF is left running in this
                // branch.
                presenter.initNetData(JSON.toJSONString(shopDetailDaos));
            }else {
                rl_grop.setVisibility(View.VISIBLE);
                iv_loaing.setVisibility(View.GONE);
                // The cast requires iv_loaing to hold a GifDrawable. Stopping it avoids animating
                // a hidden view.
                GifDrawable gifDrawable = (GifDrawable) iv_loaing.getDrawable();
                gifDrawable.stop();
            }
        }else {
            rl_grop.setVisibility(View.VISIBLE);
            iv_loaing.setVisibility(View.GONE);
            GifDrawable gifDrawable = (GifDrawable) iv_loaing.getDrawable();
            gifDrawable.stop();
        }
        // Clears every saved selection so the screen opens with nothing selected, which matches
        // money at 0 and selectnum at 0.
        for (int i = 0;i<list.size();i++){
            list.get(i).setGoodsSelect(false);
        }
        // Switches between the cart UI (edit button and bottom bar) and the empty state
        // (placeholder and go-shopping button).
        if (list.size() != 0){
            im_defl.setVisibility(View.GONE);
            btn_go_shop.setVisibility(View.GONE);
            rl_bottom_view.setVisibility(View.VISIBLE);
            btn_edit.setVisibility(View.VISIBLE);
        }else {
            btn_edit.setVisibility(View.GONE);
            im_defl.setVisibility(View.VISIBLE);
            btn_go_shop.setVisibility(View.VISIBLE);
            rl_bottom_view.setVisibility(View.GONE);
        }

        // Row binder. Each call rebuilds the row's listeners and captures this position's item,
        // count field and swipe layout, so the listeners act on the item shown when the row was
        // last bound.
        myBaseAdapter = new MyBaseAdapter<ShopDetail>(this, R.layout.item_car_shop, new ArrayList<ShopDetail>()) {
            // setOnScrollChangeListener, used further down, exists only from API 23.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent){
                // Read from the adapter's list but written back into the field list at the same
                // index, so the two lists must line up by position.
                final ShopDetail shop = getList().get(position);
                shop.setGoodsShowImgHost(fileUrl);
                final SwipeMenuLayout swipeMenuLayout = convertView.findViewById(R.id.swipeMenuLayout);
                ImageView btn_select = convertView.findViewById(R.id.btn_select);
                RoundedImageView iv_img = convertView.findViewById(R.id.iv_img);
                ImageView iv_img2 = convertView.findViewById(R.id.iv_img2);
                TextView tv_titel = convertView.findViewById(R.id.tv_titel);
                TextView tv_pl = convertView.findViewById(R.id.tv_pl);
                TextView tv_left = convertView.findViewById(R.id.tv_left);
                LastInputEditText et_num = convertView.findViewById(R.id.et_num);
                ImageView btn_add = convertView.findViewById(R.id.btn_add);
                ImageView btn_del = convertView.findViewById(R.id.btn_del);
                TextView btn_item_del = convertView.findViewById(R.id.btn_item_del);
                TextView tv_sx = convertView.findViewById(R.id.tv_sx);
                ImageView no_buy = convertView.findViewById(R.id.no_buy);
                LinearLayout ll__num_grop = convertView.findViewById(R.id.ll__num_grop);
                ((RelativeLayout)convertView.findViewById(R.id.item_go_car)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opened from a detail screen: tell that screen which item to show and
                        // close the cart instead of stacking a new detail screen.
                        if(isxqleft){
                            EventBus.getDefault().post(new ShopDetailEvent(2,shop.getId()));
                            ShopCarActivity.this.finish();
                        }else {
                            AppManager.getInstance().toShopDetailActivity(ShopCarActivity.this,shop.getId(),true);
                        }
                    }
                });


                // 秒杀
                ImageView im_ms = convertView.findViewById(R.id.im_ms);
                // A seckill flag of 1 shows the badge; any other value hides it.
                if (shop.getIsSecKill() == 1){
                    im_ms.setVisibility(View.VISIBLE);
                }else {
                    im_ms.setVisibility(View.GONE);
                }



                // Select icon: select3 whenever the item is selected. Otherwise an isBuy of 4
                // shows select1 outside edit mode and select2 in edit mode, and every other item
                // shows select2.
                int buy = shop.getIsBuy();
                if (shop.isGoodsSelect()){
                    btn_select.setImageResource(R.mipmap.icon_shop_car_select3);
                }else {
                    if (buy == 4){
                        if (!isedit)
                            btn_select.setImageResource(R.mipmap.icon_shop_car_select1);
                        else
                            btn_select.setImageResource(R.mipmap.icon_shop_car_select2);
                    }else {
                        btn_select.setImageResource(R.mipmap.icon_shop_car_select2);
                    }
                }

                // An isBuy of 4 zeroes the count, hides the quantity controls and shows both
                // overlays. The clamp below then raises the count again; for example, with a stock
                // of 5 the count goes 0, then 1, and stays 1.
                if (buy == 4){
                    shop.setGoodsCount(0);
                    tv_sx.setVisibility(View.GONE);
                    btn_select.setVisibility(View.VISIBLE);
                    ll__num_grop.setVisibility(View.GONE);

                    no_buy.setVisibility(View.VISIBLE);
                    iv_img2.setVisibility(View.VISIBLE);
                    iv_img2.setImageResource(R.mipmap.icon_car_sk);
                    no_buy.setImageResource(R.mipmap.icon_no_buy1);
                }else {
                    // Seckill items are zeroed and lose their quantity controls the same way, but
                    // the second overlay image stays hidden.
                    if (shop.getIsSecKill() == 1){
                        shop.setGoodsCount(0);
                        tv_sx.setVisibility(View.GONE);
                        btn_select.setVisibility(View.VISIBLE);
                        ll__num_grop.setVisibility(View.GONE);

                        no_buy.setVisibility(View.VISIBLE);
                        iv_img2.setVisibility(View.GONE);
                        iv_img2.setImageResource(R.mipmap.icon_car_sk);
                        no_buy.setImageResource(R.mipmap.icon_no_buy1);
                    }else {
                        tv_sx.setVisibility(View.GONE);
                        btn_select.setVisibility(View.VISIBLE);
                        ll__num_grop.setVisibility(View.VISIBLE);

                        no_buy.setVisibility(View.GONE);
                        iv_img2.setVisibility(View.GONE);
                    }
                }

                // Keeps the count at least 1, then caps it at a non-negative stock. A count of 7
                // with a stock of 4 becomes 4; a count of 0 with a stock of 0 becomes 1 and then
                // 0.
                if (shop.getGoodsCount() <= 0){
                    shop.setGoodsCount(1);
                }
                if (shop.getGoodsCount() >= shop.getGoodsStock()){
                    if (shop.getGoodsStock() >= 0){
                        shop.setGoodsCount(shop.getGoodsStock());
                    }
                }

                // In edit mode the count field cannot be focused, so typing cannot start and the
                // focus-driven watcher is never attached.
                et_num.setFocusable(!isedit);
                et_num.setFocusableInTouchMode(!isedit);

                et_num.setText(""+shop.getGoodsCount());
                tv_titel.setText(shop.getGoodsName());
                tv_pl.setText(shop.getGoodsSpecificationsDescription());
                tv_left.setText("¥" + shop.getGoodsSpecificationsVipPrice().toString());
                // Stores the clamped count in the working cart so totals and the saved JSON use it
                // rather than the raw saved value.
                list.set(position,shop);
                // Image URL is the host followed by the path. It is center-cropped first and then
                // given corners of radius 8.
                Glide.with(ShopCarActivity.this).load(shop.getGoodsShowImgHost() + shop.getGoodsShowImg())
                        .placeholder(R.mipmap.bg_mp3_def_cent)
                        .transform(new CenterCrop(ShopCarActivity.this), new GlideRoundTransform(ShopCarActivity.this, 8))
                        .into(iv_img);



                // Plus button: ignored in edit mode. It refuses with a stock message when the
                // stock is exactly 1, when the count has reached the stock, or when the count has
                // reached 99; otherwise it adds one.
                btn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isedit)
                            return;
                        if (shop.getGoodsStock() == 1){
                            showMessage("库存不足");
                            return;
                        }
                        if (shop.getGoodsCount() >= shop.getGoodsStock()){
                            showMessage("库存不足");
                            return;
                        }
                        if (shop.getGoodsCount() >= 99){
                            showMessage("库存不足");
                            return;
                        }
                        int goodsCount = shop.getGoodsCount()+1;
                        shop.setGoodsCount(goodsCount);

                        et_num.setText(""+shop.getGoodsCount());
                        boolean isSelect = shop.isGoodsSelect();
                        // The field was just set from the new count, so num equals it. The branch
                        // below only caps it again at the stock and moves the cursor to the end.
                        String num = et_num.getText().toString();

                        // The total is recomputed only when this item is selected, because an
                        // unselected item's count does not affect it. The labels below are
                        // refreshed either way with the current money.
                        if (isSelect){
                            if (!num.equals("") && Integer.parseInt(num) != 0){
                                if (Integer.parseInt(num) > shop.getGoodsStock()){
                                    et_num.setText(""+shop.getGoodsStock());
                                    shop.setGoodsCount(shop.getGoodsStock());
                                    et_num.setSelection(new String(shop.getGoodsStock()+"").length());
                                }else {
                                    shop.setGoodsCount(Integer.parseInt(num));
                                    et_num.setSelection(new String(goodsCount+"").length());
                                }
                            }else {
                                shop.setGoodsCount(1);
                                et_num.setText("1");
                                et_num.setSelection(1);
                            }

                            // Full recompute over all selected items. For example, 10.50 times 2
                            // plus 3 times 1 gives 24.00.
                            money = new BigDecimal("0");
                            for (int x = 0;x<list.size();x++){
                                if (list.get(x).isGoodsSelect()){

                                    BigDecimal lineTotal = new BigDecimal(list.get(x).getGoodsSpecificationsVipPrice()).multiply(new BigDecimal(list.get(x).getGoodsCount() + ""));

                                    money = money.add(lineTotal);
                                }
                            }
                        }

                        tv_count.setText("合计:¥" + money.toString());
                        btn_buy.setText("结算("+selectnum+")");
                        list.set(position,shop);
                        et_num.setSelection(et_num.getText().toString().length());
                        // Saves the whole cart after each step, so leaving the screen loses
                        // nothing.
                        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));
                    }
                });

                // Minus button: ignored in edit mode and stops at 1, so this button never takes a
                // count below 1.
                btn_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isedit)
                            return;
                        if (shop.getGoodsCount() <=1){
                            return;
                        }
                        int goodsCount = shop.getGoodsCount()-1;
                        shop.setGoodsCount(goodsCount);
                        et_num.setText(""+shop.getGoodsCount());
                        boolean isSelect = shop.isGoodsSelect();
                        String num = et_num.getText().toString();
                        // Same re-read and stock cap as the plus button. The empty and zero cases
                        // fall back to 1.
                        if (!num.equals("") && Integer.parseInt(num) != 0){
                            if (Integer.parseInt(num) > shop.getGoodsStock()){
                                et_num.setText(""+shop.getGoodsStock());
                                shop.setGoodsCount(shop.getGoodsStock());
                                et_num.setSelection(new String(shop.getGoodsStock()+"").length());
                            }else {
                                shop.setGoodsCount(Integer.parseInt(num));
                                et_num.setSelection(new String(goodsCount+"").length());
                            }
                        }else {
                            shop.setGoodsCount(1);
                            et_num.setText("1");
                            et_num.setSelection(1);
                        }
                        if (isSelect){
                            money = new BigDecimal("0");
                            for (int x = 0;x<list.size();x++){
                                if (list.get(x).isGoodsSelect()){

                                    BigDecimal lineTotal = new BigDecimal(list.get(x).getGoodsSpecificationsVipPrice()).multiply(new BigDecimal(list.get(x).getGoodsCount() + ""));

                                    money = money.add(lineTotal);
                                }
                            }
                        }

                       tv_count.setText("合计:¥" + money.toString());
                       btn_buy.setText("结算("+selectnum+")");
                       list.set(position,shop);
                       et_num.setSelection(et_num.getText().toString().length());
                       SPUtil.getInstance().putShopCar(JSON.toJSONString(list));
                    }
                });

                // Select toggle: seckill items cannot be toggled. Outside edit mode only items
                // with stock above 0 and an isBuy of 0 can be toggled; in edit mode any item can.
                // refreshView then recounts selectnum and the total and updates the select-all
                // icon.
                btn_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(shop.getIsSecKill() == 1){
                        return;
                       }
                      if ((shop.getGoodsStock() > 0 && shop.getIsBuy() == 0) || isedit){
                        if (shop.isGoodsSelect()){
                               shop.setGoodsSelect(false);
                               btn_select.setImageResource(R.mipmap.icon_shop_car_select2);
                               selectnum--;
                           }else {
                               selectnum++;
                               shop.setGoodsSelect(true);
                               btn_select.setImageResource(R.mipmap.icon_shop_car_select3);
                       }


                    list.set(position,shop);

                    refreshView(TYPE_SELECT_ITEM_SELECT);
           }

        }
        });


                // Runs only while the count field has focus (see the focus listener). Text set by
                // the buttons or by row binding while the field is unfocused therefore does not
                // reach it.
                final TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // While typing, an empty field stores count 0 but leaves the text empty,
                        // so the user can keep editing. Zero becomes 1 and anything above a positive stock is
                        // clamped. Calling setText here runs this watcher again with the rewritten
                        // value.
                        boolean isSelect = shop.isGoodsSelect();
                        String num = et_num.getText().toString();
                        if (num.equals("")){
                            shop.setGoodsCount(0);
                        }else {
                            if (Integer.parseInt(num) == 0){
                                shop.setGoodsCount(1);
                                et_num.setText("1");
                            }else {
                                // Here the stock cap applies only when the stock is positive. With
                                // a stock of 0, typing 5 stores 5; the keyboard-hide commit below
                                // then caps it.
                                if (shop.getGoodsStock() > 0 && Integer.parseInt(num) > shop.getGoodsStock()){
                                    et_num.setText(""+shop.getGoodsStock());
                                    shop.setGoodsCount(shop.getGoodsStock());
                                }else {
                                    shop.setGoodsCount(Integer.parseInt(num));
                                }
                            }
                        }

                        // Total and labels update only when this item is selected; unselected
                        // items just save their new count.
                        if (isSelect){
                            money = new BigDecimal("0");
                            for (int x = 0;x<list.size();x++){
                                if (list.get(x).isGoodsSelect()){

                                    BigDecimal lineTotal = new BigDecimal(list.get(x).getGoodsSpecificationsVipPrice()).multiply(new BigDecimal(list.get(x).getGoodsCount() + ""));

                                    money = money.add(lineTotal);
                                }
                            }
                            tv_count.setText("合计:¥" + money.toString());
                            btn_buy.setText("结算("+selectnum+")");
                        }
                        list.set(position,shop);
                        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));
                    }
                };




                et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus){
                            et_num.addTextChangedListener(textWatcher);
                        }else {
                            et_num.removeTextChangedListener(textWatcher);
                        }
                    }
                });


                // A View keeps one focus listener, so this one takes the place of the one set just
                // above. It forwards the focus state and then attaches or detaches the watcher.
                et_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, final boolean hasFocus) {
                        v.dispatchWindowFocusChanged(hasFocus);
                        if (hasFocus){
                            et_num.addTextChangedListener(textWatcher);
                        }else {
                            et_num.removeTextChangedListener(textWatcher);
                        }
                    }
                });
                // When the keyboard appears, the bottom bar is hidden. When it closes, the bar
                // returns after 30 ms and the typed count of the row captured at bind time is
                // committed.
                KeyboardUtils.setListener(ShopCarActivity.this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        rl_bottom_view.setVisibility(View.GONE);
                    }
                    @Override
                    public void keyBoardHide(int height) {
                        rl_bottom_view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_bottom_view.setVisibility(View.VISIBLE);
                            }
                        },30);
                        // Skips the commit when the cart has shrunk so that this position no
                        // longer exists; otherwise list.set below would index past the end.
                        if(list.size() <= position){
                            return;
                        }
                        boolean isSelect = shop.isGoodsSelect();
                        String num = et_num.getText().toString();
                        // On close, an empty field becomes 1. The watcher kept it empty with a
                        // count of 0 so that editing could continue.
                        if (num.equals("")){
                            shop.setGoodsCount(1);
                            et_num.setText("1");
                        }else {
                            if (Integer.parseInt(num) == 0){
                                shop.setGoodsCount(1);
                                et_num.setText("1");
                            }else {
                                // Caps at the stock with no positive check. With a stock of 0, a
                                // typed 5 becomes text "0" and count 0.
                                if (Integer.parseInt(num) > shop.getGoodsStock()){
                                    et_num.setText(""+shop.getGoodsStock());
                                    shop.setGoodsCount(shop.getGoodsStock());
                                }else {
                                    shop.setGoodsCount(Integer.parseInt(num));
                                }
                            }
                        }

                        if (isSelect){
                            money = new BigDecimal("0");
                            for (int x = 0;x<list.size();x++){
                                if (list.get(x).isGoodsSelect()){

                                    BigDecimal lineTotal = new BigDecimal(list.get(x).getGoodsSpecificationsVipPrice()).multiply(new BigDecimal(list.get(x).getGoodsCount() + ""));

                                    money = money.add(lineTotal);
                                }
                            }
                            tv_count.setText("合计:¥" + money.toString());
                            btn_buy.setText("结算("+selectnum+")");
                        }
                        list.set(position,shop);
                        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));
                    }
                });

                // Any swipe of the row's menu closes the keyboard, so the keyboard-hide commit
                // runs before the row moves.
                swipeMenuLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                        KeyboardUtils.hideKeyboard(view);
                    }
                });

                // Swipe delete. If the item was selected, its line total is subtracted from money
                // and selectnum drops by one, with no full recompute. The item is then removed by
                // position, the cart is saved, and ShopDetailEvent(1) is posted.
                btn_item_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (shop.isGoodsSelect()){
                            BigDecimal lineTotal = new BigDecimal(shop.getGoodsSpecificationsVipPrice()).multiply(new BigDecimal(shop.getGoodsCount() + ""));
                            money = money.subtract(lineTotal);
                            selectnum--;
                        }
                        tv_count.setText("合计:¥" + money.toString());
                        btn_buy.setText("结算("+selectnum+")");
                        list.remove(position);
                        // The last item removed: leave edit mode and show the empty state, as the
                        // delete path in refreshView does.
                        if (list.size() == 0){
                            btn_edit.setText("编辑");
                            isedit = false;
                            btn_edit.setVisibility(View.GONE);
                            im_defl.setVisibility(View.VISIBLE);
                            btn_go_shop.setVisibility(View.VISIBLE);
                            rl_bottom_view.setVisibility(View.GONE);
                        }
                        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));
                        EventBus.getDefault().post(new ShopDetailEvent(1));
                        swipeMenuLayout.quickClose();
                        notifyDataSetChanged();
                    }
                });
            }
        };

        // Nothing is selected yet, so the labels start at a total of 0 and a checkout count of 0.
        recyclerView.setAdapter(myBaseAdapter);
        tv_count.setText("合计:¥" + money.toString());
        btn_buy.setText("结算("+selectnum+")");
    }

    /**
     * Toolbar handler. Each branch changes mode or selection and leaves the recounting to
     * refreshView.
     */
    @OnClick({R2.id.btn_back,R2.id.btn_buy,R2.id.btn_select,R2.id.btn_edit,R2.id.btn_del,R2.id.btn_go_shop})
    public void click(View view) {
        if (view.getId() == R.id.btn_back || view.getId() == R.id.btn_go_shop) {
            // Hides the keyboard, then after 500 ms posts ShopDetailEvent(1) and finishes the
            // screen.
            KeyboardUtils.hideKeyboard(im_defl);
            im_defl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ShopDetailEvent(1));
                    ShopCarActivity.this.finish();
                }
            },500);
        }else if (view.getId() == R.id.btn_select) {
            // Select-all works as a toggle based on isselect.
            if (!isselect){
                refreshView(TYPE_SELECT_ALL);
            }else {
                refreshView(TYPE_SELECT_NULL_ALL);
            }
        }else if (view.getId() == R.id.btn_edit) {
            // Entering edit mode swaps the total and checkout for delete. If select-all was on, it
            // is recalculated over every row, since edit mode counts all items; one unselected
            // isBuy 4 item among three turns it off.
            if (!isedit){
                btn_edit.setText("完成");
                isedit = true;
                tv_count.setVisibility(View.GONE);
                btn_buy.setVisibility(View.GONE);
                btn_del.setVisibility(View.VISIBLE);
                if (isselect){
                    refreshView(TYPE_SELECT_CLEAR_SELECT_ALL);
                }else {
                    myBaseAdapter.notifyDataSetChanged();
                }
            }else {
                // Leaving edit mode: isedit is cleared before refreshView, because TYPE_SELECT_ALL
                // checks it to select only buyable items. TYPE_SELECT_CLEAR_NULL drops selections
                // made on items that cannot be bought.
                btn_edit.setText("编辑");
                isedit = false;
                tv_count.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.VISIBLE);
                btn_del.setVisibility(View.GONE);
                if (isselect){
                    refreshView(TYPE_SELECT_ALL);
                }else {
                    refreshView(TYPE_SELECT_CLEAR_NULL);
                }
            }
            KeyboardUtils.hideKeyboard(tv_count);
        }else if (view.getId() == R.id.btn_buy) {
            // Checkout takes only selected items with a count above 0. Otherwise it shows a prompt
            // and does not leave the screen.
            List<ShopDetail> newlist = new ArrayList<>();
            for (int i = 0;i<list.size();i++){
                if (list.get(i).isGoodsSelect() && list.get(i).getGoodsCount() > 0){
                    newlist.add(list.get(i));
                }
            }
            if(newlist.size() > 0){
                AppManager.getInstance().goPayActivity(this,newlist,true);
            }else {
                isNet = false;
                showMessage("您还没有选择宝贝哦");
            }

        }else if (view.getId() == R.id.btn_del) {
            // Removes every selected item, then notifies listeners that the cart changed.
            refreshView(TYPE_DEL);
            EventBus.getDefault().post(new ShopDetailEvent(1));
        }
    }



    /**
     * Mode codes for refreshView. Each one picks a selection rule to apply before the shared
     * recount.
     */
    int TYPE_DEL = 1;
    int TYPE_SELECT_ALL = 2;
    int TYPE_SELECT_NULL_ALL = 3;

    int TYPE_SELECT_CLEAR_NULL = 4;
    int TYPE_SELECT_CLEAR_SELECT_ALL = 5;

    int TYPE_SELECT_ITEM_SELECT = 6;


    /**
     * Applies the mode's change to list and isselect, then always recounts money and selectnum
     * from the selected items, updates both labels, redraws the rows and saves the cart. Because
     * of that shared tail, the totals match list after every call.
     */
    private void refreshView(int type){
        if (type == TYPE_DEL){
            // Removing through the iterator avoids the ConcurrentModificationException that
            // list.remove would cause inside a for-each.
            Iterator<ShopDetail> iterator = list.iterator();
            while (iterator.hasNext()) {
                ShopDetail item = iterator.next();
                if (item.isGoodsSelect()){
                    iterator.remove();
                }
            }
            if (list.size() == 0){
                btn_edit.setText("编辑");
                isedit = false;
                btn_edit.setVisibility(View.GONE);
                im_defl.setVisibility(View.VISIBLE);
                btn_go_shop.setVisibility(View.VISIBLE);
                rl_bottom_view.setVisibility(View.GONE);
            }
        }else if (type == TYPE_SELECT_ALL){
            // Items count as buyable when stock is above 0 and isBuy is 0. Other items are
            // selected only in edit mode, where they may be deleted.
            for (int i= 0;i < list.size();i++){
                ShopDetail shopDetail = list.get(i);
                if (shopDetail.getGoodsStock() > 0 && shopDetail.getIsBuy() == 0){
                    shopDetail.setGoodsSelect(true);
                }else {
                    if (isedit){
                        shopDetail.setGoodsSelect(true);
                    }else {
                        shopDetail.setGoodsSelect(false);
                    }
                }
                list.set(i,shopDetail);
            }
            isselect = true;
            mbtn_select.setImageResource(R.mipmap.icon_shop_car_select3);
        }else if (type == TYPE_SELECT_NULL_ALL){
            selectnum = 0;
            for (int i = 0;i<list.size();i++){
                ShopDetail goodsDetail = list.get(i);
                goodsDetail.setGoodsSelect(false);
                list.set(i,goodsDetail);
            }
            isselect = false;
            mbtn_select.setImageResource(R.mipmap.icon_shop_car_select2);
        }  else if (type == TYPE_SELECT_CLEAR_NULL){
            // After leaving edit mode, selection is removed from items that cannot be bought.
            // Select-all turns on only if every buyable item is selected, and an empty cart counts
            // as all selected.
            boolean allSelected = true;
            for (int i = 0;i<list.size();i++){
                ShopDetail shopDetail = list.get(i);
                if (shopDetail.getGoodsStock() > 0 &&  shopDetail.getIsBuy() == 0){
                    if (!shopDetail.isGoodsSelect()){
                        allSelected = false;
                    }
                }else {
                    shopDetail.setGoodsSelect(false);
                }
                list.set(i,shopDetail);
            }
            if (allSelected){
                isselect = true;
                mbtn_select.setImageResource(R.mipmap.icon_shop_car_select3);
            }else {
                isselect = false;
                mbtn_select.setImageResource(R.mipmap.icon_shop_car_select2);
            }
        } else if (type == TYPE_SELECT_CLEAR_SELECT_ALL){
            // Select-all turns on only if every row is selected, with no buyability filter.
            boolean allSelected = true;
            for (int i = 0;i<list.size();i++){
                if (!list.get(i).isGoodsSelect()){
                    allSelected = false;
                }
            }
            if (allSelected){
                isselect = true;
                mbtn_select.setImageResource(R.mipmap.icon_shop_car_select3);
            }else {
                isselect = false;
                mbtn_select.setImageResource(R.mipmap.icon_shop_car_select2);
            }
        } else if (type == TYPE_SELECT_ITEM_SELECT){
            // In edit mode every row must be selected for select-all to turn on; outside it, only
            // buyable rows are checked.
            boolean allSelected = true;
            for (int i = 0;i<list.size();i++){
                if (isedit){
                    if (!list.get(i).isGoodsSelect()){
                        allSelected = false;
                    }
                }else {
                    if (list.get(i).getGoodsStock() > 0 && list.get(i).getIsBuy() == 0){
                        if (!list.get(i).isGoodsSelect()){
                            allSelected = false;
                        }
                    }
                }
            }
            if (allSelected){
                isselect = true;
                mbtn_select.setImageResource(R.mipmap.icon_shop_car_select3);
            }else {
                isselect = false;
                mbtn_select.setImageResource(R.mipmap.icon_shop_car_select2);
            }
        }

        money = new BigDecimal("0");
        int size = 0;
        for (int x = 0;x<list.size();x++){
            if (list.get(x).isGoodsSelect()) {
                size++;
                BigDecimal lineTotal = new BigDecimal(list.get(x).getGoodsSpecificationsVipPrice()).multiply(new BigDecimal(list.get(x).getGoodsCount() + ""));
                money = money.add(lineTotal);
            }
        }

        selectnum = size;
        btn_buy.setText("结算("+selectnum+")");
        // A zero total shows as "¥0" instead of the BigDecimal's scale; for example, 0.00 would
        // otherwise print "0.00".
        if(money.doubleValue() == 0)
            tv_count.setText("合计:¥0");
        else
            tv_count.setText("合计:¥" + money.toString());
        myBaseAdapter.notifyDataSetChanged();
        SPUtil.getInstance().putShopCar(JSON.toJSONString(list));
    }

    /**
     * Handles a type of 1 only: it clears the shown rows, rereads the saved cart and requests it
     * again. Unlike onCreate, it keeps the selection flags parsed from the saved JSON. It runs on
     * the posting thread, and since it touches views, posts must come from the main thread.
     */
    @Subscribe  //事件注册
    public void onEventMainAdmin(ShopCarEvent event) {
        int type = event.getType();
        if (type == 1){
            // Empties the adapter first so old rows do not stay visible while new data is
            // requested.
            myBaseAdapter.setList(new ArrayList<ShopDetail>());
            myBaseAdapter.notifyDataSetChanged();
            List<ShopDetailDao>  shopDetailDaos = new ArrayList<>();
            String shopcar = SPUtil.getInstance().getShopCar();
            // An empty saved string leaves list and the current visibility as they are.
            if (!shopcar.equals("")) {
                list = JSON.parseArray(shopcar, ShopDetail.class);
                if (list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String goodsId = list.get(i).getId();
                        int goodsCount = list.get(i).getGoodsCount();
                        String goodsSkuId = list.get(i).getSkuId();
                        ShopDetailDao shopDetailDao = new ShopDetailDao(goodsId, goodsCount, goodsSkuId);
                        shopDetailDaos.add(shopDetailDao);
                    }
                    presenter.initNetData(JSON.toJSONString(shopDetailDaos));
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
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering events to this
        // finished screen.
        EventBus.getDefault().unregister(this);
    }
}
