/*
 * Shows one course in detail and lets the user play its video or audio, like it, collect it, share
 * it and read or post paged comments. initView reads the course id from the intent, wires the
 * lists and presenters, then asks CouresePersenter for the detail and the comment list. Results
 * come back through the onSuccess overloads and onFailure, which update the flags and adapters
 * this activity keeps. A screen wake lock, a phone-state listener and EventBus registration all
 * follow the activity lifecycle. While registered, comment delete and like events coming from the
 * comment list are forwarded to the presenter.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.dou361.ijkplayer.widget.PlayerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.AddCollectView;
import com.norroto.syvavel.View.BaseView;
import com.norroto.syvavel.View.CommentListView;
import com.norroto.syvavel.View.HistoryClassDetailView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AddCollectBean;
import com.norroto.syvavel.bean.BaseBeen;
import com.norroto.syvavel.bean.Comment;
import com.norroto.syvavel.bean.CommentListBean;
import com.norroto.syvavel.bean.DelCommentEvent;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassDetail;
import com.norroto.syvavel.bean.HistoryClassDetailBean;
import com.norroto.syvavel.bean.LikeCommentEvent;
import com.norroto.syvavel.bean.ShareMsg;
import com.norroto.syvavel.persenter.CollectPersenter;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.ui.adapter.ClassTagAdapter;
import com.norroto.syvavel.ui.adapter.CommentAdapter;
import com.norroto.syvavel.ui.adapter.HistoryClassItemAdapter;
import com.norroto.syvavel.ui.dialog.ShareDialog;
import com.norroto.syvavel.ui_view.AudioPlayerView;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.BrightnessUtils;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.UMShareUtil;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.http.AppRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One activity implements all four presenter callback views, so CouresePersenter and
 * CollectPersenter deliver every result back here.
 */
public class HistoryClassDetailActivity extends BaseActivity implements BaseView, HistoryClassDetailView, CommentListView, AddCollectView {

