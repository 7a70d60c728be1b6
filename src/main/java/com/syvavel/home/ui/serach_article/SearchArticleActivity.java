/*
 * Runs the article search screen: a text box, a history of past queries saved as a JSON array
 * through SPUtil, a flow of hot keywords fetched from the server, and a paged result list. The
 * keyboard action, the search button, a history row and a hot keyword all funnel into serch, which
 * rewrites the history, resets paging to page 1 and asks the presenter to fetch. The presenter
 * owns the result list shared with the adapter, and it calls back into this activity's views and
 * hotSerch. Tapping the text box after a search swaps back to the history and hot-keyword view,
 * and issech lets that swap run once per search.
 */
package com.syvavel.home.ui.serach_article;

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
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.HotSearch;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.shop.view.FlowLayout;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchArticleActivity extends BaseActivity {
    @BindView(R2.id.tv_sousuo)
    EditText tvSousuo;
    @BindView(R2.id.list_live)
    RecyclerView listLive;
    @BindView(R2.id.rl_def_view)
    LinearLayout rl_def_view;
    @BindView(R2.id.ll_lsjl)
    LinearLayout ll_lsjl;
    @BindView(R2.id.fl_remen)
    FlowLayout fl_remen;
    /**
     * Search history. The saved form runs oldest first, newest last. showList reverses it so it is
     * held newest first, and serch flips it back before editing.
     */
    List<String> lsList=new ArrayList<>();
    @BindView(R2.id.im_serch_null)
    ImageView im_serch_null;
    /**
     * Scratch state for serch's duplicate check.
     */
    boolean ishave=false;
    int postion=0;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    SerchArticlePresenter presenter;
    /**
     * Current query. The adapter reads it to highlight matches, and load-more sends it again for
     * later pages.
     */
    String keyword="";
    SeachArticleAdapter muAdapter;
    /**
     * Set once a text-box tap has reset the screen to the history view. serch and the search
     * button clear it, so the next tap resets again.
     */
    boolean issech=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course);
        ButterKnife.bind(this);
        //歷史記錄
        String historyJson=SPUtil.getInstance().getSerachCourse();
        // An empty saved string means no history, and lsList stays empty.
        if (!historyJson.equals("")){
            lsList= JSON.parseArray(historyJson,String.class);
        }

        presenter=new SerchArticlePresenter(this);
        // The adapter gets the presenter's own list, so the presenter's adds and clears appear
        // after notifyDataSetChanged.
        muAdapter=new SeachArticleAdapter(presenter.getData(),this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listLive.setLayoutManager(layoutManager);
        listLive.setAdapter(muAdapter);
        //键盘上面的回车键搜索
        tvSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action; serch returns early when the text
                // is empty.
                serch(tvSousuo.getText().toString());
                return true;
            }
        });
        showList();
        // Hot keywords arrive asynchronously and are drawn by hotSerch.
        presenter.initNetDataRM();



        // Results stay hidden until the first search makes the refresh layout visible.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                //http请求数据
                if (presenter.count> presenter.articles.size()){
                    refreshLayout.resetNoMoreData();
                    presenter.start=presenter.start+1;
                    presenter.initNetData(keyword);
                    // The footer closes after a fixed 2000 ms, not when the response arrives.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 2000);

                }else if (presenter.count==0){
                        refreshLayout.finishLoadMore();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

        });




        // The 500 ms delay lets the window attach before the soft keyboard is shown.
        tvSousuo.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(tvSousuo);
            }
        },500);
    }
    @OnClick({R2.id.btn_back,R2.id.btn_serch,R2.id.btn_del,R2.id.tv_sousuo})
    public void Liveclick(View v) {
        if (v.getId()==R.id.btn_back){
            finish();
        }else if (v.getId()==R.id.btn_serch){
            // Clearing issech means a later text-box tap resets the view. Empty text does nothing
            // here.
            issech=false;
            if (!tvSousuo.getText().toString().equals("")){
                serch(tvSousuo.getText().toString());
            }
        }else if (v.getId()==R.id.btn_del){
            //移除历史记录
            lsList.clear();
            // Saving an empty JSON array keeps the saved string non-empty, so later parses yield
            // an empty list.
            SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
            showList();
        }else if (v.getId()==R.id.tv_sousuo){
            keyword=tvSousuo.getText().toString();

            if (!issech) {
                // Empties the shared list and notifies, so the adapter shows nothing while the
                // default view is visible.
                presenter.articles.clear();
                listLive.setVisibility(View.GONE);
                rl_def_view.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                im_serch_null.setVisibility(View.GONE);
                muAdapter.notifyDataSetChanged();
                refreshLayout.setVisibility(View.GONE);
                showList();
                issech=true;
            }


        }
    }
    //显示搜索历史列表
    public void showList(){
        // Rebuilds the history rows from the saved string on each call, so they reflect the latest
        // save.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtils.dip2px(this,10),DensityUtils.dip2px(this,15));
        if (ll_lsjl!=null)
            ll_lsjl.removeAllViews();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each row is given the full screen width, so every query sits on its own line and is cut
        // at the end if too long.
        int width1 = dm.widthPixels;
        //历史记录
        String historyJson=SPUtil.getInstance().getSerachCourse();
        if (!historyJson.equals("")){
            lsList= JSON.parseArray(historyJson,String.class);
            // Reversing puts the newest query at the top.
            Collections.reverse(lsList);
            for (int i=0;i<lsList.size();i++){
                TextView textView = new TextView(this);
                //设置内间距
                textView.setPadding(0,0,0, 0);
                textView.setText(lsList.get(i));
                textView.setTextColor(Color.parseColor("#666666"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                textView.setSingleLine();
                textView.setWidth(width1);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setLayoutParams(layoutParams);
                // The tag holds the row's index into lsList as ordered here, and the click handler
                // reads it back.
                textView.setTag(i);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int postion=(int)view.getTag();
                        serch(lsList.get(postion));

                    }
                });


                ll_lsjl.addView(textView,layoutParams);
            }

        }

    }
    /**
     * The parameter shadows the history field, so this draws only hot keywords and leaves the
     * history untouched.
     */
    public void hotSerch(List<HotSearch> lsList){

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtils.dip2px(this,10),DensityUtils.dip2px(this,15));
        if (fl_remen!=null)
            fl_remen.removeAllViews();
        for (int i=0;i<lsList.size();i++){

            TextView textView = new TextView(this);
            //设置内间距
            textView.setPadding(DensityUtils.dip2px(this,12),0,DensityUtils.dip2px(this,12), 0);
            textView.setText(lsList.get(i).getKeyWord());
            textView.setBackgroundResource(R.drawable.shape_row_gray);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            textView.setHeight(DensityUtils.dip2px(this,25));
            textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            textView.setLayoutParams(layoutParams);

            // Each chip gets its own listener holding its index and the list, so it searches its
            // own keyword.
            textView.setOnClickListener(new MyClick(i,lsList));


            fl_remen.addView(textView,layoutParams);
        }
    }
    class MyClick implements View.OnClickListener {
        private int index = 0;
        List<HotSearch> list;

        public MyClick(int pos, List<HotSearch> as) {
            index = pos;
            list=as;
        }

        public void onClick(View v) {
            serch(list.get(index).getKeyWord());
        }
    }
    /**
     * Empty input only hides the keyboard and clears issech. Any other query is written into the
     * box, recorded in the history, and starts a fresh page-1 fetch.
     */
    private void serch(String ser){
        if(ser.equals("")){
            issech=false;
            KeyboardUtils.hideKeyboard(tvSousuo);
            return;
        }
        KeyboardUtils.hideKeyboard(tvSousuo);
        tvSousuo.setText(ser);
        // The cursor goes to the end, and keyword is read back from the box.
        tvSousuo.setSelection(ser.length());
        keyword=tvSousuo.getText().toString();
        issech=false;

        //判断历史记录是否有相同的词，没有加到历史记录
        Collections.reverse(lsList);
        if (lsList!=null){
            //查看lsList如果有重复词，就删除老的扔最后
            ishave=false;

            // Records the index of the last match. Repeats are removed on each search, so at most
            // one match exists.
            for (int i=0;i<lsList.size();i++){
                if (lsList.get(i).equals(keyword)){
                    ishave=true;
                    postion=i;
                }
            }
            if (ishave){
                // A repeated query moves to the newest end instead of being added twice.
                lsList.remove(postion);
                lsList.add(tvSousuo.getText().toString());
                SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
            }else {
                // The history holds at most 5 entries. Example: [a,b,c,d,e] plus f drops a and
                // saves [b,c,d,e,f].
                if (lsList.size()<5){
                    lsList.add(tvSousuo.getText().toString());
                    SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
                }else {
                    //如果历史达到5条
                    lsList.remove(0);
                    lsList.add(tvSousuo.getText().toString());
                    SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
                }
            }
            Collections.reverse(lsList);
        }

        // A new search restarts paging at page 1, and load-more counts up from here.
        presenter.start=1;

        refreshLayout.setVisibility(View.VISIBLE);
        im_serch_null.setVisibility(View.GONE);

        rl_def_view.setVisibility(View.GONE);
        listLive.setVisibility(View.VISIBLE);

        // Old results are cleared before the request. The adapter is notified when the response
        // adds rows.
        presenter.articles.clear();
        presenter.initNetData(keyword);
    }
}
