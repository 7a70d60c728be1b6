/*
 * Shows the detail screen for one class: its video, audio or plain content, a like count, sharing
 * and a paged comment list. Without the selections flag the intent's id is loaded directly; with
 * it, a collection list is fetched first and its first entry becomes the shown class. setData
 * picks video, audio or other mode from which URL is non-empty, and that mode then steers pausing,
 * rotation, scrolling and the wake lock. User actions come both from onClick and from EventBus
 * events posted by child views; registration happens in onBindVu and ends in onDestroyVu. Network
 * callbacks read and update the shared fields curClassId, detailInfo, commentList, lastId, hasMore
 * and refresh.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.widget.NestedScrollView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.Comment;
import com.norroto.syvavel.bean.CommentListBean;
import com.norroto.syvavel.bean.DelCommentEvent;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassCateBean;
import com.norroto.syvavel.bean.HistoryClassDetail;
import com.norroto.syvavel.bean.HistoryClassDetailBean;
import com.norroto.syvavel.bean.LikeCommentEvent;
import com.norroto.syvavel.bean.ShareMsg;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.mode.entity.ClassRecordInfo;
import com.norroto.syvavel.mode.event.ChangeCommentCountEvent;
import com.norroto.syvavel.mode.event.CommentViewClickEvent;
import com.norroto.syvavel.mode.event.PlayStateEvent;
import com.norroto.syvavel.mode.event.SceneChangedEvent;
import com.norroto.syvavel.mode.event.SendCommentEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui.dialog.ShareDialog;
import com.norroto.syvavel.ui.vu.ClassDetailVu;
import com.norroto.syvavel.util.BrightnessUtils;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.UMShareUtil;
import com.norroto.syvavel.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements ConfirmDialog.ConfirmListener so the bind-phone prompt opened by publishComment
 * reports its result through confirm.
 */
public class ClassDetailActivity extends BasePresenterActivity<ClassDetailVu> implements ConfirmDialog.ConfirmListener {

    /**
     * These are the intent extra keys read by getIntentData, so launchers must use exactly these
     * names.
     */
    public static final String GET_SELECTIONS = "getSelections";
    public static final String SEARCH_INFO = "searchinfo";
    public static final String SHARE_IMG = "shareImg";
    public static final String ID = "id";
    public static final String DURATION = "duration";

    private ShareDialog shareDialog;
    private ConfirmDialog confirmDialog;
    /**
     * When true, id names a collection and the class on screen comes from the fetched list; when
     * false, id is the class itself.
     */
    private boolean getSelections;
    /**
     * Stays null until a detail request returns data, and sharing, group sharing and collecting do
     * nothing while it is null.
     */
    private HistoryClassDetail detailInfo;
    private String searchinfo = "";
    /**
     * Seeded from the detail in setData, then flipped locally by praiseClass after each successful
     * request instead of reloading the detail.
     */
    private boolean hasPraised;
    private int curPraiseNum;
    /**
     * Cleared when a load-more page comes back empty; getCommentData then refuses further requests
     * until refreshComment or refreshCommentList sets it again.
     */
    private boolean hasMore = true;
    /**
     * Paging cursor: the id of the last comment held, sent with each comment request; an empty
     * string asks for the first page.
     */
    private String lastId;
    /**
     * True means the next comment response replaces commentList; false means it is appended.
     */
    private boolean refresh;
    private List<Comment> commentList;
    private String id;
    private List<HistoryClass> selections;
    // 1: video, 2: audio, 3: other
    private int classType = 3;
    private int duration;
    private int screenBrightness = 0;
    /**
     * The class actually shown, liked and commented on; it equals id unless selections mode moves
     * it to a list entry.
     */
    private String curClassId;
    /**
     * Scroll offset at which the audio view is pinned, measured once on layout while it is still
     * zero or negative.
     */
    private int distance;
    private String shareImg;
    /**
     * True when the stored play record already belongs to this id, so setData updates that record
     * rather than replacing it.
     */
    private boolean sameAudio;
    private TelephonyManager telephonyManager;
    /**
     * Created non-reference-counted, so a single release undoes any number of acquire calls.
     */
    private PowerManager.WakeLock wakeLock;


