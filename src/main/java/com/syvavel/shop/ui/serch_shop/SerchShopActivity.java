/*
 * Runs the shop search screen. Before a search it shows saved history tags and keyword tags built
 * by hotSerch; after a search it shows a paged result list fed by SerchShopPresenter. Every way to
 * start a search (the keyboard action, the search button, a history tag or a keyword tag) goes
 * through serch. serch records the keyword in the history, resets paging and the result list,
 * switches the views and calls presenter.initNetData. Load-more raises presenter.start and
 * requests the same keyword again, and touching the input box returns to the history view.
 */
package com.syvavel.shop.ui.serch_shop;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.syvavel.shop.been.HotSearch;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.view.FlowLayout;
import com.syvavel.user.BaseActivity;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norroto.syvavel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SerchShopActivity extends BaseActivity {

    @BindView(R.mipmap.default_boy)
    FlowLayout fl_remen;
    @BindView(R.mipmap.handslipping_15)
    RecyclerView listLive;
    @BindView(R.mipmap.girl_180_80)
    ImageView im_serch_null;

    @BindView(R.mipmap.icon_shou_hou_block_22)
    TextView tv_titel;
    @BindView(R.mipmap.icon_shop_tp2)
    EditText tvSousuo;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_34)
    ImageView iv_loaing;
    @BindView(com.syvavel.user.R.mipmap.icon_dialog_finsh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.mipmap.handslipping_41)
    LinearLayout ll_lsjl;
    @BindView(R.mipmap.handslipping_27)
    LinearLayout ll_grop;
    @BindView(com.syvavel.shop.R.mipmap.icon_fapiao)
    LinearLayout rl_def_view;
    /**
     * The adapter shows presenter.getData(). serch and the touch handler clear presenter.articles
     * and set presenter.start directly.
     */
    SerchShopPresenter presenter;
    SeachShopAdapter muAdapter;
    /**
     * Search history. It is stored through SPUtil as a JSON string array, oldest first, and serch
     * keeps it at five entries by evicting the oldest. showList leaves it in newest-first order in
     * memory.
     */
    List<String> lsList = new ArrayList<>();
    String albumId = "";
    /**
     * Falls back to 1 when the intent has no "type" extra.
     */
    int type = 1;
    /**
     * Scratch values for serch's duplicate check: whether the keyword is already in history, and
     * at which index.
     */
    boolean ishave = false;
    int postion = 0;
    /**
     * Last searched text. Load-more requests it again, and SeachShopAdapter reads it to highlight
     * titles.
     */
    String keyword = "";
    /**
     * Set true when the input box is touched and false when serch gets empty text.
     */
    boolean issech = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_serch_shop);
        ButterKnife.bind(this);
        albumId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        String serachCourse = SPUtil.getInstance().getSerachCourse();
        // An empty stored string means no history was ever saved; otherwise it holds a JSON array
        // of strings.
        if (!serachCourse.equals("")) {
            lsList = JSON.parseArray(serachCourse, String.class);
        }
        presenter = new SerchShopPresenter(this);
        muAdapter = new SeachShopAdapter(presenter.getData(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listLive.setLayoutManager(linearLayoutManager);
        listLive.setAdapter(muAdapter);
        listLive.setNestedScrollingEnabled(false);
        tvSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action runs the search, not only the search key. The key-up event of
                // a key-reported action is skipped. Returning true consumes the action.
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                serch(tvSousuo.getText().toString());
                return true;
            }
        });
        showList();
        presenter.initNetDataRM();
        // The results area stays hidden until serch shows it. Pull-to-refresh is off, so paging
        // only happens through load-more.
        refreshLayout.setVisibility(View.GONE);
        ll_grop.setVisibility(View.GONE);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Relies on serch having reset start to 1 for this keyword; each load-more then
                // asks for the next page, such as 2, 3 and so on.
                presenter.start++;
                presenter.initNetData(keyword);
            }
        });
        // Opens the keyboard on the input box half a second after creation.
        tvSousuo.postDelayed(new Runnable() {
            public void run() {
                KeyboardUtils.showKeyboard(tvSousuo);
            }
        }, 500);
        tvSousuo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press on the box goes back to the history view: it saves the current text as
                // keyword, empties the results, hides the result, refresh and loading views, and
                // redraws the history.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    keyword = tvSousuo.getText().toString();
                    presenter.articles.clear();
                    listLive.setVisibility(View.GONE);
                    rl_def_view.setVisibility(View.VISIBLE);
                    im_serch_null.setVisibility(View.GONE);
                    muAdapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.GONE);
                    ll_grop.setVisibility(View.GONE);
                    iv_loaing.setVisibility(View.GONE);
                    showList();
                    issech = true;
                    //接受输入
                    tvSousuo.setFocusable(true);
