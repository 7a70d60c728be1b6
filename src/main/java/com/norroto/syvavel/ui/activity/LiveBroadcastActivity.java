/*
 * Runs the live classroom screen. On creation it joins the room over the network, loads the room
 * detail, rebuilds the chat list from the local database and then asks the server for newer
 * history, while live messages arrive through EventBus on the main thread. One main-thread Handler
 * takes results from worker threads, repeats the praise poll every REFRESH_TIME ms and shows
 * floating likes queued by a background loop. Voice messages play through MediaManager, and when
 * one finishes playback can move on to the next unread voice message. A proximity sensor switches
 * between speaker and earpiece and drives a screen-off wake lock.
 */
package com.norroto.syvavel.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.norroto.syvavel.ChatAdapter;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.OnNext;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.LiveMsgEvent;
import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.util.Constants;
import com.norroto.syvavel.bean.ShareMsg;
import com.norroto.syvavel.db.dbbean.FlockHeadDb;
import com.norroto.syvavel.db.dbbean.RecordsDb;
import com.norroto.syvavel.db.model.LiveHistoryMsgRecordModel;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.db.persenter.MyinfoPersenter;
import com.norroto.syvavel.db.persenter.RecordPersenter;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.mode.entity.LiveClassDetail;
import com.norroto.syvavel.mode.entity.LiveClassDetailBean;
import com.norroto.syvavel.mode.entity.LiveClassMsg;
import com.norroto.syvavel.mode.entity.LiveClassMsgBean;
import com.norroto.syvavel.mode.entity.LiveClassPraiseBean;
import com.norroto.syvavel.mode.entity.NewShareMsg;
import com.norroto.syvavel.mode.entity.PraiseInfo;
import com.norroto.syvavel.mode.entity.UserInfoBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.view.FlowLikeView;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three listeners: SensorEventListener receives proximity readings, OnNext is how the
 * completion listener starts the next voice message (init registers this instance through
 * setOnNext), and MediaManager.OnErrorListener ends a playback chain when playing fails.
 */
public class LiveBroadcastActivity extends BaseActivity implements SensorEventListener, OnNext, MediaManager.OnErrorListener {

    /**
     * Static, so it holds the id read by the most recently created or resumed instance, including
     * one opened from onLiveClassClick.
     */
    public static String classroomId;
    /**
     * Message codes for the main-thread handler below; handleMessage has exactly one case for each
     * of these five values.
     */
    private static final int MSG_GET_LOCAL_MSG = 10;
    private static final int MSG_GET_HISTORY_MSG = 11;
    private static final int MSG_REFRESH_PRAISE = 12;
    private static final int MSG_SHOW_PRAISE = 13;
    private static final int MSG_STAGE_AUTO_ANIM = 14;
    private static final int CURTAIN_ANIM_DELAY = 1000;                    // 布帘拉开动画延时时间
    private static final int CURTAIN_ANIM_DURATION = 1800;                 // 布帘拉开动画持续时间
    /**
     * Timings line up from the first window focus: the curtain starts after 1000 ms and runs for
     * 1800 ms, ending at 2800 ms, so the automatic stage stretch at 3500 ms begins 700 ms after
     * the curtain stops.
     */
    private static final int STAGE_AUTO_ANIM_DELAY = 3500;                 // 舞台拉伸提示动画延时时间
    private static final int STAGE_ANIM_DURATION = 700;                    // 舞台拉伸动画持续时间
    private static final int REFRESH_TIME = 5000;                          // 刷新点赞数和在线人数的时间
    /**
     * Row of the voice message last started, or -1 for none; stopPlayVoice ignores any value
     * outside the list, so -1 only stops the player.
     */
    private int prePos = -1;  // 当前播放录音的位置
    /**
     * Praise total from the last server reply, used as the baseline when the next reply comes in.
     */
    private int initPraiseNum = 0;  // 初始点赞数
    /**
     * Taps made on this device and not yet confirmed by a poll; praiseClass sends it and
     * setPraiseNum resets it.
     */
    private int curPraiseNum = 0;   // 当前点赞数
    /**
     * Computed on the first stage animation as a negative pixel offset and then cached; its sign
     * is flipped on every other toggle.
     */
    private int pullUpDistance;
    /**
     * Floating likes still waiting to be shown; setPraiseNum adds to it and praiseRunnable removes
     * one per step, both while holding the activity's monitor.
     */
    private volatile int showPraiseNum;     // 要显示的点赞数
    public ChatAdapter chatAdapter;
    /**
     * False until the first praise reply arrives, so that first reply only sets the baseline and
     * queues no floating likes.
     */
    private boolean hasGetInitPraise;
    /**
     * isSeries makes a finished voice message move on to the next unread one; hasExcAnim keeps the
     * curtain animation to a single run; hasPullUp records that the stage is currently raised;
     * isAnim blocks a new stage animation until the chat height animator ends.
     */
    private boolean isSeries, hasExcAnim, hasPullUp, isAnim;
    private String lastMsgId;
    /**
     * Shared by the local loader, the history merge and live events: preTime is the time of the
     * last message that got a visible time label, so the spacing of labels carries over from one
     * source to the next.
     */
    private long preTime, curMsgTime;
    /**
     * Loop condition for praiseRunnable's thread; onDestroy clears it so the loop ends.
     */
    private volatile boolean showPraise = true;                        // 是否显示点赞效果
    private boolean isBottom;                                 // 消息列表是否在底部
    private LinearLayoutManager manager;
    private FlockHeadDb flockHeadDb;
    /**
     * The same list object is handed to ChatAdapter, so it is always cleared and refilled in
     * place, never replaced.
     */
    private List<MessageInfo> msgList = new ArrayList<>();
    @BindView(R.id.contentLayout) FrameLayout contentLayout; // 聊天视图及输入框父布局
    @BindView(R.id.cloud) ImageView cloud;                   // 白云
    @BindView(R.id.pullUp) ImageView pullUp;                 // 拉伸按钮
    @BindView(R.id.curtain) ImageView curtain;               // 布帘
    @BindView(R.id.chatView) RecyclerView chatView;          // 消息视图
    @BindView(R.id.stageLayout) LinearLayout stageLayout;    // 舞台视图
    @BindView(R.id.infoLayout) FrameLayout infoLayout;       // 头部信息布局
    @BindView(R.id.topLayout) FrameLayout topLayout;         // 头部布局
    @BindView(R.id.flowLikeView) FlowLikeView flowLikeView;  // 上浮点赞视图
    @BindView(R.id.portraitImg) ImageView portraitImg;       // 创建者头像
    @BindView(R.id.support) LinearLayout support;            // 点赞布局
    @BindView(R.id.close) ImageView close;                   // 关闭舞台按钮
    @BindView(R.id.name) TextView name;                      // 创建者名称
    @BindView(R.id.title) TextView title;                    // 标题
    @BindView(R.id.peopleNum) TextView peopleNum;            // 在线人数
    @BindView(R.id.supportNum) TextView supportNum;          // 点赞数
    /**
     * Target of the completion listener's move to the next unread voice message; init sets it to
     * this activity.
     */
    private OnNext onNext;
    private PowerManager powerManager;
    /**
     * Proximity screen-off lock, created without reference counting, so a single release frees it
     * however many times onSensorChanged acquired it.
     */
    public PowerManager.WakeLock wakeLock;
    private AudioManager audioManager;
    private SensorManager sensorManager;
    /**
     * Set by registerSensor and set to null in unSensor, which is why onSensorChanged checks it
     * before reading the maximum range.
     */
    private Sensor sensor;

