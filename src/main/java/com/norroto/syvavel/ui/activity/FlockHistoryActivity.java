/*
 * Shows a group chat's message history page by page and lets the user act on single messages.
 * initView reads the group id and asks FlockPersenter for the first page; onSuccess turns each
 * returned record into a MessageInfo and puts it at the front of messageInfos, which ChatAdapter
 * shows, while lastMsgId carries the paging cursor to the next pull-to-refresh. Voice taps go
 * through voiceMsgClicked, checkLocalFile and playVoice into MediaManager, and share pos and
 * isSeries with the completion listener so unread voice messages from others can play one after
 * another. A proximity sensor, registered in onResume and removed in onPause, switches between
 * speaker and earpiece and holds a screen-off wake lock while audio plays near the ear. A
 * per-message popup offers copy, recall, forward, collect and audio-route actions.
 */
package com.norroto.syvavel.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.norroto.syvavel.ChatAdapter;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.AddCollectView;
import com.norroto.syvavel.View.FlockHistoryView;
import com.norroto.syvavel.View.UserInfoView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AddCollectBean;
import com.norroto.syvavel.bean.FlockHistoryBean;
import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.util.Constants;
import com.norroto.syvavel.bean.MsgBean;
import com.norroto.syvavel.bean.ShareMsg;
import com.norroto.syvavel.bean.UserInfoBean;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.db.persenter.RecordPersenter;
import com.norroto.syvavel.mode.entity.NewShareMsg;
import com.norroto.syvavel.mode.entity.UserChatGroupDetailBean;
import com.norroto.syvavel.persenter.CollectPersenter;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天历史记录
 */
