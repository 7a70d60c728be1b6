/*
 * Shows and drives one chat conversation: a group chat (chatType "1", also the default) or a
 * private chat (chatType "2"), with text, images, voice, video and shared cards. History comes
 * from local records. upData rebuilds the static messageInfos list on a worker thread and hands it
 * to the static ChatAdapter on the UI thread. Offline messages fetched from the server are first
 * written to the records store and then reloaded the same way. Sending runs showMsg (store a
 * record, post a MessageInfo that MessageEventBus appends) and then sendMsg, which sends
 * asynchronously and passes the result code to updateMsgStatus; media is uploaded first and sent
 * from the upload callback. Receivers and EventBus are registered in onCreate and released in
 * onDestroy, the proximity sensor in onResume and onPause.
 */
package com.norroto.syvavel.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.miraclebird.mentionedittext.MentionEditText;
import com.miraclebird.mentionedittext.MentionTextChangedListener;
import com.miraclebird.mentionedittext.Range;
import com.norroto.syvavel.ChatAdapter;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.AddCollectView;
import com.norroto.syvavel.View.ChatFileView;
import com.norroto.syvavel.View.FlockMsgView;
import com.norroto.syvavel.View.MyLinearLayoutManager;
import com.norroto.syvavel.View.OnNext;
import com.norroto.syvavel.View.RecallMsgView;
import com.norroto.syvavel.View.UnLineMsgView;
import com.norroto.syvavel.View.UserInfoView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AddCollectBean;
import com.norroto.syvavel.bean.ChatFileBean;
import com.norroto.syvavel.bean.FlockMsgBean;
import com.norroto.syvavel.bean.HuaWeiPushMsg;
import com.norroto.syvavel.bean.IgnoreRefreshMsgEvent;
import com.norroto.syvavel.bean.JPushMsgExtra;
import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.util.Constants;
import com.norroto.syvavel.bean.MsgBean;
import com.norroto.syvavel.bean.RecallMsgBean;
import com.norroto.syvavel.bean.ShareMsg;
import com.norroto.syvavel.bean.UnLineMsgBean;
import com.norroto.syvavel.bean.UserInfoBean;
import com.norroto.syvavel.bean.UserListBean;
import com.norroto.syvavel.db.dbbean.FlockHeadDb;
import com.norroto.syvavel.db.dbbean.RecordsDb;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.db.persenter.MyinfoPersenter;
import com.norroto.syvavel.db.persenter.RecordPersenter;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.im.core.LocalUDPDataSender;
import com.norroto.syvavel.mode.entity.NewShareMsg;
import com.norroto.syvavel.mode.entity.UserChatGroupDetailBean;
import com.norroto.syvavel.mode.event.StopPcmAudioRecord;
import com.norroto.syvavel.mode.event.TitleBarClickEvent;
import com.norroto.syvavel.persenter.CollectPersenter;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.persenter.UnLinePersenter;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.AudioHandler;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.PcmAudioRecorder;
import com.norroto.syvavel.tool.util.SoundUtils;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.adapter.CommonFragmentPagerAdapter;
import com.norroto.syvavel.ui.broadcast.AllMsgReceiver;
import com.norroto.syvavel.ui.broadcast.MsgReceiver;
import com.norroto.syvavel.ui.broadcast.NetChanged;
import com.norroto.syvavel.ui.broadcast.NetConChangedReceiver;
import com.norroto.syvavel.ui.broadcast.QosBack;
import com.norroto.syvavel.ui.broadcast.ReMsgReceiver;
import com.norroto.syvavel.ui.broadcast.ReMsgView;
import com.norroto.syvavel.ui.broadcast.SendImgReceiver;
import com.norroto.syvavel.ui.broadcast.SendImgView;
import com.norroto.syvavel.ui.broadcast.SendMsgReceiver;
import com.norroto.syvavel.ui.broadcast.SendMsgReceiverView;
import com.norroto.syvavel.ui.broadcast.UpdateUserInfoReceiver;
import com.norroto.syvavel.ui.broadcast.UpdateUserInfoView;
import com.norroto.syvavel.ui.fragment.ChatEmotionFragment;
import com.norroto.syvavel.ui.fragment.ChatFunctionFragment;
import com.norroto.syvavel.ui.view.RecordVoiceView;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoScrollViewPager;
import com.norroto.syvavel.ui_view.StateButton;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.GlobalOnItemClickManagerUtils;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.PopupWindowFactory;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.http.HttpRequest;
import com.norroto.syvavel.util.view.OnDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callback interfaces of its receivers, presenters and media helpers so their
 * results come back here. Several fields are public static, so whichever instance last ran init
 * defines the conversation ids, message list and adapter reached through the class.
 */
public class ChatActivityBackUp extends BaseActivity implements SendMsgReceiverView, SendImgView, SensorEventListener, RecallMsgView, QosBack, ReMsgView, AddCollectView, OnNext, ChatFileView, MediaManager.OnErrorListener, UnLineMsgView, UpdateUserInfoView, NetChanged {

    /**
     * Request code for the member picker started from the mention listener; onActivityResult
     * matches on it.
     */
    private static final int REQ_CODE_SELECT_USER = 100;

    /**
     * In group chats, typing exactly this one character opens the member picker, whose result
     * becomes a mention range in editText.
     */
    public static final String AT_STR = "@";