//设置可触
                    tvSousuo.setFocusableInTouchMode(true);
//请求获得焦点
                    tvSousuo.requestFocus();
                }
                // Returning false lets the EditText still handle the touch itself, such as placing
                // the cursor.
                return false;
            }
        });

    }

    @OnClick({2131492936, 2131492990, 2131492948, 2131493663})
    public void Liveclick(View v) {
        if (v.getId() == com.syvavel.shop.R.id.btn_back) {
            finish();
        } else if (v.getId() == com.syvavel.shop.R.id.btn_serch) {
            // Searches only while the results area is hidden, so a tap while results are showing
            // does nothing.
            if (refreshLayout.getVisibility() == View.GONE){
                serch(tvSousuo.getText().toString());
            }
        } else if (v.getId() == com.syvavel.shop.R.id.btn_del) {
            lsList.clear();
            // Saves the empty list as "[]", which is not the empty string, so showList parses it
            // and draws no tags.
            SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
            showList();
        } else if (v.getId() == com.syvavel.shop.R.id.tv_sousuo) {

        }
    }

    /**
     * 展示历史记录表
     */
    public void showList() {
        // Each tag gets a 10dp right and 15dp bottom margin.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 15));
        if (ll_lsjl != null) {
            // The old tags are removed first, so redrawing never duplicates them.
            ll_lsjl.removeAllViews();
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        //展示历史数据
        String serachCourse = SPUtil.getInstance().getSerachCourse();
        // Reloads history from storage rather than using lsList as it stands, so on-screen order
        // always starts from the stored oldest-first list.
        if (!serachCourse.equals("")) {
            lsList = JSON.parseArray(serachCourse, String.class);
            // Reverses in place, so the newest search is drawn first and lsList stays newest-first
            // afterwards.
            Collections.reverse(lsList);
            for (int j = 0; j < lsList.size(); j++) {
                TextView tvktm = new TextView(this);
                tvktm.setPadding(0, 0, 0, 0);
                tvktm.setText(lsList.get(j));
                tvktm.setTextColor(Color.parseColor("#666666"));
                tvktm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tvktm.setSingleLine();
                // Each tag spans the screen width, so the history shows one entry per line and
                // cuts long text with an ellipsis.
                tvktm.setWidth(screenWidth);
                tvktm.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tvktm.setLayoutParams(params);
                // The tag is an index into the reversed lsList, which the click handler reads back
                // to search that entry.
                tvktm.setTag(j);
                tvktm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        serch(lsList.get(tag));
                    }

                });
                ll_lsjl.addView(tvktm, params);
            }
        }
    }

    class MyClick implements View.OnClickListener {
        /**
         * Keeps a tag's position and the list it came from, and reads the keyword only when the
         * tag is clicked.
         */
        private int index = 0;
        List<HotSearch> list;
        public MyClick(int i, List<HotSearch> label) {
            index = i;
            list = label;
        }
        @Override
        public void onClick(View v) {
            serch(list.get(index).getKeyWord());
        }

    }

    /**
     * 展示热门数据
     *
     * @param data
     */
    public void hotSerch(List<HotSearch> data) {
        // Rebuilds the keyword tags from data: each tag is single-line, 25dp high and padded 12dp
        // on each side, with the same margins as the history tags.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 15));
        if (fl_remen != null) {
            fl_remen.removeAllViews();
        }
        for (int j = 0; j < data.size(); j++) {
            TextView tvktm = new TextView(this);
            tvktm.setPadding(DensityUtils.dip2px(this, 12), 0, DensityUtils.dip2px(this, 12), 0);
            tvktm.setText(data.get(j).getKeyWord());
            tvktm.setBackgroundResource(com.syvavel.shop.R.drawable.shape_row_gray);
            tvktm.setTextColor(Color.parseColor("#666666"));
            tvktm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvktm.setSingleLine();
            tvktm.setGravity(Gravity.CENTER);
            tvktm.setHeight(DensityUtils.dip2px(this, 25));
            tvktm.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tvktm.setLayoutParams(params);
            tvktm.setOnClickListener(new MyClick(j,data));
            fl_remen.addView(tvktm, params);
        }
    }


    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#969696"), 20);
    }

    private void serch(String keyWord) {
        // Empty text only hides the keyboard and clears issech; history, results and requests stay
        // as they were.
        if (keyWord.equals("")){
            issech = false;
            KeyboardUtils.hideKeyboard(tvSousuo);
            return;
        }
        KeyboardUtils.hideKeyboard(tvSousuo);
        // Puts the chosen text in the box and moves the cursor to its end, so history and
        // keyword-tag searches show what was searched.
        tvSousuo.setText(keyWord);
        tvSousuo.setSelection(keyWord.length());
        keyword = tvSousuo.getText().toString();
        // Undoes the newest-first order that showList leaves in lsList, so appends go to the
        // newest end and index 0 is the oldest entry.
        Collections.reverse(lsList);
        if (lsList != null) {
            ishave = false;
                // The loop keeps the last matching index; serch never adds an entry that is
                // already in history.
                for (int j = 0; j < lsList.size(); j++) {
                    if (lsList.get(j).equals(keyword)) {
                        ishave = true;
                        postion = j;
                    }
                }
                // A repeat search moves its entry to the newest end. For example, ["a","b","c"]
                // searched with "b" becomes ["a","c","b"].
                if (ishave) {
                    lsList.remove(postion);
                    lsList.add(tvSousuo.getText().toString());
                    SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
                } else {
                    if (lsList.size() < 5) {
                        lsList.add(tvSousuo.getText().toString());
                        SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
                    } else {
                        // At five entries the oldest is dropped. For example,
                        // ["a","b","c","d","e"] searched with "f" becomes ["b","c","d","e","f"].
                        lsList.remove(0);
                        lsList.add(tvSousuo.getText().toString());
                        SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
                    }
                }
        }
        // Every new search starts again from page 1 with an empty result list.
        presenter.start = 1;
        refreshLayout.setVisibility(View.VISIBLE);
        ll_grop.setVisibility(View.VISIBLE);
        im_serch_null.setVisibility(View.GONE);
        rl_def_view.setVisibility(View.GONE);
        listLive.setVisibility(View.VISIBLE);
        presenter.articles.clear();
        // Clears a no-more-data state left by an earlier search, so load-more works again for this
        // keyword.
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableOverScrollBounce(true);//是否启用回弹
        refreshLayout.setEnableOverScrollDrag(true);
        iv_loaing.setVisibility(View.VISIBLE);
        tv_titel.setVisibility(View.GONE);
        // Shows the loading animation while the first page is requested, with the title hidden.
        Glide.with(this).load(com.syvavel.shop.R.mipmap.loding_del_image).into(iv_loaing);
        presenter.initNetData(keyword);
    }

}