    /**
     * Intent extra keys that callers fill and initView reads; the id is the one value every
     * request sends.
     */
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String IMG_URL = "imgUrl";

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.bottomHeadLayout)
    LinearLayout bottomHeadLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.scanNum)
    TextView scanNum;
    @BindView(R.id.labelView)
    RecyclerView labelView;
    @BindView(R.id.topHeadLayout)
    LinearLayout topHeadLayout;
    @BindView(R.id.playerLayout)
    FrameLayout playerLayout;
    @BindView(R.id.likeImg)
    ImageView likeImg;
    @BindView(R.id.likeNum)
    TextView likeNum;
    @BindView(R.id.likeLayout)
    LinearLayout likeLayout;
    @BindView(R.id.videoLayout)
    FrameLayout videoLayout;
    @BindView(R.id.audioPlayerView)
    AudioPlayerView audioPlayerView;
    @BindView(R.id.contentView)
    WebView contentView;
    @BindView(R.id.historyClassView)
    RecyclerView historyClassView;
    @BindView(R.id.listViewLayout)
    LinearLayout listViewLayout;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.commentView)
    RecyclerView commentView;
    @BindView(R.id.commentEdit)
    EditText commentEdit;
    @BindView(R.id.publish)
    TextView publish;
    @BindView(R.id.commentLayout)
    RelativeLayout commentLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.syvaVel)
    LinearLayout syvaVel;
    @BindView(R.id.weChat)
    LinearLayout weChat;
    @BindView(R.id.weChatCircle)
    LinearLayout weChatCircle;

    private String id; // 课程ID
    private String titleInfo; // 课程标题
    private String imgUrl;

    private List<Comment> commentList;
    private ClassTagAdapter tagAdapter;
    private HistoryClassItemAdapter itemAdapter;
    private CommentAdapter commentAdapter;
    private CouresePersenter couresePersenter;
    private CollectPersenter collectPersenter;
    private HistoryClassDetail historyClassDetail;

    /**
     * True while a first-page reload is in flight; it decides whether a comment response replaces
     * the list or is appended to it.
     */
    private boolean refresh;
    /**
     * Sent as the paging cursor with each comment request; refreshCommentList clears it to an
     * empty string and each non-empty response sets it from the last comment.
     */
    private String lastId; // 尾页评论的ID
    /**
     * Set false when a load-more response is empty, and set back to true by refreshCommentList.
     */
    private boolean loadMore = true; // 是否可以加载更多评论

    /**
     * Filled from the server in setDetailData, then flipped locally only when a like request
     * succeeds.
     */
    private boolean hasLike = false; // 是否点赞
    private int curLikeNum; // 当前点赞数

    private boolean collected; // 是否收藏

    private boolean isAudio; // 是否是语音

    private TelephonyManager telephonyManager;
    private PlayerView playerView;
    private PowerManager.WakeLock wakeLock; // 电源管理对象
    /**
     * Read once in initView, before any player exists, so a video start can restore it afterwards.
     */
    private int screenBrightness = 0; // 界面启动时屏幕亮度
    private ShareDialog shareDialog; // 分享内容对话框

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate, so BaseActivity sees this setting during its own setup.
        setActivitySta(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_class_detail);
        // These window flags keep the screen on and let the page show over the lock screen and
        // wake the display.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerView != null) {
            playerView.onResume();
        }
        // This registration is paired with the unregister in onPause, so the @Subscribe handlers
        // only fire while the activity is in the foreground. EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerView != null) {
            playerView.onPause();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        // Audio playback is cancelled and the video player torn down on every finish path, not
        // only when the back button is pressed.
        super.finish();
        audioPlayerView.cancel();
        if (playerView != null) {
            playerView.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only video layouts react to rotation: portrait shows the surrounding views and landscape
        // hides them, so the player fills the screen.
        if (!isAudio && playerView != null) {
            showView(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
            if (playerView != null) playerView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity exits only when playerView.onBackPressed returns false, or when there is no
        // video player. A true return leaves the press to the player. The wake lock is released
        // before leaving.
        if (isAudio || playerView == null || !playerView.onBackPressed()) {
            setWakeLock(false);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup: stop phone-state callbacks, drop the wake lock, release the share API, and
        // dismiss the dialog so it is not left attached to a destroyed window.
        cancelListenCallState();
        setWakeLock(false);
        UMShareAPI.get(this).release();
        hideShareDialog();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra(ID);
            titleInfo = getIntent().getStringExtra(TITLE);
            imgUrl = getIntent().getStringExtra(IMG_URL);
        }
        screenBrightness = BrightnessUtils.getScreenBrightness();
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        myTitleView.setTitleText(titleInfo);
        myTitleView.setRightLayout(R.drawable.img_collect, R.drawable.img_share);
        initWakeLock(); // 初始化电源管理
        initHistoryClassDetailView();
        // The activity is passed in four times, once for each callback interface the presenter
        // reports to.
        couresePersenter = new CouresePersenter(this, this, this, this);
        collectPersenter = new CollectPersenter(this, this);
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // The net result of these toggles is that pull-to-refresh is off while load-more and auto
        // load-more are on.
        fomRefreshLayout.setEnableRefresh(false);
        fomRefreshLayout.setEnableLoadmore(false);
        fomRefreshLayout.setAutoLoadMore(false);
        fomRefreshLayout.setEnableLoadmore(true);
        fomRefreshLayout.setAutoLoadMore(true);
        fomRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshCommentList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Clearing refresh makes onSuccess(CommentListBean) append the next page instead
                // of replacing the list.
                refresh = false;
                getCommentList();
            }
        });
        // The detail is requested first. The comment list is loaded through the refresh listener's
        // onRefresh path, which resets the paging state.
        getHistoryClassDetail();
        fomRefreshLayout.startRefresh();
        listenCallState(); // 监听通话状态
        commentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (publish != null) {
                    // Publish is enabled only while the box holds at least one character;
                    // addComment also rejects empty text.
                    publish.setEnabled(s != null && s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 显示隐藏部分控件
    private void showView(int visibility) {
        // Pass VISIBLE for portrait and GONE for landscape. Everything except the player and the
        // content area follows the value.
        commentLayout.setVisibility(visibility);
        myTitleView.setVisibility(visibility);
        topHeadLayout.setVisibility(visibility);
        bottomHeadLayout.setVisibility(visibility);
        listViewLayout.setVisibility(visibility);
        fomRefreshLayout.setEnableRefresh(visibility == View.VISIBLE);
        fomRefreshLayout.setEnableLoadmore(visibility == View.VISIBLE);
        // Portrait keeps 60dp of bottom padding under the refresh layout and 10dp of side padding
        // around the player; landscape drops both so the video reaches the edges.
        fomRefreshLayout.setPadding(0, 0, 0, visibility == View.VISIBLE ? Utils.dp2px(60) : 0);
        playerLayout.setPadding(visibility == View.VISIBLE ? Utils.dp2px(10) : 0, 0, visibility == View.VISIBLE ? Utils.dp2px(10) : 0, 0);
    }

    // 监听通话状态
    private void listenCallState() {
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // phoneStateListener is a field initialised when the instance is built, so it already
            // exists by the time initView calls this.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    // 取消监听通话状态
    private void cancelListenCallState() {
        if (telephonyManager != null) {
            // LISTEN_NONE stops callbacks for the listener that was registered in listenCallState.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only ringing pauses playback. Idle and off-hook only log, so playback is not resumed
            // after a call.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 电话空闲
                    LogUtil.d("空闲状态");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 电话接通
                    LogUtil.d("通话状态");
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 电话响铃
                    pausePlay();
                    LogUtil.d("铃响状态");
                    break;
            }
        }
    };

    private void initHistoryClassDetailView() {
        labelView.setItemAnimator(new DefaultItemAnimator());
        labelView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off for all three lists, so they move with the outer
        // NestedScrollView instead of scrolling on their own.
        labelView.setNestedScrollingEnabled(false);
        tagAdapter = new ClassTagAdapter(this);
        labelView.setAdapter(tagAdapter);
        historyClassView.setItemAnimator(new DefaultItemAnimator());
        historyClassView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyClassView.setNestedScrollingEnabled(false);
        // The adapters take a vlayout LinearLayoutHelper, but they are attached to plain
        // RecyclerViews with a LinearLayoutManager.
        itemAdapter = new HistoryClassItemAdapter(this, new LinearLayoutHelper());
        historyClassView.setAdapter(itemAdapter);
        commentView.setItemAnimator(new DefaultItemAnimator());
        commentView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        commentView.setNestedScrollingEnabled(false);
        commentAdapter = new CommentAdapter(this, new LinearLayoutHelper());
        commentView.setAdapter(commentAdapter);
    }

    private void initWakeLock() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "PlayVideo");
            // With reference counting off, one release undoes any number of acquires, so repeated
            // setWakeLock(true) calls still pair with a single release.
            wakeLock.setReferenceCounted(false);
        }
    }

    private void setWakeLock(boolean acquire) {
        try {
            if (wakeLock != null) {
                if (acquire) {
                    // The lock is acquired with no timeout and stays held until setWakeLock(false)
                    // runs on back press or in onDestroy.
                    wakeLock.acquire();
                } else {
                    // The isHeld check skips the release when the lock was never acquired, as on
                    // audio or text-only courses.
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("唤醒锁异常：" + e.getMessage());
        }
    }

    // 暂停播放
    private void pausePlay() {
        if (isAudio) {
            // Audio is paused only if MediaManager reports it playing. Video is paused
            // unconditionally when a player exists.
            if (MediaManager.isPlaying() && audioPlayerView != null) {
                audioPlayerView.pause();
            }
        } else {
            if (playerView != null) {
                playerView.pausePlay();
            }
        }
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button goes through ClickUtil.isFastClick, so rapid repeat taps do not
                // send duplicate requests.
                if (!ClickUtil.isFastClick()) {
                    finish();
                }
            }
        });
        myTitleView.getRightBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    collect();
                }
            }
        });
        myTitleView.getRightImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showShareDialog();
                }
            }
        });
        likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    likeCourse();
                }
            }
        });
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    addComment();
                }
            }
        });
    }

    private void collect() {
        // The local collected flag comes from the detail response or a successful collect. There
        // is no uncollect path here.
        if (collected) {
            Utils.showToast("您已收藏该课程");
        } else {
            if (Utils.checkNet()) {
                collectPersenter.addCollect("3", "" + id, "", "", "");
            }
        }
    }

    private void showShareDialog() {
        // The dialog is built once and reused. Its data is set on every open, and
        // historyClassDetail stays null until the detail has loaded.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
        shareDialog.setData(historyClassDetail, 1);
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    private void getHistoryClassDetail() {
        if (Utils.checkNet()) {
            couresePersenter.getHistoryClassDetail("" + id, "");
        }
    }

    private void getCommentList() {
        // Each early exit stops both spinners; otherwise the load-more indicator would keep
        // spinning.
        if (!Utils.checkNet()) {
            finishRefreshAndLoad();
        } else {
            if (!loadMore) {
                finishRefreshAndLoad();
                Utils.showToast("没有更多数据了");
            } else {
                // lastId works as the cursor: empty for the first page, then the id of the last
                // comment already shown.
                couresePersenter.commentList(id, lastId);
            }
        }
    }

    private void finishRefreshAndLoad() {
        fomRefreshLayout.finishRefreshing();
        fomRefreshLayout.finishLoadmore();
    }

    // 刷新评论列表
    private void refreshCommentList() {
        refresh = true;
        loadMore = true;
        // Resetting all three fields makes the next response replace the list starting from the
        // first page.
        lastId = "";
        getCommentList();
    }

    // 初始化或清空评论列表
    private void initCommentList() {
        if (commentList == null) {
            commentList = new ArrayList<>();
        } else {
            // The list is cleared only on refresh. onSuccess then replaces the reference with the
            // response list anyway, so later pages append to that list.
            if (refresh) {
                commentList.clear();
            }
        }
    }

    private void likeCourse() {
        if (Utils.checkNet()) {
            // Sends 2 when the course is already liked and 1 otherwise. hasLike and the count
            // change only when this request succeeds.
            couresePersenter.historyClassPraise(id, 3, hasLike ? 2 : 1);
        }
    }

    private void addComment() {
        if (TextUtils.isEmpty(commentEdit.getText())) {
            Utils.showToast("请输入评论");
        } else {
            if (Utils.checkNet()) {
                // Publish stays disabled until a response arrives; both onSuccess(BaseBeen, int)
                // and onFailure enable it again.
                publish.setEnabled(false);
                couresePersenter.addComment(id, commentEdit.getText().toString());
            }
        }
    }

    private void delComment(long id) {
        if (Utils.checkNet()) {
            couresePersenter.delComment(id);
        }
    }

    private void likeComment(long id) {
        if (Utils.checkNet()) {
            couresePersenter.likeComment(id);
        }
    }

    // 隐藏软键盘
    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The editor's window token tells the input method which window to hide the keyboard
            // for; it runs after a comment is posted.
            inputMethodManager.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        }
    }

    // 展示数据
    private void setDetailData(HistoryClassDetailBean bean) {
        // This is the single point where the detail response is applied; a null bean or null data
        // only clears the related-course list.
        if (bean != null && bean.getData() != null) {
            hasLike = bean.getData().isVideoPraised();
            curLikeNum = bean.getData().getVideoPraise();
            collected = bean.getData().isFavorite();
            setLikeInfo();
            myTitleView.setRightLayout(collected ? R.drawable.img_collect_true : R.drawable.img_collect, R.drawable.img_share);
            historyClassDetail = bean.getData();
            // The image passed in the intent replaces the detail's own image before the share
            // dialog receives this object.
            historyClassDetail.setImg(imgUrl);
            title.setText(bean.getData().getTitle());
            time.setText(bean.getData().getOnlineTimeStr());
            // Appends the viewer suffix to the count, e.g. 1234 becomes "1234人", with the
            // content-type icon on its left.
            scanNum.setText(String.format(Locale.CHINA, "%d人", bean.getData().getViewCount()));
            setDrawableLeft(scanNum, HistoryClass.getIconRes(bean.getData().getContentType()));
            tagAdapter.setData(bean.getData().getLabels());
            // The description HTML is loaded against AppRequest.httpclient as the base URL, so
            // relative links and images in it resolve against that address.
            contentView.loadDataWithBaseURL(AppRequest.httpclient, bean.getData().getDescription(), "text/html", "utf-8", null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                contentView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // A video URL takes priority over an audio URL. When neither is present, isAudio keeps
            // its earlier value, false by default.
            if (!TextUtils.isEmpty(bean.getData().getVideoUrl())) { // 视频
                isAudio = false;
                setWakeLock(true); // 防止播放视频时屏幕变暗、休眠
                videoLayout.setVisibility(View.VISIBLE);
                likeLayout.setVisibility(View.VISIBLE);
                audioPlayerView.setVisibility(View.GONE);
                // A new PlayerView is built each time a video detail arrives and starts playing
                // the URL at once; only this instance is stored for the lifecycle calls.
                playerView = new PlayerView(this)
                        .setTitle("")
                        .hideHideTopBar(true)
                        .setScaleType(0)
                        .forbidTouch(false)
                        .hideMenu(true)
                        .hideSteam(true)
                        .hideBack(true)
                        .hideRotation(false)
                        .hideCenterPlayer(true)
                        .setPlaySource(bean.getData().getVideoUrl())
                        .startPlay();
                LogUtil.i("当前屏幕亮度=" + screenBrightness);
                BrightnessUtils.setBrightness(this, screenBrightness); // 重新设置亮度与界面启动时一致
            } else if (!TextUtils.isEmpty(bean.getData().getAudioUrl())) { // 音频
                isAudio = true;
                videoLayout.setVisibility(View.GONE);
                likeLayout.setVisibility(View.GONE);
                audioPlayerView.setVisibility(View.VISIBLE);
                audioPlayerView.setAudioUri(bean.getData().getAudioUrl());
            } else { // 图文
                videoLayout.setVisibility(View.GONE);
                likeLayout.setVisibility(View.GONE);
                audioPlayerView.setVisibility(View.GONE);
            }
            // These listeners capture bean, so sharing uses the title, synopsis, share URL and
            // image of this response.
            weChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMShareUtil.share(HistoryClassDetailActivity.this, SHARE_MEDIA.WEIXIN, bean.getData().getTitle(), bean.getData().getSynopsis(), bean.getData().getShareUrl(), bean.getData().getImg());
                }
            });
            weChatCircle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMShareUtil.share(HistoryClassDetailActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, bean.getData().getTitle(), bean.getData().getSynopsis(), bean.getData().getShareUrl(), bean.getData().getImg());
                }
            });
            syvaVel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens FlockActivity with type "s" and the course summary serialized to JSON
                    // by fastjson under the "data" extra.
                    Intent intent = new Intent(HistoryClassDetailActivity.this, FlockActivity.class);
                    intent.putExtra("type", "s");
                    ShareMsg shareMsg = new ShareMsg();
                    shareMsg.setCourseID("" +bean.getData().getId() );
                    shareMsg.setCourseTitle(bean.getData().getTitle());
                    shareMsg.setCourseContent(bean.getData().getSynopsis());
                    shareMsg.setCourseImg(bean.getData().getImg());
                    intent.putExtra("data", JSON.toJSONString(shareMsg));
                    startActivity(intent);
                }
            });
            itemAdapter.setData(bean.getData().getCorrelationList());
        } else {
            itemAdapter.setData(null);
        }
    }

    // 图标与文字位置关联
    private void setDrawableLeft(TextView view, int drawableId) {
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum width and height first.
        Drawable drawable = getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    // 设置喜欢信息
    private void setLikeInfo() {
        // The null checks allow calls from response callbacks that may arrive after the views are
        // no longer bound.
        if (likeImg != null && likeNum != null) {
            likeImg.setImageResource(hasLike ? R.drawable.like_course_clicked : R.drawable.like_course_normal);
            likeNum.setText(getFormatLikeNum());
        }
    }

    // 获取格式化后的点赞数量
    private String getFormatLikeNum() {
        // Integer division rounds down: 25300 becomes "2万+", while 9999 stays "9999".
        return curLikeNum >= 10000 ? curLikeNum / 10000 + "万+" : curLikeNum + "";
    }

    @Override
    public void onSuccess(BaseBeen bean, int type) {
        // Publish is enabled again whichever request succeeded, because the type codes are shared
        // by all four actions.
        publish.setEnabled(true);
        switch (type) {
            case 1:
                // The course-like toggle is applied only after the server confirms. The count is
                // clamped so that unliking never drops it below zero.
                hasLike = !hasLike;
                Utils.showToast(hasLike ? "点赞成功" : "取消点赞成功");
                if (hasLike) {
                    curLikeNum ++;
                } else {
                    curLikeNum = curLikeNum > 0 ? curLikeNum - 1 : 0;
                }
                setLikeInfo();
                break;
            case 2:
                commentEdit.setText("");
                hideSoftInput();
                Utils.showToast("添加评论成功");
                // Posting, deleting and liking a comment all reload from the first page instead of
                // patching the local list.
                refreshCommentList(); // 添加评论成功后，刷新评论列表
                break;
            case 3:
                Utils.showToast("删除评论成功");
                refreshCommentList(); // 删除评论成功后，刷新评论列表
                break;
            case 4:
                Utils.showToast("点赞成功");
                refreshCommentList(); // 点赞评论成功后，刷新评论列表
                break;
        }
    }

    @Override
    public void onSuccess(HistoryClassDetailBean bean) {
        setDetailData(bean);
    }

    @Override
    public void onSuccess(CommentListBean bean) {
        // The spinners stop before the body is checked, so an empty or null response still ends
        // the loading state.
        finishRefreshAndLoad();
        if (bean != null && bean.getData() != null) {
            initCommentList();
            if (refresh) {
                // If a refresh returns a null list, commentList becomes null; the next
                // initCommentList call then creates a fresh list.
                commentList = bean.getData().getDataList();
            } else {
                if (bean.getData().getDataList() == null || bean.getData().getDataList().isEmpty()) {
                    loadMore = false;
                    Utils.showToast("没有更多数据了");
                    // An empty load-more page returns early, leaving lastId and the adapter
                    // unchanged, and blocks further loads until a refresh.
                    return;
                } else {
                    commentList.addAll(bean.getData().getDataList());
                }
            }
            if (commentList != null && !commentList.isEmpty()) {
                // The next cursor is taken from the last comment shown, e.g. after a page ending
                // in id 57, lastId becomes "57".
                lastId = "" + commentList.get(commentList.size() - 1).getId();
            }
            commentAdapter.setData(commentList);
        }
    }

    @Override
    public void onSuccess(AddCollectBean bean) {
        // Only the collect request reports through this callback, so success always moves the icon
        // to its collected state.
        collected = true;
        Utils.showToast("收藏成功");
        myTitleView.setRightLayout(R.drawable.img_collect_true, R.drawable.img_share);
    }

    @Override
    public void onFailure(String msg, String code) {
        // Any failed request re-enables publish and stops both spinners, since the callback does
        // not say which call failed.
        publish.setEnabled(true);
        finishRefreshAndLoad();
        Utils.showToast(msg);
    }

    /**
     * EventBus delivers by parameter type: a DelCommentEvent arrives here, and a LikeCommentEvent
     * goes to likeComment below.
     */
    @Subscribe
    public void delComment(DelCommentEvent delCommentEvent) {
        if (delCommentEvent != null) {
            delComment(delCommentEvent.getId());
        }
    }

    @Subscribe
    public void likeComment(LikeCommentEvent likeCommentEvent) {
        if (likeCommentEvent != null) {
            likeComment(likeCommentEvent.getId());
        }
    }
}