public class FlockHistoryActivity extends BaseActivity implements SensorEventListener, MediaManager.OnErrorListener, FlockHistoryView, AddCollectView {
    /**
     * Fetched in initView; registerSensor uses it with no null check, while unSensor does check it
     * for null.
     */
    public SensorManager sensorManager;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    //音频播放相关
    private AudioManager audioManager;
    private ChatAdapter chatAdapter;
    private PopupWindow popupWindow;
    private LinearLayoutManager layoutManager;
    /**
     * Rows shown by chatAdapter; every position the adapter reports back indexes into this list.
     * It is given to the adapter at construction and again through setData after each page.
     */
    private List<MessageInfo> messageInfos = new ArrayList<>();
    private PowerManager powerManager = null;
    /**
     * Proximity screen-off lock, null when PowerManager is unavailable; initView makes it
     * non-reference-counted.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Paging cursor sent with each history request: empty for the first page, then the msgId of
     * the last record of the latest non-empty page.
     */
    private String lastMsgId = "";
    private String groupId = "";
    private FlockPersenter flockPersenter;
    /**
     * True while playback should move on by itself to the next unread voice message; errors,
     * missing network and exceptions clear it.
     */
    private boolean isSeries;
    /**
     * True until the first page arrives; it picks scroll-to-bottom for the first load and
     * keep-position for later ones.
     */
    private boolean isNew = true;
    private OnNext onNext;
    /**
     * Index in messageInfos of the voice message playing or last played; -1 means none, and
     * stopPlayVoice ignores any out-of-range value.
     */
    private int pos = -1;
    private CollectPersenter collectPersenter;
    /**
     * Filled in by getChatGroupDetail when its request returns; until then, and when the request
     * fails or is skipped offline, it stays false.
     */
    private boolean isAdmin;
    private String adminId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flock_history);
        // Must follow setContentView, since the @BindView fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        collectPersenter = new CollectPersenter(this, this);
        // The adapter is built with Helper's font size and the shared messageInfos list, so later
        // changes to the list show after a notify call.
        chatAdapter = new ChatAdapter(this, Helper.getFontSize(), messageInfos);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerList.setLayoutManager(layoutManager);
        recyclerList.setAdapter(chatAdapter);
        // The group id is needed by every later request here: group detail, history paging and
        // user detail.
        groupId = getIntent().getStringExtra("id");
        adminId = getIntent().getStringExtra("adminId");
        // Runs asynchronously and only sets isAdmin, so the history request below does not wait
        // for it.
        getChatGroupDetail();
        flockPersenter = new FlockPersenter(mActivity, this);
        // The first request uses the empty cursor; its result arrives in
        // onSuccess(FlockHistoryBean).
        flockPersenter.getMsgRecordGroup(groupId, lastMsgId);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioManager != null) {
            // The stored model picks the starting route: empty or "0" routes to the speaker, any
            // other value such as "1" to the earpiece.
            switchSpeakerPhoneOn(TextUtils.isEmpty(getModel()) || "0".equals(getModel()));
        }
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "MyPower");
            // With reference counting off, the many acquire calls made by sensor events are all
            // undone by one release.
            wakeLock.setReferenceCounted(false);
        }

        // The completion listener calls this to start the next unread voice, which then goes
        // through the same local-file or network choice as a tap.
        setOnNext(new OnNext() {
            @Override
            public void onNext(int position) {
                checkLocalFile(position);
            }
        });
    }

    @Override
    protected void viewClick() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Asks for the page after lastMsgId; the spinner is hidden at once rather than
                // when the response arrives.
                flockPersenter.getMsgRecordGroup(groupId, lastMsgId);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        chatAdapter.setOnClick(new ChatAdapter.OnClick() {
            //点击头像
            @Override
            public void onHeaderClick(String id) {
                // isAdmin is passed as known at tap time, so a tap before getChatGroupDetail
                // returns sends false.
                intent = new Intent(mActivity, UserDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("fid", groupId);
                intent.putExtra("isAdmin", isAdmin);
                intent.putExtra("adminId", adminId);
                startActivity(intent);
            }

            //长按头像
            @Override
            public void onHeaderLongClick(String id, String name, String imgurl) {

            }

            //图片点击
            @Override
            public void onImageClick(View view, int position) {
                scanImg(position);
            }

            //语音点击
            @Override
            public void onVoiceClick(int position, String ms, String userid) {
                // Left-side (received) voice messages pass false here, which lets them start
                // continuous playback when unread.
                voiceMsgClicked(position, false);
            }

            //语音点击
            @Override
            public void onRightVoiceClick(int position, String ms, String userid) {
                voiceMsgClicked(position, true);
            }

            //视频点击
            @Override
            public void onVideoClick(String url, int position, String ms, String userid) {
                Intent intent = new Intent(FlockHistoryActivity.this, PlayerActivity.class);
                intent.putExtra("sourceUri", url);
                startActivity(intent);
            }

            //消息点击弹出菜单
            @Override
            public void onMsgClick(View v, String msg, String msgId, String type, String data, boolean expired, boolean isMine, String userid) {
                showpop(v, msg, msgId, type, data, expired, isMine, userid);
            }

            //课程分享点击
            @Override
            public void onShareClick(int position, ShareMsg shareMsg) {
                Intent intent = new Intent(mActivity, ClassDetailActivity.class);
                intent.putExtra("id", shareMsg.getCourseID());
                intent.putExtra("shareImg", shareMsg.getCourseImg());
                startActivity(intent);
            }

            @Override
            public void onNewShareClick(int position, NewShareMsg newShareMsg) {
                // Share type 1 opens a course detail and 2 opens the constitution page; any other
                // type opens a web page, but only when a URL is present, and otherwise the tap
                // does nothing.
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

            /*
            * 点击直播间
            * */
            @Override
            public void onLiveClassClick(String classroomId) {
                Intent intent = new Intent(mActivity, LiveBroadcastActivity.class);
                intent.putExtra("classroomId", classroomId);
                startActivity(intent);
            }

            //重新发送,此页面不会用到，空方法
            @Override
            public void resendMsg(final MessageInfo messageInfo) {
            }
        });
    }


    /**
     * 获取群聊详情，来确定当前群成员是否是群管理员
     */
    private void getChatGroupDetail() {
        // With no network no request is sent and isAdmin keeps its default.
        if (Util.checkNet()) {
            NetHelper.getUserChatGroupDetail(groupId).execute(new BeanCallback<UserChatGroupDetailBean>(UserChatGroupDetailBean.class) {
                @Override
                protected void onSuccess(UserChatGroupDetailBean data, Response<UserChatGroupDetailBean> response) {
                    if (data == null) {
                        return;
                    }
                    // isAdmin changes only when the response reports success and carries data; any
                    // other reply leaves it as it was.
                    if (data.suc() && data.getData() != null) {
                        isAdmin = data.getData().isAdmin();
                    }
                }
            });
        }

    }


    //调用界面查看全部图片
    private void scanImg(int position) {
        // Collects the image URLs of all messages in list order, so the viewer can page through
        // every image in the history.
        ArrayList<String> stringList = new ArrayList<>();
        if (messageInfos != null && !messageInfos.isEmpty()) {
            for (int i = 0; i < messageInfos.size(); i++) {
                if (!TextUtils.isEmpty(messageInfos.get(i).getImageUrl())) {
                    stringList.add(messageInfos.get(i).getImageUrl());
                }
            }
        }
        //获取数据
        if (!stringList.isEmpty()) {
            intent = new Intent(this, ScanImgActivity.class);
            intent.putStringArrayListExtra("imgUriList", stringList);
            // The start index is found by URL: with images [a, b, c] and a tap on the message
            // holding b, it is 1; if the same URL appears twice, the first match is used.
            intent.putExtra("position", (stringList.indexOf(messageInfos.get(position).getImageUrl())));
            startActivity(intent);
            // Passing 0 for both transitions opens the viewer with no animation.
            overridePendingTransition(0, 0);
        }
    }


    /**
     * 语音消息点击
     *
     * @param position
     * @param isRightMsg 是否是自己发送出去的语音
     */
    private void voiceMsgClicked(int position, boolean isRightMsg) {
        // Tapping the message that is playing stops it instead of restarting it.
        if (position == pos && MediaManager.isPlaying()) {
            stopPlayVoice(position);
            MediaManager.restartRecordClass();/*需要这样处理，是为了能够让录音文件正常*/
        } else {
            //是否属于连续播放
            isSeries = !isRightMsg && !messageInfos.get(position).isRead();
            //消息本地不存在，则在线播放
            checkLocalFile(position);
            // pos is updated after checkLocalFile because playVoice first calls
            // stopPlayVoice(pos), which must still point at the previously playing row so its play
            // flag gets cleared.
            pos = position;
        }
    }


    /**
     * 检查语音文件是否下载到本地
     *
     * @param position
     */
    private void checkLocalFile(int position) {
        // The cached file is looked up by message id; when it exists, playback is local and needs
        // no network.
        String localVoiceFilePath = Utils.getVoiceFilePath(messageInfos.get(position).getMsgId());
        if (!TextUtils.isEmpty(localVoiceFilePath) && new File(localVoiceFilePath).exists()) {
            playVoice(position, localVoiceFilePath);
        } else {
            //有网络 直接播放，没有网络 显示提示
            if (hasNetWork()) {
                // Without a local copy, the remote filepath is handed straight to the player.
                playVoice(position, messageInfos.get(position).getFilepath());
            } else {
                // No network and no local file: continuous playback stops here, so the completion
                // listener will not try further messages.
                isSeries = false;
                LogUtil.e("没有网络，且音频文件不存在:" + messageInfos.get(position).getFilepath());
                showToast("当前无网络请稍后再试");
            }
        }
    }

    /**
     * 播放语音消息
     *
     * @param position
     * @param fileUri
     */
    private void playVoice(int position, String fileUri) {
        try {
            // Stops whatever is playing and clears the play flag on the old row.
            stopPlayVoice(pos);
            // The read state is written to the local record store only the first time, so
            // replaying a message does not write the record again.
            if (!messageInfos.get(position).isRead()) {
                new RecordPersenter(
                        messageInfos.get(position).getId(),
                        "1",
                        Long.parseLong(messageInfos.get(position).getMsgId()),
                        messageInfos.get(position).getUserid()
                )
                        .setRes(messageInfos.get(position).getId(),
                                "1",
                                messageInfos.get(position).getMsgType(),
                                getMessageContent(messageInfos.get(position)),
                                Long.parseLong(messageInfos.get(position).getMsgId()),
                                "0".equals(messageInfos.get(position).getUserid()) ? 3 : new AppUtil().getUId().equals(messageInfos.get(position).getUserid()) ? 1 : 2,
                                System.currentTimeMillis(),
                                messageInfos.get(position).getUserid(),
                                false,
                                (int) messageInfos.get(position).getVoiceTime()
                        );

                new RecordPersenter(
                        messageInfos.get(position).getId(),
                        "1",
                        Long.parseLong(messageInfos.get(position).getMsgId()),
                        messageInfos.get(position).getUserid()
                ).setRead(true);
            }
            // The in-memory flags are set before notifyItemChanged so the row redraws as playing
            // and read; the completion listener's search for the next unread voice relies on this
            // read flag.
            messageInfos.get(position).setPlay(true);
            messageInfos.get(position).setRead(true);
            chatAdapter.notifyItemChanged(position);
            // Completion goes to completionListener and playback errors to onError through this
            // activity.
            MediaManager.playSound(fileUri, completionListener, this);
        } catch (Exception e) {
            isSeries = false;
            LogUtil.e("播放音频文件异常：" + e.getMessage());
        }
    }


    /**
     * 获取消息的实际内容
     */
    public String getMessageContent(MessageInfo messageInfo) {
        if (messageInfo == null) {
            return "";
        } else {
            String content;
            // The numeric type is turned into a string for the switch: 1, 6, 7 and 8 carry text
            // content, 2 an image URL, 3 a voice file path and 5 a video URL.
            switch ("" + messageInfo.getMsgType()) {
                case "1":
                case "6":
                case "8":
                case "7":
                    content = messageInfo.getContent();
                    break;
                //图片
                case "2":
                    content = messageInfo.getImageUrl();
                    break;
                //语音
                case "3":
                    content = messageInfo.getFilepath();
                    break;
                //视频
                case "5":
                    content = messageInfo.getVideoUrl();
                    break;

                // Any other type, for example 4, gives an empty string.
                default:
                    content = "";
                    break;
            }
            return content;
        }
    }


    /**
     * 停止播放语音
     *
     * @param position
     */
    private void stopPlayVoice(int position) {
        // When nothing is playing this does nothing, including leaving the row's play flag
        // untouched.
        if (MediaManager.isPlaying()) {
            MediaManager.stop();
            // The bounds check lets callers pass pos even when it is -1.
            if (messageInfos != null && !messageInfos.isEmpty() && position >= 0 && position < messageInfos.size()) {
                messageInfos.get(position).setPlay(false);
                chatAdapter.notifyItemChanged(position);
            }
        }
    }


    /**
     * 播放完毕监听
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                //判断是否必须要进行连续播放
                if (isSeries) {
                    // pos is -1 only when no message has started, so there is nothing to chain
                    // from.
                    if (pos != -1) {
                        messageInfos.get(pos).setPlay(false);
                        chatAdapter.notifyItemChanged(pos);
                        //播放位置移到下一条未读语音，如果列表循环完了之后没有未读语音，则自动释放资源
                        int i;
                        // The search starts at pos itself, but playVoice has already marked that
                        // row read, so the first match comes later: with pos 4 and rows 5 read and
                        // 6 unread voice, pos becomes 6. Rows before pos are not searched.
                        for (i = pos; i < messageInfos.size(); i++) {
                            // A non-null filepath limits the search to voice messages, since
                            // onSuccess sets filepath only for type 3.
                            if (!messageInfos.get(i).isRead() && messageInfos.get(i).getFilepath() != null) {
                                pos = i;
                                onNext.onNext(pos);
                                break;
                            }
                        }
                        //说明已经循环播放完了，释放资源
                        if (i >= messageInfos.size()) {
                            MediaManager.restartRecordClass(); /*需要这样处理，是为了能够让录音文件正常*/
                        }
                    } else {
                        MediaManager.restartRecordClass(); /*需要这样处理，是为了能够让录音文件正常*/
                    }
                } else {
                    // Single playback: clear the row's playing state and reset pos so the next tap
                    // starts fresh.
                    messageInfos.get(pos).setPlay(false);
                    chatAdapter.notifyItemChanged(pos);
                    pos = -1;
                    MediaManager.restartRecordClass(); /*需要这样处理，是为了能够让录音文件正常*/
                }
            } catch (Exception e) {
                // Any exception still ends in the same MediaManager restart as a normal finish.
                LogUtil.e("自动播放异常：" + e.getMessage());
                MediaManager.restartRecordClass();
            }
        }
    };


    /**
     * 注册距离传感器
     */
    public void registerSensor() {
        // Devices without a proximity sensor just log it; playback then keeps whatever route was
        // set.
        Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (defaultSensor == null) {
            LogUtil.e("该设备没有接近传感器!");
        } else {
            //注册距离传感器
            sensorManager.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 注销距离传感器
     */
    public void unSensor() {
        // Also releases the wake lock, so the screen does not stay off once the activity is no
        // longer in the foreground.
        if (sensorManager != null) {
            try {
                sensorManager.unregisterListener(this);
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 显示弹窗
     *
     * @param v
     */
    private void showpop(View v, String msg, String msgId, String type, String data, boolean expired, boolean isMine, String userid) {
        // An existing popup is only dismissed on this tap; its dismiss listener clears the field,
        // so a later tap builds a new one.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            initpop(v, msg, msgId, type, data, expired, isMine, userid);
        }
    }


    private void initpop(final View v, final String msg, final String msgId, final String type, String data, final boolean expired, final boolean isMine, final String userid) {
        View view = getLayoutInflater().inflate(R.layout.pop_layout_f, null);
        // Built without focus here; focus and outside touch are turned on further down, before the
        // popup is shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);


        LinearLayout copy = (LinearLayout) view.findViewById(R.id.ll_copy);
        LinearLayout cx = (LinearLayout) view.findViewById(R.id.ll_cx);
        LinearLayout zf = (LinearLayout) view.findViewById(R.id.ll_zf);
        LinearLayout collect = (LinearLayout) view.findViewById(R.id.ll_collect);
        TextView model = (TextView) view.findViewById(R.id.tv_model);


        // Type codes pick the base menu: "w" shows copy, forward and collect; "t" forward and
        // collect; "y" collect and the audio-route toggle; "v" hides all four.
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
            // Other codes, such as "s" or "n", keep the visibility set in the layout.
            default:
                break;
        }
        // The expired flag overrides the collect choice above: expired messages hide recall and
        // show collect except for video, and others show recall and hide collect. For example, a
        // fresh "w" message ends with copy, forward and recall.
        if (expired) {
            cx.setVisibility(View.GONE);
            if (!"v".equals(type)) {//视频不支持收藏
                collect.setVisibility(View.VISIBLE);
            } else {
                collect.setVisibility(View.GONE);
            }
        } else {
            cx.setVisibility(View.VISIBLE);
            collect.setVisibility(View.GONE);
        }
        // Counts the visible items so an empty menu is never shown.
        int visCount = 0;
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
                // Puts the message text on the clipboard.
                ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                copy.setText(msg);
                showToast("复制成功");
                popupWindow.dismiss();
            }
        });

        cx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the presenter to recall the message by id; the popup closes without waiting
                // for the result.
                flockPersenter.recallMsg(msgId, "2");
                popupWindow.dismiss();
            }
        });

        zf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice and video get a toast instead of forwarding; other types open
                // FlockActivity with the type code and payload.
                if ("y".equals(type)) {
                    //语音不支持转发
                    showToast("语音不支持转发");
                } else if ("v".equals(type)) {
                    //视频不支持转发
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
                // The type code maps to the number passed as the fourth argument ("w" 1, "t" 2,
                // "y" 3, "v" 5, "s" 6, "n" 8), the same numbers the message types use in
                // getMessageContent for text, image, voice and video.
                switch (type) {
                    case "w":
                        collectPersenter.addCollect("1", msgId, data, "1", userid);
                        break;
                    case "t":
                        collectPersenter.addCollect("1", msgId, data, "2", userid);
                        break;
                    case "y":
                        collectPersenter.addCollect("1", msgId, data, "3", userid);
                        break;
                    case "v":
                        collectPersenter.addCollect("1", msgId, data, "5", userid);
                        break;
                    case "s":
                        collectPersenter.addCollect("1", msgId, data, "6", userid);
                        break;
                    case "n":
                        collectPersenter.addCollect("1", msgId, data, "8", userid);
                        break;
                    default:
                        break;
                }
                popupWindow.dismiss();
            }
        });


        // The label offers the route not in use: with the speaker active (empty or "0") it offers
        // the earpiece.
        if (StringUtil.isEmpty(getModel()) || "0".equals(getModel())) {
            model.setText("使用听筒");
        } else {
            model.setText("使用扬声器");
        }
        model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the earpiece stores "1" and choosing the speaker stores "0"; the new
                // route then applies at once through switchSpeakerPhoneOn.
                if (model.getText().equals("使用听筒")) {
                    setModel("1");
                } else {
                    setModel("0");
                }
                switchSpeakerPhoneOn(TextUtils.isEmpty(getModel()) || "0".equals(getModel()));
                popupWindow.dismiss();
            }
        });


        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the popup's own content closes it, and the event is then passed on to
                // the activity.
                if (popupWindow.isShowing() && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return FlockHistoryActivity.this.onTouchEvent(event);
            }
        });
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Clearing the field on every dismiss, including outside taps, lets showpop build a fresh
        // popup next time.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;

            }
        });
        // An empty menu is not shown, and the field is cleared so the next tap can build a new
        // one.
        if (visCount > 0) {
            popupWindow.showAsDropDown(v);
        } else {
            //没有可显示的菜单项，不保留未显示的弹窗
            popupWindow = null;
        }
    }


    @Override
    public void onSuccess(FlockHistoryBean bean) {
        // Handles one page of history; a null bean or null data does nothing, not even the scroll
        // or the isNew update.
        if (bean != null && bean.getData() != null) {
            if (bean.getData().getDataList() != null && !bean.getData().getDataList().isEmpty()) {
                // The cursor for the next request is the msgId of the page's last record.
                lastMsgId = bean.getData().getDataList().get(bean.getData().getDataList().size() - 1).getMsgId() + "";
                for (int i = 0; i < bean.getData().getDataList().size(); i++) {
                    MessageInfo message = new MessageInfo();
                    int kind = bean.getData().getDataList().get(i).getKind();
                    // kind picks the row side: 1 and 2 put the current user's messages on the
                    // right and others on the left, 3 is always left, and 56, 58, 60 to 63 are
                    // centered notices whose content is set here; other kinds keep the MessageInfo
                    // defaults.
                    switch (kind) {
                        default:
                            break;
                        case 1:
                            //自己发送的消息显示在右侧
                            if (bean.getData().getDataList().get(i).getFormUserId() == Integer.parseInt(getUId())) {
                                message.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
                                message.setRead(true);
                            } else {
                                message.setType(Constants.CHAT_ITEM_TYPE_LEFT);
                            }
                            break;
                        case 2:
                            if (bean.getData().getDataList().get(i).getFormUserId() == Integer.parseInt(getUId())) {
                                message.setType(Constants.CHAT_ITEM_TYPE_RIGHT);
                                message.setRead(true);
                            } else {
                                message.setType(Constants.CHAT_ITEM_TYPE_LEFT);
                            }
                            break;
                        case 3:
                            message.setType(Constants.CHAT_ITEM_TYPE_LEFT);
                            break;
                        case 56:
                            message.setType(Constants.CHAT_ITEM_TYPE_CENTER);
                            message.setContent(bean.getData().getDataList().get(i).getMsgContent());
                            break;
                        case 58:
                            message.setType(Constants.CHAT_ITEM_TYPE_CENTER);
                            // Kind 58 carries JSON in msgContent; only its content field is shown.
                            MsgBean data = new Gson().fromJson(bean.getData().getDataList().get(i).getMsgContent(), MsgBean.class);
                            message.setContent(data.getContent());
                            break;
                        case 60:
                            message.setType(Constants.CHAT_ITEM_TYPE_CENTER);
                            message.setContent(bean.getData().getDataList().get(i).getMsgContent());
                            break;
                        case 61:
                            message.setType(Constants.CHAT_ITEM_TYPE_CENTER);
                            message.setContent(bean.getData().getDataList().get(i).getMsgContent());
                            break;
                        case 62:
                            message.setType(Constants.CHAT_ITEM_TYPE_CENTER);
                            message.setContent(bean.getData().getDataList().get(i).getMsgContent());
                            break;
                        case 63:
                            message.setType(Constants.CHAT_ITEM_TYPE_CENTER);
                            message.setContent(bean.getData().getDataList().get(i).getMsgContent());
                            break;
                    }
                    //根据每种消息类型将消息内容进行整理
                    if (kind == 1 || kind == 2 || kind == 3) {
                        switch (bean.getData().getDataList().get(i).getType() + "") {
                            case "1":
                            case "6":
                            case "8":
                            case "7":
                                message.setContent(bean.getData().getDataList().get(i).getMsgContent());
                                break;
                            //图片
                            case "2":
                                message.setImageUrl(bean.getData().getDataList().get(i).getMsgContent());
                                break;
                            //语音
                            case "3":
                                message.setFilepath(bean.getData().getDataList().get(i).getMsgContent());
                                message.setVoiceTime(bean.getData().getDataList().get(i).getSpeechLength());
                                break;
                            //视频
                            case "5":
                                message.setVideoUrl(bean.getData().getDataList().get(i).getMsgContent());
                                break;
                            default:
                                break;
                        }
                    }
                    message.setId(bean.getData().getDataList().get(i).getGroupId() + "");
                    message.setUserid(bean.getData().getDataList().get(i).getFormUserId() + "");
                    // History rows are marked with send state 2 for the adapter.
                    message.setSendState(2);
                    message.setMsgId(bean.getData().getDataList().get(i).getMsgId() + "");
                    message.setTime(bean.getData().getDataList().get(i).getCreateTime());
                    message.setMsgType(bean.getData().getDataList().get(i).getType());

                    // The read flag is taken from the local record store, replacing any value set
                    // in the kind switch above.
                    message.setRead(new RecordPersenter(bean.getData().getDataList().get(i).getGroupId() + "",
                            "1",
                            bean.getData().getDataList().get(i).getMsgId(),
                            bean.getData().getDataList().get(i).getFormUserId() + ""
                    ).isRead());
                    //判断群成员是否存在本地的headerCache列表中

                    if (new FlockHeadPersenter(bean.getData().getDataList().get(i).getFormUserId() + "").getRes() == null) {
                        MessageInfo finalMessage = message;
                        new ImPersenter(mActivity).getUserinfo(bean.getData().getDataList().get(i).getFormUserId() + "", new UserInfoView() {
                            @Override
                            public void onSuccess(UserInfoBean infoBean) {
                                // The fetched profile is written to the cache, so later rows from
                                // the same sender hit it; the whole adapter is refreshed because
                                // the row's position is not tracked.
                                new FlockHeadPersenter(infoBean.getData().getId() + "").setRes(infoBean.getData().getName(), infoBean.getData().getImageUrl());
                                finalMessage.setHeader(infoBean.getData().getImageUrl());
                                finalMessage.setName(infoBean.getData().getName());
                                chatAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(String messger, String code) {

                            }
                        });
                    } else {
                        message.setHeader(new FlockHeadPersenter(bean.getData().getDataList().get(i).getFormUserId() + "").getRes().getHeadurl());
                        message.setName(new FlockHeadPersenter(bean.getData().getDataList().get(i).getFormUserId() + "").getRes().getName());
                    }
                    // Each record goes to the front, which reverses the page and places it before
                    // earlier rows: page [a, b, c] on top of list [x] gives [c, b, a, x].
                    messageInfos.add(0, message);
                    //翻转一下，采用的是消息刷新
                }
                //整理完消息列表
                chatAdapter.setData(messageInfos);
            } else {
                // An empty page means the cursor has reached the end of the history.
                showToast("没有更多了");
            }

            if (isNew) {
                chatAdapter.notifyDataSetChanged();
                // The first load scrolls to the bottom row.
                recyclerList.scrollToPosition(messageInfos.size() - 1);
            } else {
                chatAdapter.notifyDataSetChanged();
                // Later loads scroll to the index equal to the page size, which is where the
                // previously first row now sits: in [c, b, a, x] that is 3, x's row.
                recyclerList.scrollToPosition(bean.getData().getDataList() == null ? 0 : bean.getData().getDataList().size());
            }
            isNew = false;
        }

    }

    @Override
    public void onSuccess(AddCollectBean bean) {
        // Only a true data flag gets the success toast; a false one is silent.
        if (bean.isData()) {
            showToast("收藏成功");
        }
    }

    @Override
    public void onFailure(String messger, String code) {

    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] values = event.values;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_PROXIMITY:
                // While audio plays and the user has not chosen the earpiece ("1"), a reading of 0
                // routes to the earpiece and any other reading to the speaker.
                if (MediaManager.isPlaying() && !"1".equals(getModel())) {
                    switchSpeakerPhoneOn(values[0] != 0);
                }
                // The screen-off lock is held only while audio plays and the reading is 0;
                // otherwise it is released if held.
                setWakeLock(MediaManager.isPlaying() && values[0] == 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 切换听筒和扬声器播放
     *
     * @param on 是否使用扬声器播放
     */
    private void switchSpeakerPhoneOn(boolean on) {
        // true routes to the speaker in normal mode, false to the earpiece in a call-style mode.
        try {
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(on);
                if (on) {   //扬声器
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    // Sets the music stream to its current volume, so the level stays as it was;
                    // flag 0 shows no volume UI.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                            0);
                    //setStreamVolume()方法中的STREAM_MUSIC表示用媒体的声音，
                    // 也就是我们一般用手机播放音乐时的声音，0表示什么效果都不显示
                } else {    //听筒
                    // API 21 and above use communication mode for the earpiece; older versions use
                    // in-call mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //SDK版本>=21
                        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    } else {
                        audioManager.setMode(AudioManager.MODE_IN_CALL);
                    }

                    // The earpiece route raises the voice-call stream to its maximum.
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
     * Without a wake lock nothing happens; release is attempted only when the lock is held.
     */
    private void setWakeLock(boolean acquire) {
        if (wakeLock == null) {
            return;
        }
        if (acquire) {
            wakeLock.acquire();
        } else if (wakeLock.isHeld()) {
            wakeLock.release();
        }

    }


    @Override
    public void onError() {
        // Stops continuous playback first, so nothing chains after the failed clip, and then
        // clears the row's play state.
        isSeries = false;
        stopPlayVoice(pos);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The player is released only when MediaManager.isPlayAudioClass is false.
        if (!MediaManager.isPlayAudioClass) {
            MediaManager.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the sensor only reports while this screen is in the foreground.
        registerSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unSensor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores speaker routing and normal audio mode when the screen closes, even if the
        // earpiece was chosen.
        switchSpeakerPhoneOn(true);
    }

    public void setOnNext(OnNext onNext) {
        this.onNext = onNext;
    }

    /**
     * Callback the completion listener uses to start the next voice message; initView sets it to
     * checkLocalFile.
     */
    public interface OnNext {
        void onNext(int position);
    }

}