    @Override
    protected Class<ClassDetailVu> getVuClass() {
        return ClassDetailVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        EventBus.getDefault().register(this);
        super.onBindVu();
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getIntentData(intent);
        getData(false);
    }

    @Override
    protected void afterResume() {
        if (vu.getPlayerView() != null) {
            vu.getPlayerView().onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void beforePause() {
        super.beforePause();
        pausePlay(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (classType == 1) {
            vu.showView((newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) ? View.VISIBLE : View.GONE);
            if (vu.getPlayerView() != null) {
                vu.getPlayerView().onConfigurationChanged(newConfig);
            }
        }
    }

    @Override
    public boolean handleBackPressed() {
        boolean handled;
        if (classType == 1 && vu.getPlayerView() != null && vu.getPlayerView().onBackPressed()) {
            handled = true;
        } else {
            setWakeLock(false);
            handled = super.handleBackPressed();
        }
        return handled;
    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        cancelListenCallState();
        setWakeLock(false);
        if (vu.getPlayerView() != null) {
            vu.getPlayerView().onDestroy();
        }
        if (vu.getAudioView() != null) {
            vu.getAudioView().cancel();
        }
        hideShareDialog();
        hideConfirmDialog();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        fix();
    }

    // Stops the finalizer watchdog daemon via reflection
    public void fix() {
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                if (isShouldHideKeyboard(v, event)) {
                    hideKeyboard(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.likeImg:
                praiseClass();
                break;
            case R.id.weChat:
                showThirdPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weChatCircle:
                showThirdPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.syvaVel:
                shareSyvaVelChatGroup();
                break;
            case R.id.qq:
                showThirdPlatform(SHARE_MEDIA.QQ);
                break;
            case R.id.qqZone:
                showThirdPlatform(SHARE_MEDIA.QZONE);
                break;
            case R.id.sina:
                showThirdPlatform(SHARE_MEDIA.SINA);
                break;
        }
    }

    @Override
    public void confirm(View view, boolean cancel) {
        if (!cancel) {
            startActivity(new Intent(this, BindTelPhoneActivity.class));
        }
    }

    private void init() {
        // Intent data is read first because vu.setGetSelections and getData depend on id and
        // getSelections; the brightness is captured before any video class applies it.
        getIntentData(getIntent());
        vu.setGetSelections(getSelections);
        screenBrightness = BrightnessUtils.getScreenBrightness();
        registerListener();
        initWakeLock();
        getData(false);
    }

    /**
     * Missing extras leave id and shareImg null, getSelections false, duration 0 and searchinfo
     * empty.
     */
    private void getIntentData(Intent intent) {
        if (intent != null) {
            id = intent.getStringExtra(ID);
            shareImg = intent.getStringExtra(SHARE_IMG);
            getSelections = intent.getBooleanExtra(GET_SELECTIONS, false);
            duration = intent.getIntExtra(DURATION, 0);
            intent.getStringExtra(SEARCH_INFO);
            searchinfo = intent.getStringExtra(SEARCH_INFO) != null ? intent.getStringExtra(SEARCH_INFO) : "";
        }
        ClassRecordInfo classRecordInfo = Helper.getClassRecordInfo();
        // Recomputed even when the intent is null, using the previous id; for example, a record id
        // "42" and an id "42" give true, while a null or empty id gives false.
        sameAudio = classRecordInfo != null && !TextUtils.isEmpty(id) && id.equals(classRecordInfo.getId());
    }


    private void registerListener() {
        // Besides call-state listening, three listeners are set up: scroll pinning for audio, lazy
        // measurement of the pin distance, and pull-to-refresh with load-more.
        listenCallState();
        vu.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (classType == 2 && vu != null) {
                    // For audio only, the audio view is pinned once scrolling passes the distance;
                    // with distance 380, scrollY 400 gives fixAudioView(true) and scrollY 100
                    // gives false.
                    vu.fixAudioView(scrollY >= distance);
                }
            }
        });
        vu.getAudioView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (classType == 2 && distance <= 0) {
                    // For example, a video parent top of 500 and a title height of 120 give 380;
                    // once positive the value is kept, otherwise it is measured again on the next
                    // layout.
                    distance = vu.getVideoParentLayout().getTop() - vu.getTitleLayoutHeight();
                }
            }
        });
        vu.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-to-refresh reloads the detail and also restarts the comment list from its
                // first page.
                getData(false);
                refreshComment();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Clearing refresh makes the next page append to commentList, using lastId as the
                // cursor.
                refresh = false;
                getCommentData(true);
            }
        });
    }

    /**
     * Returns true only for an EditText when the raw touch point lies outside its on-screen
     * bounds; the comparisons are strict, so a touch exactly on an edge counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // For example, an edit box at left 0 and width 200 with a touch at rawX 250 gives
            // true, and the keyboard is hidden.
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (mInputMethodManager != null) {
                mInputMethodManager.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    /**
     * isLoadMore is only passed on in selections mode, where it tells which indicator to close;
     * the direct path always loads the class named by id.
     */
    private void getData(boolean isLoadMore) {
        if (getSelections) {
            getSelections(isLoadMore);
        } else {
            curClassId = id;
            getClassDetail();
        }
    }

    private void refreshComment() {
        // Resets the cursor and paging flags so the next response is treated as the first page and
        // replaces the list.
        refresh = true;
        lastId = "";
        hasMore = true;
        getCommentData(false);
    }

    private void listenCallState() {
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Only an incoming ring acts: pausePlay(true) pauses audio as well as video, while idle and
     * off-hook states are only logged.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    LogUtil.d("空闲状态");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    pausePlay(true);
                    LogUtil.d("铃响状态");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUtil.d("通话状态");
                    break;
            }
        }
    };

    private void cancelListenCallState() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void initWakeLock() {
        // If no PowerManager is returned, wakeLock stays null and every setWakeLock call does
        // nothing.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "PlayVideo");
            wakeLock.setReferenceCounted(false);
        }
    }

    private void setWakeLock(boolean acquire) {
        // A release happens only when the lock is held, and any exception is logged rather than
        // thrown, so callers on back and destroy paths cannot fail here.
        try {
            if (wakeLock != null) {
                if (acquire) {
                    wakeLock.acquire();
                } else if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("唤醒锁异常：" + e.getMessage());
        }
    }

    private void showShareDialog() {
        // The dialog is created once and reused; the loaded detail's image is overwritten with the
        // intent's share image before being handed over, and a null detail is passed as is.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
        if (detailInfo != null) {
            detailInfo.setImg(shareImg);
        }
        shareDialog.setData(detailInfo, 1);
    }

    private void hideShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(vu.getCommentEdit().getWindowToken(), 0);
        }
    }

    private void pausePlay(boolean stop) {
        // The stop flag matters only for audio, and only while MediaManager reports playback;
        // video pauses whatever the flag is, and other classes are left alone.
        if (classType == 2) {
            if (stop && MediaManager.isPlaying()) {
                vu.getAudioView().pause();
            }
        } else if (classType == 1 && vu.getPlayerView() != null){
            vu.getPlayerView().pausePlay();
        }
    }

    private void showThirdPlatform(SHARE_MEDIA share_media) {
        if (detailInfo != null) {
            // String.replace rewrites every occurrence of the substring, not just the first,
            // before the link is shared together with the title, synopsis and intent share image.
            String url = detailInfo.getShareUrl().replace("server", "serverpro");
            UMShareUtil.share(ClassDetailActivity.this, share_media, detailInfo.getTitle(), detailInfo.getSynopsis(), url, shareImg);
        }
    }

    private void shareSyvaVelChatGroup() {
        // The course fields are packed into a ShareMsg, serialized to JSON under the extra "data"
        // with type "s", and handed to FlockActivity; the image sent is the intent share image,
        // not the detail image.
        if (detailInfo!=null){
            LogUtil.e("courseImg="+ Helper.getFirstImgUrl(detailInfo.getImg()));
            Intent intent = new Intent(this, FlockActivity.class);
            intent.putExtra("type","s");//分享课程
            ShareMsg shareMsg = new ShareMsg();
            shareMsg.setCourseID(""+detailInfo.getId());
            shareMsg.setCourseTitle(detailInfo.getTitle());
            shareMsg.setCourseContent(detailInfo.getSynopsis());
            shareMsg.setCourseImg(shareImg);
            intent.putExtra("data",JSON.toJSONString(shareMsg));
            startActivity(intent);
        }

    }

    /**
     * 获取课程合集
     */
    private void getSelections(final boolean isLoadMore) {
        // When offline, only the refresh and load indicators are closed and no request is made.
        if (!Util.checkNet()) {
            vu.finishRefreshAndLoad(isLoadMore);
        } else {
            NetHelper.getClassByType("3", id, "", "", "").execute(new BeanCallback<HistoryClassCateBean>(HistoryClassCateBean.class) {
                @Override
                protected void onSuccess(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                    if (data != null && data.suc() && data.getData() != null) {
                        // The response can arrive after the screen starts finishing, so the list
                        // is dropped then rather than touching the views.
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) {
                            return;
                        }
                        selections = data.getData().getDataList();
                        vu.setSelections(selections);
                        // An empty or null list leaves curClassId and the shown class unchanged;
                        // otherwise the first entry is loaded with fresh comments.
                        if (selections != null && !selections.isEmpty()) {
                            curClassId = selections.get(0).getId();
                            getClassDetail();
                            refreshComment();
                        }
                    } else {
                        Util.showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(HistoryClassCateBean data, Response<HistoryClassCateBean> response) {
                    super.onError(data, response);
                    Util.showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    // onFinish runs after both success and error, so the indicator always closes.
                    super.onFinish();
                    if (vu != null) {
                        vu.finishRefreshAndLoad(isLoadMore);
                    }
                }
            });
        }
    }

    private void getClassDetail() {
        // When offline nothing happens at all: no loading view is shown and no indicator is
        // touched.
        if (Utils.checkNet()) {
            showLoading();
            NetHelper.getClassDetail(curClassId, "").execute(new BeanCallback<HistoryClassDetailBean>(HistoryClassDetailBean.class) {
                @Override
                protected void onSuccess(HistoryClassDetailBean data, Response<HistoryClassDetailBean> response) {
                    if (data != null && data.suc()) {
                        // The detail is stored and shown only while the screen is still alive, but
                        // the comment reload below still runs.
                        if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                            detailInfo = data.getData();
                            setData();
                        }
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                    refreshComment();
                }

                @Override
                protected void onError(HistoryClassDetailBean data, Response<HistoryClassDetailBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // This runs whether the request succeeded or failed, so the comment list is
                    // reloaded for curClassId and the loading view is always hidden.
                    refreshComment();
                    hideLoading();
                }
            });
        }
    }

    private void setData() {
        // The video URL wins over the audio URL: when both are set classType becomes 1, and when
        // neither is set it becomes 3.
        if (detailInfo != null) {
            if (!TextUtils.isEmpty(detailInfo.getVideoUrl())) {
                classType = 1;
                // Entering video mode stops any audio from MediaManager and posts
                // PlayStateEvent(false), which this screen's playState also receives to update the
                // audio view.
                MediaManager.stop();
                EventBus.getDefault().post(new PlayStateEvent(false));
            } else if (!TextUtils.isEmpty(detailInfo.getAudioUrl())) {
                classType = 2;
                // For another class the stored record is replaced with this id; for the same class
                // the existing record is kept and only its image and source URL are updated.
                if (!sameAudio) {
                    ClassRecordInfo classRecordInfo = new ClassRecordInfo();
                    classRecordInfo.setId(detailInfo.getId() + "");
                    classRecordInfo.setShareImg(shareImg);
                    classRecordInfo.setSourceUrl(detailInfo.getAudioUrl());
                    Helper.saveClassRecordInfo(classRecordInfo);
                } else {
                    ClassRecordInfo classRecordInfo = Helper.getClassRecordInfo();
                    if (classRecordInfo != null) {
                        classRecordInfo.setShareImg(shareImg);
                        classRecordInfo.setSourceUrl(detailInfo.getAudioUrl());
                        Helper.saveClassRecordInfo(classRecordInfo);
                    }
                }
                EventBus.getDefault().post(new PlayStateEvent(true));
            } else {
                classType = 3;
            }
            hasPraised = detailInfo.isVideoPraised();
            curPraiseNum = detailInfo.getVideoPraise();
        }
        // This runs even when the response held no detail, and then classType keeps its previous
        // value.
        vu.setClassDetailInfo(detailInfo, classType, sameAudio, searchinfo);
        // The wake lock and the saved brightness apply only to video; they are released or left as
        // they are for other types.
        if (classType == 1) {
            setWakeLock(true);
            BrightnessUtils.setBrightness(this, screenBrightness);
        }
        vu.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                return false;
            }
        });
    }

    private void praiseClass() {
        if (Utils.checkNet()) {
            // The action argument is 2 when the class is already liked and 1 otherwise, so each
            // tap toggles the like on the server.
            NetHelper.praiseClass(curClassId, 3, hasPraised ? 2 : 1).execute(new BeanCallback<BaseBean>(BaseBean.class) {
                @Override
                protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                    if (data != null && data.suc()) {
                        if (getActivity() == null || getActivity().isFinishing() || vu == null) {
                            return;
                        }
                        hasPraised = !hasPraised;
                        Utils.showToast(getString(hasPraised ? R.string.praise_suc : R.string.cancel_praise_suc));
                        if (hasPraised) {
                            curPraiseNum += 1;
                        } else {
                            // The count never drops below zero; for example, 0 with the like
                            // removed stays 0, and 5 becomes 4.
                            curPraiseNum = curPraiseNum > 0 ? curPraiseNum - 1 : 0;
                        }
                        vu.setLike(hasPraised, curPraiseNum);
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(BaseBean data, Response<BaseBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }
            });
        }
    }

    private void collectClass() {
        // Nothing happens until the detail is loaded, and an already-favorite class only shows a
        // toast without making a request.
        if (Utils.checkNet()) {
            if (detailInfo != null) {
                if (detailInfo.isFavorite()) {
                    Util.showToast(getString(R.string.have_collected_class));
                } else {
                    NetHelper.collectClass(detailInfo.getId() + "").execute(new BeanCallback<BaseBean>(BaseBean.class) {
                        @Override
                        protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                            if (data != null && data.suc()) {
                                if (getActivity() == null || getActivity().isFinishing() || vu == null) {
                                    return;
                                }
                                showToast(getString(R.string.collect_suc));
                                // The favorite flag is set locally so that a second tap takes the
                                // already-collected branch without a request.
                                detailInfo.setIsFavorite(1);
                                vu.setCollect(true);
                            } else {
                                showToast(NetHelper.getMsg(data));
                            }
                        }

                        @Override
                        protected void onError(BaseBean data, Response<BaseBean> response) {
                            super.onError(data, response);
                            showToast(NetHelper.getMsg(data));
                        }
                    });
                }
            }
        }
    }

    private void refreshCommentList() {
        // Used after a comment is published, deleted or liked, so the list is reloaded from the
        // first page rather than patched locally.
        refresh = true;
        hasMore = true;
        lastId = "";
        getCommentData(false);
    }

    private void initCommentList() {
        // The list is created lazily, and on a refresh it is cleared before the response is merged
        // in.
        if (commentList == null) {
            commentList = new ArrayList<>();
        } else if (refresh) {
            commentList.clear();
        }
    }

    private void getCommentData(final boolean isLoadMore) {
        // With no current class id nothing is requested, and the indicators are not closed either.
        if (!TextUtils.isEmpty(curClassId)) {
            if (!Utils.checkNet()) {
                vu.finishRefreshAndLoad(isLoadMore);
            } else if (!hasMore) {
                vu.finishRefreshAndLoad(isLoadMore);
                Utils.showToast(getString(R.string.has_no_more));
            } else {
                NetHelper.getComment(curClassId, 1, lastId).execute(new BeanCallback<CommentListBean>(CommentListBean.class) {
                    @Override
                    protected void onSuccess(CommentListBean data, Response<CommentListBean> response) {
                        if (data != null && data.suc() && data.getData() != null) {
                            if (isFinishing() || vu == null) {
                                return;
                            }
                            initCommentList();
                            if (refresh) {
                                // On a refresh the response's own list replaces commentList, so
                                // commentList can become null when the server sends none.
                                commentList = data.getData().getDataList();
                            } else {
                                // An empty load-more page ends paging and returns before lastId or
                                // the view change; the toast shows only when earlier comments
                                // exist.
                                if (data.getData().getDataList() == null || data.getData().getDataList().isEmpty()) {
                                    hasMore = false;
                                    if (commentList != null && !commentList.isEmpty()) {
                                        Utils.showToast(getString(R.string.has_no_more));
                                    }
                                    return;
                                } else {
                                    commentList.addAll(data.getData().getDataList());
                                }
                            }
                            if (commentList != null && !commentList.isEmpty()) {
                                // For example, a last comment with id 57 sets lastId to "57",
                                // which is sent as the cursor in the next request.
                                lastId = commentList.get(commentList.size() - 1).getId() + "";
                            }
                            vu.setComment(commentList);
                        } else {
                            showToast(NetHelper.getMsg(data));
                        }
                    }

                    @Override
                    protected void onError(CommentListBean data, Response<CommentListBean> response) {
                        super.onError(data, response);
                        showToast(NetHelper.getMsg(data));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (vu != null) {
                            vu.finishRefreshAndLoad(isLoadMore);
                        }
                    }
                });
            }
        }
    }

    /**
     * Checks run in order: login first, then phone binding, then non-empty text, and the request
     * is sent only when all three pass.
     */
    private void publishComment() {
        if (Utils.checkNet()) {
            if (!Helper.hasLogin()) {
                Util.showToast(getString(R.string.login_first));
                startActivity(new Intent(this, LoginBActivity.class));
            } else if (!Helper.hasBindPhone()) {
                showConfirmDialog();
            } else if (TextUtils.isEmpty(vu.getCommentEdit().getText())) {
                showToast(getString(R.string.please_input_comment));
            } else {
                showLoading();
                NetHelper.publishComment(curClassId, 1, vu.getCommentEdit().getText().toString().trim(), "").execute(new BeanCallback<BaseBean>(BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                        if (data != null && data.suc()) {
                            if (isFinishing() || vu == null) {
                                return;
                            }
                            if (detailInfo != null) {
                                // The reply count is bumped locally by one, so the counter updates
                                // without reloading the detail.
                                detailInfo.setReplyNum(detailInfo.getReplyNum() + 1L);
                                vu.setCommentNum(detailInfo.getReplyNum());
                            }
                            // After success the text box is emptied, the keyboard closed and the
                            // comment list reloaded from the first page.
                            vu.getCommentEdit().setText("");
                            hideSoftInput();
                            showToast(getString(R.string.publish_comment_suc));
                            refreshCommentList();
                        } else {
                            showToast(NetHelper.getMsg(data));
                        }
                    }

                    @Override
                    protected void onError(BaseBean data, Response<BaseBean> response) {
                        super.onError(data, response);
                        showToast(NetHelper.getMsg(data));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                });
            }
        }
    }

    /**
     * The dialog is created once and reused, and its title, content and ok text are set again on
     * every call, after it is shown.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setTitle(getString(R.string.prompt));
        confirmDialog.setContentInfo(getString(R.string.bind_phone_desc));
        confirmDialog.setOkText(getString(R.string.goto_bind));
    }

    private void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    private void delComment(String commentId) {
        // After a successful delete the whole list is reloaded from the first page rather than the
        // item being removed locally.
        if (Utils.checkNet()) {
            NetHelper.delComment(commentId).execute(new BeanCallback<BaseBean>(BaseBean.class) {
                @Override
                protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                    if (data != null && data.suc()) {
                        if (isFinishing() || vu == null) {
                            return;
                        }
                        showToast(getString(R.string.del_comment_suc));
                        refreshCommentList();
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(BaseBean data, Response<BaseBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }
            });
        }
    }

    private void praiseComment(String commentId) {
        // Each success shows the same praise toast and reloads the list; no unpraise path is taken
        // here.
        if (Utils.checkNet()) {
            NetHelper.praiseComment(commentId).execute(new BeanCallback<BaseBean>(BaseBean.class) {
                @Override
                protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                    if (data != null && data.suc()) {
                        if (isFinishing() || vu == null) {
                            return;
                        }
                        showToast(getString(R.string.praise_suc));
                        refreshCommentList();
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(BaseBean data, Response<BaseBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }
            });
        }
    }

    /**
     * Handlers with the default thread mode run on the posting thread; this one converts the
     * event's id to a string for the request.
     */
    @Subscribe
    public void praiseComment(LikeCommentEvent event) {
        if (event != null) {
            praiseComment(event.getId() + "");
        }
    }

    @Subscribe
    public void sceneChanged(SceneChangedEvent event) {
        if (event != null && selections != null && !selections.isEmpty()) {
            curClassId = selections.get(event.getPosition()).getId();
            getClassDetail();
            refreshComment();
        }
    }

    @Subscribe
    public void commentViewClick(CommentViewClickEvent event) {
        if (event != null) {
            switch (event.getId()) {
                case R.id.share:
                    showShareDialog();
                    break;
                case R.id.comment:
                    if (vu != null) {
                        vu.scrollToCommentList();
                    }
                    break;
                case R.id.collect:
                    collectClass();
                    break;
            }
        }
    }

    @Subscribe
    public void delComment(DelCommentEvent event) {
        if (event != null) {
            delComment(event.getId() + "");
        }
    }

    @Subscribe
    public void sendComment(SendCommentEvent event) {
        if (event != null) {
            publishComment();
        }
    }

    /**
     * Runs on the main thread, so the audio view's play status can be updated from events posted
     * on any thread, including setData's own post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playState(PlayStateEvent event) {
        if (event != null && vu != null && vu.getAudioView() != null) {
            vu.getAudioView().setPlayStatus(event.isPlay());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCommentCount(ChangeCommentCountEvent event) {
        if (event != null) {
            setCommentCount(event.getCommentId(), event.getCount(), event.getType());
        }
    }

    /**
     * A null type adds count to the matching comment's reply number, for example 3 plus -1 gives
     * 2, while any non-null type removes that comment; only the first matching id is touched.
     */
    private void setCommentCount(long commentId, int count, String type) {
        // Ids of zero or below and an empty or missing list end here without updating the view.
        if (commentId <= 0 || commentList == null || commentList.size() <= 0) {
            return;
        }
        Comment clearComment = null;
        for (Comment c : commentList) {
            if (c.getId() != commentId) {
                continue;
            }
            if (type == null) {
                c.setReplyNum(c.getReplyNum() + count);
            } else {
                clearComment = c;
            }
            break;
        }
        if (clearComment != null) {
            commentList.remove(clearComment);
        }
        // The list is pushed to the view even when no comment matched, so the view is redrawn with
        // an unchanged list.
        if (vu != null) {
            vu.setComment(commentList);
        }
    }
}