    /**
     * Intent extra key that carries the room id, read in both init and onResume.
     */
    public static final String CLASSROOM_ID = "classroomId";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // 取消默认更新状态栏
        setStatusColor = false;
        super.onCreate(savedInstanceState);
        // 隐藏titleBar, 设置全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_live_broadcast);
        // Binds the views before init runs, since init and the listeners it installs use chatView
        // and the other bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void viewClick() {
        // Tells the server this user has left, then closes the screen; the leave request is
        // asynchronous and is not awaited.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveLiveClass();
                finish();
            }
        });
        pullUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast taps are filtered here, and stageAnim also ignores calls while its own
                // animation is still running.
                if (!ClickUtil.isFastClick()) {
                    stageAnim();
                }
            }
        });
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating like appears straight away, while the count is only sent to the
                // server by the next praise poll.
                curPraiseNum++;
                flowLikeView.addLikeView();
            }
        });
    }

    @Override
    protected void onResume() {
        // Reads the room id again, restarts the praise poll, reloads messages from the database
        // and starts listening to the proximity sensor.
        super.onResume();
        if (getIntent() != null) {
            classroomId = getIntent().getStringExtra(CLASSROOM_ID);
        }
        // Removing pending messages first keeps a single self-repeating poll: init already sent
        // one on create, and this call replaces it rather than starting a second chain.
        handler.removeMessages(MSG_REFRESH_PRAISE);
        handler.sendEmptyMessage(MSG_REFRESH_PRAISE);
        getLocalMsg(false);
        registerSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the praise poll and the sensor while the screen is not in the foreground; onResume
        // starts both again.
        handler.removeMessages(MSG_REFRESH_PRAISE);
        unSensor();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The leave request is only queued here; it still goes out after super.onBackPressed has
        // begun finishing the activity.
        leaveLiveClass();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the praise worker loop, stops playback unless MediaManager.isPlayAudioClass is set,
        // unregisters from EventBus and drops every queued handler message, including the praise
        // poll and the automatic stage animation.
        showPraise = false;
        if (!MediaManager.isPlayAudioClass) {
            MediaManager.stop();
        }
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus, when the views have been measured, so
        // cloud.getMeasuredHeight gives the real height: the curtain slides up 460 dp while the
        // cloud slides down its own height and fades out.
        if (hasFocus && !hasExcAnim) {
            hasExcAnim = true;
            // 布帘动画
            curtain.animate().translationYBy(Utils.dp2px(-460))
                    .setDuration(CURTAIN_ANIM_DURATION)
                    .setInterpolator(new DecelerateInterpolator(1.2f))
                    .setStartDelay(CURTAIN_ANIM_DELAY)
                    .start();
            // 白云动画
            cloud.animate().translationYBy(cloud.getMeasuredHeight())
                    .alpha(0.f)
                    .setDuration(CURTAIN_ANIM_DURATION)
                    .setInterpolator(new LinearInterpolator())
                    .setStartDelay(CURTAIN_ANIM_DELAY)
                    .start();
            // The pull button stays disabled until MSG_STAGE_AUTO_ANIM runs the first stage
            // stretch and enables it again.
            pullUp.setEnabled(false);
            handler.sendEmptyMessageDelayed(MSG_STAGE_AUTO_ANIM, STAGE_AUTO_ANIM_DELAY);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Proximity changes are ignored while a wired headset is in, unless there is no audio
        // manager.
        if (audioManager == null || !audioManager.isWiredHeadsetOn()) {
            float[] values = event.values;
            switch (event.sensor.getType()) {
                case Sensor.TYPE_PROXIMITY:
                    // A reading below the sensor's maximum range counts as near; the wake lock is
                    // held only when audio is playing and the phone is near, and is released
                    // otherwise.
                    setWakeLock(MediaManager.isPlaying() && sensor != null && values[0] < sensor.getMaximumRange());
                    // With nothing playing, or when getModel returns "1", routing stays as it is
                    // and only the wake lock above changes.
                    if (!MediaManager.isPlaying() || "1".equals(getModel())) {
                        return;
                    }
                    if (null != sensor) {
                        // Example: with a maximum range of 5 and a reading of 0, the speaker is
                        // turned off and playback is stopped and started again; a reading of 5
                        // turns the speaker back on and leaves playback running.
                        switchSpeakerPhoneOn(values[0] >= sensor.getMaximumRange());
                        if (values[0] < sensor.getMaximumRange()) {
                            //靠近听筒，重新播放
                            MediaManager.stop();
                            MediaManager.start();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onNext(int position) {
        // Called by the completion listener with the next unread voice row, which then goes
        // through the same local-file or network choice as a tap.
        checkLocalFile(position);
    }

    @Override
    public void onError() {
        // Ends any chain of voice messages and clears the playing flag of the current row.
        isSeries = false;
        stopPlayVoice(prePos);
    }

    /**
     * Reads the room id before joinLiveClass and getLiveClassDetail, because both use the static
     * classroomId. It then builds the list and adapter around msgList, starts the praise poll and
     * starts the floating-like worker thread.
     */
    private void init() {
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            classroomId = getIntent().getStringExtra(CLASSROOM_ID);
        }
        chatView.setItemAnimator(new DefaultItemAnimator());
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        chatView.setLayoutManager(manager);
        chatAdapter = new ChatAdapter(this, Helper.getFontSize(), msgList);
        chatView.setAdapter(chatAdapter);
        setOnNext(this);
        initManager();
        joinLiveClass();
        getLiveClassDetail();
        handler.sendEmptyMessage(MSG_REFRESH_PRAISE);
        // Runs until onDestroy clears showPraise.
        new Thread(praiseRunnable).start();

        chatAdapter.setOnClick(new ChatAdapter.OnClick() {
            @Override
            public void onHeaderLongClick(String id, String name, String headUrl) {

            }

            @Override
            public void onHeaderClick(String ssid) {
                intent = new Intent(mActivity, UserDetailActivity.class);
                intent.putExtra("id", ssid);
                intent.putExtra("fid", "");
                intent.putExtra("adminId", "");
                startActivity(intent);
            }

            @Override
            public void onMsgClick(View v, String msg, String msgId, String type, String data, boolean isCollect, boolean self, String userid) {

            }

            @Override
            public void onVoiceClick(int position, String msgId, String userId) {
                // Voice messages on the left may start a chain of unread messages; right-side
                // messages, the user's own, are passed as isRightMsg and never chain.
                voiceMsgClicked(position, false);
            }

            @Override
            public void onRightVoiceClick(int position, String msgId, String userId) {
                voiceMsgClicked(position, true);
            }

            @Override
            public void onVideoClick(String videoUrl, int position, String msgId, String userId) {
                Intent intent = new Intent(LiveBroadcastActivity.this, PlayerActivity.class);
                intent.putExtra("sourceUri", videoUrl);
                startActivity(intent);
            }

            @Override
            public void onShareClick(int position, ShareMsg shareMsg) {
                Intent intent = new Intent(mActivity, ClassDetailActivity.class);
                intent.putExtra("id", shareMsg.getCourseID());
                intent.putExtra("shareImg", shareMsg.getCourseImg());
                startActivity(intent);
            }

            @Override
            public void onNewShareClick(int position, NewShareMsg newShareMsg) {
                // Share type 1 opens the learning detail screen and type 2 opens the constitution
                // screen; any other type opens the web screen, but only when a URL is present.
                switch (newShareMsg.getShareType()) {
                    case 1:
                        Intent learnIntent = new Intent(mActivity, LearnClassDetailActivity.class);
                        learnIntent.putExtra("id", newShareMsg.getShareId());
                        learnIntent.putExtra("shareImg", newShareMsg.getShareImage());
                        startActivity(learnIntent);
                        break;
                    case 2:
                        Intent constitutionIntent = new Intent(mActivity, MyConstitutionActivity.class);
                        constitutionIntent.putExtra("shareId", newShareMsg.getShareId());
                        startActivity(constitutionIntent);
                        break;
                    default:
                        if (!TextUtils.isEmpty(newShareMsg.getShareUrl())) {
                            Intent webIntent = new Intent(mActivity, WebInfoActivity.class);
                            webIntent.putExtra("title", newShareMsg.getShareTitle());
                            webIntent.putExtra("type", 0);
                            webIntent.putExtra("url", newShareMsg.getShareUrl());
                            startActivity(webIntent);
                        }
                        break;
                }
            }

            @Override
            public void resendMsg(MessageInfo messageInfo) {
            }

            @Override
            public void onLiveClassClick(String classroomId) {
                // Starts another instance of this screen for the linked room on top of the current
                // one, which stays in the back stack.
                Intent intent = new Intent(mActivity, LiveBroadcastActivity.class);
                intent.putExtra(LiveBroadcastActivity.CLASSROOM_ID, classroomId);
                startActivity(intent);
            }

            @Override
            public void onImageClick(View view, int position) {
                scanImg(position);
            }
        });
    }
    /**
     * 执行拉升动画
     */
    private void stageAnim() {
        if (!isAnim) {
            // The distance is measured only once, so a later change in the stage's height is not
            // picked up.
            if (pullUpDistance == 0) {
                pullUpDistance = -Util.dp2px(5) - stageLayout.getMeasuredHeight();
            }
            isAnim = true;
            int curDistance = pullUpDistance * (hasPullUp ? -1 : 1);
            stageLayout.animate().translationYBy(curDistance)
                    .setDuration(STAGE_ANIM_DURATION)
                    .setInterpolator(new DecelerateInterpolator(1.2f))
                    .start();
            contentLayout.animate().translationYBy(curDistance)
                    .setDuration(STAGE_ANIM_DURATION)
                    .setInterpolator(new DecelerateInterpolator(1.2f))
                    .start();
            // The chat grows by the same amount the content moves up, so the list fills the space
            // the stage leaves.
            chatViewHeightAnim(-curDistance);
            pullUp.animate().rotationBy(180f)
                    .setDuration(STAGE_ANIM_DURATION)
                    .setInterpolator(new DecelerateInterpolator(1.2f))
                    .start();
            hasPullUp = !hasPullUp;
        }
    }

    public void setOnNext(OnNext onNext) {
        this.onNext = onNext;
    }

    /**
     * 初始化音频管理器
     */
    private void initManager() {
        // The initial route is the speaker when getModel is empty or "0" and the earpiece
        // otherwise; the wake lock is created here but only acquired from onSensorChanged.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // 设置模式为扬声器或听筒模式
        if (audioManager != null) {
            switchSpeakerPhoneOn(TextUtils.isEmpty(getModel()) || "0".equals(getModel()));
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
            wakeLock.setReferenceCounted(false);
        }
    }
    /**
     * Called on every resume, because unSensor sets sensor to null; on a device without a
     * proximity sensor it only logs, and onSensorChanged is never called.
     */
    public void registerSensor() {
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (null == sensor) {
            LogUtil.e("该设备没有接近传感器!");
        } else {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Also releases the wake lock so that the screen is not kept off while paused; runtime errors
     * during unregistering are printed and ignored.
     */
    public void unSensor() {
        if (sensorManager != null) {
            try {
                sensorManager.unregisterListener(this);
                if (sensor != null) {
                    sensor = null;
                }
                if (null != wakeLock && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            } catch (RuntimeException c) {
                c.printStackTrace();
            }
        }
    }

    /**
     * 舞台动画时聊天视图高度动画
     */
    private void chatViewHeightAnim(int height) {
        int initHeight = chatView.getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(0, height);
        animator.setInterpolator(new DecelerateInterpolator(1.2f));
        animator.setDuration(STAGE_ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewHeight(chatView, initHeight + (Integer) animation.getAnimatedValue());
                setViewHeight(contentLayout, initHeight + (Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnim = false;
            }
        });
        animator.start();
    }

    /**
     * The params are set back on the view so that the height change triggers a new layout.
     */
    private void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
    /**
     * 查看大图
     */
    private void scanImg(int position) {
        ArrayList<String> stringList = new ArrayList<>();
        if (msgList != null && !msgList.isEmpty()) {
            for (int i = 0; i < msgList.size(); i++) {
                if (!TextUtils.isEmpty(msgList.get(i).getImageUrl())) {
                    stringList.add(msgList.get(i).getImageUrl());
                }
            }
        }
        if (!stringList.isEmpty()) {
            intent = new Intent(this, ScanImgActivity.class);
            intent.putStringArrayListExtra("imgUriList", stringList);
            intent.putExtra("position", stringList.indexOf(msgList.get(position).getImageUrl()));
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 语音消息点击事件
     */
    private void voiceMsgClicked(int position, boolean isRightMsg) {
        // Tapping the row that is playing stops it; any other tap plays the chosen row.
        if (position == prePos && MediaManager.isPlaying()) {                     // 当前录音正在播放，点击停止播放当前录音
            stopPlayVoice(position);
            MediaManager.restartRecordClass();
        } else {                                                                   // 播放选中录音
            // prePos is changed only after checkLocalFile, so the stopPlayVoice(prePos) inside
            // playVoice still stops and resets the previously playing row.
            isSeries = !isRightMsg && !msgList.get(position).isRead();
            checkLocalFile(position);
            prePos = position;
        }
    }

    /**
     * 检查语音文件是否存在
     * 1、本地存在则播放本地文件
     * 2、否则有网络时播放网络地址
     */
    private void checkLocalFile(int position) {
        // 去检查本地文件是否存在
        String localVoiceFilePath = Utils.getVoiceFilePath(msgList.get(position).getMsgId());
        if (!TextUtils.isEmpty(localVoiceFilePath) && new File(localVoiceFilePath).exists()) {
            playVoice(position, localVoiceFilePath);
        } else {
            if (hasNetWork()) {
                playVoice(position, msgList.get(position).getFilepath());
            } else {
                isSeries = false;
                LogUtil.e("没有网络，且音频文件不存在:" + msgList.get(position).getFilepath());
                showToast("当前无网络请稍后再试");
            }
        }
    }

    /**
     * 播放语音
     *
     * @param position 消息position
     * @param fileUri  文件路径或文件地址
     */
    private void playVoice(int position, String fileUri) {
        try {
            // Switches to the speaker when getModel is empty or "0", stops the previous row,
            // writes the read flag to the database only for unread messages, and then marks the
            // row as playing and read. Any exception, such as a message id that does not parse as
            // a long, ends the chain.
            if (TextUtils.isEmpty(getModel()) || "0".equals(getModel())) {
                switchSpeakerPhoneOn(true);                                 // 切换播放模式
            }
            stopPlayVoice(prePos);                                            // 停止正在播放的音频
            if (!msgList.get(position).isRead()) {                             // 更新是否已读字段
                new RecordPersenter(classroomId, "4", Long.parseLong(msgList.get(position).getMsgId()), msgList.get(position).getUserid()).setRead(true);
            }
            msgList.get(position).setPlay(true);
            msgList.get(position).setRead(true);
            chatAdapter.notifyItemChanged(position);
            // Passes completionListener for the end of playback and this activity as the error
            // listener, so both the success path and the failure path end up in this class.
            MediaManager.playSound(fileUri, completionListener, this);
        } catch (Exception e) {
            isSeries = false;
            LogUtil.e("播放音频文件异常：" + e.getMessage());
        }
    }

    private void stopPlayVoice(int position) {
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
        }
        // The range check turns prePos == -1, or a row lost when the list was reloaded, into a
        // stop without any row update.
        if (msgList != null && !msgList.isEmpty() && position >= 0 && position < msgList.size()) {
            msgList.get(position).setPlay(false);
            chatAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 自动播放时的播放监听
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                if (isSeries) {
                    if (prePos != -1) {
                        msgList.get(prePos).setPlay(false);
                        chatAdapter.notifyItemChanged(prePos);
                        int i;
                        for (i = prePos; i < msgList.size(); i++) {
                            if (!msgList.get(i).isRead() && !TextUtils.isEmpty(msgList.get(i).getFilepath())) {
                                prePos = i;
                                onNext.onNext(prePos);
                                break;
                            }
                        }
                        if (i >= msgList.size()) {                               // 循环结束，没播放，结束播放
                            MediaManager.restartRecordClass();
                        }
                    } else {
                        MediaManager.restartRecordClass();
                    }
                } else {
                    // Outside chain mode, playback ends after one message: the row is reset and
                    // prePos goes back to -1.
                    msgList.get(prePos).setPlay(false);
                    chatAdapter.notifyItemChanged(prePos);
                    prePos = -1;
                    MediaManager.restartRecordClass();
                }
            } catch (Exception e) {
                LogUtil.e("自动播放异常：" + e.getMessage());
                MediaManager.restartRecordClass();
            }
        }
    };

    /**
     * 切换听筒扬声器模式
     */
    private void switchSpeakerPhoneOn(boolean on) {
        try {
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(on);
                if (on) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                            0);
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    } else {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                            audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                            0);
                }
            }
        } catch (Exception e) {
            LogUtil.e("切换听筒/扬声器模式异常：" + e.getMessage());
        }
    }

    /**
     * 获取或释放唤醒锁
     */
    private void setWakeLock(boolean acquire) {
        if (wakeLock != null) {
            if (acquire) {
                wakeLock.acquire();
            } else if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }

    /**
     * Shows pending likes one at a time, 50 ms apart: ten pending likes appear over about 500 ms.
     * The view is updated by sending MSG_SHOW_PRAISE to the handler, because this runs off the
     * main thread.
     */
    public Runnable praiseRunnable = new Runnable() {
        @Override
        public void run() {
            while (showPraise) {
                if (showPraiseNum > 0) {
                    SystemClock.sleep(50);
                    handler.sendEmptyMessage(MSG_SHOW_PRAISE);
                    synchronized (LiveBroadcastActivity.this) {
                        showPraiseNum--;
                    }
                }
            }
        }
    };

    /**
     * Created while the activity is being built on the main thread, so every message here is
     * handled on the main looper, which is why worker threads send their view updates through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Local messages are shown first, and only then is server history requested, so
                // history is merged into an already loaded list.
                case MSG_GET_LOCAL_MSG:
                    if (chatView != null) {
                        chatAdapter.notifyDataSetChanged();
                        getHistoryMsg();
                    }
                    break;
                case MSG_GET_HISTORY_MSG:
                    if (chatView != null) {
                        chatAdapter.notifyDataSetChanged();
                    }
                    break;
                case MSG_REFRESH_PRAISE:
                    praiseClass();
                    // Reschedules itself, so praise totals and the online count are polled every
                    // 5000 ms until onPause or onDestroy removes pending messages.
                    handler.sendEmptyMessageDelayed(MSG_REFRESH_PRAISE, REFRESH_TIME);
                    break;
                case MSG_SHOW_PRAISE:
                    if (flowLikeView != null) {
                        flowLikeView.addLikeView();
                    }
                    break;
                case MSG_STAGE_AUTO_ANIM:
                    // The automatic first stretch runs only if the views are still bound; after it
                    // the pull button is enabled again.
                    if (stageLayout != null) {
                        stageAnim();
                        pullUp.setEnabled(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 刷新头像昵称
     */
    private void refreshUserInfo(String userId) {
        NetHelper.getUserInfoById(userId).execute(new BeanCallback<UserInfoBean>(UserInfoBean.class) {
            @Override
            protected void onSuccess(UserInfoBean data, Response<UserInfoBean> response) {
                if (data != null && data.suc() && data.getData() != null && !isFinishing()) {
                    new FlockHeadPersenter("" + data.getData().getId()).setRes(data.getData().getName(), data.getData().getImageUrl());
                }
            }
        });
    }
    /**
     * 从本地数据库中获取直播间消息列表
     */
    private void getLocalMsg(boolean scrollToBottom) {
        // Cleared on the main thread before the worker reloads it, so each onResume rebuilds the
        // list from the database.
        if (msgList != null && !msgList.isEmpty()) {
            msgList.clear();
            chatAdapter.notifyDataSetChanged();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MessageInfo> loaded = new ArrayList<>();
                try {
                    List<RecordsDb> db = new RecordPersenter(classroomId, "4").getLiveMsg();
                    LogUtil.d("本地直播间消息数：" + (db != null ? db.size() : 0));
                    if (db != null) {
                        // Rows are read from the last index down to the first, so the shown list
                        // is in the reverse of the query's order.
                        for (int i = db.size() - 1; i >= 0; i--) {
                            MessageInfo info = new MessageInfo();
                            info.setTime("" + db.get(i).getTime());
                            info.setMsgId("" + db.get(i).getMsgid());
                            info.setUserid(db.get(i).getUserid());
                            info.setId(db.get(i).getUid());
                            info.setRead(db.get(i).isRead());
                            info.setPlay(false);
                            info.setMsgType(db.get(i).getMsgtype());
                            info.setSendState(db.get(i).getStatus());
                            info.setContent(db.get(i).getContent());
                            curMsgTime = db.get(i).getTime();
                            // The first converted row always gets a time label; each later row
                            // gets one only if it is more than 300000 away from the last labelled
                            // time. Example: preTime 1000000 and a row at 1200000 get no label,
                            // while a row at 1400001 gets one and becomes the new preTime.
                            if (i == db.size() - 1 || Math.abs(curMsgTime - preTime) > 300000) {
                                info.setShowMsgTime(Utils.getDateStr(curMsgTime));
                                preTime = curMsgTime;
                            } else {
                                info.setShowMsgTime("");
                            }
                            // The user's own messages are shown on the right, always marked read
                            // and given the local profile image; sender "0" is shown in the
                            // centre; anyone else is on the left.
                            if (!TextUtils.isEmpty(db.get(i).getUserid()) && db.get(i).getUserid().equals(getUId())) {
                                info.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
                                info.setRead(true);
                                info.setHeader(new MyinfoPersenter(getIphoneMIEI()).getInfo().getImageUrl());
                            } else {
                                if ("0".equals(db.get(i).getUserid())) {
                                    info.setType(Constants.CHAT_ITEM_TYPE_CENTER);
                                } else {
                                    info.setType(Constants.CHAT_ITEM_TYPE_LEFT);
                                    // When the sender is not in the local head store, the row is
                                    // shown without a name or avatar and is filled in later by an
                                    // asynchronous profile request.
                                    flockHeadDb = new FlockHeadPersenter(db.get(i).getUserid()).getRes();
                                    if (flockHeadDb == null) {
                                        MessageInfo finalInfo = info;
                                        int finalI = i;
                                        NetHelper.getUserInfoById(db.get(finalI).getUserid()).execute(new BeanCallback<UserInfoBean>(UserInfoBean.class) {
                                            @Override
                                            protected void onSuccess(UserInfoBean data, Response<UserInfoBean> response) {
                                                if (data != null && data.suc() && data.getData() != null && !isFinishing()) {
                                                    new FlockHeadPersenter("" + data.getData().getId()).setRes(data.getData().getName(), data.getData().getImageUrl());
                                                    finalInfo.setHeader(data.getData().getImageUrl());
                                                    finalInfo.setName(data.getData().getName());
                                                    if (chatAdapter != null && msgList != null) {
                                                        chatAdapter.notifyItemChanged(finalI);
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        info.setHeader(flockHeadDb.getHeadurl());
                                        info.setName(flockHeadDb.getName());
                                    }
                                }
                            }
                            // Text types 1, 6, 7 and 8 keep the content; type 2 stores it as an
                            // image URL, type 3 as a voice file path with its length, and type 5
                            // as a video URL.
                            switch ("" + db.get(i).getMsgtype()) {
                                case "1":
                                case "6":
                                case "8":
                                case "7":
                                    info.setContent(db.get(i).getContent());
                                    break;
                                case "2":
                                    info.setImageUrl(db.get(i).getContent());
                                    break;
                                case "3":
                                    info.setFilepath(db.get(i).getContent());
                                    info.setVoiceTime(db.get(i).getSl());
                                    break;
                                case "5":
                                    info.setVideoUrl(db.get(i).getContent());
                                    break;
                            }
                            loaded.add(info);
                        }
                        // Shown only when the query returned a list, or after a
                        // NullPointerException, which keeps the messages converted so far.
                        showLocalMsg(loaded);
                    }
                } catch (NullPointerException e) {
                    LogUtil.e("转换本地直播间消息异常：" + e.getMessage());
                    showLocalMsg(loaded);
                }
            }
        }).start();
    }

    /**
     * The list swap is posted and the refresh message is sent to the same handler right after it,
     * so the swap runs first and the adapter is notified of the new contents.
     */
    private void showLocalMsg(final List<MessageInfo> loaded) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                msgList.clear();
                msgList.addAll(loaded);
            }
        });
        handler.sendEmptyMessage(MSG_GET_LOCAL_MSG);
    }

    /**
     * 设置点赞数和在线人数
     *
     * @param praiseInfo 点赞信息
     */
    private void setPraiseNum(PraiseInfo praiseInfo) {
        if (praiseInfo != null && !isFinishing() && supportNum != null) {
            if (hasGetInitPraise) {
                synchronized (this) {
                    showPraiseNum = praiseInfo.getPraiseNum() - initPraiseNum - curPraiseNum + showPraiseNum;
                }
            }
            peopleNum.setText(String.format(getString(R.string.live_class_online_people_num), praiseInfo.getOnlineNum()));
            curPraiseNum = 0;
            initPraiseNum = praiseInfo.getPraiseNum();
            supportNum.setText(String.format(getString(R.string.praise_num), praiseInfo.getPraiseNum()));
            hasGetInitPraise = true;
        }
    }
    /**
     * 设置直播课堂详情信息
     */
    private void setLiveClassInfo(LiveClassDetail bean) {
        if (bean != null) {
            title.setText(bean.getName());
            GlideUtil.imgLoad(bean.getCreatorImageUrl(), portraitImg);
            name.setText(String.format(getString(R.string.live_class_creator_name), bean.getCreatorName()));
            refreshUserInfo(bean.getCreatorId());
        }
    }

    /**
     * True when the last visible item is the last adapter item; an empty list also counts as at
     * the bottom, since -1 >= 0 - 1.
     */
    private boolean isBottom() {
        return manager != null && manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1;
    }
    /**
     * 进入直播间
     */
    private void joinLiveClass() {
        NetHelper.joinLiveClass(classroomId).execute(new BeanCallback<BaseBean>(BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                if (data != null && data.suc()) {
                    LogUtil.d("进入直播课堂接口调用成功");
                }
            }

            @Override
            protected void onError(BaseBean data, Response<BaseBean> response) {
                LogUtil.d("进入直播间请求失败");
            }
        });
    }

    /**
     * 获取直播课堂详情
     */
    private void getLiveClassDetail() {
        NetHelper.liveClassDetail(classroomId).execute(new BeanCallback<LiveClassDetailBean>(LiveClassDetailBean.class) {
            @Override
            protected void onSuccess(LiveClassDetailBean data, Response<LiveClassDetailBean> response) {
                if (data != null && data.suc()) {
                    if (!isFinishing()) {
                        setLiveClassInfo(data.getData());
                    }
                } else {
                    showToast(data == null ? getString(R.string.net_server_error) : data.getMessage());
                }
            }

            @Override
            protected void onError(LiveClassDetailBean data, Response<LiveClassDetailBean> response) {
                showToast(data == null ? getString(R.string.net_server_error) : data.getMessage());
            }
        });
    }

    /**
     * 离开直播间
     */
    private void leaveLiveClass() {
        NetHelper.leaveLiveClass(classroomId).execute(new BeanCallback<BaseBean>(BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                if (data != null && data.suc()) {
                    LogUtil.d("调用离开直播课堂接口成功");
                }
            }
        });
    }
    /**
     * 点赞
     */
    private void praiseClass() {
        final int sentPraiseNum = curPraiseNum;
        NetHelper.liveClassPraise(classroomId, curPraiseNum).execute(new BeanCallback<LiveClassPraiseBean>(LiveClassPraiseBean.class) {
            @Override
            protected void onSuccess(LiveClassPraiseBean data, Response<LiveClassPraiseBean> response) {
                if (data != null && data.suc() && !isFinishing()) {
                    // Taps made while this request was pending are kept for the next one.
                    int laterPraiseNum = curPraiseNum - sentPraiseNum;
                    curPraiseNum = sentPraiseNum;
                    setPraiseNum(data.getData());
                    curPraiseNum += laterPraiseNum;
                }
            }

            @Override
            protected void onError(LiveClassPraiseBean data, Response<LiveClassPraiseBean> response) {
                LogUtil.d("点赞失败");
            }
        });
    }

    /**
     * 获取历史消息记录
     */
    private void getHistoryMsg() {
        long msgId = new LiveHistoryMsgRecordModel().getLastMsgId(classroomId);
        lastMsgId = msgId == 0 ? "" : msgId + "";
        NetHelper.liveClassHistoryMsg(classroomId, lastMsgId, "4").execute(new BeanCallback<LiveClassMsgBean>(LiveClassMsgBean.class) {
            @Override
            protected void onSuccess(LiveClassMsgBean data, Response<LiveClassMsgBean> response) {
                if (data != null && data.suc() && data.getData() != null && !isFinishing()) {
                    saveMsgRecord(data.getData().getDataList());
                }
            }

            @Override
            protected void onError(LiveClassMsgBean data, Response<LiveClassMsgBean> response) {
                LogUtil.d("获取历史消息记录失败");
            }
        });
    }

    /**
     * 开线程保存历史消息记录，写入数据库
     */
    private void saveMsgRecord(final List<LiveClassMsg> liveClassMsgList) {
        if (liveClassMsgList == null || liveClassMsgList.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<MessageInfo> fetched = new ArrayList<>();
                for (LiveClassMsg msg : liveClassMsgList) {
                    MessageInfo messageInfo = convert2MessageInfo(msg);
                    new RecordPersenter(classroomId, "4", msg.getMsgId(), msg.getFormUserId())
                            .setRes(classroomId, "4", msg.getType(), msg.getMsgContent(),
                                    msg.getMsgId(), "0".equals(msg.getFormUserId()) ? 3 : 2,
                                    Utils.dateToStamp(msg.getCreateTime()), msg.getFormUserId(), false, msg.getSpeechLength(), true);
                    if (messageInfo != null) {
                        fetched.add(messageInfo);
                    }
                }
                long msgId = liveClassMsgList.get(liveClassMsgList.size() - 1).getMsgId();
                lastMsgId = msgId + "";
                new LiveHistoryMsgRecordModel().saveHistoryMsgRecord(classroomId, msgId);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (MessageInfo messageInfo : fetched) {
                            if (msgList.contains(messageInfo)) {
                                continue;
                            }
                            curMsgTime = Long.parseLong(messageInfo.getTime());
                            if (Math.abs(curMsgTime - preTime) > 300000) {
                                messageInfo.setShowMsgTime(Utils.getDateStr(curMsgTime));
                                preTime = curMsgTime;
                            } else {
                                messageInfo.setShowMsgTime("");
                            }
                            msgList.add(messageInfo);
                        }
                    }
                });
                // Sent after the post, so the adapter refresh runs after the merge in the handler
                // queue.
                handler.sendEmptyMessage(MSG_GET_HISTORY_MSG);
            }
        }).start();
    }

    /**
     * 直播间消息转换
     */
    private MessageInfo convert2MessageInfo(LiveClassMsg msg) {
        if (msg == null) {
            return null;
        }
        MessageInfo info = new MessageInfo();
        info.setTime("" + Utils.dateToStamp(msg.getCreateTime()));
        info.setMsgId("" + msg.getMsgId());
        info.setUserid(msg.getFormUserId());
        info.setId(msg.getClassroomId());
        info.setRead(false);
        info.setPlay(false);
        info.setMsgType(msg.getType());
        info.setSendState(2);           // 直播间消息默认状态：发送成功
        info.setContent(msg.getMsgContent());
        // Chooses left, right or centre placement the same way as the local loader, but does not
        // mark the user's own messages as read.
        if (!TextUtils.isEmpty(msg.getFormUserId()) && msg.getFormUserId().equals(getUId())) {
            info.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
            info.setHeader(new MyinfoPersenter(getIphoneMIEI()).getInfo().getImageUrl());
        } else {
            if ("0".equals(msg.getFormUserId())) {
                info.setType(Constants.CHAT_ITEM_TYPE_CENTER);
            } else {
                info.setType(Constants.CHAT_ITEM_TYPE_LEFT);
                flockHeadDb = new FlockHeadPersenter(msg.getFormUserId()).getRes();
                if (flockHeadDb == null) {
                    MessageInfo finalInfo = info;
                    NetHelper.getUserInfoById(msg.getFormUserId()).execute(new BeanCallback<UserInfoBean>(UserInfoBean.class) {
                        @Override
                        protected void onSuccess(UserInfoBean data, Response<UserInfoBean> response) {
                            if (data != null && data.suc() && data.getData() != null && !isFinishing()) {
                                new FlockHeadPersenter("" + data.getData().getId()).setRes(data.getData().getName(), data.getData().getImageUrl());
                                finalInfo.setHeader(data.getData().getImageUrl());
                                finalInfo.setName(data.getData().getName());
                            }
                        }
                    });
                } else {
                    info.setHeader(flockHeadDb.getHeadurl());
                    info.setName(flockHeadDb.getName());
                }
            }
        }
        switch ("" + msg.getType()) {
            case "2":
                info.setImageUrl(msg.getMsgContent());
                break;
            case "3":
                info.setFilepath(msg.getMsgContent());
                info.setVoiceTime(msg.getSpeechLength());
                break;
            case "5":
                info.setVideoUrl(msg.getMsgContent());
                break;
            case "1":
            case "6":
            case "7":
            case "8":
                info.setContent(msg.getMsgContent());
                break;
        }
        return info;
    }

    /**
     * 直播间消息
     * ============注意==================
     * EventBus
     * ==================================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLiveMsg(LiveMsgEvent event) {
        try {
            if (event != null) {
                LogUtil.e("接收到直播间消息：" + event.getMessageInfo().toString());
                if (msgList.contains(event.getMessageInfo())) {
                    return;
                }
                isBottom = isBottom();
                curMsgTime = Long.parseLong(event.getMessageInfo().getTime());
                // Uses the same 300000 spacing as the loaders, compared against the last labelled
                // time from any source.
                if (Math.abs(curMsgTime - preTime) > 300000) {
                    event.getMessageInfo().setShowMsgTime(Utils.getDateStr(curMsgTime));
                    preTime = curMsgTime;
                } else {
                    event.getMessageInfo().setShowMsgTime("");
                }
                msgList.add(event.getMessageInfo());
                chatAdapter.notifyItemInserted(msgList.size() - 1);
                if (isBottom) {
                    chatView.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        } catch (NullPointerException e) {
            LogUtil.e("更新消息异常：" + e.getMessage());
        }
    }
}