    /**
     * Registered with plain registerReceiver in initBroadcast, because the actions it listens for
     * are system network broadcasts rather than broadcasts sent by this app.
     */
    private NetConChangedReceiver netConChangedReceiver;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.edit_text)
    MentionEditText editText;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_send)
    StateButton emotionSend;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.layout_b)
    RelativeLayout layoutB;
    @BindView(R.id.layout_c)
    RelativeLayout layoutC;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.voice_text)
    Button voiceText;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_b)
    TextView tvB;

    /**
     * Intent extra keys that init reads; handleOpenClick fills the same fields from a push payload
     * instead.
     */
    public static final String CHAT_TYPE = "chatType";
    public static final String NAME = "name";
    public static final String ID = "id";
    public static final String SID = "sid";
    public static final String HEAD_URL = "headurl";
    public static final String IS_HAS = "ishas";
    public static final String ADMIN_ID = "adminId";
    public static final String MSG_ID = "msgId";
    public static final String LAST_ACT_MSG_ID = "lastActMsgId";

    /**
     * Static conversation identity, overwritten on every init. id is the conversation id; sid is
     * used as the target for private chats wherever the code picks between id and sid.
     */
    public static String name;
    public static String id;
    public static String sid;
    public static String headurl;
    /**
     * Public static so that code holding only the class can reach the list view and adapter; init
     * replaces both each time it runs.
     */
    public static RecyclerView chatList;
    public static ChatAdapter chatAdapter;
    /**
     * True when the last idle scroll ended at or past the last item; set by the scroll listener in
     * init.
     */
    public static boolean isbotton = true;
    private CommonFragmentPagerAdapter adapter;
    private ArrayList<Fragment> fragments;
    private InputMethodManager mInputManager;//软键盘管理类
    private MsgReceiver msgReceiver;
    private ReMsgReceiver reMsgReceiver;
    public OnChecked onChecked;
    private SendImgReceiver sendImgReceiver;
    private SendMsgReceiver sendMsgReceiver;
    private SensorManager sensorManager;
    private Sensor sensor;
    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    private FlockPersenter flockPersenter;
    private CollectPersenter collectPersenter;
    private PopupWindow popupWindow;
    private ImPersenter imPersenter;
    private UnLinePersenter unLinePersenter;
    private boolean ishas;
    private LinearLayoutManager manager;
    /**
     * Backing list of the adapter. init clears it, addMsg appends to it, and upData replaces the
     * reference with a freshly built list and passes that to the adapter, so other code should not
     * keep the old reference.
     */
    public static List<MessageInfo> messageInfos = new ArrayList<>();
    /**
     * Proximity-screen-off wake lock created in init with reference counting off, so the repeated
     * acquire calls from sensor events are undone by a single release.
     */
    public PowerManager.WakeLock wakeLock = null;
    private PowerManager powerManager = null;
    private UpdateUserInfoReceiver updateUserInfoReceiver;

    /**
     * Group admin id from the intent. It is passed on to detail screens and compared with the
     * current user id in the mention listener; handleOpenClick resets it to "".
     */
    private String adminId = "";
    /**
     * Filled only by getChatGroupDetail for group chats; stays false if that request fails or the
     * chat is private.
     */
    private boolean isAdmin;
    private String chatType;
    private OnBack onBack;
    private OnNext onNext;
    /**
     * Index in messageInfos of the voice message currently or last played, or -1 for none;
     * stopPlayVoice and the completion listener use it to clear that bubble's playing flag.
     */
    private int pos = -1;
    /**
     * When true, finishing a voice message makes the completion listener continue with the next
     * unread message that has a file path.
     */
    private boolean isSeries;
    /**
     * 语音发送相关
     */
    private PopupWindowFactory mVoicePop;
    /**
     * Recorder singleton taken in initVoice; handlePCMVoiceRecord replaces it with a fresh
     * instance after an error and must reattach the status listener each time.
     */
    private PcmAudioRecorder mRecorder;
    private AudioManager audioManager;

    /**
     * 录音相关
     */

    private RecordVoiceView recordVoiceView;
    /**
     * Message id of the last recall request, read in onSuccess(RecallMsgBean) to delete the local
     * record of a private chat.
     */
    private String recallMsgId;
    /**
     * Filled from the intent or a push payload; lastActMsgId is passed to the group offline query
     * and updated after a successful report in upData.
     */
    private String msgId = "";
    private String lastActMsgId = "";
    /**
     * Number of offline group messages shown in the layoutB banner; its click scrolls to
     * messageInfos.size() - size, the first of that batch.
     */
    private int size;
    /**
     * These two flags record which pager page the panel below the input shows: page 0 is emoji,
     * page 1 the function page.
     */
    private boolean isShowAdd = false;
    private boolean isShowEmotion = false;
    /**
     * Last known network state; netChanged fetches offline messages again when the network comes
     * back after being unavailable.
     */
    private boolean netNotAvailable = false;
    private boolean firstIn = true;
    /**
     * Set by IgnoreRefreshMsgEvent so that the next onResume skips the offline fetch, for example
     * on return from the image viewer; onResume resets it.
     */
    private boolean selectMsgToSend = false;
    /**
     * Comma-separated ids of the users mentioned in the last text sent from the send button;
     * sendCommonDataAsync sends the current value with every message type.
     */
    private String atUserStr = "";
    /**
     * Batch index of the first offline group message that mentions everyone or this user, or -1;
     * upData scrolls there once and then resets it.
     */
    private int scrollToPosition = -1;
    private String pcmVoiceFilePath;


    /**
     * The order matters: views must be bound before any callback touches them, and the broadcast
     * receivers and EventBus subscription made here are undone in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getContext().add(this);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(mActivity);
        initBroadcast();
        EventBus.getDefault().register(this);
    }

    /**
     * setIntent makes init read the new extras. init builds a new adapter, so viewClick runs again
     * to attach the item listeners to that adapter.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        init();
        viewClick();
    }

    @Override
    protected void initView() {
        // init holds the real setup so that onNewIntent can repeat it.
        init();
    }

    /**
     * Setup order matters: conversation fields first (intent or push data), then presenters, a
     * cleared list and a new adapter, then the input area, the scroll listener and the history
     * load, and finally audio, sensor and wake lock objects.
     */
    private void init() {
        chatList = findViewById(R.id.chat_list);
        Intent intent = getIntent();
        // An intent with a data URI comes from a system notification opened through the vendor
        // push channel; every other intent carries the chat extras directly.
        if (intent != null) {
            // 兼容华为推送系统通知打开应用
            if (intent.getData() != null) {
                handleOpenClick(intent.getData().toString());
            } else {
                chatType = intent.getStringExtra(CHAT_TYPE);
                name = intent.getStringExtra(NAME);
                id = intent.getStringExtra(ID);
                sid = intent.getStringExtra(SID);
                headurl = intent.getStringExtra(HEAD_URL);
                ishas = intent.getBooleanExtra(IS_HAS, false);
                adminId = intent.getStringExtra(ADMIN_ID);
                msgId = intent.getStringExtra(MSG_ID);
                lastActMsgId = intent.getStringExtra((LAST_ACT_MSG_ID));
            }
        }
        // When no type arrives, for example because a push payload failed to parse, the
        // conversation is treated as a group chat.
        if (TextUtils.isEmpty(chatType)) {
            chatType = "1";
        }
        // 群聊中查询是否为管理员，私聊无需，固定为非管理员
        getChatGroupDetail();
        titleBarLayout.setTitle(name);
        // The operate button in the title bar is shown only for group chats; titleBarClick also
        // checks the type.
        titleBarLayout.showOperate("1".equals(chatType));
        flockPersenter = new FlockPersenter(mActivity, this);
        collectPersenter = new CollectPersenter(mActivity, this);
        imPersenter = new ImPersenter(mActivity, this);
        unLinePersenter = new UnLinePersenter(this, this);
        // Clears the static list before the new adapter is created, so messages of a previous
        // conversation are not shown while upData reloads.
        messageInfos.clear();
        chatAdapter = new ChatAdapter(this, Helper.getFontSize(), messageInfos);
        chatList.setHasFixedSize(true);
        chatList.setItemAnimator(new DefaultItemAnimator());
        manager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        chatList.setLayoutManager(manager);
        chatList.setAdapter(chatAdapter);
        initChat();
        // Resets the unread flags and counter of this conversation in the chat list store as soon
        // as it is opened.
        cleanChatListStatus();
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!isFinishing()) {
                    // On idle, checks whether the list ends at the last item; while dragging,
                    // hides the panel and the keyboard so the list gets the full height.
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:      //当屏幕停止滚动
                            //最后可见的item
                            int lastVisiblePosition = manager.findLastVisibleItemPosition();
                            //判断是否滚动到底部
                            if (lastVisiblePosition >= manager.getItemCount() - 1) {
                                // At the bottom, the new-message banner is hidden and the counter
                                // of messages that arrived while scrolled up is reset.
                                isbotton = true;
                                if (layoutC != null) {
                                    layoutC.setVisibility(View.GONE);
                                }
                                AllMsgReceiver.onlinesize = 0;
                            } else {
                                isbotton = false;
                                // Scrolled up: each incoming message is reported through this
                                // callback, which shows layoutC with the running count. The
                                // callback is registered again on every idle stop away from the
                                // bottom.
                                AllMsgReceiver.setOnLine(new AllMsgReceiver.OnLine() {
                                    @Override
                                    public void onLine() {
                                        try {
                                            if (layoutC != null && layoutC.getVisibility() == View.GONE) {
                                                layoutC.setVisibility(View.VISIBLE);
                                                tvB.setText(String.format(Locale.CHINA, "%d条新消息", AllMsgReceiver.onlinesize));
                                            }
                                        } catch (NullPointerException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                            // Any finished scroll also hides the offline-message banner, since the
                            // user has already moved through the list.
                            if (layoutB != null && layoutB.getVisibility() == View.VISIBLE) {
                                layoutB.setVisibility(View.GONE);
                            }
                            break;
                        //拖动
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            //隐藏表情布局
                            hideEmotionLayout(false);
                            //隐藏软键盘
                            hideSoftInput();
                            break;
                        //惯性滑动
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                    }
                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Loads the stored history and scrolls to the bottom; offline messages are fetched
        // separately from onResume.
        upData(true, false);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Mode "" or "0" selects the speaker and "1" the earpiece, the same rule playVoice and
            // the popup toggle use.
            switchSpeakerPhoneOn(TextUtils.isEmpty(getModel()) || "0".equals(getModel()));
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            // This lock type turns the screen off while it is held; setWakeLock holds it only
            // while audio plays and the sensor is covered.
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
            wakeLock.setReferenceCounted(false);
        }
        // The completion listener calls onNext, which goes back to checkLocalFile; this is how
        // automatic play moves on to the next message.
        setOnNext(this);
    }

    /**
     * 处理华为厂商通知打开 App 的内容
     *
     * @param msg
     */
    private void handleOpenClick(String msg) {
        // Fills the same fields as the intent extras. A payload that cannot be parsed, or has no
        // extras, leaves them as they were.
        LogUtil.d("华为通知信息：" + msg);
        if (!TextUtils.isEmpty(msg)) {
            HuaWeiPushMsg pushMsg = null;
            try {
                pushMsg = JSON.parseObject(msg, HuaWeiPushMsg.class);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("转换华为通知信息异常：" + e.getMessage());
            }
            if (pushMsg != null && pushMsg.getN_extras() != null) {
                JPushMsgExtra msgExtra = pushMsg.getN_extras();
                chatType = IMConfig.convert2ChatType(msgExtra.getTypeTo());
                name = msgExtra.getName();
                // For typeTo "1" the conversation id is the sender, otherwise the recipient; the
                // header URL comes from the local cache and is "" when nothing is cached.
                id = "1".equals(msgExtra.getTypeTo()) ? msgExtra.getFrom() : msgExtra.getTo();
                FlockHeadDb db = new FlockHeadPersenter(id).getRes();
                sid = msgExtra.getSId();
                headurl = db != null ? db.getHeadurl() : "";
                ishas = false;
                adminId = "";
                msgId = msgExtra.getMsgId();
                // The last reported message id is read from the chat list store instead of the
                // intent.
                lastActMsgId = new ChatListPersenter(id, chatType).getLastActMsgId();
                // Reports the notification open to the push SDK with the message id and the vendor
                // type from the payload.
                JPushInterface.reportNotificationOpened(this, msgId, pushMsg.getRom_type());
            }
        }
    }

    /**
     * 获取离线消息
     */
    private void getUnLineMsg() {
        // Private chats use the presenter created in init, whose result arrives in
        // onSuccess(UnLineMsgBean); group chats go through unLineMsg.
        if ("2".equals(chatType)) {
            unLinePersenter.getMsg("");
        } else {
            unLineMsg();
        }
    }

    private void cleanChatListStatus() {
        // Each step creates its own presenter for the same id and type; they clear both message
        // flags and set the unread counter to 0. Group chats also clear the ad type.
        new ChatListPersenter(id, chatType).sethasunmsg(false);
        new ChatListPersenter(id, chatType).sethasmsg(false);
        new ChatListPersenter(id, chatType).setSize(0);
        if ("1".equals(chatType)) {
            new ChatListPersenter(id, chatType).clearAdType();
        }
    }

    /**
     * 初始化录音相关
     */
    private void initVoice() {
        // Builds the recording popup and the status listener once; voiceText's touch listener only
        // shows the popup and drives the recorder state.
        final View voiceView = View.inflate(mActivity, R.layout.record_voice_layout, null);
        mVoicePop = new PopupWindowFactory(mActivity, voiceView);
        recordVoiceView = voiceView.findViewById(R.id.recordVoiceView);
        mRecorder = PcmAudioRecorder.getInstance();
        audioStatusUpdateListener = new PcmAudioRecorder.OnAudioStatusUpdateListener() {

            @Override
            public void onStart() {
                // Re-arms the one-time vibration for the last ten seconds of each recording.
                zhendong = true;
                recordVoiceView.initView();
            }

            @Override
            public void onUpdate(double db, long time) {
                // Maps the level to a 0-based display step: db 2000 gives 4400 - 3000 = 1400, and
                // 1400 / 800 truncates to 1. Any db up to about 1364 gives 0.
                double level = db * 2.2 - 3000;
                // After 50 s the level display becomes a countdown to 60 s: time 52300 gives
                // (60000 - 52300) / 1000 = 7. The vibration fires once per recording.
                if (time > 50000) {
                    if (zhendong) {
                        Utils.vibrate_2();
                        zhendong = false;
                    }
                    int countdown = (int) ((60000 - time) / 1000);
                    recordVoiceView.setCountdown(countdown);
                } else {
                    recordVoiceView.setLevel((int) (level > 0 ? level / 800 : 0));
                }
            }

            @Override
            public void onStop(long time, String filePath) {
                if (mVoicePop != null) {
                    mVoicePop.dismiss();
                }
                // Recordings of one second or less are discarded with a toast and not stored.
                if (time <= 1000) {
                    new AppUtil().showToast(mActivity, "语音过短不能发送");
                } else {
                    // The current millisecond time is the temporary message id, the local file
                    // name and the key later used to find the bubble. Duration is in whole
                    // seconds, truncated: 3900 ms becomes "3".
                    final String oldMsgId = "" + System.currentTimeMillis();
                    final String voiceTime = "" + time / 1000;
                    final String newFilePath = Utils.getVoiceFilePath(oldMsgId);
                    // The bubble is shown before conversion so the user sees it at once.
                    // Conversion runs off the UI thread, and the upload starts only if it returns
                    // true; the upload callback then sends the message.
                    showMsg(oldMsgId, "3", newFilePath, voiceTime);
                    new AsyncTask<String, String, Boolean>() {
                        @Override
                        protected Boolean doInBackground(String... strings) {
                            return AudioHandler.audioHandler(strings[0], strings[1]);
                        }

                        @Override
                        protected void onPostExecute(Boolean result) {
                            super.onPostExecute(result);
                            if (result) {
                                imPersenter.uploadFile(oldMsgId, new File(newFilePath), "3", voiceTime);
                            }
                        }
                    }.execute(filePath, newFilePath);
                }
                // Called after every stop, whether the recording was kept or discarded.
                MediaManager.restartRecordClass();
            }

            @Override
            public void onError() {
                // On a recorder error the input goes back to the text field.
                voiceText.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
            }

        };
        mRecorder.setOnAudioStatusUpdateListener(audioStatusUpdateListener);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void viewClick() {
        // Tapping the list hides the keyboard, debounced by the fast-click check.
        chatList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    dismissClavier(v);
                }
            }
        });
        chatAdapter.setOnClick(new ChatAdapter.OnClick() {
            @Override
            public void onHeaderClick(String ssid) {
                intent = new Intent(mActivity, UserDetailActivity.class);
                intent.putExtra("id", ssid);
                // The detail screen gets the group id in group chats and sid in private chats.
                intent.putExtra("fid", "1".equals(chatType) ? id : sid);
                intent.putExtra("isAdmin", isAdmin);
                intent.putExtra("adminId", adminId);
                startActivity(intent);
            }

            @Override
            public void onHeaderLongClick(String id, String name, String headUrl) {
                // Long-pressing an avatar mentions that user, only in group chats; the id must
                // parse as an int.
                if ("1".equals(chatType)) {
                    UserListBean.DataBean.DataListBean bean = new UserListBean.DataBean.DataListBean();
                    bean.setId(Integer.parseInt(id));
                    bean.setName(name);
                    bean.setImageUrl(headUrl);
                    addAtUser(bean);
                }
            }

            @Override
            public void onImageClick(View view, int position) {
                scanImg(position);
            }

            @Override
            public void onVoiceClick(int position, String msgId, String userId) {
                // Left (received) voice messages can start automatic play of the following unread
                // ones; right (own) ones cannot.
                voiceMsgClicked(position, false);
            }

            @Override
            public void onRightVoiceClick(int position, String msgId, String userId) {
                voiceMsgClicked(position, true);
            }

            @Override
            public void onVideoClick(String videoUrl, int position, String msgId, String userId) {
                // Stops any voice playback before the video player opens.
                MediaManager.stop();
                Intent intent = new Intent(ChatActivityBackUp.this, PlayerActivity.class);
                intent.putExtra("sourceUri", videoUrl);
                startActivity(intent);
            }

            @Override
            public void onMsgClick(View v, String msg, String msgId, String type, String data, boolean recallExpired, boolean isSelf, String userid) {
                showpop(v, msg, msgId, type, data, recallExpired, isSelf, userid);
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
                // Share type 1 opens a course, 2 opens a constitution report, and any other type
                // opens its URL in a web view, only when a URL is present.
                switch (newShareMsg.getShareType()) {
                    case 1:
                        // 跳转到公开课详情
                        Intent learnIntent = new Intent(mActivity, LearnClassDetailActivity.class);
                        learnIntent.putExtra("id", newShareMsg.getShareId());
                        learnIntent.putExtra("shareImg", newShareMsg.getShareImage());
                        startActivity(learnIntent);
                        break;
                    case 2:
                        // 跳转到体质报告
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
            public void onLiveClassClick(String classroomId) {
                // 直播课堂
                Intent intent = new Intent(mActivity, LiveBroadcastActivity.class);
                intent.putExtra("classroomId", classroomId);
                startActivity(intent);
            }

            @Override
            public void resendMsg(MessageInfo messageInfo) {
                // Only failed messages (send state 3) are resent; the state goes back to 1
                // (sending) both in the list and in the stored record.
                if (messageInfos != null && !messageInfos.isEmpty() && !isFinishing() && messageInfo.getSendState() == 3) {
                    int index = messageInfos.indexOf(messageInfo);
                    if (index >= 0) {
                        messageInfos.get(index).setSendState(1);
                        chatAdapter.notifyItemChanged(index);
                        new RecordPersenter(id, chatType, Long.parseLong(messageInfo.getMsgId()), getUId()).msgSending();
                        String msgType = messageInfo.getMsgType() + "";
                        // Images, voice and video whose content is still a path under external
                        // storage were never uploaded, so they are uploaded again; anything else
                        // already has its final content and is sent directly.
                        if (("2".equals(msgType) || "3".equals(msgType) || "5".equals(msgType)) && !TextUtils.isEmpty(messageInfo.getContent()) && messageInfo.getContent().startsWith(Environment.getExternalStorageDirectory().toString())) {
                            imPersenter.uploadFile(messageInfo.getMsgId(), new File(messageInfo.getContent()), msgType, messageInfo.getVoiceTime() + "");
                        } else {
                            sendMsg(messageInfo.getMsgId(), msgType, messageInfo.getContent(), messageInfo.getVoiceTime() + "");
                        }
                    }
                }
            }
        });
        layoutB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    layoutB.setVisibility(View.GONE);
                    // With 50 messages after the reload and 10 offline ones, this scrolls to
                    // position 40, the first of the batch.
                    chatList.scrollToPosition((messageInfos.size() - size));
                }
            }
        });
        layoutC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (layoutC != null && layoutC.getVisibility() == View.VISIBLE) {
                        layoutC.setVisibility(View.GONE);
                    }
                    // Same arithmetic with the count of messages that arrived while scrolled up;
                    // the count is reset after the jump.
                    chatList.scrollToPosition(messageInfos.size() - AllMsgReceiver.onlinesize);
                    AllMsgReceiver.onlinesize = 0;
                }
            }
        });
        emotionVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstIn && voiceText.getVisibility() == View.GONE) {
                    firstIn = false;
                }
                hideEmotionLayout(false);
                hideSoftInput();
                // Toggles between the hold-to-talk button and the text field; the field always
                // gets the opposite of the button's new visibility.
                voiceText.setVisibility(voiceText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                editText.setVisibility(voiceText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (editText.getVisibility() == View.GONE) {
                        editText.setVisibility(View.VISIBLE);
                        voiceText.setVisibility(View.GONE);
                    }
                    // With the panel open on the function page, this switches to emoji. With the
                    // panel already on emoji, it closes it and brings the keyboard back. With the
                    // panel closed, it opens it on emoji.
                    if (emotionLayout.isShown()) {
                        if (isShowAdd) {
                            viewpager.setCurrentItem(0);
                            isShowEmotion = true;
                            isShowAdd = false;
                        } else {
                            hideEmotionLayout(true);
                            isShowEmotion = false;
                        }
                    } else {
                        showEmotionLayout();
                        viewpager.setCurrentItem(0);
                        isShowEmotion = true;
                    }
                }
            }
        });
        emotionAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Mirror of the emoji button for page 1, the function page.
                    if (emotionLayout.isShown()) {
                        if (isShowEmotion) {
                            viewpager.setCurrentItem(1);
                            isShowAdd = true;
                            isShowEmotion = false;
                        } else {
                            hideEmotionLayout(true);
                            isShowAdd = false;
                        }
                    } else {
                        showEmotionLayout();
                        viewpager.setCurrentItem(1);
                        isShowAdd = true;
                    }
                }
            }
        });
        emotionSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only after the debounce check and with a network connection;
                // whitespace-only input sends nothing.
                if (!ClickUtil.isFastClick() && Utils.checkNet()) {
                    String textMsg = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(textMsg)) {
                        // Called for its side effect of updating atUserStr, which the following
                        // sends use.
                        getAtUserStr();

                        emotionAdd.setVisibility(View.VISIBLE);
                        emotionSend.setVisibility(View.GONE);
                        // Text over 400 characters is sent in chunks: 1000 characters give 1000 /
                        // 400 + 1 = 3 chunks (400, 400, 200), 800 give exactly 2. Each chunk is a
                        // separate message.
                        if (textMsg.length() > 400) {
                            int num;
                            if (textMsg.length() % 400 == 0) {
                                num = textMsg.length() / 400;
                            } else {
                                num = textMsg.length() / 400 + 1;
                            }
                            for (int i = 0; i < num; i++) {
                                try {
                                    if (i == num - 1) {
                                        sendTxtMsg(textMsg.substring(i * 400, textMsg.length()));
                                    } else {
                                        sendTxtMsg(textMsg.substring(i * 400, (i + 1) * 400));
                                    }
                                    // The 100 ms pause also keeps the millisecond ids that
                                    // sendTxtMsg gives the chunks distinct. An exception stops the
                                    // remaining chunks.
                                    SystemClock.sleep(100);
                                } catch (Exception e) {
                                    LogUtil.e("分包发送消息异常：" + e.getMessage());
                                    break;
                                }
                            }
                        } else {
                            sendTxtMsg(textMsg);
                        }
                        // Clearing the field also makes the text watcher restore the add button.
                        editText.setText("");
                    }
                }
            }
        });
        voiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // The tag records the press state: "1" recording, "2" finger in the cancel zone,
                // "3" released.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (!Utils.checkPermission(Manifest.permission.RECORD_AUDIO)) {
                            Utils.showToast("没有权限");
                            // Without the permission the touch is not consumed, so no move or up
                            // events follow for this press.
                            return false;
                        }
                        Utils.vibrate_1();
                        mVoicePop.showAtLocation(v, Gravity.CENTER, 0, 0);
                        voiceText.setText("松开结束");
                        recordVoiceView.record();
                        voiceText.setTag("1");
                        // Current playback is stopped and the media player released before
                        // recording starts; handlePCMVoiceRecord starts the recorder from its
                        // initial state.
                        stopPlayVoice(pos);
                        MediaManager.release();
                        handlePCMVoiceRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mVoicePop != null) {
                            mVoicePop.dismiss();
                        }
                        // A release in the cancel zone discards the recording. Otherwise the
                        // second handlePCMVoiceRecord call finds the recorder running and stops
                        // it, which keeps the file.
                        if (voiceText.getTag().equals("2")) {
                            mRecorder.cancel();
                        } else {
                            handlePCMVoiceRecord();
                        }
                        voiceText.setText("按住说话");
                        voiceText.setTag("3");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moving out of the zone switches the popup to its cancel look, and moving
                        // back switches it to recording; only the tag decides what a release does.
                        if (wantToCancel(x, y)) {
                            voiceText.setText("松开结束");
                            recordVoiceView.cancel();
                            voiceText.setTag("2");
                        } else {
                            voiceText.setText("松开结束");
                            recordVoiceView.record();
                            voiceText.setTag("1");
                        }
                        break;
                }
                // Returns true so the button keeps receiving the move and up events of the press.
                return true;
            }

        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release, a visible panel gives way to the keyboard, and the list scrolls to
                // the bottom after a delay.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (emotionLayout.isShown()) {
                        hideEmotionLayout(true);
                    }
                    scrollChatListToBottom();
                }
                // Returns false so the text field still handles the touch itself (cursor, focus).
                return false;
            }
        });
        if ("1".equals(chatType)) {
            editText.setListener(new MentionTextChangedListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Fires only when exactly one character was inserted and it is the "@", so
                    // pasting text that contains "@" does not open the picker.
                    if (!TextUtils.isEmpty(s) && count == 1 && AT_STR.equals(s.charAt(start) + "")) {
                        Intent intent = new Intent(mActivity, SelectUserActivity.class);
                        intent.putExtra("id", sid);
                        intent.putExtra("imgUrl", headurl);
                        // Admin status here comes from comparing adminId with the current user,
                        // not from the isAdmin field filled by the server request.
                        intent.putExtra("isAdmin", !TextUtils.isEmpty(adminId) && adminId.equals(getUId()));
                        startActivityForResult(intent, REQ_CODE_SELECT_USER);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

    }

    private void sendTxtMsg(String msg) {
        // Routes text through the same "sendimg" broadcast that initBroadcast registers
        // sendImgReceiver for, limited to this package. "w" is the code that receive maps to
        // message type 1.
        Intent intent = new Intent();
        intent.setAction("sendimg");
        intent.setPackage(getPackageName());
        // url
        intent.putExtra("url", msg);
        // The millisecond time becomes the temporary message id.
        intent.putExtra("msgId", "" + System.currentTimeMillis());
        intent.putExtra("state", "2");
        intent.putExtra("te", "w");
        mActivity.sendBroadcast(intent);
    }

    @Subscribe
    public void titleBarClick(TitleBarClickEvent event) {
        // Reacts only to the operate button of a group chat, debounced.
        if (event != null && event.getId() == R.id.operate && "1".equals(chatType) && !ClickUtil.isFastClick()) {
            intent = new Intent(mActivity, FlockDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("adminId", adminId);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopPcmAudioRecord(StopPcmAudioRecord event) {
        // Posted when a recording runs past its time limit; stopping here ends the recording as if
        // the button had been released.
        if (event != null) {
            Util.showToast(getString(R.string.audio_record_over_time));
            stopRecord();
        }
    }

    /**
     * 查询群详情
     */
    private void getChatGroupDetail() {
        // Group chats with a network connection only; on any failure isAdmin keeps its previous
        // value.
        if ("1".equals(chatType) && Util.checkNet()) {
            NetHelper.getUserChatGroupDetail(id).execute(new BeanCallback<UserChatGroupDetailBean>(UserChatGroupDetailBean.class) {
                @Override
                protected void onSuccess(UserChatGroupDetailBean data, Response<UserChatGroupDetailBean> response) {
                    if (data != null && data.suc() && data.getData() != null) {
                        isAdmin = data.getData().isAdmin();
                    }
                }
            });
        }
    }

    /**
     * 处理PCM录音
     */
    private void handlePCMVoiceRecord() {
        // One method serves both press and release: an idle recorder is given a new file path and
        // started, an errored one is replaced and re-wired (nothing is recorded on that press),
        // and any other state is stopped.
        if (PcmAudioRecorder.State.INITIALIZING == mRecorder.getState()) {
            pcmVoiceFilePath = Utils.getPcmVoiceFilePath();
            LogUtil.d("开始录制PCM音频，保存文件路径：" + pcmVoiceFilePath);
            mRecorder.setOutputFile(pcmVoiceFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } else if (PcmAudioRecorder.State.ERROR == mRecorder.getState()) {
            LogUtil.e("录制PCM音频出错");
            mRecorder.release();
            // A fresh instance does not have the listener from initVoice, so it is attached again.
            mRecorder = PcmAudioRecorder.getInstance();
            mRecorder.setOnAudioStatusUpdateListener(audioStatusUpdateListener);
        } else {
            stopRecord();
        }
    }

    /**
     * 停止录音
     */
    private void stopRecord() {
        LogUtil.d("录制PCM音频结束，开始处理PCM音频文件");
        // Stop runs before reset, so the recording is ended before the recorder is reset for the
        // next press.
        mRecorder.stop();
        mRecorder.reset();
    }

    /**
     * 获取@用户id
     */
    private String getAtUserStr() {
        // Private chats return "" and leave atUserStr unchanged.
        String atUserIds = "";
        if ("1".equals(chatType)) {
            ArrayList<Range> rangeList = editText.getRangeList();
            StringBuilder sb = new StringBuilder();
            // Mention ranges with ids 12 and 34 give "12,34": each id is followed by a comma, and
            // the substring drops the last one.
            for (Range range : rangeList) {
                if (range != null) {
                    sb.append(range.getId());
                    sb.append(",");
                }
            }
            atUserStr = "";
            if (!TextUtils.isEmpty(sb)) {
                atUserStr = sb.substring(0, sb.length() - 1);
            }
            atUserIds = atUserStr;
        }
        return atUserIds;
    }

    /**
     * 添加@用户
     */
    private void addAtUser(UserListBean.DataBean.DataListBean bean) {
        if (bean != null) {
            // The probe range has positions 0,0, so the contains check depends on how Range
            // equality treats positions.
            Range range = new Range(bean.getId(), bean.getName(), 0, 0);
            if (!editText.getRangeList().contains(range)) {
                editText.addMentionText(bean.getId(), bean.getName());
            } else {
                // When the user is already mentioned, only the "@" typed just before the cursor is
                // removed, so no duplicate mention is added.
                if (AT_STR.equals(editText.getText().toString().charAt(editText.getSelectionStart() - 1) + "")) {
                    editText.getText().delete(editText.getSelectionStart() - 1, editText.getSelectionStart());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, or a cancelled picker, leaves the text unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQ_CODE_SELECT_USER:
                    addAtUser((UserListBean.DataBean.DataListBean) data.getParcelableExtra("selectedUser"));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 滚动列表到底部
     */
    private void scrollChatListToBottom() {
        // Delayed 250 ms so the list scrolls after the window has resized for the keyboard (the
        // window uses adjust-resize mode).
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (chatList != null && chatAdapter.getItemCount() > 0) {
                    chatList.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        }, 250);
    }

    /**
     * 松开取消
     *
     * @param x
     * @param y
     * @return
     */
    private boolean wantToCancel(int x, int y) {
        // The cancel zone is anything left or right of the button, or more than 50 px above or
        // below it: with height 120, y = 180 cancels because 180 > 170.
        return x < 0 || x > voiceText.getWidth() || y < -50 || y > voiceText.getHeight() + 50;
    }

    /**
     * 查看大图
     *
     * @param position
     */
    private void scanImg(int position) {
        // Posting this event makes the next onResume skip the offline fetch when the viewer
        // closes.
        EventBus.getDefault().post(new IgnoreRefreshMsgEvent());
        ArrayList<String> stringList = new ArrayList<>();
        if (messageInfos != null && !messageInfos.isEmpty()) {
            for (int i = 0; i < messageInfos.size(); i++) {
                if (!TextUtils.isEmpty(messageInfos.get(i).getImageUrl())) {
                    stringList.add(messageInfos.get(i).getImageUrl());
                }
            }
        }
        if (!stringList.isEmpty()) {
            intent = new Intent(this, ScanImgActivity.class);
            intent.putStringArrayListExtra("imgUriList", stringList);
            // The viewer opens at the first image with the same URL as the tapped message, so
            // duplicate URLs open at their first occurrence.
            intent.putExtra("position", stringList.indexOf(messageInfos.get(position).getImageUrl()));
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

    }

    /**
     * 语音消息点击
     *
     * @param position
     */
    private void voiceMsgClicked(int position, boolean isRightMsg) {
        // Tapping the bubble that is playing stops it; tapping another bubble starts it.
        if (position == pos && MediaManager.isPlaying()) {
            stopPlayVoice(position);
            MediaManager.restartRecordClass();
        } else {
            // Auto-play of the following voice messages (isSeries) applies only to received
            // messages that were unread.
            isSeries = !isRightMsg && !messageInfos.get(position).isRead();
            // pos still holds the previous index here, so playVoice stops the old bubble before
            // pos moves to the new one.
            checkLocalFile(position);
            pos = position;
        }
    }

    /**
     * 检查本地文件
     *
     * @param position
     */
    private void checkLocalFile(int position) {
        // The local file named after the message id comes first, for example a downloaded or own
        // recording; the remote path is used only with a network.
        String localVoiceFilePath = Utils.getVoiceFilePath(messageInfos.get(position).getMsgId());
        if (!TextUtils.isEmpty(localVoiceFilePath) && new File(localVoiceFilePath).exists()) {
            playVoice(position, localVoiceFilePath);
        } else {
            if (hasNetWork()) {
                playVoice(position, messageInfos.get(position).getFilepath());
            } else {
                // Without file or network the automatic sequence is stopped, so the completion
                // listener does not try the next message.
                isSeries = false;
                LogUtil.e("没有网络，且音频文件不存在:" + messageInfos.get(position).getFilepath());
                showToast("当前无网络请稍后再试");
            }
        }
    }

    /**
     * 播放音频
     *
     * @param position
     */
    private void playVoice(int position, String fileUri) {
        try {
            // Playback is forced to the speaker unless the user chose the earpiece.
            if (TextUtils.isEmpty(getModel()) || "0".equals(getModel())) {
                switchSpeakerPhoneOn(true);
            }
            // Stops whatever pos points at, so only one bubble shows as playing.
            stopPlayVoice(pos);
            if (!messageInfos.get(position).isRead()) {
                // The read flag is written to the store only on the first play, then set on the
                // list item too.
                new RecordPersenter(id, chatType, Long.parseLong(messageInfos.get(position).getMsgId()), messageInfos.get(position).getUserid()).setRead(true);
            }
            messageInfos.get(position).setPlay(true);
            messageInfos.get(position).setRead(true);
            chatAdapter.notifyItemChanged(position);
            // Completion goes to completionListener and errors to this activity's onError.
            MediaManager.playSound(fileUri, completionListener, this);
        } catch (Exception e) {
            isSeries = false;
            LogUtil.e("播放音频文件异常：" + e.getMessage());
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayVoice(int position) {
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
        }
        // Indexes outside the list, including the -1 default, stop the player but update no
        // bubble.
        if (messageInfos != null && !messageInfos.isEmpty() && position >= 0 && position < messageInfos.size()) {
            messageInfos.get(position).setPlay(false);
            chatAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 播放结束
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        // In automatic mode, the scan starts at pos. That message was just marked read, so the
        // next unread message with a file path is picked: with pos 4, message 5 read and message 6
        // unread with a file, playback moves to 6. If none is found, automatic play ends.
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                if (isSeries) {
                    if (pos != -1) {
                        messageInfos.get(pos).setPlay(false);
                        chatAdapter.notifyItemChanged(pos);
                        int i;
                        for (i = pos; i < messageInfos.size(); i++) {
                            if (!messageInfos.get(i).isRead()) {
                                if (!TextUtils.isEmpty(messageInfos.get(i).getFilepath())) {
                                    pos = i;
                                    onNext.onNext(pos);
                                    break;
                                }
                            }
                        }
                        if (i >= messageInfos.size()) {
                            MediaManager.restartRecordClass();
                        }
                    } else {
                        MediaManager.restartRecordClass();
                    }
                } else {
                    // Single play clears the playing flag and resets pos to -1.
                    messageInfos.get(pos).setPlay(false);
                    chatAdapter.notifyItemChanged(pos);
                    pos = -1;
                    MediaManager.restartRecordClass();
                }
            } catch (Exception e) {
                // Any failure during the hand-over ends playback without rethrowing.
                LogUtil.e("自动播放异常：" + e.getMessage());
                MediaManager.restartRecordClass();
            }
        }
    };

    /**
     * 音频状态监听
     */
    private PcmAudioRecorder.OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * Lets the recording vibrate only once in the last ten seconds; reset in onStart.
     */
    boolean zhendong;

    /**
     * 初始化聊天输入区
     */
    private void initChat() {
        // The keyboard starts hidden, and the window resizes when it opens, which
        // scrollChatListToBottom's delay depends on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mInputManager = (InputMethodManager) ((Activity) this).getSystemService(Activity.INPUT_METHOD_SERVICE);
        //检测EditText是否输入值
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //可不写
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty field shows the send button in place of the add button, and an empty
                // one the reverse.
                if (!TextUtils.isEmpty(s)) {
                    emotionAdd.setVisibility(View.GONE);
                    emotionSend.setVisibility(View.VISIBLE);
                } else {
                    emotionAdd.setVisibility(View.VISIBLE);
                    emotionSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //可不写
            }
        });
        initVoice();
        // 绑定要全局监听的View(一般就一个~)
        GlobalOnItemClickManagerUtils globalOnItemClickListener = GlobalOnItemClickManagerUtils.getInstance(this);
        // Emoji picks from the panel are written into this text field.
        globalOnItemClickListener.attachToEditText(editText);

        fragments = new ArrayList<>();  //初始化fragment的列表
        //表情页
        chatEmotionFragment = new ChatEmotionFragment();
        // Page 0 is the emoji fragment; the emoji and add buttons select pages by these indices.
        fragments.add(chatEmotionFragment);
        //更多功能页
        chatFunctionFragment = new ChatFunctionFragment();
        // Page 1 is the function fragment.
        fragments.add(chatFunctionFragment);

        //适配器
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
    }

    /**
     * 初始化广播
     */
    private void initBroadcast() {
        // Each of these five receivers listens for one in-app action and reports back to this
        // activity; unregisterBroadcast must release the same six objects.
        sendMsgReceiver = new SendMsgReceiver(mActivity, this);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("sendMsgState");
        registerAppReceiver(sendMsgReceiver, intentFilter1);
        sendImgReceiver = new SendImgReceiver(mActivity, this);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("sendimg");
        registerAppReceiver(sendImgReceiver, intentFilter2);
        reMsgReceiver = new ReMsgReceiver(mActivity, this);
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("remsg");
        registerAppReceiver(reMsgReceiver, intentFilter3);
        msgReceiver = new MsgReceiver(mActivity, this);
        IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction("msg");
        registerAppReceiver(msgReceiver, intentFilter4);
        updateUserInfoReceiver = new UpdateUserInfoReceiver(this, this);
        IntentFilter intentFilter5 = new IntentFilter();
        intentFilter5.addAction("updateUserInfo");
        registerAppReceiver(updateUserInfoReceiver, intentFilter5);
        netConChangedReceiver = new NetConChangedReceiver();
        netConChangedReceiver.setWifiChanged(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered without the not-exported flag, because its actions are sent by the system.
        registerReceiver(netConChangedReceiver, filter);
    }

    /**
     * 注册仅接收本应用广播的接收器
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the not-exported flag keeps broadcasts from other apps out of these
        // receivers; older versions register without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 注销广播
     */
    private void unregisterBroadcast() {
        // Called only from onDestroy. Unregistering a receiver that is not registered throws, so
        // this must run at most once per onCreate.
        unregisterReceiver(sendMsgReceiver);
        unregisterReceiver(sendImgReceiver);
        unregisterReceiver(reMsgReceiver);
        unregisterReceiver(msgReceiver);
        unregisterReceiver(updateUserInfoReceiver);
        unregisterReceiver(netConChangedReceiver);
    }

    /**
     * 显示表情布局
     */
    private void showEmotionLayout() {
        // The keyboard is hidden before the panel opens, so the two never share the space.
        hideSoftInput();
        emotionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏表情布局
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        // Does nothing if the panel is already hidden, so the keyboard is not brought up by a
        // redundant call.
        if (emotionLayout != null && emotionLayout.isShown()) {
            if (showSoftInput) {
                showSoftInput();
            }
            emotionLayout.setVisibility(View.GONE);
        }
    }

    private void showSoftInput() {
        editText.requestFocus();
        // The request is posted, so the text field's focus is in place when the keyboard is asked
        // for.
        editText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 是否拦截Back事件
     *
     * @return boolean
     */
    public boolean interceptBackPress() {
        // Back first closes an open panel; onBackPressed finishes only when this returns false.
        if (emotionLayout != null && emotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    public void unLineMsg() {
        // Requests group messages after lastActMsgId; the result is saved on a worker thread and
        // then reloaded through upData.
        new UnLinePersenter(mActivity).getFlockMsg(id, "", "0", lastActMsgId, new FlockMsgView() {

            @Override
            public void onSuccess(final FlockMsgBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getDataList() != null && !bean.getData().getDataList().isEmpty()) {
                    LogUtil.d("离线消息数量：" + bean.getData().getDataList().size());
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int i = 0;
                                for (final FlockMsgBean.DataBean.DataListBean dataListBean : bean.getData().getDataList()) {
                                    if (dataListBean != null) {
                                        // Record type 3 marks system messages (sender 0), 1 own
                                        // messages and 2 others' messages.
                                        setMsgRecord(dataListBean, "0".equals(dataListBean.getFormUserId() + "") ? 3 : new AppUtil().getUId(mActivity).equals(dataListBean.getFormUserId() + "") ? 1 : 2);
                                        if ("3".equals(dataListBean.getType() + "")) {
                                            File file = new File(Utils.getVoiceFilePath(dataListBean.getMsgId() + ""));
                                            // Voice messages with no local file are downloaded
                                            // under their message id, which is the name
                                            // checkLocalFile looks for.
                                            if (!file.exists()) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        new HttpRequest().downloadFile(mActivity, dataListBean.getMsgContent(), dataListBean.getMsgId() + "");
                                                    }
                                                });
                                            }
                                        }
                                        // Remembers the first message that mentions everyone
                                        // ("-1") or contains this user's id; i counts positions
                                        // within the fetched batch.
                                        if (scrollToPosition < 0 && !TextUtils.isEmpty(dataListBean.getAt()) && ("-1".equals(dataListBean.getAt()) || (!TextUtils.isEmpty(dataListBean.getAt()) && dataListBean.getAt().contains(getUserId_2())))) {
                                            scrollToPosition = i;
                                        }
                                    }
                                    i++;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (layoutB != null && tvA != null) {
                                            // The banner appears only for batches of eight or more
                                            // messages.
                                            if (bean.getData().getDataList().size() >= 8) {
                                                if (layoutB != null) {
                                                    layoutB.setVisibility(View.VISIBLE);
                                                    size = bean.getData().getDataList().size();
                                                    tvA.setText(String.format(Locale.CHINA, "%d条新消息", size));
                                                }
                                            }
                                        }
                                        // Reloads from the store, scrolls, and reports the last
                                        // message id back to the server.
                                        upData(true, true);
                                    }
                                });
                            }
                        }).start();
                    } catch (Exception e) {
                        LogUtil.e("获取离线消息异常：" + e.getMessage());
                    }
                } else {
                    LogUtil.i("没有离线消息");
                    // With nothing new the list is still reloaded, without scrolling.
                    upData(false, false);
                }
            }

            @Override
            public void onFailure(String messger, String code) {
                LogUtil.i("错误信息   " + messger);
            }
        });
    }

    private void setMsgRecord(FlockMsgBean.DataBean.DataListBean dataListBean, int type) {
        if (dataListBean != null) {
            // The text is taken from getMsgContent, so recalled messages store their inner
            // content.
            setMsgRecord(dataListBean, getMsgContent(dataListBean), type);
        }
    }

    private void setMsgRecord(FlockMsgBean.DataBean.DataListBean dataListBean, String content, int type) {
        if (dataListBean != null) {
            // Stored in the group's conversation with unread state, ids and the time from the
            // server; the sender and type choose the bubble side on reload.
            new RecordPersenter(dataListBean.getGroupId() + "", chatType, dataListBean.getMsgId(), dataListBean.getFormUserId() + "").setRes(dataListBean.getGroupId() + "", chatType, dataListBean.getType(), content, dataListBean.getMsgId(), type, Utils.dateToStamp(dataListBean.getCreateTime()), dataListBean.getFormUserId() + "", false, dataListBean.getSpeechLength(), true);
        }
    }

    /**
     * 获取消息内容
     *
     * @param dataListBean
     * @return
     */
    private String getMsgContent(FlockMsgBean.DataBean.DataListBean dataListBean) {
        if (dataListBean == null) {
            return "";
        }
        String content = "";
        // 如果是消息撤回
        if (58 == dataListBean.getKind()) {
            // Kind 58 is a recall notice whose content is JSON with a content field; a parse
            // failure leaves "".
            try {
                JSONObject jsonObject = new JSONObject(dataListBean.getMsgContent());
                content = jsonObject.getString("content");
            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.e("转换撤销消息异常：" + e.getMessage());
            }
        } else {
            content = dataListBean.getMsgContent();
        }
        return content;
    }

    /**
     * 停止播放音频
     */
    @Override
    public void onError() {
        // A player error ends automatic play and clears the playing bubble.
        isSeries = false;
        stopPlayVoice(pos);
    }

    /**
     * eventBus 发送消息
     *
     * @param msgInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageInfo msgInfo) {
        // Receives the MessageInfo that showMsg posts and styles it as an own message before
        // appending; a missing profile ends in the caught exception and nothing is added.
        try {
            msgInfo.setHeader(new MyinfoPersenter(getIphoneMIEI()).getInfo().getImageUrl());
            msgInfo.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
            msgInfo.setRead(false);
            msgInfo.setId(getUId());
            msgInfo.setPlay(false);
            addMsg(msgInfo);
            // The adapter gets the list with the index of the new last item, then the list jumps
            // there.
            chatAdapter.setData(messageInfos, messageInfos.size() - 1);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            SoundUtils.playSendMsgSound();
        } catch (NullPointerException e) {
            LogUtil.e("更新消息异常：" + e.getMessage());
        }
    }

    @Subscribe
    public void ignoreRefreshMsg(IgnoreRefreshMsgEvent selectMsgToSendEvent) {
        // One-shot flag consumed by the next onResume.
        selectMsgToSend = true;
    }

    /**
     * Time of the last message that showed a time label; upData copies its own value here so
     * addMsg continues from the loaded history.
     */
    private static long preTime = 0;

    /**
     * 添加data
     *
     * @param messageInfo
     */
    public static void addMsg(MessageInfo messageInfo) {
        // Labels a message only when it is more than 300000 ms (five minutes) from the last
        // labelled one: after a label at 10:00, a message at 10:04 gets none and one at 10:06
        // does, becoming the new reference.
        try {
            long curMsgTime = Long.parseLong(messageInfo.getTime());
            if (Math.abs(curMsgTime - preTime) > 300000) {
                messageInfo.setShowMsgTime(Utils.getDateStr(curMsgTime));
                preTime = curMsgTime;
            } else {
                messageInfo.setShowMsgTime("");
            }
            messageInfos.add(messageInfo);
        } catch (NullPointerException e) {
            LogUtil.e("更新消息异常：" + e.getMessage());
        }
    }

    /**
     * 传感器注册
     */
    public void registerSensor() {
        /**
         *
         初始化传感器
         **/
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Devices without a proximity sensor only log; playback then stays on the chosen output.
        if (sensor == null) {
            LogUtil.e("该设备没有接近传感器!");
        } else {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * 传感器取消注册
     */
    public void unSensor() {
        // Releases the listener and the wake lock together, so the screen is not left off after
        // the activity pauses.
        if (sensorManager != null) {
            try {
                sensorManager.unregisterListener(this);
                if (sensor != null) {
                    sensor = null;
                }
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 广播回调，根据te类型显示并发送消息
     *
     * @param url
     * @param oldMsgId
     * @param state
     * @param typeCode
     */
    @Override
    public void receive(String url, String oldMsgId, String state, String typeCode, String speechLen) {
        // Maps the broadcast type codes to message types: w 1, t 2, y 3, v 5, s 6, l 7, n 8. Any
        // other code is ignored.
        switch (typeCode) {
            case "w":
                showAndSendMsg(oldMsgId, "1", url, speechLen);
                break;
            case "t":
                showAndSendMsg(oldMsgId, "2", url, speechLen);
                break;
            case "y":
                showAndSendMsg(oldMsgId, "3", url, speechLen);
                break;
            case "v":
                showAndSendMsg(oldMsgId, "5", url, speechLen);
                break;
            case "s":
                showAndSendMsg(oldMsgId, "6", url, speechLen);
                break;
            case "l":
                showAndSendMsg(oldMsgId, "7", url, speechLen);
                break;
            case "n":
                showAndSendMsg(oldMsgId, "8", url, speechLen);
                break;
            default:
                break;
        }
    }


    /**
     * 显示并发送消息，先显示，再发送
     *
     * @param info 要发送的内容，根据msgType的不同，进行区分
     **/
    private void showAndSendMsg(String oldMsgId, String msgType, String info, String voiceTime) {
        // An empty voice length becomes "0" before both steps, so the two steps agree.
        if (TextUtils.isEmpty(voiceTime)) {
            voiceTime = "0";
        }
        showMsg(oldMsgId, msgType, info, voiceTime);
        sendMsg(oldMsgId, msgType, info, voiceTime);
    }

    /**
     * 发送消息
     *
     * @param info 要发送的内容，根据msgType的不同，进行区分
     **/
    public void sendMsg(String oldMsgId, String msgType, String info, String voiceTime) {
        // For images, voice and video the existing bubble (found by the temporary id) gets the
        // uploaded content before sending.
        if (TextUtils.isEmpty(voiceTime)) {
            voiceTime = "0";
        }
        if ("2".equals(msgType) || "3".equals(msgType) || "5".equals(msgType)) {
            int index = getMsgIndex(oldMsgId);
            if (index >= 0 && messageInfos != null && !messageInfos.isEmpty()) {
                setContent(messageInfos.get(index), msgType, info, voiceTime);
            }
        }
        // Only one OnBack exists at a time, so each send replaces the callback with one for its
        // own message type; sending runs asynchronously after that.
        setBack(msgType);
        // 子线程异步发送消息
        sendCommonDataAsync(oldMsgId, msgType, info, voiceTime);
    }

    /**
     * 子线程异步发送消息
     *
     * @param oldMsgId
     * @param msgType
     * @param info
     */
    private void sendCommonDataAsync(final String oldMsgId, final String msgType, final String info, final String voiceTime) {
        LogUtil.e("开始发送消息:" + info);
        try {
            // Group chats send kind "2" to id, private chats kind "1" to sid. Only voice messages
            // carry a length, and every send carries the current atUserStr.
            new LocalUDPDataSender.SendCommonDataAsync(mActivity, oldMsgId, id, msgType + "", info, "1".equals(chatType) ? "2" : "1", "1".equals(chatType) ? id : sid, 1, "3".equals(msgType) && !TextUtils.isEmpty(voiceTime) ? Integer.parseInt(voiceTime) : 0, atUserStr) {
                @Override
                protected void onPostExecute(Integer code) {
                    // Code 0 is success; anything else shows a toast, broadcasts the failed state
                    // and marks the bubble failed (3), while success marks it sent (2).
                    if (code != 0) {
                        Utils.showToast("发送消息失败，请稍后再试");
                    }
                    LogUtil.i("发送" + IMConfig.getMsgContent(msgType, info) + (code == 0 ? "成功" : "失败"));
                    Intent intent = new Intent();
                    intent.setAction("sendMsgState");
                    intent.putExtra("issuccess", code == 0 ? true : false);
                    context.sendBroadcast(intent);
                    updateMsgStatus(oldMsgId, oldMsgId, msgType, info, code != 0 ? 3 : 2);
                    LogUtil.e("发送消息" + (code == 0 ? "成功" : "失败"));
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("发送消息异常：" + e.getMessage());
        }
    }

    /**
     * 显示消息并添加记录
     *
     * @param info 要发送的内容，根据msgType的不同，进行区分
     **/
    public void showMsg(String oldMsgId, String msgType, final String info, String voiceTime) {
        // Any exception, including a non-numeric id or voice length, is logged and nothing is
        // shown.
        try {
            MessageInfo messageInfo = new MessageInfo();
            setContent(messageInfo, msgType, info, voiceTime);
            messageInfo.setMsgId(oldMsgId);
            messageInfo.setTime(System.currentTimeMillis() + "");
            // State 1 is sending; updateMsgStatus later sets 2 or 3.
            messageInfo.setSendState(1);
            messageInfo.setUserid(getUId());
            messageInfo.setMsgType(Integer.parseInt(msgType));
            // The record is stored as own (1) with the temporary id as message id; only voice
            // messages store a length.
            new RecordPersenter(id, chatType, Long.parseLong(oldMsgId), this.getUId()).setRes(id, chatType, Integer.parseInt(msgType), info, Long.parseLong(oldMsgId), 1, System.currentTimeMillis(), getUId(), true, "3".equals(msgType) ? Integer.parseInt(voiceTime) : 0);
            updateChatList(Integer.parseInt(msgType), info);
            // The bubble is not added here: MessageEventBus appends it on the main thread.
            EventBus.getDefault().post(messageInfo);
            LogUtil.e("显示消息，添加消息记录");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("显示消息并添加记录异常：" + e.getMessage());
        }
    }

    private void setContent(MessageInfo messageInfo, String msgType, String info, String voiceTime) {
        // content is always set. Images, voice and video also get their own field, and voice sets
        // a duration when one is given.
        messageInfo.setContent(info);
        if ("1".equals(msgType) || "6".equals(msgType) || "7".equals(msgType) || "8".equals(msgType)) {
            messageInfo.setContent(info);
        } else if ("2".equals(msgType)) {
            messageInfo.setImageUrl(info);
        } else if ("3".equals(msgType)) {
            messageInfo.setFilepath(info);
            if (!TextUtils.isEmpty(voiceTime)) {
                messageInfo.setVoiceTime(Long.parseLong(voiceTime));
            }
        } else if ("5".equals(msgType)) {
            messageInfo.setVideoUrl(info);
        }
    }

    private void setBack(final String msgType) {
        // Runs when the server acknowledges delivery. A voice file renamed from the temporary id
        // to the server id stays findable by checkLocalFile, and the bubble and record take the
        // server id.
        setOnBack(new OnBack() {
            @Override
            public void onBack(String oldMsgId, String msgId, int status) {
                try {
                    if ("3".equals(msgType)) {
                        File file = new File(Utils.getVoiceFilePath(oldMsgId));
                        if (file.exists()) {
                            LogUtil.d("修改音频文件名：" + (file.renameTo(new File(Utils.getVoiceFilePath(msgId))) ? "成功" : "失败"));
                        }
                    }
                    int index = getMsgIndex(oldMsgId);
                    if (index >= 0) {
                        messageInfos.get(index).setMsgId(msgId);
                        new RecordPersenter(id, chatType, Long.parseLong(oldMsgId), ChatActivityBackUp.this.getUId()).msgSendSuc(msgId, "");
                    }
                    LogUtil.e("对方已收到消息，修改消息状态为发送成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("设置消息记录异常：" + e.getMessage());
                }
            }
        });
    }

    /**
     * 更新消息
     *
     * @param actMsgId
     * @param msgType
     * @param response 更改消息的状态
     **/
    public void updateMsgStatus(String oldMsgId, String actMsgId, String msgType, String msgContent, int response) {
        // Ignored once the list is empty or the activity is finishing; otherwise the bubble is
        // found by the temporary id.
        if (messageInfos != null && !messageInfos.isEmpty() && !isFinishing()) {
            int index = getMsgIndex(oldMsgId);
            if (index >= 0) {
                // On success the bubble takes the server id and the returned content, for example
                // the uploaded URL.
                if (response == 2) {
                    messageInfos.get(index).setMsgId(actMsgId);
                    if (!TextUtils.isEmpty(msgContent)) {
                        setContent(messageInfos.get(index), msgType, msgContent, "");
                    }
                }
                messageInfos.get(index).setSendState(response);
                chatAdapter.notifyItemChanged(index);
                if (response == 2) {
                    new RecordPersenter(id, chatType, Long.parseLong(oldMsgId), ChatActivityBackUp.this.getUId()).msgSendSuc(actMsgId, msgContent);
                } else if (response == 3) {
                    // A failure is stored together with the id of the message just before it; a
                    // failure of the very first message is only logged.
                    if (index > 0) {
                        new RecordPersenter(id, chatType, Long.parseLong(oldMsgId), ChatActivityBackUp.this.getUId()).msgSendError(messageInfos.get(index - 1).getMsgId());
                    } else {
                        LogUtil.e(this.getClass().getName() + " updataMsgStatus method the index has samll than messageInfos's size -1");
                    }
                }

            }
        }
    }

    /**
     * 获取消息position
     *
     * @param msgId
     * @return
     */
    public int getMsgIndex(String msgId) {
        // Finds a bubble by message id alone, through MessageInfo equality against a probe that
        // has only that id set; returns -1 when no bubble matches.
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgId(msgId);
        return messageInfos.indexOf(messageInfo);
    }


    private void updateChatList(final int msgType, final String info) {
        // Group chats store the summary with the known name and header. Private chats use the
        // cached header, or fetch the user first and cache it; a failed fetch leaves the summary
        // unsaved.
        if ("1".equals(chatType)) {
            saveChatListRecord(msgType + "", info, name, headurl);
        } else {
            final FlockHeadDb headDb = new FlockHeadPersenter(id).getRes();
            if (headDb == null) {
                final ImPersenter persenter = new ImPersenter(new AppUtil().getContext());
                persenter.getUserinfo(id, new UserInfoView() {
                    @Override
                    public void onSuccess(UserInfoBean bean) {
                        if (bean != null && bean.getData() != null) {
                            new FlockHeadPersenter(bean.getData().getId() + "").setRes(bean.getData().getName(), bean.getData().getImageUrl());
                            saveChatListRecord(msgType + "", info, bean.getData().getName(), bean.getData().getImageUrl());
                        }
                    }

                    @Override
                    public void onFailure(String messger, String code) {
                    }
                });
            } else {
                saveChatListRecord(msgType + "", info, headDb.getName(), headDb.getHeadurl());
            }
        }
    }

    private void saveChatListRecord(String msgType, String info, String name, String headUrl) {
        // The summary text includes the sender id only in group chats; the target is the group id
        // or sid, chosen the same way as for sending.
        new ChatListPersenter(id, chatType).setRes(name, headUrl, System.currentTimeMillis() + "", chatType, "1".equals(chatType) ? id : sid, Utils.getChatListRecord("1".equals(chatType) ? AppUtil.getUserId(MyApplication.getContext()) : "", IMConfig.getMsgContent(msgType, info)), 1, 0, false, true, adminId, "", "");
    }

    @Override
    public void onSuccess(RecallMsgBean bean) {
        // Recalled group messages only bump the conversation time; private ones delete the local
        // record and reload the list.
        if (bean.isData()) {
            showToast("撤销成功");
            if ("1".equals(chatType)) {
                new ChatListPersenter(id, "1").setTime(System.currentTimeMillis() + "");
            } else {
                new RecordPersenter(id, "2", Long.parseLong(recallMsgId), getUId()).delRes();
                upData(false, false);
            }
        }
    }

    @Override
    public void onSuccess(AddCollectBean bean) {
        if (bean.isData()) {
            showToast("收藏成功");
        }
    }

    @Override
    public void onSuccess(String oldMsgId, ChatFileBean bean, String speechLen) {
        // Upload finished: the bubble with the temporary id is sent with the uploaded URL and the
        // server's type code.
        if (bean != null && bean.getCode() == 0) {
            sendMsg(oldMsgId, bean.getType(), bean.getData().getUrl(), speechLen);
        }
    }

    /**
     * 获取所有未读消息
     *
     * @param bean
     */
    @Override
    public void onSuccess(final UnLineMsgBean bean) {
        // Private offline messages: a null response only logs, an empty list reloads without
        // scrolling, and a non-empty list is saved and reported.
        if (bean != null && bean.getData() != null && bean.getData().getDataList() != null) {
            if (!bean.getData().getDataList().isEmpty()) {
                int size = bean.getData().getDataList().size();
                // 以最后一条离线消息id再次请求
                new UnLinePersenter(MyApplication.getContext()).getMsg(bean.getData().getDataList().get(size - 1).getMsgId() + "", new UnLineMsgView() {
                    @Override
                    public void onSuccess(UnLineMsgBean bean) {
                    }

                    @Override
                    public void onFailure(String messger, String code) {
                    }
                });

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (UnLineMsgBean.DataBean.DataListBean dataListBean : bean.getData().getDataList()) {
                            if (null != dataListBean) {
                                //系统消息
                                if (dataListBean.getFormUserId() == 0) {
                                    // Messages from sender 0 go to the system message conversation
                                    // instead of a chat record.
                                    new ChatListPersenter("0", "3").setRes("系统消息", "sys", Utils.dateToStamp(dataListBean.getCreateTime()) + "", "3", dataListBean.getFormUserId() + "", dataListBean.getMsgContent(), 0, 0, true, true, "", "", "");
                                } else {
                                    String msgType = dataListBean.getType() + "";
                                    addChatRecord(dataListBean);
                                    // A sender's chat list entry is marked unread unless that
                                    // sender is the conversation currently open.
                                    new ChatListPersenter(dataListBean.getFormUserId() + "", "2").updateChatListStatus(Utils.getChatListRecord("1".equals(chatType) ? dataListBean.getFormUserId() + "" : "", IMConfig.getMsgContent(msgType, dataListBean.getMsgContent())), Utils.dateToStamp(dataListBean.getCreateTime()) + "", !TextUtils.isEmpty(id) && !id.equals(dataListBean.getFormUserId() + ""), 0);
                                }
                            }
                        }
                        // upData starts its own worker thread, so calling it from this thread is
                        // fine.
                        upData(true, false);
                    }
                }).start();
            } else {
                upData(false, false);
            }
        } else {
            LogUtil.d("获取离线私聊信息为空");
        }
    }

    /**
     * 保存离线私聊记录
     *
     * @param dataListBean
     */
    private void addChatRecord(UnLineMsgBean.DataBean.DataListBean dataListBean) {
        if (null != dataListBean) {
            String msgContent = "";
            if (dataListBean.getKind() == 58) {
                // Recall notices (kind 58) keep only the inner content; unparseable JSON stores
                // "".
                MsgBean msgBean = new Gson().fromJson(dataListBean.getMsgContent(), MsgBean.class);
                if (msgBean != null) {
                    msgContent = msgBean.getContent();
                }
            } else {
                msgContent = dataListBean.getMsgContent();
            }
            // Stored under the sender's id as a private record, with type 3 for system and 2 for
            // others.
            new RecordPersenter().setRes(dataListBean.getFormUserId() + "", "2", dataListBean.getType(), msgContent, dataListBean.getMsgId(), dataListBean.getFormUserId() == 0 ? 3 : 2, Utils.dateToStamp(dataListBean.getCreateTime()), dataListBean.getFormUserId() + "", false, dataListBean.getSpeechLength());
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    @Override
    public void onFailure(String oldMsgId, String messger, String code) {
        // Upload failures mark the bubble failed, which makes it eligible for resendMsg.
        updateMsgStatus(oldMsgId, oldMsgId, "", "", 3);
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    @Override
    public void onSuccess() {
        // Forwards the result to whatever registered through setOnChecked; with no listener
        // nothing happens.
        if (onChecked != null) {
            onChecked.onChecked(true);
        }
    }

    @Override
    public void onFailure() {
        if (onChecked != null) {
            onChecked.onChecked(false);
        }
    }

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    /**
     * 传感器改变方法
     *
     * @param event 事件
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 插上了耳机就不执行下面的操作
        if (!(audioManager != null && audioManager.isWiredHeadsetOn())) {
            // The switch is skipped with a wired headset, since output then goes to the headset.
            float[] values = event.values;
            boolean on = false;
            switch (event.sensor.getType()) {
                case Sensor.TYPE_PROXIMITY: {
                    // values[0] below the maximum range means something is near (ear). The screen
                    // goes off only while audio plays.
                    setWakeLock(MediaManager.isPlaying() && sensor != null && values[0] < sensor.getMaximumRange());
                    if (MediaManager.isPlaying() && !MediaManager.isPlayAudioClass && !"1".equals(getModel()) && sensor != null) {
                        //未被遮挡时为true
                        on = values[0] >= sensor.getMaximumRange();
                        //on默认为false，如果true则打开扬声器
                        switchSpeakerPhoneOn(on);
                        //切换到听筒后重新开始播放
                        if (!on) {
                            // After switching to the earpiece the player is stopped and started
                            // again, so playback continues through the new output.
                            MediaManager.stop();
                            MediaManager.start();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 切换听筒/扬声器模式
     *
     * @param on
     */
    private void switchSpeakerPhoneOn(boolean on) {
        // Speaker mode uses the normal audio mode and re-applies the current music volume.
        // Earpiece mode uses the communication mode (the call mode before API 21) and maximum call
        // volume.
        try {
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(on);
                if (on) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    } else {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                    }
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                }
            }
        } catch (Exception e) {
            LogUtil.e("切换听筒/扬声器模式异常：" + e.getMessage());
        }
    }

    /**
     * 设置是否锁屏
     *
     * @param acquire
     */
    private void setWakeLock(boolean acquire) {
        // Releasing checks isHeld because a release without a hold would throw; acquiring needs no
        // check, since the lock is not reference counted.
        if (wakeLock != null) {
            if (acquire) {
                wakeLock.acquire();
            } else {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onBackPressed() {
        if (!interceptBackPress()) {
            super.onBackPressed();
        }
        // The media player is released unless the audio-class flag says it is in use elsewhere.
        if (!MediaManager.isPlayAudioClass) {
            MediaManager.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The offline fetch runs on every resume except the one right after an
        // IgnoreRefreshMsgEvent.
        if (!selectMsgToSend) {
            getUnLineMsg();
        }
        selectMsgToSend = false;
        registerSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the offline banner, then writes the last message as the conversation summary
        // without a new time.
        layoutB.setVisibility(View.GONE);
        if (messageInfos != null && !messageInfos.isEmpty()) {
            MessageInfo lastMsgInfo = messageInfos.get(messageInfos.size() - 1);
            new ChatListPersenter(id, chatType).updateChatListStatus(Utils.getChatListRecord("1".equals(chatType) ? lastMsgInfo.getUserid() : "", IMConfig.getMsgContent(lastMsgInfo.getMsgType() + "", lastMsgInfo.getContent())), "", false, 0);
        }
        unSensor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves audio routed to the speaker for the rest of the app.
        switchSpeakerPhoneOn(true);
        cleanChatListStatus();
        unregisterBroadcast();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新消息列表
     */
    @Override
    public void ReMsg() {
        // Reload requested by a receiver; scrolls to the bottom.
        upData(true, false);
    }

    /**
     * 长按操作
     *
     * @param v
     * @param msg
     * @param msgId
     * @param type
     * @param recallExpired
     * @param isSelf
     */
    private void showpop(View v, final String msg, final String msgId, final String type, final String data, boolean recallExpired, boolean isSelf, final String userid) {
        // A long press while a popup exists only closes it; the next long press builds a new one.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            initpop(v, msg, msgId, type, data, recallExpired, isSelf, userid);
        }
    }

    private void initpop(View v, final String msg, final String msgId, final String type, final String data, boolean recallExpired, boolean isSelf, final String userid) {
        //获得contentview
        View contentView = getLayoutInflater().inflate(R.layout.pop_layout_f, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        LinearLayout copy = (LinearLayout) contentView.findViewById(R.id.ll_copy);
        LinearLayout cx = (LinearLayout) contentView.findViewById(R.id.ll_cx);
        LinearLayout zf = (LinearLayout) contentView.findViewById(R.id.ll_zf);
        LinearLayout collect = (LinearLayout) contentView.findViewById(R.id.ll_collect);
        final TextView model = (TextView) contentView.findViewById(R.id.tv_model);
        // Item visibility depends on the type code: w text, t image, y voice, v video, s share.
        // Other codes keep the layout defaults.
        int visCount = 0;
        switch (type) {
            case "w":
                copy.setVisibility(View.VISIBLE);
                zf.setVisibility(View.VISIBLE);
                collect.setVisibility(View.VISIBLE);
                model.setVisibility(View.GONE);
                break;
            case "t":
                copy.setVisibility(View.GONE);
                zf.setVisibility(View.VISIBLE);
                collect.setVisibility(View.VISIBLE);
                model.setVisibility(View.GONE);
                break;
            case "y":
                copy.setVisibility(View.GONE);
                zf.setVisibility(View.GONE);
                collect.setVisibility(View.VISIBLE);
                model.setVisibility(View.VISIBLE);
                break;
            case "v":
                copy.setVisibility(View.GONE);
                zf.setVisibility(View.GONE);
                collect.setVisibility(View.GONE);
                model.setVisibility(View.GONE);
                break;
            case "s":
                copy.setVisibility(View.GONE);
                zf.setVisibility(View.GONE);
                collect.setVisibility(View.VISIBLE);
                model.setVisibility(View.GONE);
                break;
        }
        // A message that can still be recalled shows recall and hides collect. Otherwise recall is
        // hidden and collect is shown for every type but video.
        if (recallExpired) {
            cx.setVisibility(View.GONE);
            if (!"v".equals(type)) {
                collect.setVisibility(View.VISIBLE);
            } else {
                collect.setVisibility(View.GONE);
            }

        } else {
            cx.setVisibility(View.VISIBLE);
            collect.setVisibility(View.GONE);
        }
        if (copy.getVisibility() == View.VISIBLE) {
            visCount++;
        }
        if (zf.getVisibility() == View.VISIBLE) {
            visCount++;
        }
        if (collect.getVisibility() == View.VISIBLE) {
            visCount++;
        }
        if (model.getVisibility() == View.VISIBLE) {
            visCount++;
        }
        if (cx.getVisibility() == View.VISIBLE) {
            visCount++;
        }
        // visCount counts the visible items; with none, the popup is never shown.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(msg);
                showToast("复制成功");
                popupWindow.dismiss();
            }
        });
        cx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recallMsgId = msgId;
                // The recall request uses kind "2" for group chats and "1" for private chats; the
                // result arrives in onSuccess(RecallMsgBean).
                flockPersenter.recallMsg(msgId, "1".equals(chatType) ? "2" : "1");
                popupWindow.dismiss();
            }
        });
        zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("y".equals(type)) {
                    showToast("语音不支持转发");
                } else if ("v".equals(type)) {
                    showToast("视频不支持转发");
                } else {
                    intent = new Intent(mActivity, FlockActivity.class);
                    intent.putExtra("type", type);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
                popupWindow.dismiss();
            }
        });
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The collect type codes match the message types of receive; codes missing here
                // send no request but still close the popup.
                switch (type) {
                    case "w":
                        collectPersenter.addCollect(chatType, msgId, data, "1", userid);
                        break;
                    case "t":
                        collectPersenter.addCollect(chatType, msgId, data, "2", userid);
                        break;
                    case "y":
                        collectPersenter.addCollect(chatType, msgId, data, "3", userid);
                        break;
                    case "v":
                        collectPersenter.addCollect(chatType, msgId, data, "5", userid);
                        break;
                    case "s":
                        collectPersenter.addCollect(chatType, msgId, data, "6", userid);
                        break;
                    case "n":
                        collectPersenter.addCollect(chatType, msgId, data, "8", userid);
                        break;
                }
                popupWindow.dismiss();
            }
        });
        // The item offers the earpiece while the speaker is active and the speaker otherwise; the
        // click writes the other mode and applies it at once.
        if (StringUtil.isEmpty(getModel()) || "0".equals(getModel())) {
            model.setText("使用听筒");
        } else {
            model.setText("使用扬声器");
        }
        model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("使用听筒".equals(model.getText())) {
                    setModel("1");
                } else {
                    setModel("0");
                }
                switchSpeakerPhoneOn(TextUtils.isEmpty(getModel()) || "0".equals(getModel()));
                popupWindow.dismiss();
            }
        });

        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the popup's content closes it and is passed to the activity.
                if (popupWindow.isShowing() && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return ChatActivityBackUp.this.onTouchEvent(event);
            }
        });
        popupWindow.setOutsideTouchable(true);
        //让触屏和点击屏幕外可以取消popWin
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field here lets showpop build a fresh popup next time.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        if (visCount > 0) {
            popupWindow.showAsDropDown(v);
        } else {
            // An empty popup is dropped, so a later long press is not swallowed by showpop's
            // dismiss branch.
            popupWindow = null;
        }
    }

    @Override
    public void OnQosBack(String oldMsgId, final String msgId) {
        LogUtil.i("聊天界面的回掉");
        if (onBack != null) {
            // The two-argument form reports status 2; both forms do nothing until sendMsg has
            // installed an OnBack.
            onBack.onBack(oldMsgId, msgId, 2);
        }
    }

    @Override
    public void OnQosBack(String oldMsgId, String msgId, int status) {
        if (onBack != null) {
            onBack.onBack(oldMsgId, msgId, status);
        }
    }

    /**
     * 更新界面
     */
    public void upData(final boolean scrollToBottom, final boolean updateMsg) {
        // Builds the list off the UI thread from page 1 of the stored records and swaps it in on
        // the UI thread. Only NullPointerException is caught, and it abandons the update.
        new Thread(new Runnable() {
            List<MessageInfo> tempMsgInfoList;
            long preTime = 0;
            long curMsgTime = 0;

            @Override
            public void run() {
                try {
                    tempMsgInfoList = new ArrayList<>();
                    final List<RecordsDb> db = new RecordPersenter(id, chatType).getRes(1);
                    LogUtil.i("【" + id + "】历史记录数：" + (db != null ? db.size() : 0));
                    if (db != null) {
                        // Records are read from the end, so the list is in the reverse of the
                        // query order.
                        for (int i = db.size() - 1; i >= 0; i--) {
                            MessageInfo info = new MessageInfo();
                            info.setTime(db.get(i).getTime() + "");
                            info.setMsgId(db.get(i).getMsgid() + "");
                            info.setUserid(db.get(i).getUserid());
                            info.setId(db.get(i).getUid());
                            info.setRead(db.get(i).isRead());
                            info.setPlay(false);
                            info.setMsgType(db.get(i).getMsgtype());
                            info.setSendState(db.get(i).getStatus());
                            info.setContent(db.get(i).getContent());
                            curMsgTime = db.get(i).getTime();
                            // The first built item always gets a time label, later ones only after
                            // a five-minute gap, the same rule as addMsg.
                            if (i == db.size() - 1 || Math.abs(curMsgTime - preTime) > 300000) {
                                info.setShowMsgTime(Utils.getDateStr(curMsgTime));
                                preTime = curMsgTime;
                            } else {
                                info.setShowMsgTime("");
                            }
                            // Own messages go on the right and count as read; sender "0" is a
                            // centred system line, and anyone else goes on the left.
                            if (!TextUtils.isEmpty(db.get(i).getUserid()) && db.get(i).getUserid().equals(getUId())) {
                                info.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
                                info.setRead(true);
                                info.setHeader(new MyinfoPersenter(getIphoneMIEI()).getInfo().getImageUrl());
                            } else if ("0".equals(db.get(i).getUserid())) {
                                info.setType(Constants.CHAT_ITEM_TYPE_CENTER);
                            } else {
                                info.setType(Constants.CHAT_ITEM_TYPE_LEFT);
                                if ("1".equals(chatType)) {
                                    // Unknown group members get their name and header fetched on
                                    // the UI thread. The refresh uses db.size() - 1 - i, the
                                    // item's list position: with 20 records, i = 15 is item 4.
                                    if (new FlockHeadPersenter(db.get(i).getUserid()).getRes() == null) {
                                        final MessageInfo finalInfo = info;
                                        final int finalI = i;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ImPersenter persenter = new ImPersenter(mActivity);
                                                persenter.getuserinfo("" + db.get(finalI).getUserid(), new UserInfoView() {
                                                    @Override
                                                    public void onSuccess(UserInfoBean bean) {
                                                        if (bean != null && bean.getData() != null) {
                                                            new FlockHeadPersenter(bean.getData().getId() + "").setRes(bean.getData().getName(), bean.getData().getImageUrl());
                                                            finalInfo.setHeader(bean.getData().getImageUrl());
                                                            finalInfo.setName(bean.getData().getName());
                                                            if (chatAdapter != null && chatList != null) {
                                                                chatAdapter.notifyItemChanged(db.size() - 1 - finalI);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(String messger, String code) {
                                                    }
                                                });
                                            }
                                        });
                                    } else {
                                        info.setHeader(new FlockHeadPersenter(db.get(i).getUserid()).getRes().getHeadurl());
                                        info.setName(new FlockHeadPersenter(db.get(i).getUserid()).getRes().getName());
                                    }
                                } else {
                                    // Private chats use the cached header if any and otherwise
                                    // leave the item without one.
                                    FlockHeadDb headDb = new FlockHeadPersenter(db.get(i).getUserid()).getRes();
                                    if (headDb != null) {
                                        info.setHeader(headDb.getHeadurl());
                                        info.setName(headDb.getName());
                                    }
                                }

                            }

                            // Types 1, 6, 7 and 8 keep text content; images, voice (with its
                            // length) and video use their own fields.
                            switch (db.get(i).getMsgtype() + "") {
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
                            tempMsgInfoList.add(info);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (chatList != null) {
                                // Replaces the static list and copies the label reference time, so
                                // addMsg continues from this history; the recycled view pool is
                                // cleared before the new data arrives.
                                messageInfos.clear();
                                ChatActivityBackUp.preTime = preTime;
                                messageInfos = tempMsgInfoList;
                                chatList.getRecycledViewPool().clear();
                                chatAdapter.setData(messageInfos);
                                // A pending mention position takes priority over scrolling to the
                                // bottom and is used once.
                                if (scrollToPosition >= 0) {
                                    chatList.scrollToPosition(scrollToPosition);
                                    scrollToPosition = -1;
                                } else if (scrollToBottom && chatAdapter.getItemCount() > 0) {
                                    chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                                }
                            }
                            // Reports the newest message id to the server; on success it becomes
                            // lastActMsgId and the stored one is cleared.
                            if (updateMsg && messageInfos != null && !messageInfos.isEmpty()) {
                                final String lastMsgId = messageInfos.get(messageInfos.size() - 1).getMsgId();
                                new UnLinePersenter(mActivity).getFlockMsg(id, lastMsgId, "1", "", new FlockMsgView() {

                                    @Override
                                    public void onSuccess(FlockMsgBean bean) {
                                        lastActMsgId = lastMsgId;
                                        new ChatListPersenter(id, chatType).updateLastActMsgId("");
                                    }

                                    @Override
                                    public void onFailure(String messger, String code) {
                                    }
                                });
                            }
                        }
                    });
                } catch (NullPointerException e) {
                    LogUtil.e("更新消息异常：" + e.getMessage());
                }
            }
        }).start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    // Only request 123 is handled; a refusal shows a dialog that does nothing on
                    // dismiss.
                    LogUtil.i("执行了用户不同意的步骤");
                    showDialog("申请授权失败,无法使用此语音", new OnDialog() {

                        @Override
                        public void onDialogDismiss() {

                        }
                    });
                }
                break;
            }
            default: {
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNext(int position) {
        // Entry point for the completion listener's next message; pos is already set to the new
        // index.
        checkLocalFile(position);
    }

    /**
     * 网络切换
     *
     * @param wifiConned
     * @param gprsConned
     */
    @Override
    public void netChanged(boolean wifiConned, boolean gprsConned) {
        // The fetch runs only on a change out of a disconnected state; the new state is stored
        // afterwards.
        if (netNotAvailable) {
            getUnLineMsg();
        }
        netNotAvailable = !wifiConned && !gprsConned;
    }

    @Override
    public void updateUserInfo() {
        // Reloads to show updated names and headers, and reports the last message id without
        // scrolling.
        upData(false, true);
    }

    public void setOnBack(OnBack onBack) {
        // Replaced by every sendMsg call; OnQosBack checks for null.
        this.onBack = onBack;
    }

    public void setOnNext(OnNext onNext) {
        this.onNext = onNext;
    }

    public interface OnChecked {
        /**
         * Receives the result of the presenter callbacks onSuccess() and onFailure().
         */
        void onChecked(boolean isSucceed);
    }

    public interface OnBack {
        /**
         * status is 2 from the two-argument OnQosBack, otherwise what the caller passes.
         */
        void onBack(String oldMsgId, String msgId, int status);

    }

}
