/*
 * Runs a teacher's classroom screen in two modes chosen by the livingType extra: "1" shows the
 * panel for creating a live or recorded class, and "2" opens an existing classroom, loading its
 * host list and pages of message history. Outgoing messages reach receive(url, msgId, ...), are
 * first shown as pending rows by posting a MessageInfo that TeachEventBus appends to messageInfos,
 * and are then sent over UDP by sendCommonDataAsync, whose result moves the row's send state from
 * 1 to 2 on success or 3 on failure. Rows are found again by message id through getMsgIndex, and a
 * failed image, voice or video row whose content is still a local path is uploaded before it is
 * resent. Incoming classroom messages and history pages go into the same messageInfos list that
 * ChatAdapter draws, while pos tracks which voice row MediaManager is playing. The three broadcast
 * receivers and the EventBus subscription are registered in initView and onCreate and released
 * together in onDestroy.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.miraclebird.mentionedittext.MentionEditText;
import com.norroto.syvavel.ChatAdapter;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.ChatActivityAndFragmentBond;
import com.norroto.syvavel.View.ChatFileView;
import com.norroto.syvavel.View.CompereListView;
import com.norroto.syvavel.View.CreateLiveView;
import com.norroto.syvavel.View.InviteView;
import com.norroto.syvavel.View.MsgRecordView;
import com.norroto.syvavel.View.StopLiveView;
import com.norroto.syvavel.View.UserInfoView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.ChatFileBean;
import com.norroto.syvavel.bean.ClassMsgBean;
import com.norroto.syvavel.bean.CompereListBean;
import com.norroto.syvavel.bean.CreateLiveBean;
import com.norroto.syvavel.bean.IgnoreRefreshMsgEvent;
import com.norroto.syvavel.bean.InviteBean;
import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.util.Constants;
import com.norroto.syvavel.bean.MsgRecordBean;
import com.norroto.syvavel.bean.ShareMsg;
import com.norroto.syvavel.bean.StopLiveBean;
import com.norroto.syvavel.bean.UserInfoBean;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.db.persenter.MyinfoPersenter;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.im.core.LocalUDPDataSender;
import com.norroto.syvavel.mode.entity.NewShareMsg;
import com.norroto.syvavel.mode.event.StopPcmAudioRecord;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.SoundUtils;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.adapter.CommonFragmentPagerAdapter;
import com.norroto.syvavel.ui.adapter.CompereAdapter;
import com.norroto.syvavel.ui.broadcast.ClassReceiver;
import com.norroto.syvavel.ui.broadcast.ClassView;
import com.norroto.syvavel.ui.broadcast.SendImgReceiver;
import com.norroto.syvavel.ui.broadcast.SendImgView;
import com.norroto.syvavel.ui.broadcast.SendMsgReceiver;
import com.norroto.syvavel.ui.broadcast.SendMsgReceiverView;
import com.norroto.syvavel.ui.dialog.LiveNameDialog;
import com.norroto.syvavel.ui.fragment.ChatEmotionFragment;
import com.norroto.syvavel.ui.fragment.ChatFunctionFragment;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.EmotionInputDetector;
import com.norroto.syvavel.ui_view.NoScrollViewPager;
import com.norroto.syvavel.ui_view.StateButton;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.GlobalOnItemClickManagerUtils;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.view.OnCheckDialog;
import com.norroto.syvavel.util.view.OnDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the callback target for several presenter and receiver views at once, so
 * overloaded onSuccess and onFailure methods are told apart only by their parameter types.
 */
