/*
 * Runs one conversation screen. It reads the conversation's identity from the launching intent or
 * from a push-notification payload, then loads stored message records into a static shared list
 * that a RecyclerView shows. It also fetches offline messages on resume and whenever the network
 * comes back. Outgoing content is first shown and stored with send state 1, then sent over the IM
 * sender. The state moves to 2 or 3 as the send task finishes and as acknowledgements arrive
 * through OnBack and updateMsgStatus. Voice clips are recorded as PCM while the talk button is
 * held, processed off the main thread, uploaded and then sent, and playback can chain through
 * unread incoming clips while the proximity sensor switches between loudspeaker and earpiece.
 * Receivers and the EventBus subscription are added in onCreate and removed in onDestroy, and
 * onResume and onPause attach the sensor and refresh the conversation-list entry.
 */
package com.norroto.syvavel.ui.activity;

import android.annotation.SuppressLint;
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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.norroto.syvavel.View.ChatActivityAndFragmentBond;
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
import com.norroto.syvavel.tool.animutils.AniamtionTools;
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
import com.norroto.syvavel.util.ScreenHelper;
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

public class ChatActivity extends BaseActivity implements SendMsgReceiverView, SendImgView, SensorEventListener,
        RecallMsgView, QosBack, ReMsgView, AddCollectView, OnNext, ChatFileView, MediaManager.OnErrorListener,
        UnLineMsgView, UpdateUserInfoView, NetChanged, ChatActivityAndFragmentBond {

    /**
     * Keys for the launching intent's extras. init reads them only when the intent has no data
     * URI; with a data URI, handleOpenClick fills the same fields from the push payload instead.
     */
    public static final String ADMIN_ID = "adminId";
    public static final String AT_STR = "@";
    public static final String CHAT_TYPE = "chatType";
    public static final String HEAD_URL = "headurl";
    public static final String ID = "id";
    public static final String IS_HAS = "ishas";
    public static final String LAST_ACT_MSG_ID = "lastActMsgId";
    public static final String MSG_ID = "msgId";
    public static final String NAME = "name";
    /**
     * Request code for the member picker opened when "@" is typed; onActivityResult matches it to
     * insert the chosen user as a mention.
     */
    private static final int REQ_CODE_SELECT_USER = 100;
    public static final String SID = "sid";
    /**
     * These static fields let code outside an instance, including the static addMsg, reach the
     * current conversation's list, adapter and identity. init overwrites them each time the screen
     * is set up, so they hold whichever conversation was initialised last.
     */
    public static ChatAdapter chatAdapter;
    public static RecyclerView chatList;
    public static String headurl;
    public static String id;
    public static String name;
    /**
     * Time of the last message that got a visible time header. addMsg compares new messages
     * against it, and upData copies its own final value into it, so headers continue correctly
     * across both paths.
     */
    private static long preTime;
    public static String sid;
    /**
     * Backing list handed to ChatAdapter. upData replaces the reference on the main thread, while
     * addMsg and the status updates change it in place, so updates locate entries through
     * getMsgIndex rather than keeping positions.
     */
    public static List<MessageInfo> messageInfos = new ArrayList<>();
    /**
     * True while the list rests on its last item; the idle-scroll handler sets and clears it.
     */
    public static boolean isbotton = true;
    private CommonFragmentPagerAdapter adapter;
    private AudioManager audioManager;
    private PcmAudioRecorder.OnAudioStatusUpdateListener audioStatusUpdateListener;
    @BindView(R.id.replyLayout)
    LinearLayout bottomParentLL;
    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    private String chatType;
    private CollectPersenter collectPersenter;
    @BindView(R.id.edit_text)
    MentionEditText editText;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.emotion_send)
    StateButton emotionSend;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    private FlockPersenter flockPersenter;
    private ArrayList<Fragment> fragments;
    private ImPersenter imPersenter;
    private boolean isAdmin;
    /**
     * When true, the end of one clip makes completionListener look for the next unread clip. It is
     * set only when a tap starts an unread incoming clip, and it is cleared on playback errors and
     * when a clip cannot be found offline.
     */
    private boolean isSeries;
    private boolean ishas;
    @BindView(R.id.layout)
    RelativeLayout layout;
    @BindView(R.id.layout_b)
    RelativeLayout layoutB;
    @BindView(R.id.layout_c)
    RelativeLayout layoutC;
    private InputMethodManager mInputManager;
    /**
     * Shared recorder from PcmAudioRecorder.getInstance(); handlePCMVoiceRecord swaps in a new
     * instance after an error.
     */
    private PcmAudioRecorder mRecorder;
    private PopupWindowFactory mVoicePop;
    private LinearLayoutManager manager;
    private MsgReceiver msgReceiver;
    private NetConChangedReceiver netConChangedReceiver;
    /**
     * Acknowledgement handler installed by setBack; every send replaces it.
     */
    private OnBack onBack;
    /**
     * Receives the results of the no-argument onSuccess and onFailure callbacks; it is set from
     * outside through setOnChecked.
     */
    public OnChecked onChecked;
    /**
     * Listener that completionListener calls to play the next clip; init points it at this
     * activity.
     */
    private OnNext onNext;
    /**
     * PCM output path for the recording in progress; handlePCMVoiceRecord picks a fresh one each
     * time a recording starts.
     */
    private String pcmVoiceFilePath;
    private PopupWindow popupWindow;
    private ReMsgReceiver reMsgReceiver;
    /**
     * Message id stored when a recall is requested from the popup, so the recall success callback
     * can delete that local record.
     */
    private String recallMsgId;
    private RecordVoiceView recordVoiceView;
    @BindView(R.id.root)
    LinearLayout root;
    private SendImgReceiver sendImgReceiver;
    private SendMsgReceiver sendMsgReceiver;
    private Sensor sensor;
    private SensorManager sensorManager;
    /**
     * Size of the last offline batch that raised the banner, set only for batches of 8 or more.
     * The banner's click scrolls to this many positions above the end of the list.
     */
    private int size;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.tv_a)
    TextView tvA;
    @BindView(R.id.tv_b)
    TextView tvB;
    private UnLinePersenter unLinePersenter;
    private UpdateUserInfoReceiver updateUserInfoReceiver;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.voice_text)
    Button voiceText;
    /**
     * Set when a recording starts so that the near-limit vibration in onUpdate fires only once per
     * recording.
     */
    boolean zhendong;
    private PowerManager powerManager = null;
    public PowerManager.WakeLock wakeLock = null;
    /**
     * Adapter position of the clip currently or last played, or -1 for none. stopPlayVoice and
     * completionListener use it to clear the playing flag.
     */
    private int pos = -1;
    private String adminId = "";
    private String msgId = "";
    /**
     * Message id passed as the starting point when unLineMsg fetches offline messages. upData's
     * acknowledgement overwrites it with the newest id shown.
     */
    private String lastActMsgId = "";


    private boolean isShowAdd = false;
    private boolean isShowEmotion = false;
    private boolean netNotAvailable = false;//网络不可用
    /**
     * Starts true and is cleared the first time the voice button is revealed.
     */
    private boolean firstIn = true;
    /**
     * Set by an IgnoreRefreshMsgEvent, which is posted before the image viewer opens, so the next
     * onResume skips one offline fetch; onResume clears it again.
     */
    private boolean selectMsgToSend = false;
    /**
     * Comma-separated ids of mentioned users. getAtUserStr rebuilds it just before a text send,
     * and sendCommonDataAsync passes it with every outgoing message.
     */
    private String atUserStr = "";
    /**
     * List position to jump to on the next upData refresh, or -1 for none. unLineMsg sets it to
     * the first offline message that mentions this user, and upData uses it once and then resets
     * it.
     */
    private int scrollToPosition = -1;
    private int po0Height = 0;
    private int po1Height = 0;

    /**
     * Binds views and registers the receivers and EventBus subscription here; they stay active
     * until onDestroy removes them. Conversation setup lives in init, which is reached through the
     * initView override and onNewIntent.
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
     * setIntent runs first so that init reads the new extras rather than the first launch's.
     * viewClick then reattaches listeners to the adapter that init has just replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        init();
        viewClick();
    }

    /**
     * Overrides the base activity's view-setup hook and shares all its work with onNewIntent
     * through init.
     */
    @Override
    protected void initView() {
        init();
    }

    /**
     * Picks the conversation to show, builds the presenters and a fresh adapter over the emptied
     * shared list, and starts loading stored records with upData(true, false). The wake lock is
     * created without reference counting, so repeated acquire calls from setWakeLock need only a
     * single release.
     */
    private void init() {
        chatList = (RecyclerView) findViewById(R.id.chat_list);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getData() != null) {//通过华为推送途径进入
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
                lastActMsgId = intent.getStringExtra(LAST_ACT_MSG_ID);
            }
        }
        // Both the push path and the extras path can leave chatType empty. "1" is the default, and
        // it turns on the detail request, the title operate button and mentions below.
        if (TextUtils.isEmpty(chatType)) {
            chatType = "1";
        }
        getChatGroupDetail();
        titleBarLayout.setTitle(name);
        titleBarLayout.showOperate("1".equals(chatType));
        flockPersenter = new FlockPersenter(mActivity, this);
        collectPersenter = new CollectPersenter(mActivity, this);
        imPersenter = new ImPersenter(mActivity, this);
        unLinePersenter = new UnLinePersenter(this, this);
        // The list is static and shared, so it is emptied before the new adapter is built;
        // otherwise messages from the previously shown conversation would remain.
        messageInfos.clear();
        chatAdapter = new ChatAdapter(this, Helper.getFontSize(), messageInfos);
        chatList.setHasFixedSize(true);
        chatList.setItemAnimator(new DefaultItemAnimator());
        manager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        chatList.setLayoutManager(this.manager);
        chatList.setAdapter(chatAdapter);
        initChat();
        // Clears the stored unread flags and counter for this conversation as soon as it opens.
        cleanChatListStatus();
        //滑动监听
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll state 0 is SCROLL_STATE_IDLE. When scrolling stops on the last item, the
                // new-message banner is hidden and the online counter reset. Otherwise an OnLine
                // callback is installed so that incoming messages can raise the count banner while
                // the user reads older ones.
                if (!isFinishing()) {
                    switch (newState) {
                        case 0:
                            // Example: with 40 items, a last visible position of 39 counts as the
                            // bottom (39 >= 40 - 1), but 38 does not.
                            int lastVisiblePosition = manager.findLastVisibleItemPosition();
                            if (lastVisiblePosition >= manager.getItemCount() - 1) {
                                isbotton = true;
                                if (layoutC != null) {
                                    layoutC.setVisibility(View.GONE);
                                }
                                AllMsgReceiver.onlinesize = 0;
                            } else {
                                isbotton = false;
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
                            // Any idle stop also hides the offline banner (layoutB), whether or
                            // not the list reached the bottom.
                            if (layoutB != null && layoutB.getVisibility() == View.VISIBLE) {
                                layoutB.setVisibility(View.GONE);
                            }
                            break;
                        // A drag closes both the emotion panel and the keyboard, without reopening
                        // the keyboard.
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            hideEmotionLayout(false);
                            hideSoftInput();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Loads stored records and scrolls to the end; offline messages are fetched separately
        // from onResume.
        upData(true, false);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // An empty or "0" mode means loudspeaker output; mode "1" sends audio to the earpiece.
            switchSpeakerPhoneOn(TextUtils.isEmpty(getModel()) || "0".equals(getModel()));
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        powerManager = ((PowerManager) getSystemService(POWER_SERVICE));
        if (powerManager != null) {
            wakeLock = this.powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
            wakeLock.setReferenceCounted(false);
        }
        setOnNext(this);
    }

    /**
     * Fills the conversation fields from a push payload that arrives as the intent's data URI,
     * parsed with fastjson into HuaWeiPushMsg. A parse failure only logs and leaves the fields as
     * they were, so init then defaults the chat type. When the payload's typeTo is "1", the sender
     * id names the conversation; otherwise the recipient id does. The head image comes from the
     * local cache and may be empty. The open is then reported to JPush with the message id and the
     * payload's ROM type.
     */
    private void handleOpenClick(String msg) {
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
                id = "1".equals(msgExtra.getTypeTo()) ? msgExtra.getFrom() : msgExtra.getTo();
                FlockHeadDb db = new FlockHeadPersenter(id).getRes();
                sid = msgExtra.getSId();
                headurl = db != null ? db.getHeadurl() : "";
                ishas = false;
                adminId = "";
                msgId = msgExtra.getMsgId();
                lastActMsgId = new ChatListPersenter(id, chatType).getLastActMsgId();
                JPushInterface.reportNotificationOpened(this, msgId, pushMsg.getRom_type());
            }
        }
    }

    /**
     * Chat type "2" pulls pending messages through unLinePersenter, and the result arrives in
     * onSuccess(UnLineMsgBean). Every other type uses unLineMsg, which passes lastActMsgId.
     */
    private void getUnLineMsg() {
        if ("2".equals(chatType)) {
            unLinePersenter.getMsg("");
        } else {
            unLineMsg();
        }
    }

    /**
     * Each step builds a new ChatListPersenter for the same id and type. This runs when the screen
     * opens and again in onDestroy, so leaving the screen also clears unread state gained while it
     * was open.
     */
    private void cleanChatListStatus() {
        new ChatListPersenter(id, chatType).sethasunmsg(false);
        new ChatListPersenter(id, chatType).sethasmsg(false);
        new ChatListPersenter(id, chatType).setSize(0);
        if ("1".equals(chatType)) {
            new ChatListPersenter(id, chatType).clearAdType();
        }
    }
    /**
     * Creates the recording popup and attaches one listener to the shared PcmAudioRecorder.
     * handlePCMVoiceRecord reattaches the same listener whenever it replaces a recorder that hit
     * an error.
     */
    private void initVoice() {
        View view = View.inflate(mActivity, R.layout.record_voice_layout, null);
        this.mVoicePop = new PopupWindowFactory(this.mActivity, view);
        this.recordVoiceView = (RecordVoiceView) view.findViewById(R.id.recordVoiceView);
        this.mRecorder = PcmAudioRecorder.getInstance();
        this.audioStatusUpdateListener = new PcmAudioRecorder.OnAudioStatusUpdateListener() {
            public void onStart() {
                ChatActivity.this.zhendong = true;
                ChatActivity.this.recordVoiceView.initView();
            }

            // Past 50000 ms the view counts down to 60000 ms: 52300 gives (60000 - 52300) / 1000 =
            // 7. Before that, the level is (db * 2.2 - 3000) clamped at 0 and divided by 800, so
            // db 2000 gives 1400 / 800 = 1.75, which truncates to level 1.
            public void onUpdate(double db, long time) {
                if (time > 50000L) {
                    if (ChatActivity.this.zhendong) {
                        Utils.vibrate_2();
                        ChatActivity.this.zhendong = false;
                    }
                    ChatActivity.this.recordVoiceView.setCountdown((int) ((60000L - time) / 1000L));
                } else {
                    ChatActivity.this.recordVoiceView.setLevel((int) ((db * 2.2D - 3000.0D > 0.0D ?
                            db * 2.2D - 3000.0D : 0.0D) / 800.0D));
                }
            }

            // Clips of 1000 ms or less are dropped with a toast. Longer clips take the current
            // millisecond time as a temporary message id and whole seconds as their duration (3700
            // ms becomes "3"). The bubble appears at once with the target path, the PCM file is
            // processed into that path in the background, and only a true result starts the
            // upload, whose result reaches onSuccess(oldMsgId, ChatFileBean, speechLen).
            public void onStop(long time, String filePath) {
                if (ChatActivity.this.mVoicePop != null) {
                    ChatActivity.this.mVoicePop.dismiss();
                }
                if (time <= 1000L) {
                    new AppUtil().showToast(ChatActivity.this.mActivity, "语音过短不能发送");
                } else {
                    final String oldMsgId = "" + System.currentTimeMillis();
                    final String voiceTime = "" + time / 1000L;
                    final String newFilePath = Utils.getVoiceFilePath(oldMsgId);
                    ChatActivity.this.showMsg(oldMsgId, "3", newFilePath, voiceTime);
                    new AsyncTask<String, String, Boolean>() {
                        protected Boolean doInBackground(String... strings) {
                            return AudioHandler.audioHandler(strings[0], strings[1]);
                        }

                        protected void onPostExecute(Boolean aBoolean) {
                            super.onPostExecute(aBoolean);
                            if (aBoolean) {
                                ChatActivity.this.imPersenter.uploadFile(oldMsgId, new File(newFilePath),
                                        "3", voiceTime);
                            }
                        }
                    }.execute(new String[]{filePath, newFilePath});
                }
                // Runs after both short and kept recordings, once the popup has closed.
                MediaManager.restartRecordClass();
            }

            // A recorder error swaps the voice button back for the text field.
            public void onError() {
                ChatActivity.this.voiceText.setVisibility(View.GONE);
                ChatActivity.this.editText.setVisibility(View.VISIBLE);
            }
        };
        this.mRecorder.setOnAudioStatusUpdateListener(this.audioStatusUpdateListener);
    }

    /**
     * Attaches every click, touch and text listener. It needs init to have run first, because it
     * configures the adapter, views and chatType that init prepares.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    protected void viewClick() {
        chatList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    dismissClavier(v);
                }
            }
        });
        // Adapter callbacks send taps on avatars, media, shares and failed messages to the screens
        // and actions below.
        chatAdapter.setOnClick(new ChatAdapter.OnClick() {
            public void onHeaderClick(String id) {
                ChatActivity.this.intent = new Intent(ChatActivity.this.mActivity, UserDetailActivity.class);
                ChatActivity.this.intent.putExtra(ID, id);
                // For chat type 1 the detail screen receives the conversation id as fid; other
                // types receive sid.
                ChatActivity.this.intent.putExtra("fid", "1".equals(ChatActivity.this.chatType) ? ChatActivity.id : ChatActivity.sid);
                ChatActivity.this.intent.putExtra("isAdmin", ChatActivity.this.isAdmin);
                ChatActivity.this.intent.putExtra("adminId", ChatActivity.this.adminId);
                ChatActivity.this.startActivity(ChatActivity.this.intent);
            }

            @Override
            public void onHeaderLongClick(String id, String name, String headUrl) {
                if ("1".equals(chatType)) {
                    UserListBean.DataBean.DataListBean bean = new UserListBean.DataBean.DataListBean();
                    bean.setId(Integer.parseInt(id));
                    bean.setName(name);
                    bean.setImageUrl(headUrl);
                    addAtUser(bean);
                }
            }

            public void onImageClick(View view, int position) {
                ChatActivity.this.scanImg(position);
            }

            // Left-side clips pass false, so an unread one can start series playback. The
            // right-side handler below passes true and never starts a series.
            public void onVoiceClick(int position, String msgId, String userId) {
                ChatActivity.this.voiceMsgClicked(position, false);
            }

            public void onRightVoiceClick(int position, String msgId, String userId) {
                ChatActivity.this.voiceMsgClicked(position, true);
            }

            public void onVideoClick(String videoUrl, int position, String msgId, String userId) {
                MediaManager.stop();
                Intent intent = new Intent(ChatActivity.this, PlayerActivity.class);
                intent.putExtra("sourceUri", videoUrl);
                ChatActivity.this.startActivity(intent);
            }

            public void onMsgClick(View v, String msg, String msgId, String type, String data, boolean isLeft,
                                   boolean isValid, String userid) {
                ChatActivity.this.showpop(v, msg, msgId, type, data, isLeft, isValid, userid);
            }

            public void onShareClick(int position, ShareMsg shareMsg) {
                Intent intent = new Intent(ChatActivity.this.mActivity, ClassDetailActivity.class);
                intent.putExtra("id", shareMsg.getCourseID());
                intent.putExtra("shareImg", shareMsg.getCourseImg());
                ChatActivity.this.startActivity(intent);
            }

            @Override
            public void onNewShareClick(int position, NewShareMsg newShareMsg) {
                switch (newShareMsg.getShareType()) {
                    case 1://跳转到网课界面
                        Intent learnIntent = new Intent(mActivity, LearnClassDetailActivity.class);
                        learnIntent.putExtra("id", newShareMsg.getShareId());
                        learnIntent.putExtra("shareImg", newShareMsg.getShareImage());
                        startActivity(learnIntent);
                        break;
                    case 2://跳转到体质推荐界面
                        Intent constitutionIntent = new Intent(mActivity, MyConstitutionActivity.class);
                        constitutionIntent.putExtra("shareId", newShareMsg.getShareId());
                        startActivity(constitutionIntent);
                        break;
                    default://跳转到H5界面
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
                Intent intent = new Intent(mActivity, LiveBroadcastActivity.class);
                intent.putExtra("classroomId", classroomId);
                startActivity(intent);
            }

            @Override
            public void resendMsg(MessageInfo messageInfo) {
                if (messageInfos != null && !messageInfos.isEmpty() && !isFinishing()) {
                    if (messageInfo.getSendState() == 3) {
                        int index = messageInfos.indexOf(messageInfo);
                        if (index >= 0) {
                            messageInfos.get(index).setSendState(1);
                            chatAdapter.notifyItemChanged(index);
                            new RecordPersenter(id, chatType, Long.parseLong(messageInfo.getMsgId()),
                                    getUId()).msgSending();
                            String msgType = messageInfo.getMsgType() + "";
                            if (("2".equals(msgType) || "3".equals(msgType) || "5".equals(msgType))
                                    && !TextUtils.isEmpty(messageInfo.getContent())
                                    && messageInfo.getContent().startsWith(Environment.getExternalStorageDirectory()
                                    .toString())) {
                                imPersenter.uploadFile(messageInfo.getMsgId(),
                                        new File(messageInfo.getContent()), msgType, messageInfo.getVoiceTime() + "");
                            } else {
                                sendMsg(messageInfo.getMsgId(), msgType, messageInfo.getContent(), "" +
                                        messageInfo.getVoiceTime());
                            }
                        }
                    }
                }
            }
        });
        // Jumps to the first message of the last offline batch: with 30 items and size 10, it
        // scrolls to position 20.
        layoutB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    layoutB.setVisibility(View.GONE);
                    chatList.scrollToPosition(messageInfos.size() - size);
                }
            }
        });
        // Does the same for messages that arrived while the list was scrolled up. With 50 items
        // and an online count of 3 it scrolls to 47, then resets the count.
        layoutC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (layoutC != null && layoutC.getVisibility() == View.VISIBLE) {
                        layoutC.setVisibility(View.GONE);
                    }
                    chatList.scrollToPosition(messageInfos.size() - AllMsgReceiver.onlinesize);
                    AllMsgReceiver.onlinesize = 0;
                }
            }
        });
        // Switches between the hold-to-talk button and the text field, after first closing the
        // panel and the keyboard.
        emotionVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstIn && voiceText.getVisibility() == View.GONE) {
                    firstIn = false;
                }
                hideEmotionLayout(false);
                hideSoftInput();
                voiceText.setVisibility(voiceText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                editText.setVisibility(voiceText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        // The panel has two pages: emoji at 0 and functions at 1. Tapping emoji while the function
        // page is open only switches pages. Tapping it while emoji is open hides the panel and
        // reopens the keyboard. Tapping it while the panel is hidden opens the panel on page 0.
        // The add button below mirrors this for page 1.
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (editText.getVisibility() == View.GONE) {
                        editText.setVisibility(View.VISIBLE);
                        voiceText.setVisibility(View.GONE);
                    }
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
        // Text longer than 400 characters goes out in ceil(length / 400) chunks: 950 characters
        // give 950 / 400 + 1 = 3 chunks of 400, 400 and 150. Each chunk passes through sendTxtMsg,
        // whose message id is the current millisecond time, and the 100 ms sleep keeps consecutive
        // ids distinct. Mentions are gathered first so atUserStr is set before any chunk is sent.
        // Nothing is sent while Utils.checkNet() is false.
        this.emotionSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    if (Utils.checkNet()) {
                        String textMsg = ChatActivity.this.editText.getText().toString().trim();
                        if (!TextUtils.isEmpty(textMsg)) {
                            getAtUserStr();
                            ChatActivity.this.emotionAdd.setVisibility(View.VISIBLE);
                            ChatActivity.this.emotionSend.setVisibility(View.GONE);
                            if (textMsg.length() > 400) {
                                int num;
                                if (textMsg.length() % 400 == 0) {
                                    num = textMsg.length() / 400;
                                } else {
                                    num = textMsg.length() / 400 + 1;
                                }
                                for (int i = 0; i < num; ++i) {
                                    try {
                                        if (i == num - 1) {
                                            ChatActivity.this.sendTxtMsg(textMsg.substring(i * 400, textMsg.length()));
                                        } else {
                                            ChatActivity.this.sendTxtMsg(textMsg.substring(i * 400, (i + 1) * 400));
                                        }
                                        SystemClock.sleep(100L);
                                    } catch (Exception e) {
                                        LogUtil.e("分包发送消息异常：" + e.getMessage());
                                        break;
                                    }
                                }
                            } else {
                                ChatActivity.this.sendTxtMsg(textMsg);
                            }
                            ChatActivity.this.editText.setText("");
                        }
                    }
                }
            }
        });
        // Action codes are MotionEvent constants: 0 down, 1 up, 2 move and 3 cancel. The tag
        // records the state: "1" recording, "2" release will cancel, "3" idle. Down checks the
        // audio permission, stops any clip that is playing and calls handlePCMVoiceRecord to
        // start. Up or cancel either cancels the recorder (tag "2") or calls handlePCMVoiceRecord
        // again, which takes its stop path once the recorder has left INITIALIZING. Moving outside
        // the zone defined by wantToCancel switches the tag to "2".
        this.voiceText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case 0:
                        if (!Utils.checkPermission("android.permission.RECORD_AUDIO")) {
                            Utils.showToast("没有权限");
                            return false;
                        } else {
                            Utils.vibrate_1();
                            mVoicePop.showAtLocation(v, Gravity.CENTER, 0, 0);
                            voiceText.setText("松开结束");
                            recordVoiceView.record();
                            voiceText.setTag("1");
                            stopPlayVoice(pos);
                            MediaManager.release();
                            handlePCMVoiceRecord();
                        }
                        break;
                    case 1:
                    case 3:
                        if (mVoicePop != null) {
                            mVoicePop.dismiss();
                        }
                        if (voiceText.getTag().equals("2")) {
                            mRecorder.cancel();
                        } else {
                            handlePCMVoiceRecord();
                        }
                        voiceText.setText("按住说话");
                        voiceText.setTag("3");
                        break;
                    case 2:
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
                    default:
                        break;
                }
                return true;
            }
        });
        // Returns false so the field still gets the touch for focus and cursor placement. On
        // finger up the panel gives way to the keyboard, and the list scrolls to the end.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (emotionLayout.isShown()) {
                        hideEmotionLayout(true);
                    }
                    scrollChatListToBottom();
                }
                return false;
            }
        });
        // Mentions exist only in type 1 chats. Typing a single "@" (count 1, found at start) opens
        // the member picker and tells it whether the current user is the admin.
        if ("1".equals(chatType)) {
            editText.setListener(new MentionTextChangedListener() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(s) && count == 1 && AT_STR.equals(s.charAt(start) + "")) {
                        Intent intent = new Intent(mActivity, SelectUserActivity.class);
                        intent.putExtra(ID, ChatActivity.sid);
                        intent.putExtra("imgUrl", ChatActivity.headurl);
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

    /**
     * Does not send directly. It broadcasts a "sendimg" intent limited to this package, carrying
     * the text as url and type code "w", which receive maps to message type 1; the receiver
     * registered for that action in initBroadcast picks it up.
     */
    private void sendTxtMsg(String msg) {
        Intent intent = new Intent();
        intent.setAction("sendimg");
        intent.setPackage(getPackageName());
        intent.putExtra("url", msg);
        intent.putExtra("msgId", "" + System.currentTimeMillis());
        intent.putExtra("state", "2");
        intent.putExtra("te", "w");
        mActivity.sendBroadcast(intent);
    }

    @Subscribe
    public void titleBarClick(TitleBarClickEvent event) {
        if (event != null && event.getId() == R.id.operate) {
            if ("1".equals(chatType) && !ClickUtil.isFastClick()) {
                intent = new Intent(mActivity, FlockDetailActivity.class);
                intent.putExtra(ID, id);
                intent.putExtra(ADMIN_ID, adminId);
                startActivity(intent);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopPcmAudioRecord(StopPcmAudioRecord event) {
        if (event != null) {
            Util.showToast(getString(R.string.audio_record_over_time));
            stopRecord();
        }
    }
    /**
     * Runs only for type 1 with a network connection. The result sets isAdmin, which avatar taps
     * pass on to the user detail screen; a failed request leaves isAdmin unchanged.
     */
    private void getChatGroupDetail() {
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
     * Acts on the recorder's state. INITIALIZING starts a new recording into a fresh PCM path.
     * ERROR releases the recorder and takes a new shared instance with the listener reattached,
     * without starting to record. Any other state stops the current recording. The same call
     * therefore starts recording on press and stops it on release.
     */
    private void handlePCMVoiceRecord() {
        if (PcmAudioRecorder.State.INITIALIZING == mRecorder.getState()) {
            pcmVoiceFilePath = Utils.getPcmVoiceFilePath();
            LogUtil.d("开始录制PCM音频，保存文件路径：" + pcmVoiceFilePath);
            mRecorder.setOutputFile(pcmVoiceFilePath);
            mRecorder.prepare();
            mRecorder.start();
        } else if(PcmAudioRecorder.State.ERROR == mRecorder.getState()) {
            LogUtil.e("录制PCM音频出错");
            mRecorder.release();
            mRecorder = PcmAudioRecorder.getInstance();
            mRecorder.setOnAudioStatusUpdateListener(audioStatusUpdateListener);
        } else {
            stopRecord();
        }
    }

    /**
     * Stops and then resets the recorder; used on button release through handlePCMVoiceRecord and
     * on the over-time event.
     */
    private void stopRecord() {
        LogUtil.d("录制PCM音频结束，开始处理PCM音频文件");
        mRecorder.stop();
        mRecorder.reset();
    }

    /**
     * Builds atUserStr from the mention ranges of type 1 chats: ids 12 and 37 become "12,37",
     * because a comma is added after each id and the last one is dropped. Null ranges are skipped.
     * For other types the field is left as it was and "" is returned.
     */
    private String getAtUserStr() {
        String atUserIds = "";
        if ("1".equals(chatType)) {
            ArrayList<Range> rangeList = editText.getRangeList();
            StringBuilder sb = new StringBuilder();
            for(Range range:rangeList) {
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
     * Adds a mention unless a range for the same user already exists. In that case the "@" just
     * before the cursor is deleted so it does not stay as plain text: for "hi @" with the cursor
     * at 4, the character at index 3 goes. The duplicate check uses Range.equals through contains.
     */
    private void addAtUser(UserListBean.DataBean.DataListBean bean) {
        if (bean != null) {
            Range range = new Range(bean.getId(), bean.getName(), 0,0);
            if (!editText.getRangeList().contains(range)) {
                editText.addMentionText(bean.getId(), bean.getName());
            } else {
                if (editText.getSelectionStart() > 0 && AT_STR.equals(editText.getText().toString().charAt(editText.getSelectionStart() - 1) + "")) {
                    editText.getText().delete(editText.getSelectionStart() - 1, editText.getSelectionStart());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (data != null) {
                switch (requestCode) {
                    case REQ_CODE_SELECT_USER:
                        addAtUser((UserListBean.DataBean.DataListBean) data.getParcelableExtra("selectedUser"));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Scrolls 250 ms later through a new Handler, after the touch handler has set the resize mode;
     * an empty adapter skips the scroll.
     */
    private void scrollChatListToBottom() {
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
     * Cancelling covers anything left or right of the button, or more than 50 px above or below
     * it. With a 120 px tall button, y = -60 or y = 171 cancels, while y = -50 does not.
     */
    private boolean wantToCancel(int x, int y) {
        if (x < 0 || x > this.voiceText.getWidth()) {
            return true;
        }
        if (y < -50 || y > this.voiceText.getHeight() + 50) {
            return true;
        }
        return false;
    }

    /**
     * Collects each message's non-empty image URL in list order and opens the viewer at the tapped
     * image's index in that list. If messages 0, 3 and 7 carry images, tapping position 7 opens
     * index 2. The IgnoreRefreshMsgEvent posted first keeps the next onResume from refetching
     * offline messages.
     */
    private void scanImg(int position) {
        EventBus.getDefault().post(new IgnoreRefreshMsgEvent());
        ArrayList<String> stringList = new ArrayList<>();
        if (messageInfos != null && !messageInfos.isEmpty()) {
            for (int i = 0; i < messageInfos.size(); ++i) {
                if (!TextUtils.isEmpty(messageInfos.get(i).getImageUrl())) {
                    stringList.add(messageInfos.get(i).getImageUrl());
                }
            }
        }
        if (!stringList.isEmpty()) {
            this.intent = new Intent(this, ScanImgActivity.class);
            this.intent.putStringArrayListExtra("imgUriList", stringList);
            this.intent.putExtra("position", stringList.indexOf(messageInfos.get(position).getImageUrl()));
            this.startActivity(this.intent);
            this.overridePendingTransition(0, 0);
        }
    }

    /**
     * A tap on the clip that is already playing stops it; any other tap starts playback. Series
     * mode is armed only for an unread incoming clip. pos is updated after checkLocalFile, so the
     * stopPlayVoice(pos) call inside playVoice still clears the previous clip's flag.
     */
    private void voiceMsgClicked(int position, boolean isRightMsg) {
        if (position == pos && MediaManager.isPlaying()) {
            stopPlayVoice(position);
            MediaManager.restartRecordClass();
        } else {
            isSeries = !isRightMsg && !messageInfos.get(position).isRead();
            checkLocalFile(position);
            pos = position;
        }
    }

    /**
     * Prefers the local file named after the message id. If there is none, it falls back to the
     * message's remote path when a network is available; otherwise it ends series mode and shows a
     * toast.
     */
    private void checkLocalFile(int position) {
        String localVoiceFilePath = Utils.getVoiceFilePath(messageInfos.get(position).getMsgId());
        if (!TextUtils.isEmpty(localVoiceFilePath) && new File(localVoiceFilePath).exists()) {
            playVoice(position, localVoiceFilePath);
        } else if (hasNetWork()) {
            playVoice(position, messageInfos.get(position).getFilepath());
        } else {
            isSeries = false;
            LogUtil.e("没有网络，且音频文件不存在:" + messageInfos.get(position).getFilepath());
            showToast("当前无网络请稍后再试");
        }
    }


    /**
     * Turns the loudspeaker on first when the mode is empty or "0". The clip is marked read in the
     * database and in memory before it plays, which also keeps completionListener from picking it
     * again. MediaManager gets completionListener and this activity as its error listener.
     */
    private void playVoice(int position, String fileUri) {
        try {
            if (TextUtils.isEmpty(this.getModel()) || "0".equals(this.getModel())) {
                this.switchSpeakerPhoneOn(true);
            }
            this.stopPlayVoice(this.pos);
            if (!messageInfos.get(position).isRead()) {
                new RecordPersenter(id, chatType, Long.parseLong(messageInfos.get(position).getMsgId()),
                        messageInfos.get(position).getUserid()).setRead(true);
            }
            messageInfos.get(position).setPlay(true);
            messageInfos.get(position).setRead(true);
            chatAdapter.notifyItemChanged(position);
            MediaManager.playSound(fileUri, this.completionListener, this);
        } catch (Exception e) {
            isSeries = false;
            LogUtil.e("播放音频文件异常：" + e.getMessage());
        }
    }

    /**
     * Stops the player if it is running and clears the playing flag at the given position;
     * out-of-range positions such as -1 only stop the player.
     */
    private void stopPlayVoice(int position) {
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
        }
        if (messageInfos != null && !messageInfos.isEmpty() &&
                position >= 0 && position < messageInfos.size()) {
            messageInfos.get(position).setPlay(false);
            chatAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Starts with the keyboard hidden and the window resizing for it. The text watcher shows the
     * send button while the field has text and the add button when it is empty. The pager holds
     * the emoji fragment at page 0 and the function fragment at page 1, matching the indexes the
     * panel buttons select, and resets its height on every page change.
     */
    private void initChat() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

            }
        });
        initVoice();
        GlobalOnItemClickManagerUtils globalOnItemClickListener = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickListener.attachToEditText(editText);

        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        fragments.add(chatFunctionFragment);
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (ChatActivity.this.viewpager != null) {
                    ChatActivity.this.viewpager.resetHeight(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
    }

    /**
     * Registers six receivers. Five listen for the app's own actions ("sendMsgState", "sendimg",
     * "remsg", "msg" and "updateUserInfo"); the sixth listens for Wi-Fi and connectivity changes
     * and reports to netChanged. unregisterBroadcast removes the same six, so the two lists have
     * to change together.
     */
    private void initBroadcast() {

        sendMsgReceiver = new SendMsgReceiver(mActivity, this);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("sendMsgState");
        registerReceiver(sendMsgReceiver, intentFilter1);

        sendImgReceiver = new SendImgReceiver(mActivity, this);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("sendimg");
        registerReceiver(sendImgReceiver, intentFilter2);

        reMsgReceiver = new ReMsgReceiver(mActivity, this);
        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("remsg");
        registerReceiver(reMsgReceiver, intentFilter3);

        msgReceiver = new MsgReceiver(mActivity, this);
        IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction("msg");
        registerReceiver(msgReceiver, intentFilter4);

        updateUserInfoReceiver = new UpdateUserInfoReceiver(this, this);
        IntentFilter intentFilter5 = new IntentFilter();
        intentFilter5.addAction("updateUserInfo");
        registerReceiver(updateUserInfoReceiver, intentFilter5);

        netConChangedReceiver = new NetConChangedReceiver();
        netConChangedReceiver.setWifiChanged(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(netConChangedReceiver, filter);
    }

    private void unregisterBroadcast() {
        unregisterReceiver(sendMsgReceiver);
        unregisterReceiver(sendImgReceiver);
        unregisterReceiver(reMsgReceiver);
        unregisterReceiver(msgReceiver);
        unregisterReceiver(updateUserInfoReceiver);
        unregisterReceiver(netConChangedReceiver);
    }

    private void showEmotionLayout() {
        hideSoftInput();
        emotionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only while the panel is shown. With showSoftInput true, the keyboard is requested
     * before the panel is removed.
     */
    public void hideEmotionLayout(boolean showSoftInput) {
        if (emotionLayout != null && emotionLayout.isShown()) {
            if (showSoftInput) {
                showSoftInput();
            }
            emotionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The keyboard request is posted to the field's queue so it runs after the focus request has
     * taken effect.
     */
    private void showSoftInput() {
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(editText, 0);
            }
        });

    }

    /**
     * ADJUST_NOTHING keeps the window from resizing while the keyboard goes away.
     */
    public void hideSoftInput() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        mInputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Back first closes an open emotion panel; normal back handling runs only when no panel is
     * shown.
     */
    public boolean interceptBackPress() {
        if (emotionLayout != null && emotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void showEmotionFragment() {
        if (chatEmotionFragment == null) {
            chatEmotionFragment = new ChatEmotionFragment();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.emotion_layout, chatEmotionFragment)
                .commitAllowingStateLoss();
    }

    private void showChatFunctionFragment() {
        if (chatFunctionFragment == null) {
            chatFunctionFragment = new ChatFunctionFragment();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.emotion_layout, chatFunctionFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Forwards each page's root view from the fragments to the pager, which measures page heights
     * from them.
     */
    @Override
    public void setObjectForPosition(View view, int position) {
        if (viewpager != null) {
            viewpager.setObjectForPosition(view, position);
        }
    }

    /**
     * 聊天部分高度过渡动画
     */
    private void startTAni(int position) {
        int height = 0;
        if (position == 1) {
            po0Height = bottomParentLL.getHeight();
            height = viewpager.getRootViewHeightByPosition(0) - viewpager.getRootViewHeightByPosition(1);
        } else if (position == 0) {
            po1Height = bottomParentLL.getHeight();
            height = viewpager.getRootViewHeightByPosition(1) - viewpager.getRootViewHeightByPosition(0);
        } else if (position == -1) {
            height = ScreenHelper.getScreenHeight(getApplicationContext());
        }
        com.norroto.syvavel.tool.util.LogUtil.d("mmmm", "height = " + height + " 0 = " + viewpager.getRootViewHeightByPosition(0) + " 1 = " + viewpager.getRootViewHeightByPosition(1));
        int layoutX = bottomParentLL.getLeft();
        int layoutY = bottomParentLL.getTop();
        int tempWidth = bottomParentLL.getWidth();
        int tempHeight = bottomParentLL.getHeight();
        com.norroto.syvavel.tool.util.LogUtil.d("mmmm", "layoutX = " + layoutX + " layoutY = " + layoutY + " tempWidth = " + tempWidth + " tempHeight = " + tempHeight);
        bottomParentLL.layout(layoutX, layoutY, layoutX + tempWidth, layoutY + tempHeight);
        AniamtionTools.moveViewWithAnimation(bottomParentLL, 0, 0, 0, 5, 300, 0, true);
    }

    @Override
    public void onBackPressed() {
        if (!interceptBackPress()) {
            super.onBackPressed();
        }
        if (!MediaManager.isPlayAudioClass) {
            MediaManager.release();
        }
    }

    /**
     * Fetches offline messages for this conversation from lastActMsgId. A non-empty batch is
     * stored on a worker thread. Each record is classed 3 when the sender id is 0, 1 when it is
     * the current user and 2 otherwise. The first message that mentions everyone ("-1") or this
     * user is remembered for scrolling. Then, on the main thread, upData reloads with
     * acknowledgement. An empty batch reloads without scrolling.
     */
    public void unLineMsg() {
        new UnLinePersenter(mActivity).getFlockMsg(id, "", "0", lastActMsgId, new FlockMsgView() {
            @Override
            public void onSuccess(final FlockMsgBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getDataList() != null &&
                        !bean.getData().getDataList().isEmpty()) {
                    LogUtil.d("离线消息数量：" + bean.getData().getDataList().size());
                    try {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int i = 0;
                                for (final FlockMsgBean.DataBean.DataListBean dataListBean : bean.getData().getDataList()) {
                                    if (dataListBean != null) {
                                        setMsgRecord(dataListBean, "0".equals(dataListBean.getFormUserId() + "") ?
                                                3 :
                                                (new AppUtil().getUId(mActivity).equals(dataListBean.getFormUserId() + "") ?
                                                        1 : 2));
                                        // Voice playback looks for a file named after the message
                                        // id, so a missing one is downloaded; the download starts
                                        // from the main thread.
                                        if ("3".equals(dataListBean.getType() + "")) {
                                            File file = new File(Utils.getVoiceFilePath(dataListBean.getMsgId() + ""));
                                            if (!file.exists()) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        new HttpRequest().downloadFile(mActivity, dataListBean.getMsgContent(),
                                                                dataListBean.getMsgId() + "");
                                                    }
                                                });
                                            }
                                        }
                                        // Takes the index within this batch of the first matching
                                        // message; the scrollToPosition < 0 test keeps the
                                        // earliest match.
                                        if (scrollToPosition < 0 && !TextUtils.isEmpty(dataListBean.getAt()) &&
                                                ("-1".equals(dataListBean.getAt()) ||
                                                        !TextUtils.isEmpty(dataListBean.getAt()) &&
                                                                dataListBean.getAt().contains(getUserId_2()))) {
                                            scrollToPosition = i;
                                        }
                                    }
                                    i++;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (layoutB != null && tvA != null) {
                                            // The banner appears only for batches of 8 or more,
                                            // and size then also sets where the banner's click
                                            // scrolls.
                                            if (bean.getData().getDataList().size() >= 8 && layoutB != null) {
                                                layoutB.setVisibility(View.VISIBLE);
                                                size = bean.getData().getDataList().size();
                                                tvA.setText(String.format(Locale.CHINA, "%d条新消息", size));
                                            }
                                        }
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
            setMsgRecord(dataListBean, getMsgContent(dataListBean), type);
        }
    }

    /**
     * Stores one fetched record under the message's group id with the given sender class,
     * converting the creation time to a stamp and passing the speech length.
     */
    private void setMsgRecord(FlockMsgBean.DataBean.DataListBean dataListBean, String content, int type) {
        if (dataListBean != null) {
            new RecordPersenter(dataListBean.getGroupId() + "", chatType, dataListBean.getMsgId(),
                    dataListBean.getFormUserId() + "")
                    .setRes(dataListBean.getGroupId() + "", chatType, dataListBean.getType(),
                            content, dataListBean.getMsgId(), type,
                            Utils.dateToStamp(dataListBean.getCreateTime()), dataListBean.getFormUserId() + "",
                            false, dataListBean.getSpeechLength(), true);
        }
    }

    /**
     * Kind 58 holds a JSON object whose "content" field is kept; if it does not parse, the content
     * stays "". Other kinds use the raw text.
     */
    private String getMsgContent(FlockMsgBean.DataBean.DataListBean dataListBean) {
        String content = "";
        if (dataListBean != null) {
            if (58 == dataListBean.getKind()) {
                try {
                    content = new JSONObject(dataListBean.getMsgContent()).getString("content");
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e("转换撤销消息异常：" + e.getMessage());
                }
            } else {
                content = dataListBean.getMsgContent();
            }
        }
        return content;
    }

    /**
     * MediaManager error callback: ends series mode and clears the current clip's playing flag.
     */
    public void onError() {
        isSeries = false;
        stopPlayVoice(pos);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageInfo messageInfo) {
        try {
            // The avatar comes from the stored profile looked up by getIphoneMIEI(). If no profile
            // is found, the NullPointerException is caught and the message is not added.
            messageInfo.setHeader(new MyinfoPersenter(getIphoneMIEI()).getInfo().getImageUrl());
            messageInfo.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
            messageInfo.setRead(false);
            messageInfo.setId(getUId());
            messageInfo.setPlay(false);
            addMsg(messageInfo);
            chatAdapter.setData(messageInfos, messageInfos.size() - 1);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            SoundUtils.playSendMsgSound();
        } catch (NullPointerException e) {
            LogUtil.e("更新消息异常：" + e.getMessage());
        }
    }

    @Subscribe
    public void ignoreRefreshMsg(IgnoreRefreshMsgEvent selectMsgToSendEvent) {
        selectMsgToSend = true;
    }

    /**
     * A message gets a time header only when it is more than 300000 ms (5 minutes) from the last
     * header. After a header at 10:00, 10:04 gets none, while 10:06 gets one and becomes the new
     * reference. getTime() has to be a numeric millisecond string.
     */
    public static void addMsg(MessageInfo messageInfo) {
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
     * Proximity readings reach onSensorChanged at game rate; a device without the sensor only
     * logs.
     */
    public void registerSensor() {
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (sensor == null) {
            LogUtil.e("该设备没有接近传感器!");
        } else {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * Also releases the proximity wake lock if it is held; runtime errors during unregistration
     * are only printed.
     */
    public void unSensor() {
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
     * Maps the broadcast type letter to a message type: w→1, t→2, y→3, v→5, s→6, n→8, l→7. Unknown
     * letters are ignored.
     */
    public void receive(String url, String msgId, String state, String typeCode, String speechLen) {
        switch (typeCode) {
            case "w":
                showAndSendMsg(msgId, "1", url, speechLen);
                break;
            case "t":
                showAndSendMsg(msgId, "2", url, speechLen);
                break;
            case "y":
                showAndSendMsg(msgId, "3", url, speechLen);
                break;
            case "v":
                showAndSendMsg(msgId, "5", url, speechLen);
                break;
            case "s":
                showAndSendMsg(msgId, "6", url, speechLen);
                break;
            case "n":
                showAndSendMsg(msgId, "8", url, speechLen);
                break;
            case "l":
                showAndSendMsg(msgId, "7", url, speechLen);
                break;
            default:
                break;
        }
    }

    /**
     * The bubble and local record are created before the network send starts; an empty duration
     * becomes "0".
     */
    private void showAndSendMsg(final String oldMsgId, final String msgType, final String info, String voiceTime) {
        if (TextUtils.isEmpty(voiceTime)) {
            voiceTime = "0";
        }
        showMsg(oldMsgId, msgType, info, voiceTime);
        sendMsg(oldMsgId, msgType, info, voiceTime);
    }

    /**
     * For images (2), voice (3) and video (5), the list entry is updated with the final URL,
     * replacing the local path shown during upload. setBack then arms the acknowledgement callback
     * before the asynchronous send begins.
     */
    public void sendMsg(final String oldMsgId, final String msgType, final String info, String voiceTime) {
        if (TextUtils.isEmpty(voiceTime)) {
            voiceTime = "0";
        }
        if ("2".equals(msgType) || "3".equals(msgType) || "5".equals(msgType)) {
            int index = getMsgIndex(oldMsgId);
            if (index >= 0 && messageInfos != null && !messageInfos.isEmpty()) {
                setContent(messageInfos.get(index), msgType, info, voiceTime);
            }
        }
        setBack(msgType);
        sendCommonDataAsync(oldMsgId, msgType, info, voiceTime);
    }

    /**
     * Chat type 1 sends with target kind "2" and the conversation id; other types send "1" and
     * sid. The duration is parsed only for voice. When the task finishes, code 0 marks the entry
     * sent (2) and any other code failed (3), and a "sendMsgState" broadcast carries the result.
     */
    private void sendCommonDataAsync(final String oldMsgId, final String msgType, final String info, String voiceTime) {
        LogUtil.e("开始发送消息:"+info);
        try {
            new LocalUDPDataSender.SendCommonDataAsync(mActivity, oldMsgId, id, "" + msgType,
                    info, "1".equals(chatType) ? "2" : "1", "1".equals(chatType) ? id : sid, 1,
                    ("3".equals(msgType) && !TextUtils.isEmpty(voiceTime) ? Integer.parseInt(voiceTime) : 0), atUserStr) {
                @Override
                protected void onPostExecute(Integer code) {
                    if (code != 0) {
                        Utils.showToast("发送消息失败，请稍后再试");
                    }
                    LogUtil.i("发送" + IMConfig.getMsgContent(msgType, info) + (code == 0 ? "成功" : "失败"));
                    Intent intent = new Intent();
                    intent.setAction("sendMsgState");
                    intent.putExtra("issuccess", code == 0);
                    this.context.sendBroadcast(intent);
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
     * Builds the outgoing MessageInfo with state 1 and the temporary id, and stores the record as
     * sent by this user. It then updates the conversation-list summary and posts the object on
     * EventBus, so MessageEventBus adds it on the main thread. A failure such as a non-numeric id
     * is caught and logged, and nothing is shown.
     */
    public void showMsg(final String oldMsgId, final String msgType, String info, String voiceTime) {
        try {
            MessageInfo messageInfo = new MessageInfo();
            setContent(messageInfo, msgType, info, voiceTime);
            messageInfo.setMsgId(oldMsgId);
            messageInfo.setTime(System.currentTimeMillis() + "");
            messageInfo.setSendState(1);
            messageInfo.setUserid(getUId());
            messageInfo.setMsgType(Integer.parseInt(msgType));
            new RecordPersenter(id, chatType, Long.parseLong(oldMsgId), getUId()).setRes
                    (id, chatType, Integer.parseInt(msgType), info, Long.parseLong(oldMsgId), 1,
                            System.currentTimeMillis(), getUId(), true, "3".equals(msgType) ? Integer.parseInt(voiceTime) : 0);
            updateChatList(Integer.parseInt(msgType), info);
            EventBus.getDefault().post(messageInfo);
            LogUtil.e("显示消息，添加消息记录");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("显示消息并添加记录异常：" + e.getMessage());
        }
    }

    /**
     * Content is always set to info. Images, voice and video also set their own URL or path field,
     * and voice sets its duration in seconds when one is given.
     */
    private void setContent(MessageInfo messageInfo, String msgType, String info, String voiceTime) {
        messageInfo.setContent(info);
        if ("1".equals(msgType) || "6".equals(msgType) || "8".equals(msgType) || "7".equals(msgType)) {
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

    /**
     * Installs the callback that OnQosBack invokes. It renames a cached voice file from the
     * temporary id to the server id, swaps the id in the list entry, and records success (2) or
     * failure (3). Each send replaces it, so it carries the msgType of the most recent send.
     */
    private void setBack(final String msgType) {
        setOnBack(new ChatActivity.OnBack() {
            @Override
            public void onBack(String oldMsgId, String msgId, int status) {
                try {
                    if ("3".equals(msgType)) {
                        File file = new File(Utils.getVoiceFilePath(oldMsgId));
                        if (file.exists()) {
                            LogUtil.d("修改音频文件名：" + (file.renameTo(new File(Utils.getVoiceFilePath(msgId))) ?
                                    "成功":"失败"));
                        }
                    }
                    int index = getMsgIndex(oldMsgId);
                    if (index >= 0) {
                        messageInfos.get(index).setMsgId(msgId);
                        if (status == 2) {
                            new RecordPersenter(id, chatType, Long.parseLong(oldMsgId), getUId()).msgSendSuc(msgId, "");
                        } else if (status == 3) {
                            updateMsgStatus(oldMsgId, oldMsgId, msgType, null, 3);
                        }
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
     * Finds the entry by its temporary id. On success (2) it applies the server id and any new
     * content. For every status it sets the state and redraws the row, then updates the database.
     * On failure (3) the record is marked with the id of the message just before it; the first
     * entry has no such message, so only a log line is written.
     */
    public void updateMsgStatus(String oldMsgId, String actMsgId, String msgType, String msgContent, int status) {
        if (messageInfos != null && !messageInfos.isEmpty() && !isFinishing()) {
            int index = getMsgIndex(oldMsgId);
            if (index >= 0) {
                if (status == 2) {
                    messageInfos.get(index).setMsgId(actMsgId);
                    if (!TextUtils.isEmpty(msgContent)) {
                        setContent(messageInfos.get(index), msgType, msgContent, "");
                    }
                }
                messageInfos.get(index).setSendState(status);
                chatAdapter.notifyItemChanged(index);
                if (status == 2) {
                    new RecordPersenter(id, chatType, Long.parseLong(oldMsgId), getUId())
                            .msgSendSuc(actMsgId, msgContent);
                } else if (status == 3) {
                    if (index > 0) {
                        new RecordPersenter(id, chatType, Long.parseLong(oldMsgId), getUId())
                                .msgSendError(messageInfos.get(index - 1).getMsgId());
                    } else {
                        LogUtil.e(getClass().getName() + " updataMsgStatus method the index has samll than messageInfos's size -1");
                    }
                }
            }
        }

    }

    /**
     * Builds a probe MessageInfo carrying only the id and lets indexOf match it through
     * MessageInfo.equals; -1 means no match.
     */
    public int getMsgIndex(String msgId) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgId(msgId);
        return messageInfos.indexOf(messageInfo);
    }

    /**
     * For type 1 the summary uses this screen's name and head URL. Other types use the cached
     * contact head, and when none is cached, the user info is fetched and cached first, then used.
     */
    private void updateChatList(final int msgType, final String info) {
        if ("1".equals(chatType)) {
            saveChatListRecord(msgType + "", info, name, headurl);
        } else {
            FlockHeadDb headDb = new FlockHeadPersenter(id).getRes();
            if (headDb == null) {
                new ImPersenter(new AppUtil().getContext()).getUserinfo(id, new UserInfoView() {
                    @Override
                    public void onSuccess(UserInfoBean infoBean) {
                        if (infoBean != null && infoBean.getData() != null) {
                            new FlockHeadPersenter(infoBean.getData().getId() + "")
                                    .setRes(infoBean.getData().getName(), infoBean.getData().getImageUrl());
                            saveChatListRecord(msgType + "", info, infoBean.getData().getName(), infoBean.getData().getImageUrl());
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

    /**
     * The summary stores the conversation id for type 1, or sid otherwise. For type 1 only,
     * Utils.getChatListRecord prefixes the text with the current user's id.
     */
    private void saveChatListRecord(String msgType, String info, String name, String headUrl) {
        ChatListPersenter persenter = new ChatListPersenter(id, chatType);
        String time = "" + System.currentTimeMillis();
        String chatType = this.chatType;
        String chatSid = "1".equals(this.chatType) ? id : sid;
        String userId = "";
        if ("1".equals(this.chatType)) {
            userId = AppUtil.getUserId(MyApplication.getContext());
        }
        persenter.setRes(name, headUrl, time, chatType, chatSid, Utils.getChatListRecord(userId,
                IMConfig.getMsgContent(msgType, info)), 1, 0, false, true, adminId, "", "");
    }

    /**
     * For type 1 a recall only refreshes the list entry's time. Other types delete the local
     * record for recallMsgId and reload the list.
     */
    public void onSuccess(RecallMsgBean bean) {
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
    public void onSuccess(final String oldMsgId, final ChatFileBean bean, String speechLen) {
        if (bean != null && bean.getCode() == 0) {
            sendMsg(oldMsgId, bean.getType(), bean.getData().getUrl(), speechLen);
        }
    }

    @Override
    public void onSuccess(final UnLineMsgBean bean) {
        if (bean != null && bean.getData() != null && bean.getData().getDataList() != null) {
            if (!bean.getData().getDataList().isEmpty()) {
                final int size = bean.getData().getDataList().size();
                new UnLinePersenter(MyApplication.getContext()).getMsg(
                        bean.getData().getDataList().get(size - 1).getMsgId() + "", new UnLineMsgView() {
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
                            if (dataListBean != null) {
                                if (dataListBean.getFormUserId() == 0) {
                                    new ChatListPersenter("0", "3").setRes("系统消息", "sys",
                                            "" + Utils.dateToStamp(dataListBean.getCreateTime()), "3",
                                            dataListBean.getFormUserId() + "",
                                            dataListBean.getMsgContent(), 0, 0, true, true, "", "", "");
                                } else {
                                    String msgType = dataListBean.getType() + "";
                                    addChatRecord(dataListBean);
                                    new ChatListPersenter(dataListBean.getFormUserId() + "", "2")
                                            .updateChatListStatus(Utils.getChatListRecord("1".equals(chatType) ?
                                                            dataListBean.getFormUserId() + "" : "",
                                                    IMConfig.getMsgContent(msgType, dataListBean.getMsgContent())),
                                                    Utils.dateToStamp(dataListBean.getCreateTime()) + "",
                                                    !(TextUtils.isEmpty(id) || (id.equals(dataListBean.getFormUserId() + ""))),
                                                    0);
                                }
                            }
                        }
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
     * Kind 58 content is JSON that Gson reads into MsgBean, keeping only its content. Sender 0
     * gets class 3 and other senders class 2.
     */
    private void addChatRecord(UnLineMsgBean.DataBean.DataListBean dataListBean) {
        if (dataListBean != null) {
            String msgContent;
            if (dataListBean.getKind() == 58) {
                MsgBean msgBean = new Gson().fromJson(dataListBean.getMsgContent(), MsgBean.class);
                if (msgBean != null) {
                    msgContent = msgBean.getContent();
                } else {
                    msgContent = "";
                }
            } else {
                msgContent = dataListBean.getMsgContent();
            }
            new RecordPersenter().setRes(dataListBean.getFormUserId() + "", "2", dataListBean.getType(),
                    msgContent, dataListBean.getMsgId(), dataListBean.getFormUserId() == 0 ?
                            3 : 2, Utils.dateToStamp(dataListBean.getCreateTime()),
                    dataListBean.getFormUserId() + "", false, dataListBean.getSpeechLength());
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                ChatActivity.this.dismissRevolveDialog();
            }
        });
    }

    @Override
    public void onFailure(String oldMsgId, String messger, String code) {
        updateMsgStatus(oldMsgId, oldMsgId, "", "", 3);
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                ChatActivity.this.dismissRevolveDialog();
            }
        });
    }

    @Override
    public void onSuccess() {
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

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (audioManager == null || !audioManager.isWiredHeadsetOn()) {
            float[] values = event.values;
            boolean on = false;
            switch (event.sensor.getType()) {
                case Sensor.TYPE_PROXIMITY:
                    setWakeLock(MediaManager.isPlaying() && sensor != null && values[0] < sensor.getMaximumRange());
                    if (MediaManager.isPlaying() && !MediaManager.isPlayAudioClass &&
                            !"1".equals(getModel()) && sensor != null) {
                        if (values[0] >= sensor.getMaximumRange()) {
                            on = true;
                        }
                        switchSpeakerPhoneOn(on);
                        if (!on) {
                            MediaManager.stop();
                            MediaManager.start();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Speaker mode sets MODE_NORMAL and reapplies the current music volume. Earpiece mode uses
     * MODE_IN_COMMUNICATION from Lollipop on (MODE_IN_CALL before) and raises the voice-call
     * stream to its maximum. Errors are only logged.
     */
    private void switchSpeakerPhoneOn(boolean on) {
        try {
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(on);
                if (on) {//扬声器模式
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.
                            getStreamVolume(AudioManager.STREAM_MUSIC), 0);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    } else {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                    }
                    //音量变成最大
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.
                            getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
                }
            }
        } catch (Exception e) {
            LogUtil.e("切换听筒/扬声器模式异常："+e.getMessage());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    /**
     * Acquires on true and releases only if held; because the lock is not reference-counted,
     * repeated acquires need a single release.
     */
    private void setWakeLock(boolean state) {
        if (wakeLock != null) {
            if (state) {
                wakeLock.acquire();
            } else if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (!selectMsgToSend) {
            getUnLineMsg();
        }
        selectMsgToSend = false;
        registerSensor();
    }

    @Override
    protected void onPause() {
        // Writes the last shown message as the conversation-list summary, prefixed with its sender
        // id for type 1, then detaches the sensor and the wake lock.
        super.onPause();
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
        switchSpeakerPhoneOn(true);
        cleanChatListStatus();
        unregisterBroadcast();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Works as a toggle: if a popup already exists the tap only dismisses it, and the next tap
     * builds a new one.
     */
    private void showpop(View v, final String msg, final String msgId, final String type, final String data,
                         final boolean isLeft, final boolean isValid, final String userid) {
        if(popupWindow != null) {
            popupWindow.dismiss();
        } else {
            initpop(v, msg, msgId, type, data, isLeft, isValid, userid);
        }
    }

    /**
     * The option rows depend on the type letter. For incoming messages (isLeft), the cx row, whose
     * click requests a recall, is hidden, and collect is shown except for video; own messages show
     * cx and hide collect. visCount counts the visible rows, and with none the popup is discarded
     * instead of shown. The model row switches between earpiece ("1") and loudspeaker ("0") and
     * applies the choice at once.
     */
    private void initpop(View v, final String msg, final String msgId, final String type, final String data,
                         final boolean isLeft, final boolean isValid, final String userid) {
        View view = getLayoutInflater().inflate(R.layout.pop_layout_f, null);
        popupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, false);
        LinearLayout copy = (LinearLayout) view.findViewById(R.id.ll_copy);
        LinearLayout cx = (LinearLayout) view.findViewById(R.id.ll_cx);
        LinearLayout zf = (LinearLayout) view.findViewById(R.id.ll_zf);
        LinearLayout collect = (LinearLayout) view.findViewById(R.id.ll_collect);
        final TextView model = (TextView) view.findViewById(R.id.tv_model);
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
            default:
                break;
        }
        if (isLeft == true) {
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
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager manager = (ClipboardManager) ChatActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(msg);
                ChatActivity.this.showToast("复制成功");
                ChatActivity.this.popupWindow.dismiss();
            }
        });
        // Stores the id for the recall success callback. Chat type 1 sends "2" as the recall kind,
        // other types "1".
        cx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recallMsgId = msgId;
                flockPersenter.recallMsg(msgId, "1".equals(chatType) ? "2" : "1");
                ChatActivity.this.popupWindow.dismiss();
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
                ChatActivity.this.popupWindow.dismiss();
            }
        });
        // Maps the type letter to the collect type, using the same numbering as receive.
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                    default:
                        break;
                }
                ChatActivity.this.popupWindow.dismiss();
            }
        });
        if (!StringUtil.isEmpty(getModel()) && !"0".equals(getModel())) {
            model.setText("使用扬声器");
        } else {
            model.setText("使用听筒");
        }
        model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("使用听筒".equals(model.getText())) {
                    ChatActivity.this.setModel("1");
                } else {
                    ChatActivity.this.setModel("0");
                }
                ChatActivity.this.switchSpeakerPhoneOn(TextUtils.isEmpty(getModel()) || "0".equals(getModel()));
                ChatActivity.this.popupWindow.dismiss();
            }
        });
        // Any touch on the popup's content dismisses it and passes the event on to the activity's
        // own touch handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing() && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return onTouchEvent(event);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Clears the field on every dismissal so that showpop builds a new popup next time.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        if (visCount > 0) {
            popupWindow.showAsDropDown(v);
        } else {
            popupWindow = null;
        }
    }

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    /**
     * An acknowledgement without a status counts as success (2).
     */
    public void OnQosBack(String oldMsgId, String msgId) {
        LogUtil.i("聊天界面的回掉");
        if (onBack != null) {
            onBack.onBack(oldMsgId, msgId, 2);
        }
    }

    public void OnQosBack(String oldMsgId, String msgId, int status) {
        LogUtil.i("聊天界面的回掉");
        if (onBack != null) {
            onBack.onBack(oldMsgId, msgId, status);
        }
    }

    public void setOnBack(OnBack onBack) {
        this.onBack = onBack;
    }

    /**
     * ReMsgView callback; reloads stored records and scrolls to the end.
     */
    public void ReMsg() {
        upData(true, false);
    }

    /**
     * Rebuilds the whole list from stored records on a worker thread, walking the stored list from
     * its end so the built list is in reverse order. Own messages go right and are marked read,
     * sender "0" goes centre, and others go left with their cached name and avatar. In type 1
     * chats an uncached sender is fetched on the main thread and its row redrawn later. The
     * finished list replaces messageInfos on the main thread. It jumps to a pending
     * scrollToPosition, or to the end when asked, and with updateMsg it reports the newest id
     * back.
     */
    public void upData(final boolean scrollToBottom, final boolean updateMsg) {
        new Thread(new Runnable() {
            // These shadow the static preTime during the rebuild; the final value is copied into
            // ChatActivity.preTime so that addMsg continues from the last header.
            long preTime = 0L;
            long curMsgTime = 0L;

            @Override
            public void run() {
                try {
                    final List<MessageInfo> tempMsgInfoList = new ArrayList<>();
                    final List<RecordsDb> db = new RecordPersenter(id, chatType).getRes(1);
                    LogUtil.i("【"+id + "】历史记录数：" + (db != null ? db.size() : 0));
                    if (db != null) {
                        for (int i = db.size() - 1; i >= 0; i--) {
                            final MessageInfo info = new MessageInfo();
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
                            // The first built item always gets a header; later items get one only
                            // when more than 5 minutes have passed since the last header. For
                            // example, 10:00 is shown, 10:03 hidden and 10:06 shown.
                            if (i == db.size() - 1 || Math.abs(curMsgTime - preTime) > 300000) {
                                info.setShowMsgTime(Utils.getDateStr(curMsgTime));
                                preTime = curMsgTime;
                            } else {
                                info.setShowMsgTime("");
                            }
                            // The record counts as the user's own when its user id equals
                            // getUId().
                            if (!TextUtils.isEmpty(db.get(i).getUserid()) && db.get(i).getUserid().equals(getUId())) {
                                info.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
                                info.setRead(true);
                                info.setHeader(new MyinfoPersenter(getIphoneMIEI()).getInfo().getImageUrl());
                            } else if ("0".equals(db.get(i).getUserid())) {
                                info.setType(Constants.CHAT_ITEM_TYPE_CENTER);
                            } else {
                                info.setType(Constants.CHAT_ITEM_TYPE_LEFT);
                                if ("1".equals(chatType)) {
                                    if (new FlockHeadPersenter(db.get(i).getUserid()).getRes() == null) {
                                        final MessageInfo finalInfo = info;
                                        final int finalI = i;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new ImPersenter(mActivity).getuserinfo(db.get(finalI).getUserid() + "", new UserInfoView() {
                                                    @Override
                                                    public void onSuccess(UserInfoBean bean) {
                                                        if (bean != null && bean.getData() != null) {
                                                            new FlockHeadPersenter(bean.getData().getId() + "").setRes(bean.getData().getName(), bean.getData().getImageUrl());
                                                            finalInfo.setHeader(bean.getData().getImageUrl());
                                                            finalInfo.setName(bean.getData().getName());
                                                            if ((chatAdapter != null) && (chatList != null)) {
                                                                // The built list is reversed, so stored index finalI
                                                                // sits at row db.size() - 1 - finalI: with 5
                                                                // records, index 4 is row 0.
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
                                    FlockHeadDb headDb = new FlockHeadPersenter(db.get(i).getUserid()).getRes();
                                    if (headDb != null) {
                                        info.setHeader(headDb.getHeadurl());
                                        info.setName(headDb.getName());
                                    }
                                }
                            }
                            // Fills the type-specific field by message type, as setContent does,
                            // taking the voice duration from the record.
                            switch (db.get(i).getMsgtype() + "") {
                                case "2":
                                    info.setImageUrl(db.get(i).getContent());
                                    break;
                                case "3":
                                    info.setFilepath(db.get(i).getContent());
                                    info.setVoiceTime(db.get(i).getSl());
                                    break;
                                case "1":
                                case "6":
                                case "8":
                                case "7":
                                    info.setContent(db.get(i).getContent());
                                    break;
                                case "5":
                                    info.setVideoUrl(db.get(i).getContent());
                                    break;
                                default:
                                    break;
                            }
                            tempMsgInfoList.add(info);
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (chatList != null) {
                                messageInfos.clear();
                                ChatActivity.preTime = preTime;
                                messageInfos = tempMsgInfoList;
                                // Drops cached view holders, since every row may now hold a
                                // different message.
                                chatList.getRecycledViewPool().clear();
                                chatAdapter.setData(messageInfos);
                                if (scrollToPosition >= 0) {
                                    chatList.scrollToPosition(scrollToPosition);
                                    scrollToPosition = -1;
                                } else if (scrollToBottom && chatAdapter.getItemCount() > 0) {
                                    chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                                }
                            }
                            if (updateMsg) {
                                if (messageInfos != null && !messageInfos.isEmpty()) {
                                    final String lastMsgId = messageInfos.get(messageInfos.size() - 1).getMsgId();
                                    // Sends the newest shown id with mode "1". On success that id
                                    // becomes lastActMsgId and the stored copy is cleared.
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
            case 123:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {//用户同意申请权限
                } else {//用户不同意申请权限的操作
                    LogUtil.i("执行了用户不同意的步骤");
                    showDialog("申请授权失败,无法使用此语音", new OnDialog() {
                        @Override
                        public void onDialogDismiss() {
                        }
                    });
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNext(int position) {//一条音频播放完成后，下一条音频开始播放
        checkLocalFile(position);
    }

    @Override
    public void netChanged(boolean wifiConned, boolean gprsConned) {
        if (netNotAvailable) {
            getUnLineMsg();
        }
        netNotAvailable = !wifiConned && !gprsConned;
    }

    @Override
    public void updateUserInfo() {
        upData(false, true);
    }

    public void setOnNext(OnNext onNext) {
        this.onNext = onNext;
    }

    /**
     * In series mode, a finished clip has its playing flag cleared, and the list is scanned from
     * pos for the first unread message with a file path. Because that clip was marked read when it
     * started, the scan moves past it. If nothing matches, the player state is reset. Outside
     * series mode the clip is simply marked stopped and pos returns to -1.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                if (isSeries) {
                    if (pos != -1) {
                        messageInfos.get(pos).setPlay(false);
                        chatAdapter.notifyItemChanged(pos);
                        int i = pos;
                        for (;i < messageInfos.size(); i++) {
                            if (!messageInfos.get(i).isRead() && !TextUtils.isEmpty(messageInfos.get(i).getFilepath())) {
                                pos = i;
                                onNext.onNext(pos);
                                break;
                            }
                        }
                        if (i >= messageInfos.size()) {
                            MediaManager.restartRecordClass();
                        }
                    } else {
                        MediaManager.restartRecordClass();
                    }
                } else {
                    messageInfos.get(pos).setPlay(false);
                    chatAdapter.notifyItemChanged(pos);
                    pos = -1;
                    MediaManager.restartRecordClass();
                }
            } catch (Exception e) {
                LogUtil.e("自动播放异常：" + e.getMessage());
                MediaManager.restartRecordClass();
            }
        }
    };
    /**
     * Gets the success or failure of the no-argument result callbacks.
     */
    public interface OnChecked {
        void onChecked(boolean isSucceed);
    }

    /**
     * Acknowledgement callback carrying the temporary id, the server id and status 2 (sent) or 3
     * (failed).
     */
    public interface OnBack {
        void onBack(String oldMsgId, String msgId, int status);
    }
}
