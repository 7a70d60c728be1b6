/*
 * Shows one audio course: header art, title, an HTML description in a web view, a related-items
 * list, a product list, a comment list and a player bar with a seek bar. Playback is driven only
 * by posting MusicEventObj commands (SERVER_MUSIC_*) on the default EventBus; ACTIVITY_MUSIC_*
 * replies come back through onEventServiceThread, which routes player state to up_mp3_stat. The
 * flags isopen, isload, isaniopen and isShowLoad, plus the static AppInfo fields isOpenNet,
 * isMusicNetError and playType, hold the state these handlers share and decide which buttons act.
 * A course loads in this order: SERVER_MUSIC_CID is posted, showLoad raises the overlay,
 * ACTIVITY_MUSIC_LOAD_DATA fills the views and requests comments, and dissLoad drops the overlay.
 * MusicOpenPresenter owns the comment list and its paging counter, which the adapter and the
 * load-more listener both use.
 */
package com.syvavel.home.ui.music_open;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.CourseListPL;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.been.PlEventObj;
import com.syvavel.home.been.Relation;
import com.syvavel.home.service.MusicBroadcastReceiver;
import com.syvavel.home.tools.AppInfo;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.home.tools.NetTools;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.ui.dialog.NoWifiDialog;
import com.syvavel.shop.view.NoScrollWebView;
import com.syvavel.lib_home.R2;
import com.syvavel.shop.been.Shop;
import com.syvavel.shop.ui.shopdetail.TextViewHelper;
import com.syvavel.user.ui.login.LoginActivity;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.m7.imkfsdk.KfStartHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicOpenActivity extends BaseActivity {

    /**
     * Views from here down are injected by ButterKnife.bind in onCreate and stay null until then,
     * so no listener, handler or event method that touches them may run before that call.
     */
    @BindView(R2.id.my_list_view)
    ListView my_list_view;
    @BindView(R2.id.my_list_view2)
    ListView my_list_view2;
    @BindView(R2.id.et_ly)
    EditText et_ly;
    @BindView(R2.id.web_view)
    NoScrollWebView web_view;
    @BindView(R2.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R2.id.im_head_bg)
    RoundedImageView imHeadBg;
    @BindView(R2.id.tv_titel)
    TextView tvTitel;
    @BindView(R2.id.tv_titel2)
    TextView tvTitel2;
    @BindView(R2.id.rl_head_2)
    RelativeLayout rl_head_2;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.tv_sc_num)
    TextView tv_sc_num;
    @BindView(R2.id.btn_music_sc)
    RelativeLayout btn_music_sc;
    @BindView(R2.id.im_is_sc)
    ImageView im_is_sc;
    @BindView(R2.id.btn_music_pl)
    RelativeLayout btn_music_pl;
    @BindView(R2.id.tv_scroll)
    TextView tvScroll;
    @BindView(R2.id.music_seekbar)
    SeekBar musicSeekbar;
    @BindView(R2.id.btn_music_open)
    ImageView btn_music_open;
    @BindView(R2.id.btn_music_row)
    ImageView btn_music_row;
    @BindView(R2.id.v_show)
    View v_show;
    @BindView(R2.id.btn_send)
    TextView btn_send;
    @BindView(R2.id.myScroll)
    MyScrollView myScroll;
    @BindView(R2.id.rl_top)
    View rl_top;
    @BindView(R2.id.ll_tab)
    RelativeLayout ll_tab;
    @BindView(R2.id.btn_edit_pl)
    TextView btn_edit_pl;
    @BindView(R2.id.btn_jianjie)
    TextView btnJianjie;
    @BindView(R2.id.btn_jiemu)
    TextView btnJiemu;

    @BindView(R2.id.btn_zding)
    ImageView btnZding;
    @BindView(R2.id.ll_tui_grop)
    LinearLayout ll_tui_grop;
    @BindView(R2.id.btn_muisc_speed)
    TextView btn_muisc_speed;
    @BindView(R2.id.btn_muisc_time)
    TextView btn_muisc_time;
    @BindView(R2.id.iv_ani)
    ImageView iv_ani;
    @BindView(R2.id.ll_img_grop)
    LinearLayout ll_img_grop;
    @BindView(R2.id.ll_grop)
    LinearLayout ll_grop;
    @BindView(R2.id.ll_tui_grop2)
    LinearLayout ll_tui_grop2;

    @BindView(R2.id.iv_titel_gif)
    ImageView iv_titel_gif;
    @BindView(R2.id.iv_titel_gif2)
    ImageView iv_titel_gif2;
    @BindView(R2.id.iv_titel_open)
    ImageView iv_titel_open;
    @BindView(R2.id.iv_titel_open2)
    ImageView iv_titel_open2;
    @BindView(R2.id.btn_muisc_type)
    TextView btn_muisc_type;
    @BindView(R2.id.rl_window_grop)
    RelativeLayout rl_window_grop;


    @BindView(R2.id.iv_open_window)
    ImageView iv_open_window;


    @BindView(R2.id.rl_titel_top_mus)
    RelativeLayout rl_titel_top_mus;


    @BindView(R2.id.rl_titel_top_mus2)
    RelativeLayout rl_titel_top_mus2;

    @BindView(R2.id.t_pl)
    TextView t_pl;

    @BindView(R2.id.tv_pl_num)
    TextView tv_pl_num;

    @BindView(R2.id.tv_hwtj)
    TextView tv_hwtj;

    @BindView(R2.id.tv_err)
    TextView tv_err;

    @BindView(R2.id.im_kf)
    ImageView im_kf;


    @BindView(R2.id.tv_name)
    TextView tv_name;

    @BindView(R2.id.im_shop_gg)
    ImageView im_shop_gg;

    @BindView(R2.id.tv_my_ly)
    TextView tv_my_ly;


    @BindView(R2.id.tv_titel_name)
    TextView tvTitelName;

    /**
     * Created in onCreate after binding; supplies the comment list, the paging counter start, the
     * advertise record and the like and comment requests used below.
     */
    MusicOpenPresenter musicPresenter;
    /**
     * Holds the last dialog built by shouDialog; each call replaces it, and onDestroy dismisses
     * only the one still referenced here.
     */
    Dialog dialog;
    /**
     * 是否正在播放
     */
    private boolean isopen = false;

    /**
     * Id of the course on screen; it starts from the intent extra and is replaced by
     * ACTIVITY_MUSIC_LOAD_DATA and onNewIntent. It keys comments, likes, sharing and the SPUtil
     * course cache.
     */
    String cid = "";
    /**
     * True once the player reports a usable track (states 1 and 2 of up_mp3_stat, or
     * LOAD_SUCCESS); state 0 clears it. While false, seeking and the 15-second skips send nothing.
     */
    boolean isload = false;
    /**
     * Like flag of the course, 1 for liked and 0 otherwise; set from the course in LOAD_DATA and
     * changed by LoveUi together with Likenum.
     */
    public int islike = 0;
    public int Likenum = 0;
    MusicOpenPlAdapter adapter;
    /**
     * animator spins btn_music_row as a busy mark on the play button; animatorLoad spins iv_ani on
     * the full-page loading overlay. Both repeat forever until cancelled.
     */
    ObjectAnimator animator;
    ObjectAnimator animatorLoad;


    /**
     * Labels picked by the index SPUtil.getSpeed returns, so that index must lie in 0..6; index 2
     * shows "1x".
     */
    String[] speeds = {"0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x", "2x"};
    /**
     * True from a load-more request until the footer finishes; the scroll-to-top button does
     * nothing meanwhile.
     */
    boolean isOnload = false;
    /**
     * Course on screen; null until either the SPUtil cache or a LOAD_DATA event supplies one, and
     * every reader here except dissLoad(true) checks for null first.
     */
    CourseList course = null;
    /**
     * Live id taken from the loaded course and passed along only when sharing.
     */
    String liveId = "";
    /**
     * Tracks whether animator is meant to be spinning, so that a PREPARE event with load set does
     * not restart a spin already running.
     */
    boolean isaniopen = false;
    private final int MP3_END = 0;
    private final int MP3_PAUE = 1;
    private final int MP3_SEEK = 2;

    /**
     * Eight frames for the title bar's playing mark, shown one at a time on iv_titel_gif2 by
     * mhandler.
     */
    int[] gif = {com.syvavel.lib_home.R.mipmap.titplay0, com.syvavel.lib_home.R.mipmap.titplay1, com.syvavel.lib_home.R.mipmap.titplay2, com.syvavel.lib_home.R.mipmap.titplay3, com.syvavel.lib_home.R.mipmap.titplay4, com.syvavel.lib_home.R.mipmap.titplay5, com.syvavel.lib_home.R.mipmap.titplay6, com.syvavel.lib_home.R.mipmap.titplay7};
    int gifIndex = 0;


    /**
     * Each message shows the next frame of gif and advances gifIndex, wrapping to 0 once the index
     * reaches the array length; e.g. at index 8 it resets, shows frame 0 and leaves index 1. It
     * does not post itself again, so one message shows exactly one frame.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (gifIndex >= gif.length) {
                gifIndex = 0;
            }
            iv_titel_gif2.setImageResource(gif[gifIndex]);
            gifIndex++;
        }
    };

    boolean isLoadpl = false;


    /**
     * Sets up the page in a fixed order: bind views, ask any floating window to close, start the
     * overlay spinner, register the network receiver and EventBus, wire all listeners, then post
     * SERVER_MUSIC_CID and fill the header from the cached course. EventBus registration comes
     * before that post so that reply events can be delivered to this activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_music_open);
        ButterKnife.bind(this);
        // The "closeWindow" string goes out before this activity registers on the bus, so it is
        // not delivered to this activity itself.
        EventBus.getDefault().post("closeWindow");
        // Load-more stays off until dissLoad turns it on 5 seconds after a course is shown, so
        // comment paging cannot start before a course is loaded.
        refreshLayout.setEnableLoadMore(false);
        // The overlay spinner runs from creation; dissLoad and the NULL and NULL_WIFI events
        // cancel it when they hide the overlay.
        animatorLoad = ObjectAnimator.ofFloat(iv_ani, "rotation", 360.0f);
        animatorLoad.setDuration(2000);//设置动画时间
        animatorLoad.setInterpolator(new LinearInterpolator());//动画时间线性渐变
        animatorLoad.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数
        animatorLoad.start();//动画开始

        // The list sits inside myScroll, so its own nested scrolling is turned off and the outer
        // scroll view moves it.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The receiver registered here is unregistered in onDestroy; it only shows toasts about
        // connectivity changes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netBroadcastReceiver = new NetworkChangeReceiver();
        registerReceiver(netBroadcastReceiver, filter);
        // The check avoids the exception EventBus throws when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        musicPresenter = new MusicOpenPresenter(this);
        rl_titel_top_mus.setVisibility(View.GONE);
        rl_titel_top_mus2.setVisibility(View.GONE);
        // Touches on the content are blocked while the header refresh or a footer load is running.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        // A completed pull-down refresh closes the page instead of reloading it. While the header
        // is dragged open (offset above 0) rl_head_2 is hidden, and it returns when the header
        // closes.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                finish();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight);
                if (offset > 0) {
                    rl_head_2.setVisibility(View.GONE);
                } else {
                    rl_head_2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances the presenter's paging counter and fetches that page for the current
                // cid; LOAD_DATA and the previous/next buttons reset the counter to 1.
                musicPresenter.start++;
                musicPresenter.initNetPlData(cid);
                isOnload = true;
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                // Clearing isOpnload here re-enables the scroll-to-top button once the footer
                // finishes, whether or not the load succeeded.
                super.onFooterFinish(footer, success);
                isOnload = false;
            }
        });
        // Called for every progress change, from the user's drag and from up_mp3_stat alike, so
        // the time label follows playback too.
        musicSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The update is posted so it runs after layout and tvScroll reports a real width.
                // The text reads position/duration, e.g. progress 75000 of 180000 shows
                // 01:15/03:00.
                tvScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        int max = seekBar.getMax();
                        String gapTime1 = getGapTime(max);
                        String gapTime2 = getGapTime(progress);

                        tvScroll.setText(gapTime2 + "/" + gapTime1);
                        //获取文本的宽
                        int mTvWidth = tvScroll.getWidth();
                        // 获取拖动的按钮
                        Drawable thumb = seekBar.getThumb();
                        // 获取按钮的边界
                        Rect thumbRect = thumb.getBounds();
                        // 获取文本的布局参数
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvScroll.getLayoutParams();
                        // 设置layoutParams里的左边距，让文本跟随按钮居中
                        layoutParams.setMargins((int) (thumbRect.left + seekBar.getX() + (thumb.getIntrinsicWidth() - mTvWidth) / 2), 0, 0, 0);

                        // The margin set above places the label's left edge at thumb left plus the
                        // bar's x plus half of (thumb width minus label width); e.g. thumb left
                        // 100, bar x 20, thumb 40 wide and label 80 wide give 100 + 20 - 20 = 100.
                        tvScroll.setLayoutParams(layoutParams);
                    }
                });


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The jump is sent only after the finger lifts and only when a track is loaded;
            // otherwise a loading toast appears and the bar is left where the user dropped it.
            // When playing, the button spinner is shown until a later LOAD_SUCCESS or PREPARE
            // event cancels it; when paused it is cleared.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isload) {
                    if (isopen) {
                        btn_music_row.setVisibility(View.VISIBLE);
                        // After cancel, isStarted is false, so a cancelled animator is started
                        // afresh and only a running or paused one is resumed.
                        if (!animator.isStarted()) {
                            animator.start();//动画开始
                        } else {
                            animator.resume();
                        }
                        isaniopen = true;
                    } else {
                        animator.cancel();
                        isaniopen = false;
                        btn_music_row.setVisibility(View.GONE);
                    }
                    // SERVER_MUSIC_SEEK carries the bar maximum and the chosen position, both in
                    // milliseconds.
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_SEEK, seekBar.getMax(), seekBar.getProgress()));
                } else {
                    showMessage("网络加载中...");
                }
            }
        });

        // Once the top block, less 5dp, has scrolled away, the sticky tab bar, both mini title
        // bars and the scroll-to-top button show; above that point all four hide again.
        myScroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                int webViewHeight = web_view.getHeight();
                int topHeight = rl_top.getHeight();
                // The active tab is chosen by comparing scrollY with the sum of the blocks above
                // the section btnJiemu jumps to plus 80dp; the click handler sums the same blocks
                // plus 90dp, so its jump lands 10dp past this switch point.
                if (scrollY > topHeight - DensityUtils.dip2px(MusicOpenActivity.this, 5)) {
                    ll_tab.setVisibility(View.VISIBLE);
                    rl_titel_top_mus.setVisibility(View.VISIBLE);
                    rl_titel_top_mus2.setVisibility(View.VISIBLE);
                    int h1 = my_list_view.getHeight();
                    int h2 = my_list_view2.getHeight();
                    int h3 = tv_hwtj.getHeight() * 2;
                    // e.g. rl_top 600, web view 900, lists 300 and 400, ad 100, window bar 50,
                    // twice a 40 px heading 80, and 80dp at density 3 is 240: btnJiemu becomes the
                    // active tab once scrollY passes 2670.
                    if (scrollY > topHeight + webViewHeight + h1 + h2 + im_shop_gg.getHeight() + rl_window_grop.getHeight() + h3 + DensityUtils.dip2px(MusicOpenActivity.this, 80)) {
                        // The active tab is drawn bold and disabled so tapping it again does
                        // nothing; the other tab stays enabled.
                        btnJianjie.getPaint().setFakeBoldText(false);
                        btnJianjie.setEnabled(true);

                        btnJiemu.getPaint().setFakeBoldText(true);
                        btnJiemu.setEnabled(false);
                    } else {
                        btnJianjie.getPaint().setFakeBoldText(true);
                        btnJianjie.setEnabled(false);

                        btnJiemu.getPaint().setFakeBoldText(false);
                        btnJiemu.setEnabled(true);
                    }
                    btnZding.setVisibility(View.VISIBLE);
                } else {
                    ll_tab.setVisibility(View.GONE);
                    rl_titel_top_mus.setVisibility(View.GONE);
                    rl_titel_top_mus2.setVisibility(View.GONE);
                    btnZding.setVisibility(View.GONE);
                }
            }
        });
        // Jumps to the top without animation, but ignores taps while a comment page is loading.
        btnZding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOnload) {
                    myScroll.scrollTo(0, 0);
                }
            }
        });
        // The page opens with btnJianjie as the active tab, matching what the scroll listener sets
        // near the top.
        btnJianjie.getPaint().setFakeBoldText(true);
        btnJianjie.setEnabled(false);
        btnJiemu.getPaint().setFakeBoldText(false);
        btnJiemu.setEnabled(true);

        // The adapter is built over the presenter's comment list; the code below changes that list
        // through the presenter and then calls notifyDataSetChanged on this adapter.
        adapter = new MusicOpenPlAdapter(musicPresenter.getCourseListPLs(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Any editor action sends non-empty text as a message for cid, then clears the box and
        // hides the keyboard; empty text is not sent, and returning true consumes the action.
        et_ly.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KeyboardUtils.hideKeyboard(et_ly);
                if (!et_ly.getText().toString().equals("")) {
                    musicPresenter.addLiuYan(cid, et_ly.getText().toString());
                }
                et_ly.setText("");
                return true;
            }
        });
        // Same sending rule as the editor action above, for the send button that appears only
        // while the keyboard is up.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(et_ly);
                if (!et_ly.getText().toString().equals("")) {
                    musicPresenter.addLiuYan(cid, et_ly.getText().toString());
                }
                et_ly.setText("");
            }
        });

        // While the keyboard is up, v_show appears (tapping it hides the keyboard) and the bottom
        // like and comment buttons give way to the send button; hiding the keyboard reverses each
        // of these.
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //软键盘显示，滚动到留言区
                int webHeight = web_view.getHeight();
                int topHeight = rl_top.getHeight();
                v_show.setVisibility(View.VISIBLE);
                // The scroll target is the bottom of the web view plus 11dp, counted from the top
                // of the scroll content.
                myScroll.smoothScrollTo(0, topHeight + webHeight + DensityUtils.dip2px(MusicOpenActivity.this, 11));
                btn_send.setVisibility(View.VISIBLE);
                btn_music_sc.setVisibility(View.GONE);
                btn_music_pl.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                //软键盘隐藏
                v_show.setVisibility(View.GONE);
                btn_send.setVisibility(View.GONE);
                btn_music_sc.setVisibility(View.VISIBLE);
                btn_music_pl.setVisibility(View.VISIBLE);
            }
        });

        // Built here but not started; it runs while a track is loading and is stopped by the
        // player replies handled below.
        animator = ObjectAnimator.ofFloat(btn_music_row, "rotation", 360.0f);
        animator.setDuration(2000);//设置动画时间
        animator.setInterpolator(new LinearInterpolator());//动画时间线性渐变
        animator.setRepeatCount(ObjectAnimator.INFINITE);//设置动画重复次数

        // Asks the player for the intent's course; the answers arrive as ACTIVITY_MUSIC_* events
        // in onEventServiceThread.
        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_CID, getIntent().getStringExtra("cid")));

        // Shows the button spinner unless a reply to the post above has already marked the track
        // loaded.
        if (!isload) {
            btn_music_row.setVisibility(View.VISIBLE);
            animator.start();//动画开始
            isaniopen = true;
        }
        // The cached course for this id fills art, title, description and the service button
        // before the player's LOAD_DATA arrives.
        cid = getIntent().getStringExtra("cid");
        CourseList courseList = (CourseList) getIntent().getSerializableExtra("course");

        // The cache is written in LOAD_DATA under the course id; it returns null for a course
        // never loaded before, and then the page waits for LOAD_DATA.
        course = SPUtil.getInstance().getMusicCourseList(cid);
        if (course != null) {
            // Using the image's current drawable as the placeholder keeps the previous art visible
            // until the new one is decoded.
            Glide.with(this).load(CourseList.Fileurl + course.getCourseLogoInside()).asBitmap().placeholder(imHeadBg.getDrawable())
                    .into(imHeadBg);
            tvTitelName.setText(course.getCourseTitle());
            web_view.setHtmlText(course.getCourseContent());
            if (course.isServiceBtnShowYn()) {
                im_kf.setVisibility(View.VISIBLE);
            } else {
                im_kf.setVisibility(View.GONE);
            }
        }
        web_view.setLayerType(View.LAYER_TYPE_NONE, null);


        // Every link tapped in the description goes to the presenter's formatURL; returning true
        // keeps the web view from navigating by itself.
        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                musicPresenter.formatURL(s);
                return true;

            }
        });
        // The saved speed index picks its label from speeds, the same lookup ACTIVITY_MUSIC_SPEED
        // repeats after a change.
        int speed = SPUtil.getInstance().getSpeed();
        btn_muisc_speed.setText(speeds[speed]);

        // playType 0 and 1 have their own labels and any other value gets the third; 1 and 2 share
        // one icon. The type button cycles 0, 1, 2 and back to 0.
        if (AppInfo.playType == 0) {
            btn_muisc_type.setText("顺序播放");
            Drawable drawable = getResources().getDrawable(com.syvavel.lib_home.R.mipmap.icon_sx_music2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btn_muisc_type.setCompoundDrawables(null, drawable, null, null);
        } else if (AppInfo.playType == 1) {
            btn_muisc_type.setText("单曲播放");
            Drawable drawable = getResources().getDrawable(com.syvavel.lib_home.R.mipmap.icon_dq_music2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btn_muisc_type.setCompoundDrawables(null, drawable, null, null);
        } else {
            btn_muisc_type.setText("单曲循环");
            Drawable drawable = getResources().getDrawable(com.syvavel.lib_home.R.mipmap.icon_dq_music2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btn_muisc_type.setCompoundDrawables(null, drawable, null, null);
        }
        // Creates and attaches the related-items adapter with no data yet, so later calls only
        // swap the list.
        upAdapter(null);
        // Lifting a finger on the box opens login when no user is saved; returning false lets the
        // EditText still handle the touch and take focus.
        et_ly.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    isLogin();
                }
                return false;
            }
        });
        // Asks the presenter for the advertise record used by the im_shop_gg click and for the
        // goods list.
        musicPresenter.advertiseInitToType();
        musicPresenter.getCourseToGoodsList();
        // Sizes the ad image now, before any image is loaded into it.
        upVideo(im_shop_gg);
    }

    /**
     * Makes the ad image as wide as the screen minus 30dp and 3.45 times less high, rounded half
     * up; e.g. 1080 px with 30dp as 90 px gives 990 wide and 990 / 3.45 = 286.96, so 287 high. The
     * image's layout params must be LinearLayout params for the cast to hold.
     */
    private void upVideo(ImageView im_shop_gg) {

        int screenW = getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(this, 2 * 15);
        LinearLayout.LayoutParams imvideo = (LinearLayout.LayoutParams) im_shop_gg.getLayoutParams();
        imvideo.width = screenW;
        // 宽高比 3.45:1
        imvideo.height = new BigDecimal(screenW).divide(new BigDecimal("3.45"), 0, BigDecimal.ROUND_HALF_UP).intValue();
        im_shop_gg.setLayoutParams(imvideo);
    }

    /**
     * Every bound click lands here and is dispatched on the view id; ids not matched by any branch
     * are ignored.
     */
    @OnClick({R2.id.btn_back, R2.id.btn_music_open, R2.id.iv_titel_open, R2.id.btn_jianjie, R2.id.btn_jiemu, R2.id.btn_music_pl, R2.id.btn_muisc_kj, R2.id.btn_muisc_ht, R2.id.btn_muisc_list, R2.id.btn_edit_pl, R2.id.btn_music_sc, R2.id.btn_muisic_left, R2.id.btn_muisic_right, R2.id.v_show, R2.id.im_serch, R2.id.tv_err, R2.id.btn_muisc_speed, R2.id.btn_muisc_time, R2.id.btn_muisc_type, R2.id.rl_window_grop, R2.id.im_head_bg, R2.id.im_kf, R2.id.im_shop_gg})
    public void click(View view) {
        if (view.getId() == com.syvavel.lib_home.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_music_open || view.getId() == com.syvavel.lib_home.R.id.iv_titel_open) {

            // A type of 0 is treated as mobile data, as the comment below says; NULL_WIFI treats
            // -1 as no connection.
            int connectedType = NetTools.getConnectedType(this);

            // While a live stream is on, play, the course list and previous/next are all refused
            // with the same toast.
            if (MusicBroadcastReceiver.isLive) {
                showMessage("请关闭先直播!");
                return;
            }
            // Context.startActivity from outside an activity requires FLAG_ACTIVITY_NEW_TASK, and
            // the application context is used here. Playback is paused with SERVER_MUSIC_PAUSE
            // before the dialog opens.
            if (connectedType == 0 && !AppInfo.SHOW_WIFI_DILAOG) {
                //当前为移动网络
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                Intent intent = new Intent(this.getApplication(), NoWifiDialog.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("cid", getIntent().getStringExtra("cid"));
                startActivity(intent);
                return;
            } else if (AppInfo.isMusicNetError) {
                if (!AppInfo.isOpenNet) {
                    AppInfo.isMusicNetError = false;
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_CID, getIntent().getStringExtra("cid")));
                    showLoad();
                }
                return;
            } else {
                // Otherwise the button toggles. Playing: stop the spinner and pause. Paused with a
                // loaded track: start the spinner and play. With nothing loaded neither branch
                // runs and the tap does nothing. isopen itself is changed only by up_mp3_stat when
                // the player answers.
                if (isopen && !AppInfo.isMusicNetError) {
                    btn_music_row.setVisibility(View.GONE);
                    animator.cancel();
                    isaniopen = false;
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                    return;
                } else if (!isopen && isload && !AppInfo.isMusicNetError) {
                    btn_music_row.setVisibility(View.VISIBLE);
                    if (!animator.isStarted()) {
                        animator.start();//动画开始
                    } else {
                        animator.resume();
                    }
                    isaniopen = true;
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PLAY));
                    return;
                }
            }
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_jianjie) {

            // Scrolls so the description starts at the top, just below rl_top.
            myScroll.smoothScrollTo(0, rl_top.getHeight());
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_jiemu || view.getId() == com.syvavel.lib_home.R.id.btn_music_pl) {
            // Sums the same block heights as the scroll listener so the jump lands where that
            // listener marks btnJiemu active.
            int webview = web_view.getHeight();
            int top = rl_top.getHeight();
            int h1 = my_list_view.getHeight();
            int h2 = my_list_view2.getHeight();
            int h3 = tv_hwtj.getHeight() * 2;
            int h4 = im_shop_gg.getHeight();
            int h5 = rl_window_grop.getHeight();

            myScroll.smoothScrollTo(0, top + webview + DensityUtils.dip2px(this, 90) + h3 + h1 + h2 + h4 + h5);
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_muisc_kj) {
            // Sends the current bar position plus or minus 15000 ms without clamping it to 0..max;
            // e.g. at 170000 of 180000 forward sends 185000.
            if (isload) {
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_SEEK, musicSeekbar.getMax(), musicSeekbar.getProgress() + 15000));
            }
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_muisc_ht) {
            if (isload) {
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_SEEK, musicSeekbar.getMax(), musicSeekbar.getProgress() - 15000));
            }
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_muisc_list) {
            if (MusicBroadcastReceiver.isLive) {
                showMessage("请关闭先直播!");
                return;
            }

            // Opens the course list only for a loaded course with a non-empty album id; otherwise
            // the tap does nothing.
            if (course != null && !course.getAlbumId().equals("")) {
                AppManager.getInstance().goMusicListActivity(this, cid);
            }
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_edit_pl) {
            // isLogin returns true after opening the login screen, so the rest of the branch runs
            // only for a saved user.
            if (isLogin()) {
                return;
            }
            et_ly.setFocusable(true);
            et_ly.setFocusableInTouchMode(true);
            et_ly.requestFocus();
            KeyboardUtils.showKeyboard(et_ly);
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_music_sc) {
            if (isLogin()) {
                return;
            }
            // The like toggle is sent to the presenter with the current cid; the screen shows the
            // new state once LoveUi is called.
            musicPresenter.addshoucang(cid);
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_muisic_left) {
            if (MusicBroadcastReceiver.isLive) {
                showMessage("请关闭先直播!");
                return;
            }
            if (!NetTools.isConnectInternet(this)) {
                showMessage("网络连接失败，请稍后重试");
                return;
            }

            // A switch starts only when none is running and the loading overlay is gone. isOpenNet
            // is cleared again only when ACTIVITY_MUSIC_NEXT or ACTIVITY_MUSIC_LAST finds no course.
            // The comment list restarts at page 1 and playback pauses before SERVER_MUSIC_LAST is
            // sent.
            if (!AppInfo.isOpenNet && !isShowLoad) {
                AppInfo.isOpenNet = true;
                musicPresenter.courseListPLs.clear();
                musicPresenter.start = 1;
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_LAST));
            }

        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_muisic_right) {
            if (MusicBroadcastReceiver.isLive) {
                showMessage("请关闭先直播!");
                return;
            }
            if (!NetTools.isConnectInternet(this)) {
                showMessage("网络连接失败，请稍后重试");
                return;
            }
            // Same guard and reset as the left button, followed by SERVER_MUSIC_NEXT instead of
            // SERVER_MUSIC_LAST.
            if (!AppInfo.isOpenNet && !isShowLoad) {
                AppInfo.isOpenNet = true;
                musicPresenter.courseListPLs.clear();
                musicPresenter.start = 1;
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_NEXT));
            }
        } else if (view.getId() == com.syvavel.lib_home.R.id.v_show) {
            KeyboardUtils.hideKeyboard(et_ly);

        } else if (view.getId() == com.syvavel.lib_home.R.id.im_serch) {
            // Sharing needs a saved user and a loaded course, since the title and logo come from
            // course.
            if (isLogin() || course == null) {
                return;
            }
            AppManager.getInstance().goShareDialogActivity(this, cid, course.getCourseTitle(), 1, "正在分享课程", liveId, course.getCourseLogo());
        } else if (view.getId() == com.syvavel.lib_home.R.id.tv_err) {
            // Retries from the error view: raises the overlay and asks again for the cid from the
            // launching intent, not the cid field.
            showLoad();
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_CID, getIntent().getStringExtra("cid")));

        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_muisc_speed) {
            // The same target activity opens with 0 for the speed choice and 1 for the sleep
            // timer; their results come back as ACTIVITY_MUSIC_SPEED and ACTIVITY_MUSIC_OUT_TIME.
            AppManager.getInstance().goButtomActivity(this, 0);
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_muisc_time) {
            AppManager.getInstance().goButtomActivity(this, 1);
        } else if (view.getId() == com.syvavel.lib_home.R.id.btn_muisc_type) {

            // Cycles the static AppInfo.playType through 0, 1 and 2, so the choice outlives this
            // activity; the label and icon follow the same mapping as onCreate.
            if (AppInfo.playType == 2) {
                AppInfo.playType = 0;
            } else {
                AppInfo.playType++;
            }
            if (AppInfo.playType == 0) {
                btn_muisc_type.setText("顺序播放");
                Drawable drawable = getResources().getDrawable(com.syvavel.lib_home.R.mipmap.icon_sx_music2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btn_muisc_type.setCompoundDrawables(null, drawable, null, null);
            } else if (AppInfo.playType == 1) {
                btn_muisc_type.setText("单曲播放");
                Drawable drawable = getResources().getDrawable(com.syvavel.lib_home.R.mipmap.icon_dq_music2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btn_muisc_type.setCompoundDrawables(null, drawable, null, null);
            } else {
                btn_muisc_type.setText("单曲循环");
                Drawable drawable = getResources().getDrawable(com.syvavel.lib_home.R.mipmap.icon_dq_music2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                btn_muisc_type.setCompoundDrawables(null, drawable, null, null);
            }

        } else if (view.getId() == com.syvavel.lib_home.R.id.rl_window_grop) {
            // A tap on the window bar always opens the floating-window dialog, unlike the check in
            // onResume.
            shouDialog(true);
        } else if (view.getId() == com.syvavel.lib_home.R.id.im_head_bg) {
            // Acts on the first related item, if there is one: type 0 jumps to the top and loads
            // that course here, type 1 opens a detail page, and any other type posts the Relation
            // itself on the bus; each row in upAdapter follows the same rule.
            if (list != null && list.size() != 0) {
                Relation relation = list.get(0);
                if (relation.getType() == 0) {
                    myScroll.scrollTo(0, 0);
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_CID, relation.getTypeId()));
                } else if (relation.getType() == 1) {
                    AppManager.getInstance().goYSHWDetailActivity(this, relation.getTypeId());
                } else {
                    EventBus.getDefault().post(relation);
                }
            }


        } else if (view.getId() == com.syvavel.lib_home.R.id.im_kf) {
            if (isLogin()) {
                return;
            }
            // Customer-service chat starts only when all three permissions are granted, and then
            // uses the saved user's nickname and id; any denial shows a toast instead.
            RTPermission.Builder builder = new RTPermission.Builder();
            builder.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .start(this, new OnPermissionResultListener() {
                        @Override
                        public void onAllGranted(String[] permissions) {

                            KfStartHelper kfStartHelper = new KfStartHelper(MusicOpenActivity.this);
                            kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", SPUtil.getInstance().getUser().getUserNickName(), SPUtil.getInstance().getUser().getId());

                        }

                        @Override
                        public void onDeined(String[] permissions) {
                            showMessage("请授权!");
                        }
                    });
        } else if (view.getId() == com.syvavel.lib_home.R.id.im_shop_gg) {
            // Nothing happens until the presenter holds an advertise. "Goods" opens a product page
            // with the H5 url value as its id, "Goodsclass" asks the presenter for the goods type
            // list, and other types are ignored.
            if (musicPresenter.advertise == null) {
                return;
            }
            String advertiseH5Url = musicPresenter.advertise.getAdvertiseH5Url();
            if (musicPresenter.advertise.getAdvertiseH5Type().equals("Goods")) {
                AppManager.getInstance().toShopDetailActivity(this, advertiseH5Url, false);
            } else if (musicPresenter.advertise.getAdvertiseH5Type().equals("Goodsclass")) {
                musicPresenter.getGoodsTypeList();
            }
        }
    }

    /**
     * Formats milliseconds as minutes:seconds with two-digit padding; minutes are the full count,
     * never split into hours. E.g. 75000 gives 01:15 and 3725000 gives 62:05. Used for the seek
     * label and the sleep timer label.
     */
    public String getGapTime(long time) {
        String hours = "";
        long minute = time / 60000;
        long seconds = time / 1000 % 60;
        if (minute < 10) {
            hours = "0" + minute;
        } else {
            hours = minute + "";
        }
        if (seconds < 10) {
            hours += ":0" + seconds;
        } else {
            hours += ":" + seconds;
        }
        return hours;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    NetworkChangeReceiver netBroadcastReceiver;

    /**
     * Undoes what onCreate registered: the bus subscription, the presenter, pending frame messages
     * (what 1 only), the network receiver, the web view's children and any dialog still
     * referenced.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        musicPresenter.onDestroy();
        mhandler.removeMessages(1);
        unregisterReceiver(netBroadcastReceiver);
        web_view.removeAllViews();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * False until the first wifi report after creation; that first report only sets it, and later
     * wifi reports show a toast.
     */
    boolean isShowWifi = false;

    /**
     * 网络连接改变的广播接收器
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                    if (!isShowWifi) {
                        isShowWifi = true;
                    } else {
                        showMessage("wifi网络");
                    }
                }
            } else if (networkInfo != null && !networkInfo.isAvailable()) {
                showMessage("网络断开");
            } else {
                showMessage("网络断开");
            }
        }
    }

    @Subscribe
    public void onEventServiceThread(MusicEventObj ev) {

        switch (ev.getType()) {
            // End of track and playback errors both reset the player UI to state 0.
            case MusicEventObj.ACTIVITY_MUSIC_END:
                up_mp3_stat(0, ev);
                break;
            case MusicEventObj.ACTIVITY_MUSIC_ERROR:
                up_mp3_stat(0, ev);
                break;
            case MusicEventObj.ACTIVITY_MUSIC_PAUSE:
                up_mp3_stat(1, ev);
                break;
            // With a course, the overlay goes up, the player UI resets and that course's id is
            // requested. Without one there is nothing further; isOpenNet is cleared so
            // previous/next work again and a toast says so.
            case MusicEventObj.ACTIVITY_MUSIC_NEXT:
                if (ev.getCourse() != null) {
                    showLoad();
                    up_mp3_stat(0, ev);
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_CID, ev.getCourse().getId()));
                } else {
                    AppInfo.isOpenNet = false;
                    showMessage("这是最后一集");
                }
                break;
            case MusicEventObj.ACTIVITY_MUSIC_SEEK:
                up_mp3_stat(2, ev);
                break;
            // Hides the overlay directly instead of through dissLoad, shows the player as playing
            // with the event's duration and position, and lets the presenter show its dialog.
            case MusicEventObj.ACTIVITY_MUSIC_NULL:
                animatorLoad.cancel();
                ll_img_grop.setVisibility(View.GONE);
                ll_grop.setVisibility(View.VISIBLE);
                up_mp3_stat(2, ev);
                musicPresenter.shouDialog();

                break;
            // Stops the button spinner. Only with no connection at all (type -1) are the overlay
            // and content both hidden and tv_err shown, whose click retries.
            case MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI:
                isShowLoad = false;
                btn_music_row.setVisibility(View.GONE);
                animator.cancel();
                isaniopen = false;
                int connectedType = NetTools.getConnectedType(this);
                if (connectedType == -1) {
                    dissLoad(false);
                    animatorLoad.cancel();
                    ll_img_grop.setVisibility(View.GONE);
                    ll_grop.setVisibility(View.GONE);
                    tv_err.setVisibility(View.VISIBLE);
                }
                break;

            case MusicEventObj.ACTIVITY_MUSIC_LAST:
                // Same handling as ACTIVITY_MUSIC_NEXT with the other end-of-list message.
                if (ev.getCourse() != null) {
                    showLoad();
                    up_mp3_stat(0, ev);
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_CID, ev.getCourse().getId()));
                } else {
                    AppInfo.isOpenNet = false;
                    showMessage("这是最新一集");
                }
                break;
            // Marks the track usable for seeking and skipping and stops the button spinner; isopen
            // is left for later pause or play events.
            case MusicEventObj.ACTIVITY_MUSIC_LOAD_SUCCESS:
                isload = true;
                btn_music_row.setVisibility(View.GONE);
                animator.cancel();
                isaniopen = false;
                break;


            // getLoad true starts the spinner once, with isaniopen preventing a restart; false
            // stops it.
            case MusicEventObj.ACTIVITY_MUSIC_PREPARE:
                if (ev.getLoad()) {
                    if (!isaniopen) {
                        btn_music_row.setVisibility(View.VISIBLE);
                        if (!animator.isStarted()) {
                            animator.start();//动画开始
                        } else {
                            animator.resume();
                        }
                        isaniopen = true;
                    }
                } else {
                    btn_music_row.setVisibility(View.GONE);
                    animator.cancel();
                    isaniopen = false;
                }

                break;
            // Refills the page from the event's course, which must be non-null, as must its album
            // author. It resets comment paging and no-more-data, caches the course under its id
            // for the next onCreate, updates cid and liveId, requests page 1 of comments, applies
            // state 0 and then calls dissLoad(true).
            case MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA:
                musicPresenter.start = 1;
                refreshLayout.resetNoMoreData();
                course = ev.getCourse();
                SPUtil.getInstance().putMusicCourseList(course.getId(), course);
                cid = course.getId();
                liveId = course.getLiveId();

                Glide.with(this).load(CourseList.Fileurl + course.getCourseLogoInside()).asBitmap().placeholder(imHeadBg.getDrawable())
                        .into(imHeadBg);
                tvTitelName.setText(course.getCourseTitle());

                if (course.isServiceBtnShowYn()) {
                    im_kf.setVisibility(View.VISIBLE);
                } else {
                    im_kf.setVisibility(View.GONE);
                }

                web_view.setHtmlText(course.getCourseContent());
                // An empty author clears the label rather than leaving the previous course's
                // author.
                if (!course.getAlbumAuthor().equals("")) {
                    tv_name.setText("作者: " + course.getAlbumAuthor());
                } else {
                    tv_name.setText("");
                }
                // With no related items the block is hidden and the adapter keeps its old rows,
                // which dissLoad checks again.
                if (course.getRelationList() != null && course.getRelationList().size() != 0) {
                    upAdapter(course.getRelationList());
                    ll_tui_grop.setVisibility(View.VISIBLE);
                } else {
                    ll_tui_grop.setVisibility(View.GONE);
                }
                // Comments are requested with start already reset to 1 above, so the first page
                // loads.
                musicPresenter.initNetPlData(course.getId());
                Likenum = course.getCourseTotalLike();
                islike = course.getIsLike();
                tv_sc_num.setText("" + course.getCourseTotalLike());
                // Only an isLike of 1 shows the liked icon; any other value shows the plain one.
                if (course.getIsLike() == 1) {
                    im_is_sc.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_xihuan2);
                } else {
                    im_is_sc.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_xihuan1);
                }
                isLoadpl = true;
                up_mp3_stat(0, ev);
                dissLoad(true);
                break;
            // The speed was saved through SPUtil before this event; only the label is refreshed
            // here.
            case MusicEventObj.ACTIVITY_MUSIC_SPEED:
                int speed = SPUtil.getInstance().getSpeed();
                btn_muisc_speed.setText(speeds[speed]);
                break;
            // The event's seek value is shown through getGapTime, e.g. 600000 shows 10:00; 0
            // restores the default label.
            case MusicEventObj.ACTIVITY_MUSIC_OUT_TIME:
                int seek = ev.getSeek();
                if (seek == 0) {
                    btn_muisc_time.setText("定时播放");
                } else {
                    btn_muisc_time.setText(getGapTime(seek));
                }

                break;
        }
    }

    /**
     * 0:初始化
     * 1:暂停
     * 2:播放
     */
    private void up_mp3_stat(int i, MusicEventObj ev) {
        // State 0 resets: paused labels, isload false, no frame messages, the bar cleared to 0/0
        // on its next frame and the button spinner on. isopen is left unchanged.
        if (i == 0) {
            tvTitel.setText("已暂停");
            tvTitel2.setText("已暂停");
            isload = false;
            mhandler.removeMessages(1);
            btn_music_open.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_kc_open);
            iv_titel_open.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_titel_open);
            iv_titel_open2.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_titel_open);
            musicSeekbar.post(new Runnable() {
                @Override
                public void run() {
                    musicSeekbar.setMax(0);
                    musicSeekbar.setProgress(0);
                }
            });
            isLoadpl = true;
            btn_music_row.setVisibility(View.VISIBLE);
            if (!animator.isStarted()) {
                animator.start();//动画开始
            } else {
                animator.resume();
            }
            isaniopen = true;
        } else if (i == 1) {
            tvTitel.setText("已暂停");
            tvTitel2.setText("已暂停");
            isopen = false;
            isload = true;
            btn_music_open.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_kc_open);
            iv_titel_open.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_titel_open);
            iv_titel_open2.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_titel_open);
            mhandler.removeMessages(1);
            musicSeekbar.post(new Runnable() {
                @Override
                public void run() {

                    musicSeekbar.setMax(ev.getDuration());
                    musicSeekbar.setProgress(ev.getSeek());
                }
            });

            btn_music_row.setVisibility(View.GONE);
            animator.cancel();
            isaniopen = false;
        } else if (i == 2) {

            mhandler.removeMessages(1);
            mhandler.sendEmptyMessageDelayed(1, 0);


            tvTitel.setText("播放中");
            tvTitel2.setText("播放中");
            btn_music_open.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_kc_clos);
            iv_titel_open.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_titel_clos);
            iv_titel_open2.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_titel_clos);
            isopen = true;
            isload = true;
            musicSeekbar.setMax(ev.getDuration());
            musicSeekbar.setProgress(ev.getSeek());
        }
    }


    /**
     * Applies a comment change reported for the row at adapter.postion, which must still be a
     * valid index in the presenter's list. PL_REFRESH_MUSIC sets the like flag and total, LY_NUM
     * sets the reply count, ADD sets the flag and moves the total by one, DEL removes the row.
     */
    @Subscribe
    public void onEventPLThread(PlEventObj obj) {
        if (obj.getType() == PlEventObj.PL_REFRESH_MUSIC) {
            int commentLike = obj.getCommentTotalLike();
            int commentLike2 = obj.getCommentLike();
            musicPresenter.getCourseListPLs().get(adapter.postion).setCommentLike(commentLike2);
            musicPresenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(commentLike);
            adapter.notifyDataSetChanged();
        } else if (obj.getType() == PlEventObj.PL_REFRESH_MUSIC_LY_NUM) {
            int commentLike = obj.getCommentTotalLike();
            //刷新总评论
            musicPresenter.getCourseListPLs().get(adapter.postion).setCommentReplySum(commentLike);
            adapter.notifyDataSetChanged();
        } else if (obj.getType() == PlEventObj.PL_REFRESH_MUSIC_ADD) {
            int commentLike = obj.getCommentTotalLike();
            //刷新点赞
            musicPresenter.getCourseListPLs().get(adapter.postion).setCommentLike(commentLike);
            //刷新点赞数
            int commentTotalLike = musicPresenter.getCourseListPLs().get(adapter.postion).getCommentTotalLike();
            //刷新点赞数
            if (commentLike == 1) {
                musicPresenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(commentTotalLike + 1);
            } else {
                musicPresenter.getCourseListPLs().get(adapter.postion).setCommentTotalLike(commentTotalLike - 1);
            }
            adapter.notifyDataSetChanged();
        } else if (obj.getType() == PlEventObj.PL_REFRESH_MUSIC_DEL) {
            //删除
            musicPresenter.getCourseListPLs().remove(adapter.postion);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every close, including the pull-down refresh, plays the same animation for entering and
     * leaving.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.syvavel.lib_home.R.anim.music_list_diss_dialog, com.syvavel.lib_home.R.anim.music_list_diss_dialog);
    }

    /**
     * Scroll position saved in onPause and restored in onResume.
     */
    int scrollY = 0;

    /**
     * Saving the scroll here lets onResume put the page back where it was after another screen
     * covered it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        scrollY = myScroll.getScrollY();

    }

    /**
     * The count never drops below 0 on unlike, so 0 stays 0. The new state and count are sent as
     * SERVER_MUSIC_UP_COURSE.
     */
    public void LoveUi(int isLike) {
        // The argument replaces islike; 0 means unliked, and any other value is treated as liked
        // and stored as 1 below. Liking adds 1 to the count each call.
        this.islike = isLike;
        if (islike == 0) {
            islike = 0;
            if (Likenum != 0) {
                Likenum--;
            }

            tv_sc_num.setText(Likenum + "");
            im_is_sc.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_xihuan1);
        } else {
            im_is_sc.setImageResource(com.syvavel.lib_home.R.mipmap.icon_muisc_xihuan2);
            islike = 1;
            Likenum++;

            tv_sc_num.setText(Likenum + "");

        }
        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_UP_COURSE, islike, Likenum));
    }


    /**
     * True while the full-page overlay is up; it starts true because the overlay shows from
     * creation, and previous/next do nothing while it is set.
     */
    boolean isShowLoad = true;

    /**
     * Raises the overlay: hides content, starts the spinner, stops any web view load, turns off
     * load-more and hides the error view.
     */
    public void showLoad() {
        ll_grop.setVisibility(View.GONE);
        animatorLoad.start();//动画开始
        ll_img_grop.setVisibility(View.VISIBLE);
        // Stopping the web view here keeps a half-loaded description from the previous course from
        // finishing under the overlay.
        web_view.stopLoading();
        isShowLoad = true;
        refreshLayout.setEnableLoadMore(false);
        tv_err.setVisibility(View.GONE);
    }

    /**
     * With isShow true, hiding the overlay is delayed 2 seconds. In both cases load-more is
     * re-enabled 5 seconds later. With isShow true, course must be non-null, since it is read directly.
     */
    public void dissLoad(boolean isShow) {

        if (isShow) {
            ll_grop.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animatorLoad.cancel();
                    ll_img_grop.setVisibility(View.GONE);
                    ll_grop.setVisibility(View.VISIBLE);
                    isShowLoad = false;

                    if (course.isServiceBtnShowYn()) {
                        im_kf.setVisibility(View.VISIBLE);
                    } else {
                        im_kf.setVisibility(View.GONE);
                    }
                    web_view.setHtmlText(course.getCourseContent());
                }
            }, 2000);
        } else {
            animatorLoad.cancel();
            ll_img_grop.setVisibility(View.GONE);
            ll_grop.setVisibility(View.VISIBLE);
            isShowLoad = false;

            if (course != null) {
                web_view.setHtmlText(course.getCourseContent());
                if (course.isServiceBtnShowYn()) {
                    im_kf.setVisibility(View.VISIBLE);
                } else {
                    im_kf.setVisibility(View.GONE);
                }
            }
        }
        // Each call queues its own 5-second runnable, so the last one to run decides when
        // load-more comes back.
        ll_grop.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setEnableLoadMore(true);
            }
        }, 5000);

        // The related list is refreshed here too, so it matches course after both a cached open
        // and a reload.
        if (course != null && course.getRelationList() != null && course.getRelationList().size() != 0) {
            upAdapter(course.getRelationList());
            ll_tui_grop.setVisibility(View.VISIBLE);
        } else {
            ll_tui_grop.setVisibility(View.GONE);
        }
    }


    /**
     * Runs when the activity receives a new intent; only a cid different from the current one asks
     * the player for that course. The view data changes later, when LOAD_DATA arrives, and the
     * scroll reset is posted so it runs after layout.
     */
    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
        String stringExtra = i.getStringExtra("cid");

        if (!cid.equals(stringExtra)) {
            cid = stringExtra;
            EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_CID, cid));
        }
        myScroll.post(new Runnable() {
            @Override
            public void run() {
                myScroll.scrollTo(0, 0);
            }
        });

    }

    /**
     * Restores the scroll saved in onPause, then rechecks the floating-window permission through
     * shouDialog(false).
     */
    @Override
    protected void onResume() {
        super.onResume();
        myScroll.scrollTo(0, scrollY);
        shouDialog(false);
    }

    /**
     * Adapter for the related list, created once by upAdapter.
     */
    MyBaseAdapter<Relation> myBaseAdapter;

    /**
     * isOpen true always shows the dialog. With false: if the dialog was never shown and
     * permission is missing, it is shown, recorded as shown and the window bar appears; if
     * permission is missing only the bar appears; with permission the bar hides.
     */
    public void shouDialog(boolean isOpen) {
        boolean windowHave = SPUtil.getInstance().getWindowHave();
        boolean hasPermission = FloatWindowManager.getInstance().checkPermission(this);


        // The dialog's first button only dismisses it; the second asks FloatWindowManager to
        // request the permission and then dismisses.
        if (isOpen) {
            dialog = new Dialog(this, com.syvavel.lib_home.R.style.DialogThemeActivity);
            View inflate = View.inflate(this, com.syvavel.lib_home.R.layout.dialog_window, null);
            TextView btn_back = inflate.findViewById(com.syvavel.lib_home.R.id.btn_back);
            TextView btn_back2 = inflate.findViewById(com.syvavel.lib_home.R.id.btn_back2);
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            btn_back2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FloatWindowManager.getInstance().applyPermission(MusicOpenActivity.this);
                    dialog.dismiss();
                }
            });
            dialog.setContentView(inflate);
            dialog.show();
        } else {
            if (!windowHave && !hasPermission) {
                dialog = new Dialog(this, com.syvavel.lib_home.R.style.DialogThemeActivity);
                View inflate = View.inflate(this, com.syvavel.lib_home.R.layout.dialog_window, null);
                TextView btn_back = inflate.findViewById(com.syvavel.lib_home.R.id.btn_back);
                TextView btn_back2 = inflate.findViewById(com.syvavel.lib_home.R.id.btn_back2);
                btn_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                btn_back2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FloatWindowManager.getInstance().applyPermission(MusicOpenActivity.this);
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(inflate);
                dialog.show();
                // Recording that the dialog was shown keeps later resumes from opening it again;
                // only the bar remains while permission is missing.
                SPUtil.getInstance().putWindowHave(true);
                rl_window_grop.setVisibility(View.VISIBLE);
            } else if (!hasPermission) {
                rl_window_grop.setVisibility(View.VISIBLE);
            } else if (hasPermission) {
                rl_window_grop.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Related items last set through upAdapter; a tap on im_head_bg uses the first entry.
     */
    List<Relation> list;

    /**
     * Builds the related adapter once and attaches it to my_list_view; later calls only swap the
     * data. A null list leaves both the rows and the list field unchanged.
     */
    public void upAdapter(List<Relation> list1) {


        if (myBaseAdapter == null) {
            myBaseAdapter = new MyBaseAdapter<Relation>(this, com.syvavel.lib_home.R.layout.item_all_tuijian) {
                @Override
                protected void initialData(int position,View view, ViewGroup parent) {
                    Relation relation = getList().get(position);
                    View v_top = view.findViewById(com.syvavel.lib_home.R.id.v_top);
                    TextView tv_titel = view.findViewById(com.syvavel.lib_home.R.id.tv_titel);
                    TextView tv_left = view.findViewById(com.syvavel.lib_home.R.id.tv_left);
                    TextView tv_icon = view.findViewById(com.syvavel.lib_home.R.id.tv_icon);
                    TextView tv_money = view.findViewById(com.syvavel.lib_home.R.id.tv_money);
                    ImageView iv_img = view.findViewById(com.syvavel.lib_home.R.id.iv_img);
                    ImageView iv_yp = view.findViewById(com.syvavel.lib_home.R.id.im_yp);
                    LinearLayout btn_mzbt = view.findViewById(com.syvavel.lib_home.R.id.btn_mzbt);
                    // The top divider is hidden on the first row, so dividers only separate rows.
                    if (position == 0) {
                        v_top.setVisibility(View.GONE);
                    } else {
                        v_top.setVisibility(View.VISIBLE);
                    }
                    // Type 2 rows show the subtitle as a price with its icon; other types show it
                    // as plain left text, and only type 0 shows im_yp.
                    if (relation.getType() == 2) {
                        //商品
                        iv_yp.setVisibility(View.GONE);
                        tv_icon.setVisibility(View.VISIBLE);
                        tv_money.setVisibility(View.VISIBLE);
                        tv_left.setVisibility(View.GONE);
                        tv_money.setText(relation.getSubTitle());
                    } else {
                        if (relation.getType() == 0) {
                            iv_yp.setVisibility(View.VISIBLE);
                        } else {
                            iv_yp.setVisibility(View.GONE);
                        }
                        tv_icon.setVisibility(View.GONE);
                        tv_money.setVisibility(View.GONE);
                        tv_left.setVisibility(View.VISIBLE);
                        tv_left.setText(relation.getSubTitle());
                    }
                    // The row's current drawable is the placeholder, so a reused row keeps its
                    // previous image until the new one is ready.
                    Glide.with(MusicOpenActivity.this).load(relation.getImgUrl()).asBitmap().placeholder(iv_img.getDrawable()).transform(new CenterCrop(MusicOpenActivity.this),
                            new GlideRoundTransform(MusicOpenActivity.this, 4)).into(iv_img);

                    tv_titel.setText(relation.getTitle());
                    // Row taps follow the same type rule as the im_head_bg click.
                    btn_mzbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (relation.getType() == 0) {
                                myScroll.scrollTo(0, 0);
                                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_CID, relation.getTypeId()));
                            } else if (relation.getType() == 1) {
                                AppManager.getInstance().goYSHWDetailActivity(MusicOpenActivity.this, relation.getTypeId());
                            } else {
                                EventBus.getDefault().post(relation);
                            }
                        }
                    });
                }
            };
            my_list_view.setAdapter(myBaseAdapter);
        }

        // Keeping list in step with the adapter lets the im_head_bg click read the same first item
        // the list shows.
        if (list1 != null) {
            myBaseAdapter.setList(list1);
            myBaseAdapter.notifyDataSetChanged();
            list = list1;
        }


    }

    /**
     * Products last set through upAdapter2.
     */
    List<Shop> list2;

    MyBaseAdapter<Shop> myBaseAdapter2;

    /**
     * Same create-once pattern for the product list in my_list_view2; a null list leaves the rows
     * and the list2 field unchanged.
     */
    public void upAdapter2(List<Shop> list2) {
        if (myBaseAdapter2 == null) {
            myBaseAdapter2 = new MyBaseAdapter<Shop>(this, com.syvavel.lib_home.R.layout.item_type_shop3_tuijian) {
                @Override
                protected void initialData(int position, View view, ViewGroup parent) {
                    Shop shop = getList().get(position);
                    RoundedImageView iv_img = view.findViewById(com.syvavel.lib_home.R.id.iv_img);
                    Glide.with(MusicOpenActivity.this).load(shop.getGoodsShowImg()).asBitmap().placeholder(com.syvavel.lib_home.R.mipmap.bg_mp3_def_cent).transform(new CenterCrop(MusicOpenActivity.this),
                            new GlideRoundTransform(MusicOpenActivity.this, 4)).into(iv_img);

                    String price = shop.getGoodsSpecificationsVipPrice();
                    TextView tv_left = view.findViewById(com.syvavel.lib_home.R.id.tv_left);
                    TextView tv_left2 = view.findViewById(com.syvavel.lib_home.R.id.tv_left2);
                    TextView tv_titel = view.findViewById(com.syvavel.lib_home.R.id.tv_titel);
                    TextView tv_pl = view.findViewById(com.syvavel.lib_home.R.id.tv_pl);
                    TextView tv_tg = view.findViewById(com.syvavel.lib_home.R.id.tv_tg);
                    LinearLayout btn_mzbt = view.findViewById(com.syvavel.lib_home.R.id.btn_mzbt);
                    ImageView im_ms = view.findViewById(com.syvavel.lib_home.R.id.im_ms);
                    ImageView im_msqgz = view.findViewById(com.syvavel.lib_home.R.id.im_msqgz);
                    LinearLayout ll_price = view.findViewById(com.syvavel.lib_home.R.id.ll_price);

                    // Splits the VIP price into all but its last two characters and those two,
                    // e.g. "128.00" gives "128." and "00"; a price of two characters or fewer,
                    // such as "9", shows "9." and nothing after it.
                    if (price.length() > 2) {
                        tv_left.setText(price.substring(0, price.length() - 2));
                        tv_left2.setText(price.substring(price.length() - 2, price.length()));
                    } else {
                        tv_left.setText(price + ".");
                        tv_left2.setText("");
                    }
                    tv_titel.setText(TextViewHelper.setLeftImage(MusicOpenActivity.this, shop.getGoodsName(), shop.getGoodsLabel()));
                    tv_pl.setText(shop.getGoodsInfo());
                    tv_tg.setText("¥" + shop.getGoodsSpecificationsPrice());
                    tv_tg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // The paint flags end as strike-through plus anti-alias, so the regular price
                    // is drawn crossed out next to the VIP one.
                    tv_tg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    btn_mzbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            com.syvavel.shop.tools.AppManager.getInstance().toShopDetailActivity(MusicOpenActivity.this, shop.getId(), false);
                        }
                    });
                    im_ms.setVisibility(View.GONE);
                    im_msqgz.setVisibility(View.GONE);
                    ll_price.setVisibility(View.VISIBLE);
                    View vi_line = view.findViewById(com.syvavel.lib_home.R.id.vi_line);
                    View iv_top = view.findViewById(com.syvavel.lib_home.R.id.vi_top);
                    vi_line.setVisibility(View.VISIBLE);
                    // As in the related list, the first row has no top spacer.
                    if (position == 0) {
                        iv_top.setVisibility(View.GONE);
                    } else {
                        iv_top.setVisibility(View.VISIBLE);
                    }
                }
            };
            my_list_view2.setAdapter(myBaseAdapter2);
        }

        if (list2 != null) {
            myBaseAdapter2.setList(list2);
            myBaseAdapter2.notifyDataSetChanged();
            this.list2 = list2;
        }
    }

    /**
     * Returns true, after opening LoginActivity, when no user is saved; callers return early on
     * true and go on only with a saved user.
     */
    public boolean isLogin() {
        if (SPUtil.getInstance().getUser() == null) {
            AppManager.getInstance().toActivity(this, LoginActivity.class);
            return true;
        } else {
            return false;
        }
    }
}
