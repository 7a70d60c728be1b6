/*
 * Shows one article: the article page loads in a web view inside a scroll view, with a paged
 * comment list, a collect (like) counter and a recommendation list below it. YSHWDetailPresenter
 * does the network loading and holds the shared state (comment list, comment total, page index,
 * like flag and count), which this activity reads and writes directly. Clicks, the keyboard
 * listener and EventBus comment events change that state and then refresh the views. The article
 * can be switched in place, from a recommendation row or a new intent, by setting articleId and
 * reloading both article and comments.
 */
package com.syvavel.home.ui.yshw_detail;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.PlEventObj;
import com.syvavel.home.been.Relation;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.shop.view.NoScrollWebView;
import com.syvavel.lib_home.R;
import com.syvavel.lib_home.R2;
import com.syvavel.user.ui.login.LoginActivity;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.m7.imkfsdk.KfStartHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YSHWDetailActivity extends BaseActivity {

    YSHWDetailPresenter yshwDetailPresenter;
    @BindView(R2.id.my_scroll)
    ScrollView myScroll;
    @BindView(R2.id.img_loading)
    ImageView iv_loaing;
    @BindView(R2.id.web_view)
    NoScrollWebView webView;
    @BindView(R2.id.tv_titel)
    TextView tvTitel;
    @BindView(R2.id.tv_scNum)
    TextView tvScNum;
    @BindView(R2.id.tv_plNum)
    TextView tvPlNum;
    @BindView(R2.id.tv_bq)
    TextView tv_bq;
    @BindView(R2.id.bottom_bg)
    RelativeLayout bottom_bg;
    @BindView(R2.id.tv_time)
    TextView tv_time;
    @BindView(R2.id.ejhz_recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.btn_music_sc)
    RelativeLayout btn_music_sc;
    @BindView(R2.id.btn_music_pl)
    RelativeLayout btn_music_pl;
    @BindView(R2.id.v_show)
    View v_show;
    @BindView(R2.id.im_isSc)
    ImageView imIsSc;
    @BindView(R2.id.im_kf)
    ImageView im_kf;
    @BindView(R2.id.t_pl)
    TextView tPl;
    @BindView(R2.id.btn_send)
    TextView btn_send;
    @BindView(R2.id.ll_bg)
    LinearLayout ll_bg;
    /**
     * Scroll offset saved in onPause and restored in onResume, so the reading position survives
     * leaving and returning to the screen.
     */
    int scrollY = 0;

    @BindView(R2.id.et_pl)
    EditText etLy;
    @BindView(R2.id.btn_edit_pl)
    TextView btnEditPl;
    @BindView(R2.id.tv_my_ly)
    TextView tvMyLy;
    @BindView(R2.id.ll_tui_grop)
    LinearLayout ll_tui_grop;
    /**
     * Current article id, read from the intent; later replaced when a type 1 recommendation is
     * tapped or a new intent carries a different id.
     */
    String articleId;
    /**
     * Wraps the presenter's comment list itself, so changes made to that list through the
     * presenter show up after notifyDataSetChanged.
     */
    YshwDetailPlAdapter adapter;
    String url = "https://www.jianshu.com/p/792b928ffbda";
    @BindView(R2.id.list_view)
    ListView my_list_view;
    MyBaseAdapter<Relation> myBaseAdapter;

    /**
     * Single handler for the header and bottom-bar buttons; most actions first call isLogin, which
     * opens the login screen and returns true when no user is stored, so those actions stop there.
     */
    @OnClick({R2.id.btn_music_sc, R2.id.btn_edit_pl, R2.id.btn_music_pl, R2.id.v_show, R2.id.im_kf, R2.id.btn_back, R2.id.im_share})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.im_share) {
            if ("".equals(url)) {
                return;
            }
            if (isLogin()) {
                return;
            }
            // Passes the article id, the current title text and the share type 2 to the share
            // dialog.
            AppManager.getInstance().goShareDialogActivity(YSHWDetailActivity.this, articleId, tvTitel.getText().toString(), 2, "正在分享文章课程", "", "");
        } else if (v.getId() == R.id.btn_music_sc) {
            if (isLogin()) {
                return;
            }
            yshwDetailPresenter.addshoucang(articleId);
        } else if (v.getId() == R.id.btn_edit_pl) {
            if (isLogin()) {
                return;
            }
            // Focus is enabled in three steps before showing the keyboard, because an EditText
            // that is not focusable in touch mode cannot take focus from code.
            etLy.setFocusable(true);
            etLy.setFocusableInTouchMode(true);
            etLy.requestFocus();
            com.syvavel.shop.tools.KeyboardUtils.showKeyboard(etLy);
        } else if (v.getId() == R.id.btn_music_pl) {
            // Scrolls past the web content to the comment area: web view height plus 100dp in
            // pixels, e.g. 3000px + 100dp at density 3 gives a target of 3300.
            int height = webView.getHeight();
            myScroll.smoothScrollTo(0, height + DensityUtils.dip2px(YSHWDetailActivity.this, 100));

        } else if (v.getId() == R.id.v_show) {
            // v_show is the overlay shown while the keyboard is up; tapping it only dismisses the
            // keyboard.
            com.syvavel.shop.tools.KeyboardUtils.hideKeyboard(etLy);
        } else if (v.getId() == R.id.im_kf) {
            if (isLogin()) {
                return;
            }
            // Customer service chat starts only if all three storage and phone-state permissions
            // are granted; the user is known to be logged in here, so getUser is not null.
            new RTPermission.Builder()
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .start(this, new OnPermissionResultListener() {
                        @Override
                        public void onAllGranted(String[] permissions) {
                            new KfStartHelper(YSHWDetailActivity.this).initSdkChat("YOUR_KF_ACCESS_ID", SPUtil.getInstance().getUser().getUserNickName(), SPUtil.getInstance().getUser().getId());
                        }

                        @Override
                        public void onDeined(String[] permissions) {
                            showMessage("请授权!");
                        }
                    });
        }
    }

    /**
     * Updates the comment at the adapter's current position from a comment event.
     */
    @Subscribe
    public void onEventPLThread(PlEventObj obj) {

        // Each branch edits the comment at adapter.postion, the row the adapter last marked, so
        // that index must still match the list when the event arrives.
        if (obj.getType() == PlEventObj.PL_REFRESH_WZ) {   //点赞
            int commentTotalLike = obj.getCommentTotalLike();
            int commentLike = obj.getCommentLike();
            yshwDetailPresenter.getCourseListPLs().get(adapter.postion).setCommentLike(commentLike);
            yshwDetailPresenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(commentTotalLike);
            adapter.notifyDataSetChanged();
        } else if (obj.getType() == PlEventObj.PL_REFRESH_LY_WZ) { //回复数
            int commentTotalLike = obj.getCommentTotalLike();
            yshwDetailPresenter.getCourseListPLs().get(adapter.postion).setCommentReplySum(commentTotalLike);
            adapter.notifyDataSetChanged();
        } else if (obj.getType() == PlEventObj.PL_REFRESH_LY_NUM_ADD) {
            // The event's value is stored as the like flag, and the total moves by one: with a
            // total of 5, a value of 1 gives 6, and any other value gives 4.
            int commentTotalLike = obj.getCommentTotalLike();
            yshwDetailPresenter.getCourseListPLs().get(adapter.postion).setCommentLike(commentTotalLike);
            int totalLike = yshwDetailPresenter.getCourseListPLs().get(adapter.postion).getCommentTotalLike();
            if (commentTotalLike == 1) {
                yshwDetailPresenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(totalLike + 1);
            } else {
                yshwDetailPresenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(totalLike - 1);
            }
            adapter.notifyDataSetChanged();
        } else if (obj.getType() == PlEventObj.PL_REFRESH_WZ_DEL) {
            // Removing by index shifts every later comment up by one, so adapter.postion then
            // points at the next comment.
            yshwDetailPresenter.getCourseListPLs().remove(adapter.postion);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the offset saved by onPause; on the first resume scrollY is still 0.
        myScroll.scrollTo(0, scrollY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scrollY = myScroll.getScrollY();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yshwdetail);
        ButterKnife.bind(this);
        // Posted before this activity registers, so as a plain, non-sticky EventBus event it
        // reaches only other subscribers, not this instance.
        EventBus.getDefault().post("closeWindow");
        // Nested scrolling is switchable only from API 21; turning it off on the web view lets the
        // outer ScrollView handle all scrolling.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.setNestedScrollingEnabled(false);
        }
        // Registers only once, since EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        articleId = getIntent().getStringExtra("articleId");
        yshwDetailPresenter = new YSHWDetailPresenter(YSHWDetailActivity.this);
        // Loads the article and the first comment page; the adapter is built right after on the
        // presenter's list, which the comment request fills.
        yshwDetailPresenter.initNetData(articleId);
        yshwDetailPresenter.initNetPlData(articleId);
        adapter = new YshwDetailPlAdapter(yshwDetailPresenter.getCourseListPLs(), YSHWDetailActivity.this);
        LinearLayoutManager manager = new LinearLayoutManager(YSHWDetailActivity.this);
        // Nested scrolling is off here too, so the list lays out at full height inside the
        // ScrollView.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // IME action submits the comment; blank text is not sent, but the field is still cleared
        // and the keyboard hidden, and returning true consumes the action.
        etLy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!"".equals(etLy.getText().toString())) {
                    yshwDetailPresenter.addLiuYan(articleId, etLy.getText().toString());
                }
                etLy.setText("");
                com.syvavel.shop.tools.KeyboardUtils.hideKeyboard(etLy);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Content and bottom bar stay hidden behind the loading image until the page
                // reports 100 percent progress.
                if (newProgress == 100) {
                    ll_bg.setVisibility(View.VISIBLE);
                    bottom_bg.setVisibility(View.VISIBLE);
                    iv_loaing.setVisibility(View.GONE);
                }
            }
        });
        etLy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift, an absent user is sent to the login screen; returning false lets
                // the EditText still process the touch for focus and cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isLogin();
                }
                return false;
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same submit path as the IME action, used by the send button shown while the
                // keyboard is up.
                if (!"".equals(etLy.getText().toString())) {
                    yshwDetailPresenter.addLiuYan(articleId, etLy.getText().toString());
                }
                etLy.setText("");
                KeyboardUtils.hideKeyboard(etLy);
            }
        });


        // Pull-to-refresh is off; only load-more at the bottom is used, to page through comments.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // More pages exist while the server total exceeds the loaded count: with
                // commentCount 25 and 10 loaded, start goes up by one and the next page is
                // fetched.
                if (yshwDetailPresenter.commentCount > yshwDetailPresenter.getCourseListPLs().size()) {
                    refreshLayout.resetNoMoreData();
                    yshwDetailPresenter.start += 1;
                    yshwDetailPresenter.initNetPlData(articleId);
                    // The spinner is closed after a fixed 2000ms instead of when the request
                    // completes.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 2000);
                } else if (yshwDetailPresenter.commentCount == 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        // Keyboard state swaps the bottom bar: when shown, the overlay and send button appear,
        // collect and comment buttons hide, and the view scrolls to the comment area; hiding
        // reverses the swap.
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                int height1 = webView.getHeight();
                v_show.setVisibility(View.VISIBLE);
                myScroll.smoothScrollTo(0, height1 + DensityUtils.dip2px(YSHWDetailActivity.this, 100));
                btn_send.setVisibility(View.VISIBLE);
                btn_music_sc.setVisibility(View.GONE);
                btn_music_pl.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                v_show.setVisibility(View.GONE);
                btn_send.setVisibility(View.GONE);
                btn_music_sc.setVisibility(View.VISIBLE);
                btn_music_pl.setVisibility(View.VISIBLE);
            }
        });
        // Adapter for the recommendation rows built from the item_all_tuijian layout.
        myBaseAdapter = new MyBaseAdapter<Relation>(YSHWDetailActivity.this, R.layout.item_all_tuijian) {
            @Override
            protected void initialData(final int position, View view, ViewGroup parent) {
                final Relation relation = getList().get(position);
                View v_top = view.findViewById(R.id.v_top);
                TextView tvTitle = view.findViewById(R.id.tv_titel);
                TextView tv_left = view.findViewById(R.id.tv_left);
                TextView tv_icon = view.findViewById(R.id.tv_icon);
                TextView tv_money = view.findViewById(R.id.tv_money);
                ImageView ivImg = view.findViewById(R.id.iv_img);
                ImageView im_yp = view.findViewById(R.id.im_yp);
                LinearLayout btnMzbt = view.findViewById(R.id.btn_mzbt);
                // The top divider is hidden on the first row only.
                if (position == 0) {
                    v_top.setVisibility(View.GONE);
                } else {
                    v_top.setVisibility(View.VISIBLE);
                }
                // Type 2 rows show the icon and subtitle on the right side as the money text;
                // other types show the subtitle on the left, and only type 0 shows the im_yp
                // marker.
                if (relation.getType() == 2) {
                    im_yp.setVisibility(View.GONE);
                    tv_icon.setVisibility(View.VISIBLE);
                    tv_money.setVisibility(View.VISIBLE);
                    tv_left.setVisibility(View.GONE);
                    tv_money.setText(relation.getSubTitle());
                } else {
                    if (relation.getType() == 0) {
                        im_yp.setVisibility(View.VISIBLE);
                    } else {
                        im_yp.setVisibility(View.GONE);
                    }
                    tv_icon.setVisibility(View.GONE);
                    tv_money.setVisibility(View.GONE);
                    tv_left.setVisibility(View.VISIBLE);
                    tv_left.setText(relation.getSubTitle());
                }
                // The image view's current drawable is the placeholder, so a reused row keeps its
                // old picture until the new one loads, then is center-cropped with a corner radius
                // of 4.
                Glide.with(YSHWDetailActivity.this).load(relation.getImgUrl()).asBitmap().placeholder(ivImg.getDrawable()).transform(new CenterCrop(YSHWDetailActivity.this),
                        new GlideRoundTransform(YSHWDetailActivity.this, 4)
                ).into(ivImg);
                tvTitle.setText(relation.getTitle());
                btnMzbt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type 0 opens the music screen and resets the stored album id and type;
                        // type 1 reloads this screen with the new article, scrolled to the top;
                        // any other type is posted as the Relation event.
                        if (relation.getType() == 0) {
                            AppManager.getInstance().goMusicOpenActivity(YSHWDetailActivity.this, relation.getTypeId(), null);
                            SPUtil.getInstance().putAlbumId("");
                            SPUtil.getInstance().putAlbumType("0");
                        } else if (relation.getType() == 1) {
                            myScroll.scrollTo(0, 0);
                            articleId = relation.getTypeId();
                            yshwDetailPresenter.initNetData(articleId);
                            yshwDetailPresenter.initNetPlData(articleId);
                        } else {
                            EventBus.getDefault().post(relation);
                        }
                    }
                });
            }
        };
        my_list_view.setAdapter(myBaseAdapter);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link tapped in the page goes to the presenter, and returning true stops
                // the web view from loading it itself.
                yshwDetailPresenter.formatURL(url);
                return true;
            }
        });
    }

    /**
     * Applies a collect toggle: type 0 clears the flag and lowers the count by one, any other
     * value sets it and raises it by one, e.g. a count of 7 becomes 6 or 8, then shows the count
     * and icon.
     */
    public void LoveUi(int type) {
        int islike = yshwDetailPresenter.islike;
        if (type == 0) {
            yshwDetailPresenter.islike = 0;
            yshwDetailPresenter.Likenum = yshwDetailPresenter.Likenum - 1;
            tvScNum.setText("" + yshwDetailPresenter.Likenum);
            imIsSc.setImageResource(R.mipmap.icon_muisc_xihuan1);
        } else {
            imIsSc.setImageResource(R.mipmap.icon_muisc_xihuan2);
            yshwDetailPresenter.islike = 1;
            yshwDetailPresenter.Likenum = yshwDetailPresenter.Likenum + 1;
            tvScNum.setText("" + yshwDetailPresenter.Likenum);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate so the destroyed activity no longer receives
        // comment events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reached when the activity is brought back with a new intent; it reloads only when the
     * article id differs.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String articleId1 = intent.getStringExtra("articleId");
        if (!articleId.equals(articleId1)) {
            articleId = articleId1;
            yshwDetailPresenter.initNetData(articleId);
            yshwDetailPresenter.initNetPlData(articleId);
        }
        // Posted so the scroll to top runs after the pending layout pass and is not undone by it.
        myScroll.post(new Runnable() {
            @Override
            public void run() {
                myScroll.scrollTo(0, 0);
            }
        });
    }

    /**
     * Returns true, after opening the login screen, when no user is stored; returns false when a
     * user exists.
     */
    public boolean isLogin() {
        if (SPUtil.getInstance().getUser() == null) {
            AppManager.getInstance().toActivity(YSHWDetailActivity.this, LoginActivity.class);
            return true;
        }
        return false;
    }
}
