/*
 * Runs a course search screen with a text box, a stored search history, a server-provided list of
 * hot words and a paged result list. Every search, whether typed or tapped from the history or the
 * hot words, goes through serch. serch updates the history saved through SPUtil, redraws it with
 * showList, resets paging and asks SerchCoursePresenter for page one. The presenter owns the list
 * the adapter shows and writes into this activity's views when responses arrive. EventBus music
 * events keep the adapter's current course and its playing flag in step.
 */
package com.syvavel.home.ui.search_course;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.HotSearch;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.shop.view.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.norroto.syvavel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchCourseActivity extends BaseActivity {
    @BindView(com.syvavel.shop.R.mipmap.btn_shop_del_dialog_cal)
    RecyclerView listLive;
    /**
     * Built over presenter.getData(), so it shows the presenter's own articles list, and any
     * change to that list needs a notifyDataSetChanged here.
     */
    SeachCourseAdapter muAdapter;
    @BindView(R.mipmap.handslipping_46)
    EditText tvSousuo;
    /**
     * History entries. Storage keeps them oldest first; showList reverses them to newest first,
     * and serch reverses them back before editing, so their order depends on which of the two ran
     * last.
     */
    List<String> lsList = new ArrayList<>();
    @BindView(R.mipmap.boy_160_75)
    FlowLayout fl_remen;
    @BindView(R.mipmap.btn_tijiao_1)
    LinearLayout ll_lsjl;
    /**
     * Read from the intent extra "id" and sent as albumId with every search request;
     * getStringExtra gives null when the extra is absent.
     */
    String albumId = "";
    int type = 1;

    @BindView(R.mipmap.girl_180_75)
    LinearLayout rl_def_view;
    /**
     * Scratch state for serch's duplicate lookup: whether the keyword is already in history, and
     * at which index.
     */
    boolean ishave = false;
    int postion = 0;
    @BindView(R.mipmap.boy_40_150)
    ImageView im_serch_null;
    @BindView(R.mipmap.girl_160_70)
    SmartRefreshLayout refreshLayout;
    String keyword = "";
    /**
     * Set once a tap on the search box has reset the screen to its default view, so further taps
     * do nothing until serch, including an empty search, clears it.
     */
    boolean issech = false;

    SerchCoursePresenter presenter;

    /**
     * Checked by ACTIVITY_MUSIC_SEEK and set to false by ACTIVITY_MUSIC_LOAD_DATA.
     */
    boolean isstart = false;

    CourseList course = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_search_course);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        albumId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);

        // An empty stored string means no history yet; otherwise it holds a JSON array of strings.
        String serachList = SPUtil.getInstance().getSerachCourse();
        if (!serachList.equals("")) {
            lsList = JSON.parseArray(serachList, String.class);
        }
        presenter = new SerchCoursePresenter(this);
        muAdapter = new SeachCourseAdapter(presenter.getData(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SearchCourseActivity.this);
        listLive.setLayoutManager(layoutManager);
        listLive.setAdapter(muAdapter);
        listLive.setNestedScrollingEnabled(false);

        // Any editor action runs a search, including the keyboard's enter or search key, and
        // returning true consumes it; empty text only hides the keyboard.
        tvSousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                serch(tvSousuo.getText().toString());
                return true;
            }
        });

        // History is drawn at once, and hot words arrive later through the presenter calling
        // hotSerch.
        showList();
        presenter.initNetDataRM();

        // The result area stays hidden until the first search, and pull-to-refresh is off, so only
        // load-more is used.
        refreshLayout.setVisibility(View.GONE);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page of the current keyword. start is the presenter's 1-based
                // page number and serch resets it to 1, so the third pull after a search requests
                // start 4.
                presenter.start++;
                presenter.initNetData(albumId, keyword);
            }
        });

        tvSousuo.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(tvSousuo);
            }
        }, 500);

        // SERVER_MUSIC_IS_PLAY_ING matches no case in onEventMainMusic, so this screen ignores its
        // own post.
        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_IS_PLAY_ING));
    }


    /**
     * Dispatches the four bound views by id.
     */
    @OnClick({com.syvavel.lib_home.R.id.btn_back, com.syvavel.lib_home.R.id.btn_serch,
            com.syvavel.lib_home.R.id.btn_del, com.syvavel.lib_home.R.id.tv_sousuo})
    public void Liveclick(View v) {
        if (v.getId() == com.syvavel.lib_home.R.id.btn_back) {
            finish();
        } else if (v.getId() == com.syvavel.lib_home.R.id.btn_serch) {
            serch(tvSousuo.getText().toString());
        } else if (v.getId() == com.syvavel.lib_home.R.id.btn_del) {
            // Clearing stores "[]" rather than an empty string, so the next showList parses an
            // empty array and draws no rows.
            lsList.clear();
            SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
            showList();
        } else if (v.getId() == com.syvavel.lib_home.R.id.tv_sousuo) {
            // Copied so that a later load-more request sends whatever the box holds now.
            keyword = tvSousuo.getText().toString();

            // The first tap after a search returns to the default view: results are cleared, the
            // result list and empty image are hidden, and the history and hot words area is shown
            // again.
            if (!issech) {
                presenter.articles.clear();
                listLive.setVisibility(View.GONE);
                rl_def_view.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                im_serch_null.setVisibility(View.GONE);
                muAdapter.notifyDataSetChanged();

                refreshLayout.setVisibility(View.GONE);

                showList();
                issech = true;
            }
        }
    }


    /**
     * Rebuilds the history rows from storage, not from lsList, and replaces lsList with the stored
     * order reversed, newest first. Each row's tag is its index in that reversed list. Example:
     * stored ["a","b","c"] shows c, b, a, and tapping the second row searches lsList.get(1), which
     * is "b".
     */
    public void showList() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 15));
        if (ll_lsjl != null) {
            ll_lsjl.removeAllViews();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        String serachList = SPUtil.getInstance().getSerachCourse();
        if (!serachList.equals("")) {
            lsList = JSON.parseArray(serachList, String.class);
            Collections.reverse(lsList);
            for (int i = 0; i < lsList.size(); i++) {
                TextView view = new TextView(this);
                view.setPadding(0, 0, 0, 0);
                view.setText(lsList.get(i));
                view.setTextColor(Color.parseColor("#666666"));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                view.setSingleLine();
                // Each row gets the full screen width in pixels and a single line, so long entries
                // are cut with an ellipsis at the end.
                view.setWidth(width);
                view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                view.setLayoutParams(lp);
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tag = (int) v.getTag();
                        serch(lsList.get(tag));
                    }
                });
                ll_lsjl.addView(view, lp);
            }
        }
    }

    /**
     * Called by the presenter only with a non-empty list. It replaces every chip in the flow
     * layout with one padded, gray-backed, 25dp-high label per hot word, each wired to a MyClick
     * for its index.
     */
    public void hotSerch(final List<HotSearch> list) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 15));
        if (fl_remen != null) {
            fl_remen.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            TextView view = new TextView(this);
            view.setPadding(DensityUtils.dip2px(this, 12), 0, DensityUtils.dip2px(this, 12), 0);
            view.setText(list.get(i).getKeyWord());
            view.setBackgroundResource(com.syvavel.lib_home.R.drawable.shape_row_gray);
            view.setTextColor(Color.parseColor("#666666"));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setSingleLine();
            view.setGravity(Gravity.CENTER);
            view.setHeight(DensityUtils.dip2px(this, 25));
            view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            view.setLayoutParams(lp);
            view.setOnClickListener(new MyClick(i, list));
            fl_remen.addView(view, lp);
        }
    }

    //热搜词搜索点击事件
    class MyClick implements View.OnClickListener {
        private int index = 0;
        List<HotSearch> list;

        public MyClick(int i, List<HotSearch> list) {
            index = i;
            this.list = list;
        }

        @Override
        public void onClick(View arg0) {
            serch(list.get(index).getKeyWord());
        }
    }

    /**
     * Runs one search and records it in history. For a non-empty keyword, the box is set to it
     * with the cursor at the end, and the keyword moves to the newest end of the history. An
     * existing copy is removed first; when there is no copy and five entries already exist, the
     * oldest is dropped. Example: ["a","b","c","d","e"] plus "f" gives ["b","c","d","e","f"], and
     * plus "c" gives ["a","b","d","e","c"].
     */
    private void serch(String keyword) {
        if (keyword.equals("")) {
            issech = false;
            KeyboardUtils.hideKeyboard(tvSousuo);
            return;
        }
        KeyboardUtils.hideKeyboard(tvSousuo);
        tvSousuo.setText(keyword);
        tvSousuo.setSelection(keyword.length());
        this.keyword = tvSousuo.getText().toString();
        issech = false;
        // Undoes showList's reversal so that index 0 is the oldest entry again before removal and
        // appending.
        Collections.reverse(lsList);
        if (lsList != null) {
            ishave = false;
            for (int i = 0; i < lsList.size(); i++) {
                // If the history held duplicates, postion ends at the last match and only that
                // copy is removed.
                if (lsList.get(i).equals(this.keyword)) {
                    ishave = true;
                    postion = i;
                }
            }
            if (ishave) {
                lsList.remove(postion);
                lsList.add(tvSousuo.getText().toString());
                SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
            } else {
                if (lsList.size() < 5) {
                    lsList.add(tvSousuo.getText().toString());
                    SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
                } else {
                    lsList.remove(0);
                    lsList.add(tvSousuo.getText().toString());
                    SPUtil.getInstance().putSerachCourse(JSON.toJSONString(lsList));
                }
            }
        }
        showList();
        // A new keyword restarts at page 1 with an empty list; resetNoMoreData lets load-more work
        // again after an earlier search ran out of pages.
        presenter.start = 1;
        refreshLayout.setVisibility(View.VISIBLE);
        im_serch_null.setVisibility(View.GONE);
        rl_def_view.setVisibility(View.GONE);
        listLive.setVisibility(View.VISIBLE);
        presenter.articles.clear();
        refreshLayout.resetNoMoreData();
        // Sends the field this.keyword, read back from the box, which load-more reuses for later
        // pages.
        presenter.initNetData(albumId, this.keyword);

    }


    @Subscribe
    public void onEventMainMusic(MusicEventObj obj) {
        // course is only assigned by ACTIVITY_MUSIC_LOAD_DATA. ACTIVITY_MUSIC_SEEK and
        // ACTIVITY_MUSIC_PAUSE act on the course from the latest ACTIVITY_MUSIC_LOAD_DATA event, so
        // one must have arrived first.
        switch (obj.getType()) {
            case MusicEventObj.ACTIVITY_MUSIC_SEEK:
                // SEEK needs a course both in the event and stored from LOAD_DATA, and it marks
                // the stored course as playing, not the event's.
                if (obj.getCourse() != null && course != null) {
                    if (isstart == false) {
                        course.setIsplay(true);
                        muAdapter.setCourse(course);
                        muAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case MusicEventObj.ACTIVITY_MUSIC_PAUSE:
                if (course != null) {
                    course.setIsplay(false);
                    muAdapter.setCourse(course);
                    muAdapter.notifyDataSetChanged();
                }
                break;
            // Keeps the event's course as the current one, starting in the not-playing state.
            case MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA:
                if (obj.getCourse() != null) {
                    course = obj.getCourse();
                    course.setIsplay(false);
                    muAdapter.setCourse(course);
                    muAdapter.notifyDataSetChanged();
                    isstart = false;
                }
                break;

        }
    }
}