public class TeachActivity extends BaseActivity implements CreateLiveView, StopLiveView, SendMsgReceiverView, SendImgView,
        CompereListView, InviteView, MsgRecordView, ClassView, ChatFileView, MediaManager.OnErrorListener, ChatActivityAndFragmentBond {

    /**
     * Listener told about the no-argument onSuccess and onFailure callbacks; it stays null until
     * setOnChecked is called, and both callbacks skip it while it is null.
     */
    public OnChecked onChecked;
    @BindView(R.id.chat_list)
    EasyRecyclerView chatList;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.img_live_record)
    ImageView imgLiveRecord;
    @BindView(R.id.layout_create)
    RelativeLayout layoutCreate;
    @BindView(R.id.layout_living)
    RelativeLayout layoutLiving;
    @BindView(R.id.edit_text)
    MentionEditText editText;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_send)
    StateButton emotionSend;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.voice_text)
    Button voiceText;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.radio_btn_1)
    RadioButton radioBtn1;
    @BindView(R.id.radio_btn_2)
    RadioButton radioBtn2;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.create_live)
    TextView createLive;
    @BindView(R.id.create_live_class)
    TextView createLiveClass;
    @BindView(R.id.selectGroup)
    TextView selectGroup;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * 1 for a live class and 2 for a recorded one, as set by the radio buttons; the class button
     * sets 3, and the value is sent as text to createLive.
     */
    private int liveType = 1;
    /**
     * Mode read from the intent in initView: "1" shows the create panel and "2" the panel of a
     * running classroom.
     */
    private String livingType = "";
    /**
     * Class type from the intent, forwarded to the create request; in mode "2" a value of "3" also
     * switches typeTo to "4".
     */
    private String type = "";
    /**
     * Classroom id, used as the target of sends, invitations, the host list and history paging; it
     * stays empty in mode "1" until onSuccess(CreateLiveBean) fills it.
     */
    private String id = "";
    private String name = "";
    private String createId = "";
    private ChatFunctionFragment chatFunctionFragment;
    private ChatEmotionFragment chatEmotionFragment;
    private CommonFragmentPagerAdapter adapter;
    private EmotionInputDetector mDetector;
    private ArrayList<Fragment> fragments;
    private ChatAdapter chatAdapter;
    private CouresePersenter couresePersenter;
    private SendMsgReceiver sendMsgReceiver;
    private SendImgReceiver sendImgReceiver;
    private ClassReceiver classReceiver;
    /**
     * Backing list shared with ChatAdapter; every add, insert or state change here must be
     * followed by a notify call for the screen to match.
     */
    private List<MessageInfo> messageInfos = new ArrayList();
    private LinearLayoutManager layoutManager;
    private ImPersenter imPersenter;
    /**
     * Chat group chosen in ChooseFlockLiveActivity and returned through onActivityResult; it is
     * null if no group was picked before a class is created.
     */
    private String groupId;
    private PopupWindow popupWindow;
    private ImageView animView;
    private int animationRes = 0;
    private int res = 0;
    private AnimationDrawable animationDrawable = null;
    private CompereAdapter compereAdapter;
    private CompereListBean listBean = null;
    /**
     * Paging cursor for getMsgRecord: empty for the first page, then the msgId of the last item of
     * the latest page received.
     */
    private String lastMsgId = "";
    /**
     * Row whose voice message was last started, or -1 before any; stopPlayVoice ignores values
     * outside the list, so -1 is harmless.
     */
    private int pos = -1;
    /**
     * Host candidates shown in the invite popup; getHostList replaces the whole list and pushes it
     * into compereAdapter when the popup already exists.
     */
    private List<CompereListBean.DataBean.DataListBean> hostList = new ArrayList<>();
    /**
     * typeData is passed to the group chooser, and typeTo is passed with every UDP send; the
     * create buttons and initView set typeTo to "3" or "4".
     */
    private String typeData, typeTo = "3";
    /**
     * When playback ends, clears the playing flag on the row in pos so its animation stops.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            stopPlayVoice(pos);
        }
    };
    private long preTime = System.currentTimeMillis(), curMsgTime;
    /**
     * Click handlers for chat rows; most of them open another activity with ids taken from the
     * tapped message.
     */
    private ChatAdapter.OnClick onItemClickListener = new ChatAdapter.OnClick() {
        @Override
        public void onHeaderClick(String ssid) {
            // The user page gets both the sender id and this classroom id, with an empty adminId.
            intent = new Intent(mActivity, UserDetailActivity.class);
            intent.putExtra("id", ssid);
            intent.putExtra("fid", id);
            intent.putExtra("adminId", "");
            startActivity(intent);
        }


        @Override
        public void onHeaderLongClick(String id, String name, String headUrl) {

        }

        @Override
        public void onImageClick(View view, int position) {
            scanImg(position);
        }

        @Override
        public void onVoiceClick(int position, String msgId, String userId) {

        }

        @Override
        public void onRightVoiceClick(int position, String msgId, String userId) {
            // Only voice rows on the right (own messages) are playable here; taps on left voice
            // rows do nothing.
            voiceMsgClicked(position);
        }

        @Override
        public void onVideoClick(String videoUrl, int position, String msgId, String userId) {
            Intent intent = new Intent(TeachActivity.this, PlayerActivity.class);
            intent.putExtra("sourceUri", videoUrl);
            startActivity(intent);
        }


        @Override
        public void onMsgClick(View v, String msg, String msgId, String type, String data, boolean hasDelayMsg, boolean hasVideo, String userid) {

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
            // Share type 1 opens a course, 2 opens a constitution page, and any other type opens
            // the share URL in a web page.
            switch (newShareMsg.getShareType()) {
                case 1:
                    // 课程
                    Intent learnIntent = new Intent(mActivity, LearnClassDetailActivity.class);
                    learnIntent.putExtra("id", newShareMsg.getShareId());
                    learnIntent.putExtra("shareImg", newShareMsg.getShareImage());
                    startActivity(learnIntent);
                    break;
                case 2:
                    // 章程
                    Intent constitutionIntent = new Intent(mActivity, MyConstitutionActivity.class);
                    constitutionIntent.putExtra("shareId", newShareMsg.getShareId());
                    startActivity(constitutionIntent);
                    break;
                // Without a URL, unknown share types are ignored rather than opening an empty
                // page.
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
            Intent intent = new Intent(mActivity, LiveBroadcastActivity.class);
            intent.putExtra("classroomId", classroomId);
            startActivity(intent);
        }

        // Retries a row that failed to send, marking it pending (1) before retrying so the adapter
        // can redraw it in the sending state.
        @Override
        public void resendMsg(MessageInfo messageInfo) {
            if (messageInfos == null || messageInfos.isEmpty()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            // Only failed rows (state 3) may be resent, which keeps a double tap from sending a
            // pending or sent message twice.
            if (messageInfo.getSendState() != 3) {
                return;
            }
            // The tapped object is looked up again, because the row may have been removed or the
            // list replaced since it was drawn.
            int index = messageInfos.indexOf(messageInfo);
            if (index < 0) {
                return;
            }

            messageInfos.get(index).setSendState(1);
            chatAdapter.notifyItemChanged(index);

            String msgType = messageInfo.getMsgType() + "";
            // 本地文件需要先上传
            if (("2".equals(msgType) || "3".equals(msgType) || "5".equals(msgType))
                    && !TextUtils.isEmpty(messageInfo.getContent()) && messageInfo.getContent().startsWith(Environment.getExternalStorageDirectory().toString())) {
                // The upload result arrives in onSuccess(oldMsgId, ChatFileBean, speechLen), which
                // resends with the uploaded URL, or in onFailure(oldMsgId, ...), which marks the
                // row failed again.
                imPersenter.uploadFile(messageInfo.getMsgId(), new File(messageInfo.getContent()), msgType, messageInfo.getVoiceTime() + "");
                return;
            }
            // Text rows and rows that already hold a remote URL are sent again as they are.
            sendMsg(messageInfo.getMsgId(), msgType, messageInfo.getContent(), messageInfo.getVoiceTime() + "");
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach);
        ButterKnife.bind(this);
        // Registration is needed for TeachEventBus and stopPcmAudioRecord to receive posts; it is
        // undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // The same presenter reports back through five of the view interfaces this activity
        // implements.
        couresePersenter = new CouresePersenter(mActivity, this, this, this, this, this);
        livingType = getIntent().getStringExtra("livingType");
        // Mode "1" only prepares the create panel; mode "2" also reads the classroom's identity
        // from the intent and starts loading history and hosts.
        switch (livingType) {
            case "1":
                layoutCreate.setVisibility(View.VISIBLE);
                layoutLiving.setVisibility(View.GONE);
                type = getIntent().getStringExtra("livetype");
                typeData = "1";
                selectGroup.setText(getString(R.string.select_living_chat_group));
                break;
            case "2":
                typeData = "2";
                layoutCreate.setVisibility(View.GONE);
                layoutLiving.setVisibility(View.VISIBLE);
                // Mode "2" reads the extra named liveType, while mode "1" reads livetype, so
                // callers must use the spelling that matches the mode they pass.
                type = getIntent().getStringExtra("liveType");
                if ("3".equals(type)) {
                    typeTo = "4";
                } else {
                    typeTo = "3";
                }
                id = getIntent().getStringExtra("id");
                name = getIntent().getStringExtra("name");
                createId = getIntent().getStringExtra("creatorId");
                liveType = getIntent().getIntExtra("classroomType", 0);
                selectGroup.setText(getString(R.string.finish_living));
                // First history page: lastMsgId is still empty here, and later pages are requested
                // by pull-to-refresh.
                couresePersenter.getMsgRecord(id, lastMsgId);
                // classroomType 1 checks the live radio button and shows the class button; 2
                // checks the recorded one and hides it; other values leave both buttons as the
                // layout set them.
                switch (liveType) {
                    case 1:
                        radioBtn1.setChecked(true);
                        radioBtn2.setChecked(false);
                        createLive.setText("点击开始直播");
                        createLiveClass.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        radioBtn1.setChecked(false);
                        radioBtn2.setChecked(true);
                        createLive.setText("点击开始录播");
                        createLiveClass.setVisibility(View.GONE);
                        break;
                }
                getHostList();
                break;
        }
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        fragments.add(chatFunctionFragment);
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // The pager's height is reset to the selected page, so the emotion and function panels can
        // differ in height.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (viewpager != null) {
                    viewpager.resetHeight(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        imPersenter = new ImPersenter(TeachActivity.this, this);
        chatAdapter = new ChatAdapter(TeachActivity.this, Helper.getFontSize(), messageInfos);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setItemAnimator(new DefaultItemAnimator());
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);

        // The input detector takes over the edit text, the emotion, add, send and voice buttons,
        // and the panel pager, and appends to the same adapter and list; it receives the classroom
        // id that is current at this point.
        mDetector = EmotionInputDetector.with(TeachActivity.this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .setUid(id)
                .setSid(id)
                .setName(name)
                .setHeaduel(new MyinfoPersenter(getIphoneMIEI()).getInfo().getImageUrl())
                .setType("3")
                .bindRecycle(chatAdapter, chatList)
                .build();
        GlobalOnItemClickManagerUtils globalOnItemClickListener = GlobalOnItemClickManagerUtils.getInstance(this);
        globalOnItemClickListener.attachToEditText(editText);
        // While the list is dragged, pending adapter work is dropped and the input panels close;
        // once scrolling stops, the list is redrawn.
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Any work that ChatAdapter's handler has queued is cancelled before a
                        // full redraw, so the two cannot overlap.
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        chatAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        chatAdapter.setOnClick(onItemClickListener);
        // Three receivers are registered here, listening for send results ("sendMsgState"), image
        // sends ("sendimg") and classroom messages ("class"); onDestroy unregisters all three.
        sendMsgReceiver = new SendMsgReceiver(mActivity, this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("sendMsgState");
        registerReceiver(sendMsgReceiver, filter);
        sendImgReceiver = new SendImgReceiver(mActivity, this);
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("sendimg");
        registerReceiver(sendImgReceiver, filter2);

        classReceiver = new ClassReceiver(mActivity, this);
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction("class");
        registerReceiver(classReceiver, filter3);

    }

    @Override
    protected void viewClick() {
        // Switching the radio buttons updates liveType, the start-button text and the title, and
        // shows the extra class button only for live classes.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn_1:
                        liveType = 1;
                        createLive.setText("点击开始直播");
                        titleBarLayout.setTitle(getString(R.string.living_class));
                        createLiveClass.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_btn_2:
                        liveType = 2;
                        createLive.setText("点击开始录播");
                        titleBarLayout.setTitle(getString(R.string.record_class));
                        createLiveClass.setVisibility(View.GONE);
                        break;
                }
            }
        });

        // The button has two roles, chosen by its current text: it picks a chat group before a
        // class exists and ends the class once it is running.
        selectGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // onSuccess(CreateLiveBean) and initView in mode "2" change this text to the
                // finish label, which turns the button into "end class".
                if (getString(R.string.select_living_chat_group)
                        .equals(selectGroup.getText().toString())) {
                    intent = new Intent(mActivity, ChooseFlockLiveActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("type", typeData);
                    startActivityForResult(intent, 99);
                } else {
                    // Confirming ends the class through stopLive; the result arrives in
                    // onSuccess(StopLiveBean), which closes the activity.
                    showCheckDialog(TeachActivity.this, "是否结束直播", new OnCheckDialog() {
                        @Override
                        public void onConfirmClick() {
                            couresePersenter.stopLive(id);
                        }

                        @Override
                        public void onCancelClick() {
                            dismissRevolveDialog();
                        }
                    });
                }


            }
        });
        // Toggles the host popup: the first tap builds it through initpop, and a tap while it
        // exists dismisses it.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showpop();
                popupWindow.showAsDropDown(view);
                LogUtil.i("1");
            }
        });
        imgLiveRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                setStartActivity(LiveRecordActivity.class);
            }
        });
        createLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // liveType is recomputed from the radio buttons rather than trusted, because the
                // class button may have set it to 3 earlier.
                liveType = radioBtn1.isChecked() ? 1 : 2;
                typeTo = "3";
                createLive();
            }
        });

        createLiveClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The class button always creates with liveType 3 and typeTo "4", whichever radio
                // button is checked.
                liveType = 3;
                typeTo = "4";
                createLive();
            }
        });
        // Pulling down loads the next older page by using lastMsgId; the spinner stops at once
        // instead of waiting for the response.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                couresePersenter.getMsgRecord(id, lastMsgId);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Posted when voice recording hits its length limit; the detector's recording is stopped and
     * the user is told why.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopPcmAudioRecord(StopPcmAudioRecord event){
        if (event != null) {
            Util.showToast(getString(R.string.audio_record_over_time));
            mDetector.stopRecord();
        }
    }

    /**
     * Asks for a class name, then sends the create request with the current liveType, class type
     * and chosen group; the result arrives in onSuccess(CreateLiveBean).
     */
    private void createLive() {
        LiveNameDialog dialog = new LiveNameDialog(mActivity);
        dialog.setOnDialogClick(new LiveNameDialog.OnDialogClick() {
            @Override
            public void onCancel() {

            }

            // groupId may still be null here if no chat group was picked through selectGroup.
            @Override
            public void onAffirm(String liveName) {
                //网络请求
                couresePersenter.createLive(liveType + "", liveName, type, groupId);
            }
        });
    }

    /**
     * Receives every MessageInfo posted on the bus, including the ones from showMsg, and appends
     * it as the user's own right-side row with its local header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TeachEventBus(MessageInfo messageInfo) {
        //更新消息记录
        try {
            messageInfo.setHeader(new MyinfoPersenter(getIphoneMIEI()).getInfo().getImageUrl());
            messageInfo.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
            messageInfo.setRead(false);
            messageInfo.setId(getUId());
            messageInfo.setPlay(false);
            messageInfos.add(messageInfo);
            // The new row is the last index, so setData gets size minus 1 as the position to
            // refresh, and the list then scrolls to it.
            chatAdapter.setData(messageInfos, messageInfos.size() - 1);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            SoundUtils.playSendMsgSound();
        } catch (NullPointerException e) {
            LogUtil.e("更新消息异常：" + e.getMessage());
        }

    }

    /**
     * Called by the pager's fragments so that the NoScrollViewPager can measure each page for
     * resetHeight.
     */
    @Override
    public void setObjectForPosition(View view, int position) {
        if (viewpager != null) {
            viewpager.setObjectForPosition(view, position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The group id is taken from any result whose result code is 99, which the group chooser
        // is expected to return.
        switch (resultCode) {
            case 99:
                groupId = data.getStringExtra("data");
                break;
        }
    }

    /**
     * Collects the image URL of every row that has one and opens the viewer at the tapped row's
     * image; a post tells other subscribers not to refresh messages while the viewer is open.
     */
    private void scanImg(int position) {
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
            intent = new Intent(TeachActivity.this, ScanImgActivity.class);
            intent.putStringArrayListExtra("imgUriList", stringList);
            // The row position is translated into an index within the image-only list; for
            // example, if rows 0 and 3 are images, tapping row 3 opens at index 1.
            intent.putExtra("position", stringList.indexOf(messageInfos.get(position).getImageUrl()));
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Tapping the row that is playing stops it; tapping any other row starts it, and pos is
     * updated only after playback has started.
     */
    private void voiceMsgClicked(int position) {
        if (position == pos && MediaManager.isPlaying()) {
            stopPlayVoice(position);
        } else {
            checkLocalFile(position);
            pos = position;
        }
    }

    /**
     * A voice file saved locally under this msgId is preferred; otherwise the remote path is
     * streamed if a network is present, and with neither the user is only shown a toast.
     */
    private void checkLocalFile(int position) {
        String localVoiceFilePath = Utils.getVoiceFilePath(messageInfos.get(position).getMsgId());
        if (!TextUtils.isEmpty(localVoiceFilePath)
                && new File(localVoiceFilePath).exists()) {
            playVoice(position, localVoiceFilePath);
        } else if (hasNetWork()) {
            playVoice(position, messageInfos.get(position).getFilepath());
        } else {
            LogUtil.e("没有网络，且音频文件不存在:" + messageInfos.get(position).getFilepath());
            showToast("当前无网络请稍后再试");
        }
    }

    /**
     * pos still holds the previous row here, so stopPlayVoice clears that row's flag first; for
     * example, with pos 2 playing and row 5 tapped, row 2 stops, row 5 is marked playing and read,
     * then pos becomes 5.
     */
    private void playVoice(int position, String fileUri) {
        try {
            stopPlayVoice(pos);
            messageInfos.get(position).setPlay(true);
            messageInfos.get(position).setRead(true);
            chatAdapter.notifyItemChanged(position);
            MediaManager.playSound(fileUri, completionListener, this);
        } catch (Exception e) {
            LogUtil.e("播放音频文件异常：" + e.getMessage());
        }

    }


    /**
     * Stops the shared MediaManager and clears the playing flag of one row; the bounds check makes
     * calls with -1 or a stale position do nothing to the list.
     */
    private void stopPlayVoice(int position) {
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
        }
        if (messageInfos != null && !messageInfos.isEmpty()) {
            if (position >= 0 && position < messageInfos.size()) {
                messageInfos.get(position).setPlay(false);
                chatAdapter.notifyItemChanged(position);
            }
        }

    }

    /**
     * The field doubles as an "is open" flag: it is non-null while the popup exists and is set
     * back to null when the popup is dismissed.
     */
    public void showpop() {
        if (popupWindow != null) {
            //如果已经显示则关闭
            popupWindow.dismiss();
        } else {
            //初始化
            initpop();
        }
    }

    /**
     * Builds the focusable host popup from hostList; choosing a host sends an invitation for this
     * classroom and closes the popup.
     */
    public void initpop() {
        View view = getLayoutInflater().inflate(R.layout.pop_layout_e, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        compereAdapter = new CompereAdapter(mActivity, hostList);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(compereAdapter);
        // If the host list has not arrived yet, it is requested now, and getHostList will push the
        // result into this adapter.
        if (hostList == null || hostList.isEmpty()) {
            getHostList();
        }
        compereAdapter.setOnClick(new CompereAdapter.OnClick() {
            @Override
            public void onClick(String userId) {
                couresePersenter.invite(id, userId);
                popupWindow.dismiss();
            }
        });
        //添加触摸事件监听
        view.setOnTouchListener(new View.OnTouchListener() {
            // Any touch on the popup's own view closes it and clears the field, and the event is
            // then passed on to the activity's onTouchEvent.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow.isShowing() && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return onTouchEvent(event);
            }
        });

        //添加外部点击监听
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        //添加消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Resetting the field on dismiss lets the next showpop build a fresh popup instead of
            // reusing a dismissed one.
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
    }


    /**
     * Loads the host list for the current classroom id through a separate callback instead of the
     * activity's own onSuccess(CompereListBean).
     */
    private void getHostList() {
        couresePersenter.getCompereList(id, new CompereListView() {
            @Override
            public void onSuccess(CompereListBean bean) {
                hostList = bean.getData().getDataList();
                if (compereAdapter != null) {
                    compereAdapter.setData(hostList);
                }

            }

            @Override
            public void onFailure(String messger, String code) {

            }
        });

    }

    /**
     * Creating a class switches the screen to the running panel and stores the new classroom's id,
     * name and creator, which later sends and invitations use.
     */
    @Override
    public void onSuccess(CreateLiveBean bean) {
        if (bean.getData() != null && !bean.getData().equals(null)) {
            showToast("创建成功");
            layoutCreate.setVisibility(View.GONE);
            layoutLiving.setVisibility(View.VISIBLE);
            id = bean.getData().getId() + "";
            name = bean.getData().getName();
            createId = bean.getData().getCreatorId() + "";
            selectGroup.setText(getString(R.string.finish_living));
            getHostList();
        }
    }

    /**
     * When the stop succeeds, the activity is closed; if bean.isData() is false, nothing changes
     * on screen.
     */
    @Override
    public void onSuccess(StopLiveBean bean) {
        if (bean.isData()) {
            showToast("结束课堂成功");
            layoutCreate.setVisibility(View.VISIBLE);
            layoutLiving.setVisibility(View.GONE);
            finshActivity();
        }

    }

    /**
     * Only stores the bean; the popup uses hostList, which getHostList fills.
     */
    @Override
    public void onSuccess(CompereListBean bean) {
        listBean = bean;

    }

    @Override
    public void onSuccess(InviteBean bean) {
        if (bean.isData()) {
            showToast("邀请成功");
        }
    }

    /**
     * Converts one history page into rows: the user's own messages go right, sender id 0 goes to
     * the center, and everyone else goes left with a cached or fetched name and header.
     */
    @Override
    public void onSuccess(MsgRecordBean bean) {

        // An empty page means no older messages remain, so the cursor and the list are left
        // unchanged.
        if (bean.getData().getDataList().size() == 0) {
            // 最后一页
            return;
        }
        // The cursor moves to the last item of this page, so the next refresh asks for the
        // messages after it in the server's order.
        lastMsgId = bean.getData().getDataList().get(bean.getData().getDataList().size() - 1).getMsgId() + "";
        for (int i = 0; i < bean.getData().getDataList().size(); i++) {
            MessageInfo info = new MessageInfo();
            info.setContent(bean.getData().getDataList().get(i).getMsgContent());
            // The sender is compared with the logged-in user id as a number, so getUId() must hold
            // a numeric string here.
            if (bean.getData().getDataList().get(i).getFormUserId() == Integer.parseInt(getUId())) {
                info.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
                info.setHeader(new MyinfoPersenter(getIphoneMIEI()).getInfo().getImageUrl());
                // Message type 2 is stored as an image URL, 3 as a voice path with its length, 5
                // as a video URL, and the text types 1, 6, 7 and 8 as content.
                switch (bean.getData().getDataList().get(i).getType() + "") {
                    case "1":
                    case "6":
                    case "8":
                    case "7":
                        info.setContent(bean.getData().getDataList().get(i).getMsgContent());
                        break;
                    case "2":
                        info.setImageUrl(bean.getData().getDataList().get(i).getMsgContent());
                        break;
                    case "3":
                        info.setFilepath(bean.getData().getDataList().get(i).getMsgContent());
                        info.setVoiceTime(bean.getData().getDataList().get(i).getSpeechLength());
                        break;
                    case "5":
                        info.setVideoUrl(bean.getData().getDataList().get(i).getMsgContent());
                        break;
                }
            } else if (bean.getData().getDataList().get(i).getFormUserId() == 0) {
                info.setType(Constants.CHAT_ITEM_TYPE_CENTER);
            } else {
                info.setType(Constants.CHAT_ITEM_TYPE_LEFT);
                // getRes() returns null when no name and header are stored for this sender. In
                // that case they are fetched and written onto the row when the request returns,
                // after the row has already been added, and the list is drawn again.
                if (new FlockHeadPersenter(bean.getData().getDataList().get(i).getFormUserId() + "").getRes() == null) {
                    // Holding on to the row lets the asynchronous user lookup fill in its header
                    // and name after the loop has moved on.
                    MessageInfo finalInfo = info;
                    new ImPersenter(mActivity).getuserinfo(bean.getData().getDataList().get(i).getFormUserId() + "", new UserInfoView() {
                        @Override
                        public void onSuccess(UserInfoBean bean) {
                            new FlockHeadPersenter(bean.getData().getId() + "").setRes(bean.getData().getName(), bean.getData().getImageUrl());
                            finalInfo.setHeader(bean.getData().getImageUrl());
                            finalInfo.setName(bean.getData().getName());
                            chatAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(String messger, String code) {

                        }
                    });
                } else {
                    info.setHeader(new FlockHeadPersenter(bean.getData().getDataList().get(i).getFormUserId() + "").getRes().getHeadurl());
                    info.setName(new FlockHeadPersenter(bean.getData().getDataList().get(i).getFormUserId() + "").getRes().getName());
                }
                switch (bean.getData().getDataList().get(i).getType() + "") {
                    case "1":
                    case "6":
                    case "8":
                    case "7":
                        info.setContent(bean.getData().getDataList().get(i).getMsgContent());
                        break;
                    case "2":
                        info.setImageUrl(bean.getData().getDataList().get(i).getMsgContent());
                        break;
                    case "3":
                        info.setFilepath(bean.getData().getDataList().get(i).getMsgContent());
                        info.setVoiceTime(bean.getData().getDataList().get(i).getSpeechLength());
                        break;
                    case "5":
                        info.setVideoUrl(bean.getData().getDataList().get(i).getMsgContent());
                        break;
                }
            }
            // Every history row is marked sent (2), since it came from the server, and keeps its
            // server msgId so getMsgIndex can find it.
            info.setId(bean.getData().getDataList().get(i).getClassroomId() + "");
            info.setSendState(2);
            info.setUserid(bean.getData().getDataList().get(i).getFormUserId() + "");
            info.setMsgType(bean.getData().getDataList().get(i).getType());
            info.setMsgId(bean.getData().getDataList().get(i).getMsgId() + "");
            info.setTime(bean.getData().getDataList().get(i).getCreateTime());
            LogUtil.e("--------->" + info.getContent() + "------------>" + info.getTime());
            // Each item is inserted at index 0, so a page is reversed in front of the rows already
            // shown; for example, a page of A, B, C becomes C, B, A followed by the older content.
            messageInfos.add(0,info);

        }
        // The list scrolls to the newest row after every page, including the older pages loaded by
        // pull-to-refresh.
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Failures from the presenter callbacks that lack a message id are only shown in a dialog;
     * dismissing it also closes the progress dialog.
     */
    @Override
    public void onFailure(String messger, String code) {
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    /**
     * Maps the single-letter type code from the broadcast to the numeric message type used by the
     * rest of the flow; any other code is ignored and nothing is shown or sent.
     */
    @Override
    public void receive(String url, String msgId, String state, String typeCode, String speechLen) {
        switch (typeCode) {
            case "w":
                //文本消息
                showAndSendMsg(msgId, "1", url, speechLen);
                break;
            case "t":
                //图片消息
                showAndSendMsg(msgId, "2", url, speechLen);
                break;
            case "y":
                //音频消息
                showAndSendMsg(msgId, "3", url, speechLen);
                break;
            case "v":
                //视频消息
                showAndSendMsg(msgId, "5", url, speechLen);
                break;
            case "s":
                showAndSendMsg(msgId, "6", url, speechLen);
                break;
            case "l":
                showAndSendMsg(msgId, "7", url, speechLen);
                break;
            case "n":
                showAndSendMsg(msgId, "8", url, speechLen);
                break;
        }
    }

    /**
     * Shows the message as pending before it is sent, so updateMsgStatus can find the row by
     * oldMsgId when the send result arrives.
     */
    private void showAndSendMsg(String oldMsgId, String msgType, String info, String voiceTime) {
        if (TextUtils.isEmpty(voiceTime)) {
            voiceTime = "0";
        }
        showMsg(oldMsgId, msgType, info, voiceTime);
        sendMsg(oldMsgId, msgType, info, voiceTime);
    }

    /**
     * For media types, the existing row's content is replaced with the sent value first, so an
     * uploaded URL replaces the local path shown before.
     */
    public void sendMsg(String oldMsgId, String msgType, String info, String voiceTime) {
        if (TextUtils.isEmpty(voiceTime)) {
            voiceTime = "0";
        }
        if ("2".equals(msgType) || "3".equals(msgType) || "5".equals(msgType)) {
            int index = getMsgIndex(oldMsgId);
            if (index >= 0 && messageInfos != null && !messageInfos.isEmpty()) {
                setContent(messageInfos.get(index), msgType, info, voiceTime);
            }
        }
        // An empty voiceTime has been replaced with "0" above, so parseInt only fails on text that
        // is not a number.
        sendCommonDataAsync(oldMsgId, msgType, info, Integer.parseInt(voiceTime));
    }

    /**
     * Sends on a background task; onPostExecute runs on the main thread and reports success as
     * code 0.
     */
    private void sendCommonDataAsync(String oldMsgId, String msgType, String msgContent, int speechLen) {
        LogUtil.e("开始发送消息:" + msgContent);
        try {
            new LocalUDPDataSender.SendCommonDataAsync(mActivity, id, msgType, msgContent, typeTo, id, 1, speechLen) {
                @Override
                protected void onPostExecute(Integer code) {
                    // Any nonzero code is treated as a failure and shown to the user as a toast.
                    if (code != 0) {
                        Utils.showToast("发送消息失败，请稍后再试");
                    }
                    LogUtil.i("发送" + IMConfig.getMsgContent(msgType, msgContent) + (code == 0 ? "成功" : "失败"));
                    // The "sendMsgState" broadcast also reaches this activity's own
                    // sendMsgReceiver registered in initView.
                    Intent intent = new Intent();
                    intent.setAction("sendMsgState");
                    intent.putExtra("issuccess", code == 0);
                    context.sendBroadcast(intent);
                    // The row keeps oldMsgId as its id in both cases; only the send state changes,
                    // to 2 or 3.
                    if (code == 0) {
                        updateMsgStatus(oldMsgId, oldMsgId, msgType, msgContent, 2);
                    } else {
                        updateMsgStatus(oldMsgId, oldMsgId, msgType, msgContent, 3);
                    }
                    LogUtil.e("发送消息" + (code == 0 ? "成功" : "失败"));
                }
            }.execute();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("发送消息异常：" + e.getMessage());
        }

    }


    /**
     * Builds a pending row (state 1) stamped with the current time and posts it, so the row
     * reaches the list through TeachEventBus rather than being added here.
     */
    public void showMsg(String oldMsgId, String msgType, String info, String voiceTime) {
        try {
            MessageInfo messageInfo = new MessageInfo();
            setContent(messageInfo, msgType, info, voiceTime);
            messageInfo.setMsgId(oldMsgId);
            messageInfo.setTime(System.currentTimeMillis() + "");
            messageInfo.setSendState(1);
            messageInfo.setUserid(getUId());
            messageInfo.setMsgType(Integer.parseInt(msgType));
            // Delivery goes to every subscriber of MessageInfo, including TeachEventBus in this
            // activity.
            EventBus.getDefault().post(messageInfo);
            LogUtil.e("显示消息，添加消息记录");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("显示消息并添加记录异常：" + e.getMessage());
        }

    }

    /**
     * content is always set first; the type then decides which other field also gets the value:
     * image, voice with its length, or video.
     */
    private void setContent(MessageInfo messageInfo, String msgType, String info, String voiceTime) {
        messageInfo.setContent(info);
        if ("1".equals(msgType) || "6".equals(msgType)
                || "8".equals(msgType)
                || "7".equals(msgType)) {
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
     * Updates one row's send state; a success also stores actMsgId and, when content is given,
     * refreshes the media fields.
     */
    public void updateMsgStatus(String oldMsgId, String actMsgId, String msgType, String msgContent, int status) {
        if (messageInfos == null || messageInfos.isEmpty()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        int index = getMsgIndex(oldMsgId);
        if (index < 0) {
            return;
        }

        // Only a success (2) changes the id and content; a failure (3) just flags the row so
        // resendMsg can retry it.
        if (status == 2) {
            messageInfos.get(index).setMsgId(actMsgId);
            if (!TextUtils.isEmpty(msgContent)) {
                setContent(messageInfos.get(index), msgType, msgContent, "");
            }
        }
        messageInfos.get(index).setSendState(status);
        chatAdapter.notifyItemChanged(index);
    }

    /**
     * Looks rows up with a probe carrying only msgId, so a match relies on MessageInfo's equals
     * comparing rows by that id; -1 means not found.
     */
    public int getMsgIndex(String msgId) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgId(msgId);
        return messageInfos.indexOf(messageInfo);
    }

    /**
     * The no-argument onSuccess and onFailure only forward the outcome to onChecked.
     */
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

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    /**
     * Removes everything set up in onCreate and initView: the bus subscription, the three
     * receivers and the media player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(sendMsgReceiver);
        unregisterReceiver(sendImgReceiver);
        unregisterReceiver(classReceiver);
        MediaManager.release();
    }

    /**
     * Adds an incoming classroom message as a new row, centered when the sender is "0" and on the
     * left otherwise.
     */
    @Override
    public void receive(final ClassMsgBean bean) {
        // Posting with zero delay runs the work on a later turn of the current thread's looper
        // instead of inside the receiver callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final MessageInfo message = new MessageInfo();
                switch (bean.getTypeMsg()) {
                    case "1":
                    case "6":
                    case "8":
                    case "7":
                        message.setContent(bean.getDataContent());
                        break;
                    case "2":
                        message.setImageUrl(bean.getDataContent());
                        break;
                    case "3":
                        message.setFilepath(bean.getDataContent());
                        break;
                    case "5":
                        message.setVideoUrl(bean.getDataContent());
                        break;
                }
                // The sender field is a string, so only the "0" comparison can pick the centered
                // layout.
                if (bean.getFrom().equals("0") || bean.getFrom().equals(0)) {
                    message.setType(Constants.CHAT_ITEM_TYPE_CENTER);
                } else {
                    message.setType(Constants.CHAT_ITEM_TYPE_LEFT);
                    message.setId(bean.getFrom());
                    // When no cached name or header exists, the row is added straight away, and
                    // the fetched name and header are written onto it when the request returns.
                    if (new FlockHeadPersenter(bean.getFrom()).getRes() == null) {
                        new ImPersenter(mActivity).getUserinfo(bean.getFrom(), new UserInfoView() {
                            @Override
                            public void onSuccess(UserInfoBean bean) {
                                new FlockHeadPersenter(bean.getData().getId() + "").setRes(bean.getData().getName(), bean.getData().getImageUrl());
                                message.setHeader(bean.getData().getImageUrl());
                                message.setName(bean.getData().getName());
                            }

                            @Override
                            public void onFailure(String messger, String code) {

                            }
                        });
                    } else {
                        message.setHeader(new FlockHeadPersenter(bean.getFrom()).getRes().getHeadurl());
                        message.setName(new FlockHeadPersenter(bean.getFrom()).getRes().getName());
                    }
                }
                // The row is appended at the end, so notifyItemInserted uses the last index before
                // scrolling to it.
                messageInfos.add(message);
                chatAdapter.notifyItemInserted(messageInfos.size() - 1);
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }, 0);

    }

    /**
     * An upload result with code 0 sends the uploaded URL for the same row; any other result marks
     * that row failed (3).
     */
    @Override
    public void onSuccess(String oldMsgId, ChatFileBean bean, String speechLen) {
        if (bean != null && bean.getCode() == 0) {
            sendMsg(oldMsgId, bean.getType(), bean.getData().getUrl(), speechLen);
        } else {
            updateMsgStatus(oldMsgId, oldMsgId, "", "", 3);
        }
    }

    /**
     * A failed upload marks the row failed so it can be resent, then shows the error text.
     */
    @Override
    public void onFailure(String oldMsgId, String messger, String code) {
        updateMsgStatus(oldMsgId, oldMsgId, "", "", 3);
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    /**
     * A player error is treated like a finished playback, so the row in pos stops showing as
     * playing.
     */
    @Override
    public void onError() {
        stopPlayVoice(pos);
    }

    /**
     * Request 123 stands for the voice permissions; without them, a dialog explains that voice
     * cannot be used.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 123:
                // The first two results must both be granted for the permissions to count as
                // granted.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // 已授权

                } else {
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

    /**
     * Reports the outcome of the no-argument onSuccess and onFailure callbacks to whoever set it
     * through setOnChecked.
     */
    public interface OnChecked {
        void onChecked(boolean isSucceed);
    }
}
