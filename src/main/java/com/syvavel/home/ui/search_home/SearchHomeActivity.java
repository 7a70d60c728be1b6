/*
 * Hosts the search screen. A text field, a history list and hot-search chips form the default
 * view, and running a search swaps that view for a ViewPager of result fragments with a tab strip.
 * serch is the single entry for every trigger: keyboard action, search button, or tapping a
 * history or hot item. It updates the history of at most five queries in SPUtil, stored oldest
 * first as a JSON string array, and rebuilds the result pages for the requested type. Touching the
 * field returns to the default view, and string events on the default EventBus mirror the keyboard
 * and the screen's lifecycle.
 */
package com.syvavel.home.ui.search_home;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.HotSearch;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.ui.search_home.frament.AllSerchListFrament;
import com.syvavel.shop.view.FlowLayout;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

public class SearchHomeActivity extends BaseActivity {
    @BindView(R2.id.fl_remen)
    FlowLayout fl_remen;
    @BindView(R2.id.rl_def_view)
    LinearLayout rl_def_view;
    @BindView(R2.id.tv_sousuo)
    EditText tvSousuo;
    @BindView(R2.id.btn_serch)
    TextView btn_serch;
    List<String> lsList=new ArrayList<>();
    @BindView(R2.id.ll_lsjl)
    LinearLayout ll_lsjl;
    @BindView(R2.id.vp)
    ViewPager vp;
    @BindView(R2.id.tlOrder)
    CommonTabLayout tlOrder;
    @BindView(R2.id.ll_grop)
    LinearLayout ll_grop;
    MyPagerAdapter mAdapter;
    SerchHomePresenter presenter;
    PromptDialog promptDialog;
    String albumId="";
    String type="All";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_home);
        ButterKnife.bind(this);
        // albumId and type come from the launching intent. type selects which result pages serch
        // builds ("All", "album" or "article").
        albumId=getIntent().getStringExtra("id");
        type=getIntent().getStringExtra("type");
        promptDialog=new PromptDialog(this);
        // History loaded here is in stored order. showList below reloads it reversed, so after
        // onCreate lsList holds the newest first.
        String historyJson=SPUtil.getInstance().getSerachCourse();
        if(!historyJson.equals("")){
            lsList= JSON.parseArray(historyJson, String.class);
        }
        presenter=new SerchHomePresenter(SearchHomeActivity.this);
        // The keyboard action searches unconditionally and returns true to consume the event,
        // unlike the button, which is gated by isSerch.
        tvSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    serch(tvSousuo.getText().toString());
                    EventBus.getDefault().post("openWindow");
                    return true;
                }
        });
        btn_serch.setOnClickListener(new NoDoubleListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // isSerch becomes true only after a touch on the field and is cleared by serch, so
                // a second press without touching the field again does nothing.
                if (isSerch){
                    serch(tvSousuo.getText().toString());
                    EventBus.getDefault().post("openWindow");
                }
            }
        });
        showList();
        presenter.initNetDataRM();
        tvSousuo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch-down returns to the default view: it takes the current text as keyword,
                // clears the presenter's articles, shows history, resets the tabs and re-arms the
                // search button. Returning false lets the EditText still handle the touch itself.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    keyword=tvSousuo.getText().toString();
                    presenter.articles.clear();
                    rl_def_view.setVisibility(View.VISIBLE);
                    vp.setVisibility(View.GONE);
                    tlOrder.setVisibility(View.GONE);
                    showList();
                    upPostionUi(0);
                    KeyboardUtils.showKeyboard(tvSousuo);
                    isSerch=true;
                    tvSousuo.setFocusable (true);
                    tvSousuo.setFocusableInTouchMode (true);
                    tvSousuo.requestFocus ();
                }
                return false;
            }
        });
        // One tab per title, in the same order as the pages serch builds for type "All".
        for (int i = 0; i < mTitles_3.length; i++) {
            mTabEntities.add(new TabEntity(mTitles_3[i]));
        }
        tlOrder.setTabData(mTabEntities);
        tlOrder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab clicks move the pager, and the page listener below then restyles the tabs.
                // mpostion is updated only here, not on swipes.
                vp.setCurrentItem(position);
                mpostion = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                upPostionUi(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // If the title view has no width yet, upPostionUi falls back to a 12 dp indicator.
        upPostionUi(0);
        // Showing the keyboard posts "closeWindow" and hiding it posts "openWindow". The same
        // strings are posted from onResume and onStop.
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                EventBus.getDefault().post("closeWindow");
            }

            @Override
            public void keyBoardHide(int height) {
                EventBus.getDefault().post("openWindow");
            }
        });
    }
    @OnClick({R2.id.btn_del,R2.id.tv_sousuo,R2.id.btn_back,R2.id.btn_item1,R2.id.btn_item2,R2.id.btn_item3})
    public void Liveclick(View view){
        if (view.getId()==R.id.btn_back){
            finish();
        }
    else   if (view.getId()==R.id.btn_del){
        // Deleting asks for confirmation only when there is history. Confirming saves an empty
        // JSON array, so showList then parses an empty list and shows no rows.
        if (lsList.size()!=0){
            promptDialog.showWarnAlert("确定删除搜索历史?", new PromptButton("取消", null), new PromptButton("确认",
                    new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            lsList.clear();
                            SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
                            showList();
                        }
                    }));
        }
        }
    else if (view.getId()==R.id.tv_sousuo){

        }
    else   if (view.getId()==R.id.btn_item1){
            // Each item button slides ll_grop up from 0 by 140 dp over one second. The animation
            // always starts from 0, not from the current offset.
            ObjectAnimator animator = ObjectAnimator.ofFloat(ll_grop, "translationY", 0, -DensityUtils.dip2px(SearchHomeActivity.this,140));
            animator.setDuration(1000);
            animator.start();
        }
    else if (view.getId()==R.id.btn_item2){
            ObjectAnimator animator = ObjectAnimator.ofFloat(ll_grop, "translationY", 0, -DensityUtils.dip2px(SearchHomeActivity.this,140));
            animator.setDuration(1000);
            animator.start();

        }
    else if (view.getId()==R.id.btn_item3){
            ObjectAnimator animator = ObjectAnimator.ofFloat(ll_grop, "translationY", 0, -DensityUtils.dip2px(SearchHomeActivity.this,140));
            animator.setDuration(1000);
            animator.start();
        }
    }
    /**
     * Rebuilds the history rows from SPUtil, not from lsList, reversing the stored oldest-first
     * order so the newest query is on top, and leaves lsList in that newest-first order. Each row
     * is a single screen-wide line, ellipsized at the end, that searches its text when tapped.
     */
    public void showList(){

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtils.dip2px(this,10), DensityUtils.dip2px(this,15));//4个参数按顺序分别是左上右下
       if(ll_lsjl!=null) ll_lsjl.removeAllViews();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels= metrics.widthPixels;

        String historyJson=SPUtil.getInstance().getSerachCourse();
        // An empty stored string leaves lsList as it was and the row list empty.
        if(!historyJson.equals("")){
            lsList= JSON.parseArray(historyJson, String.class);
            Collections.reverse(lsList);
            for (int i=0;i<lsList.size();i++){
                TextView tv=new TextView(this);
                tv.setPadding(0,0,0,0);
                tv.setText(lsList.get(i));
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setSingleLine();
                tv.setWidth(widthPixels);
                tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tv.setLayoutParams(lp);
                tv.setTag(i);
                tv.setOnClickListener(new MyClick(lsList.get(i)));
                ll_lsjl.addView(tv,lp);
            }

        }

    }
    /**
     * Replaces the hot-search chips with one grey, centred, 25 dp high chip per entry, in list
     * order. Tapping a chip searches its keyword.
     */
    public void hotSerch(List<HotSearch> hotSearches){
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtils.dip2px(this,10), DensityUtils.dip2px(this,15));//4个参数按顺序分别是左上右下
      if(fl_remen!=null)  fl_remen.removeAllViews();
            for (int i=0;i<hotSearches.size();i++){
                TextView tv=new TextView(this);
                tv.setPadding(DensityUtils.dip2px(this,12),0,DensityUtils.dip2px(this,12),0);
                tv.setText(hotSearches.get(i).getKeyWord());

                tv.setBackgroundResource(R.drawable.shape_row_gray);
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setSingleLine();
                tv.setGravity(Gravity.CENTER);
                tv.setHeight(DensityUtils.dip2px(this,25));
                tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                tv.setLayoutParams(lp);
                tv.setOnClickListener(new MyClick(hotSearches.get(i).getKeyWord()));
                fl_remen.addView(tv,lp);
            }
       }

    class MyClick implements View.OnClickListener{
        String content;

        public MyClick(String content) {
            this.content = content;
        }

        @Override
        public void onClick(View view) {
            // The search is posted to the field's message queue, so it runs after the current
            // click has been handled, not inside it.
            tvSousuo.post(new Runnable() {
                @Override
                public void run() {
                    serch(content);
                }
            });
        }
    }
    int mpostion=0;
    private String[] mTitles_3 = {"音频", "专辑", "讲师", "文章", "商品"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Tabs carry only a title; both icon getters return 0.
     */
    class TabEntity implements CustomTabEntity {
        public String title;

        public TabEntity(String title){
            this.title=title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
    List<Fragment> fragments=new ArrayList<>();
    boolean isSerch=false;
    /**
     * Runs a search for content. Empty content only clears isSerch and returns. Otherwise it hides
     * the keyboard, puts content in the field as keyword, records it in history and rebuilds the
     * result pages.
     */
    private void serch(String content) {
        isSerch=false;
        if (content.equals("")){
            return;
        }
        KeyboardUtils.hideKeyboard(tvSousuo);
        tvSousuo.setText(content);
        tvSousuo.setSelection(content.length());
        keyword=tvSousuo.getText().toString();
        // lsList arrives newest first, so it is flipped to stored order, oldest first, before
        // editing.
        Collections.reverse(lsList);
        if(lsList!=null){
            ishave=false;
            // A repeated query is moved to the end instead of being added twice. Otherwise, when
            // there are already five entries, the oldest at index 0 is dropped. For example,
            // stored [a,b,c,d,e] with query f gives [b,c,d,e,f], and query c gives [a,b,d,e,c].
            for (int i=0;i<lsList.size();i++){
                if (lsList.get(i).equals(keyword)){
                    ishave=true;
                    postion=i;
                }
            }
            if (ishave){
                lsList.remove(postion);
                lsList.add(tvSousuo.getText().toString());
                SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
            }else{
                if(lsList.size()<5){
                    lsList.add(tvSousuo.getText().toString());
                    SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
                }else{
                    lsList.remove(0);
                    lsList.add(tvSousuo.getText().toString());
                    SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
                }
            }
            // Back to display order (newest first), as showList leaves it.
            Collections.reverse(lsList);




        }
        // Results replace the default view. The history rows are not rebuilt here.
        rl_def_view.setVisibility(View.GONE);
        presenter.articles.clear();
        vp.setVisibility(View.VISIBLE);
        fragments.clear();
        // For "All", five pages are built in tab order. "album" and "article" each get a single
        // page with the tabs hidden, and any other type builds no pages.
        if (type.equals("All")){
            fragments.add(AllSerchListFrament.newInstance("course",keyword));
            fragments.add(AllSerchListFrament.newInstance("album",keyword));
            fragments.add(AllSerchListFrament.newInstance("lecturer",keyword));
            fragments.add(AllSerchListFrament.newInstance("article",keyword));
            fragments.add(AllSerchListFrament.newInstance("goods",keyword));
            tlOrder.setVisibility(View.VISIBLE);
        }else if(type.equals("album")){
            tlOrder.setVisibility(View.GONE);
            fragments.add(AllSerchListFrament.newInstance("album",keyword));
        }else if(type.equals("article")){
            tlOrder.setVisibility(View.GONE);
            fragments.add(AllSerchListFrament.newInstance("article",keyword));
        }
        // A new adapter is set on each search with the freshly built page list. ViewPager raises
        // an offscreen limit below 1 to 1.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(mAdapter);
        vp.setOffscreenPageLimit(0);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Selects tab i and sets the indicator to the title's measured width converted to dp by
     * DensityUtils, falling back to 12 while that width is 0. It then bolds only the selected
     * title and resets the other four to the default typeface.
     */
    private void upPostionUi(int i) {
        tlOrder.setCurrentTab(i);
        int zuo = 12;
        int w = DensityUtils.px2dip(SearchHomeActivity.this, tlOrder.getTitleView(i).getWidth());
        if (w == 0) {
            zuo = 12;
        } else {
            zuo = w;
        }
        tlOrder.setIndicatorWidth(zuo);
        for (int mposition = 0; mposition < mTitles_3.length; mposition += 1) {
            if (mposition == i) {
                tlOrder.getTitleView(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tlOrder.getTitleView(mposition).setTypeface(Typeface.DEFAULT);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen posts "openWindow".
        EventBus.getDefault().post("openWindow");
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Leaving for another screen of the same app posts nothing. "closeWindow" is posted only
        // when no process of this package is in the foreground.
        if (!isAppOnForeground()) {
            EventBus.getDefault().post("closeWindow");
        }

    }

    /**
     * Scans running app processes for one whose name equals this package and whose importance is
     * IMPORTANCE_FOREGROUND. A null process list counts as not in the foreground.
     */
    public boolean isAppOnForeground() {

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    /**
     * Current query text. The adapter reads it as context.keyword for highlighting.
     */
    String keyword="";
    /**
     * Scratch state for serch: the index of the last history entry equal to the query, and whether
     * one was found.
     */
    int postion=0;
    boolean ishave=false;
}
