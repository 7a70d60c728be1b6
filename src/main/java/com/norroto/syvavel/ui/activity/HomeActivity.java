/*
 * Hosts a four-tab main screen through a HomeVu view, switching tabs from clicks and from the
 * CUR_PAGE intent extra. Binding the view runs init, which registers for EventBus play-state
 * events and starts call-state listening that pauses and restarts playback. init also begins a
 * storage-then-phone-state permission chain and starts the user-info and version requests. One
 * ConfirmDialog serves two prompts, and the type field chooses both its text and what confirm
 * does. A newer server version opens UpdateDialog, and downloadApk reports progress to that dialog
 * and a notification before installing the file.
 */
package com.norroto.syvavel.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.lzy.okgo.model.Response;
import com.wellemex.download.DownloadConfig;
import com.wellemex.download.DownloadManager;
import com.wellemex.download.entity.DownloadEntry;
import com.wellemex.download.notify.DataWatcher;
import com.umeng.socialize.UMShareAPI;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.mode.entity.ClassRecordInfo;
import com.norroto.syvavel.mode.entity.MyUserInfoBean;
import com.norroto.syvavel.mode.entity.VersionInfoBean;
import com.norroto.syvavel.mode.event.PlayStateEvent;
import com.norroto.syvavel.mode.spf.Spf_AppData;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterFgAppCompatActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui.dialog.UpdateDialog;
import com.norroto.syvavel.ui.vu.HomeVu;
import com.norroto.syvavel.util.BadgeUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.view.mlyy.Footlist;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BasePresenterFgAppCompatActivity<HomeVu> implements ConfirmDialog.ConfirmListener, UpdateDialog.UpdateListener {
    private static Context sContext = null;

    /**
     * Intent extra key read by setCurPage. Values outside the PAGE_ range 0 to 3 leave the current
     * tab as it is.
     */
    public static final String CUR_PAGE = "curPage";
    public static final int PAGE_HOME = 0;
    public static final int PAGE_GROUP = 1;
    public static final int PAGE_DISCOVERY = 2;
    public static final int PAGE_MINE = 3;
    /**
     * Set only when the phone rings, so returning to idle restarts the audio class only after an
     * incoming call.
     */
    private boolean hasCalled = false;
    private TelephonyManager telephonyManager;
    private String updateUrl;
    private ConfirmDialog confirmDialog;
    private String chatGroupId;
    private String chatGroupName;
    private UpdateDialog updateDialog;
    /**
     * update and mustUpdate are set to true in checkVersion and read by updateApk and the download
     * observer. update is also overwritten by the user's choice in update().
     */
    private boolean update;
    private boolean mustUpdate;
    /**
     * Set just before showConfirmDialog is called, so the dialog text and the later confirm action
     * follow the most recent prompt.
     */
    private int type;//弹框类型
    private static final int T_GROUP_INSTRUCTION = 1;
    private static final int T_BIND_PHONE = 2;
    /**
     * These request codes are shared with the permission annotations below and with
     * HomeActivity$$PermissionProxy, which switches on them to pick the callback.
     */
    public static final int REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE = 110;
    public static final int REQUEST_CODE_P_READ_PHONE_STATE = 111;
    Footlist footlist;

    /**
     * Set in onCreate and cleared when that instance is destroyed. It is null until a HomeActivity
     * has been created, and afterwards holds the most recently created instance while it is alive.
     */
    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        footlist = new Footlist(this);
        sContext=this;
    }

    @Override
    protected Class<HomeVu> getVuClass() {
        return HomeVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onBindVu() {
        super.onBindVu();
        // init runs after super.onBindVu because it calls vu.initWidget, and the tab methods rely
        // on vu.
        init();
    }

    @Override
    protected void afterResume() {
        // Syncs the play control with MediaManager. When nothing is playing the control is
        // stopped, and when an audio class is playing it is shown as playing. Other playing audio
        // leaves the control as it was.
        if (MediaManager.getInstance() == null || !MediaManager.isPlaying()) {
            vu.stopPlay();
        } else {
            if (MediaManager.getInstance() != null && MediaManager.isPlayAudioClass && MediaManager.isPlaying()) {
                vu.playRecord();
            }
        }
        // Each resume clears BaseActivity.size and the badge count.
        BaseActivity.size = 0;
        BadgeUtil.resetBadgeCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setCurPage(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // pHuaweiPushInterface is assigned in init, so this forwarding depends on onBindVu having
        // already run.
        pHuaweiPushInterface.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        pHuaweiPushInterface.onStop(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroyVu() {
        // Undoes what init set up: EventBus registration, call-state listening and any open
        // confirm dialog are released here.
        super.onDestroyVu();
        UMShareAPI.get(this).release();
        hideConfirmDialog();
        EventBus.getDefault().unregister(this);
        cancelListenCallState();
        // Cleared only while it still points at this instance. Destroying an older instance after
        // a newer one was created therefore keeps the newer reference.
        if (sContext == this) {
            sContext = null;
        }
    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing pauses playback and marks the call, and idle restarts the audio class only
            // if a ring came first, then clears the mark. Example: ring, offhook, idle gives a
            // pause and then a restart. An outgoing call goes offhook to idle with no ring, so
            // nothing restarts.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://铃响状态
                    hasCalled = true;
                    MediaManager.pause();
                    LogUtil.d("铃响状态");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    LogUtil.d("通话状态");
                    break;
                case TelephonyManager.CALL_STATE_IDLE://空闲状态
                    LogUtil.d("空闲状态");
                    if (hasCalled) {
                        MediaManager.restartRecordClass();

                    }
                    hasCalled = false;
                    break;
            }
        }
    };
    private JPluginPlatformInterface pHuaweiPushInterface;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 is handed to the push interface, and every result goes to super
        // first.
        if (requestCode == 10001) {
            pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        // The tab areas map to PAGE_ indices 0 to 3. Any other view id does nothing beyond
        // setEnable.
        switch (v.getId()) {
            case R.id.tabHomeLayout:
                vu.setCurrentItem(PAGE_HOME);
                break;
            case R.id.tabGroupLayout:
                vu.setCurrentItem(PAGE_GROUP);
                break;
            case R.id.tabDiscoveryLayout:
                vu.setCurrentItem(PAGE_DISCOVERY);
                break;
            case R.id.tabMineLayout:
                vu.setCurrentItem(PAGE_MINE);
                break;
            case R.id.playClassRecord:
                playClassRecord();
                break;
            default:
                break;
        }
    }

    @Override
    public void confirm(View view, boolean cancel) {
        // Only the OK button acts. T_GROUP_INSTRUCTION opens the group search for chatGroupId and
        // then writes to the clipboard through Util.putInfoIntoClip. T_BIND_PHONE opens the phone
        // binding screen.
        if (!cancel) {
            switch (type) {
                case T_GROUP_INSTRUCTION:
                    gotoSearchGroupActivity();
                    Util.putInfoIntoClip("");
                    break;
                case T_BIND_PHONE:
                    startActivity(new Intent(this, BindTelPhoneActivity.class));
                    break;
            }

        }

    }

    @Override
    public void update(boolean btnOk) {
        // Stores the user's choice, which updateApk checks on the optional-update path. OK also
        // opens the app market page through an ACTION_VIEW intent.
        update = btnOk;
        if (btnOk) {
            gotoYYBMarket();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions runs first and routes the result through HomeActivity$$PermissionProxy to
        // the annotated grant or denied methods below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化
     */
    private void init() {
        // EventBus registration, the push interface and call listening are set up here once per
        // binding, and onDestroyVu undoes them. getMyInfo and checkVersion only start network
        // requests, and their results arrive later in callbacks.
        MyApplication.getContext().put(this);
        EventBus.getDefault().register(this);
        pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());
        listenCallState();
        MPermissions.requestPermissions(this, REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        vu.initWidget(fm);
        getMyInfo();
        checkVersion();
    }

    @PermissionGrant(REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE)
    public void requestWriteExternalStorageSuccess() {
        // The phone-state request is made only after storage is granted. A storage denial ends the
        // chain with the explanation dialog.
        MPermissions.requestPermissions(this, REQUEST_CODE_P_READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
    }

    @PermissionDenied(REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE)
    public void requestWriteExternalStorageFailed() {
        showPermissionDialog(getResources().getString(R.string.p_storage));
    }

    @PermissionGrant(REQUEST_CODE_P_READ_PHONE_STATE)
    public void requestReadPhoneStateSuccess() {

    }

    @PermissionDenied(REQUEST_CODE_P_READ_PHONE_STATE)
    public void requestReadPhoneStateFailed() {
        showPermissionDialog(getResources().getString(R.string.p_read_phone_state));
    }

    /**
     * 设置选中页
     */
    private void setCurPage(Intent intent) {
        if (intent != null) {
            // A missing extra defaults to PAGE_HOME. Example: curPage 2 selects discovery, while 4
            // or -1 fails the 0 to 3 check and the tab stays unchanged.
            int curPage = intent.getIntExtra(CUR_PAGE, PAGE_HOME);
            if (curPage >= PAGE_HOME && curPage < PAGE_MINE + 1) {
                vu.setCurrentItem(curPage);
            }
        }
    }

    /**
     * 监听通话状态
     */
    private void listenCallState() {
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // The same phoneStateListener instance is passed with LISTEN_NONE in
            // cancelListenCallState, which is what stops these callbacks.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * 取消监听通话状态
     */
    private void cancelListenCallState() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * 显示群消息的小红点
     */
    public void showGroupMsgDot(boolean show) {
        vu.showGroupMsgDot(show);
    }

    /**
     * 显示我的消息的小红点
     */
    public void showMineMsgDot(boolean show) {
        vu.showMineMsgDot(show);
    }

    /**
     * 检测剪贴板中添加群的指令：以【开头、以👈结尾，群id夹在两个￥之间
     */
    private void checkChatGroupInstruction() {
        try {
            String info = Util.getInfoFromClip();
            com.norroto.syvavel.tool.util.LogUtil.d("clip info=" + info);
            // Example: 【Study】join ￥42￥👈 splits on ￥ into three parts, giving group id 42 and,
            // from between 【 and 】, the name Study. A missing 】 makes substring throw, which the
            // outer catch logs. One ￥ or more than two gives a part count other than three, so
            // nothing happens.
            if (!TextUtils.isEmpty(info) && info.startsWith("【") && info.endsWith("👈") && info.contains("￥")) {
                String[] value = info.split("￥");
                chatGroupName = info.substring(info.indexOf("【") + 1, info.indexOf("】"));
                com.norroto.syvavel.tool.util.LogUtil.d("chatGroupName=" + chatGroupName);
                if (value.length == 3) {
                    chatGroupId = value[1];
                    com.norroto.syvavel.tool.util.LogUtil.d("chatGroupId=" + chatGroupId);
                    if (!TextUtils.isEmpty(chatGroupId)) {
                        try {
                            // Parsing only checks that the id is an int. A non-numeric or
                            // out-of-range id throws and is logged by the inner catch.
                            Integer.parseInt(chatGroupId);
                            type = T_GROUP_INSTRUCTION;
                            Spf_AppData spf_appData = Spf_AppData.create(MyApplication.getContext());
                            // The last prompted id is stored, so each new id prompts once and
                            // copying the same instruction again shows nothing.
                            if (!chatGroupId.equals(spf_appData.showGroupInstruction().get())) {
                                showConfirmDialog();
                                spf_appData.showGroupInstruction().put(chatGroupId);
                            }
                        } catch (Exception e) {
                            com.norroto.syvavel.tool.util.LogUtil.e("群id不合法");
                        }
                    }
                }
            }
        } catch (Exception e) {
            com.norroto.syvavel.tool.util.LogUtil.e("识别指令异常：" + e.getMessage());
        }
    }

    /**
     * 获取我的信息
     */
    private void getMyInfo() {
        // No request is made offline or when not logged in.
        if (Util.checkNet() && Helper.hasLogin()) {
            NetHelper.getMyInfo().execute(new BeanCallback<MyUserInfoBean>(MyUserInfoBean.class) {
                @Override
                protected void onSuccess(MyUserInfoBean data, Response<MyUserInfoBean> response) {
                    if (data != null && data.suc()) {
                        // Returns before Helper.saveMyInfo when the screen is finishing or vu is
                        // gone, so neither the save nor the bind prompt happens.
                        if (isFinishing() || vu == null) {
                            return;
                        }
                        Helper.saveMyInfo(data.getData());
                        // An empty telephone leads to checkBindPhone, which limits that prompt to
                        // once per day.
                        if (data.getData() != null && TextUtils.isEmpty(data.getData().getTelephone())) {
                            checkBindPhone();
                        }
                    } else {
                        Util.showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(MyUserInfoBean data, Response<MyUserInfoBean> response) {
                    super.onError(data, response);
                    // Only a not-logged-in error sends the user to the login screen. Other errors
                    // are left to the base callback.
                    if (data != null && data.isNotLogin()) {
                        startActivity(new Intent(HomeActivity.this, LoginBActivity.class));
                        Util.showToast(HomeActivity.this.getString(R.string.login_first));
                    }
                }
            });
        }
    }

    /**
     * 检测是否绑个手机号
     */
    private void checkBindPhone() {
        // Shows the bind-phone prompt when the stored check time falls on a different day from
        // now, then stores now. The stored value defaults to 0L, the epoch start, so the first
        // check always prompts. Example: last shown yesterday prompts again today, while shown
        // earlier today gives no prompt.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(new Date());
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(Spf_AppData.create(MyApplication.getContext()).checkTime().get(0L));
        if (!Util.isSameDay(cal1, cal2)) {
            type = T_BIND_PHONE;
            showConfirmDialog();
            Spf_AppData.create(MyApplication.getContext()).checkTime().put(new Date().getTime());
        }

    }

    /**
     * 播放音频课堂
     */
    private void playClassRecord() {
        // Needs login. When logged in, it opens the class detail screen with the saved record's
        // id, share image and duration, then marks the control as playing. A missing record or
        // empty id does nothing.
        if (!Helper.hasLogin()) {
            Util.showToast(getString(R.string.login_first));
            startActivity(new Intent(this, LoginBActivity.class));
        } else {
            ClassRecordInfo info = Helper.getClassRecordInfo();
            if (info != null && !TextUtils.isEmpty(info.getId())) {
                Intent intent = new Intent(HomeActivity.this, ClassDetailActivity.class);
                intent.putExtra("id", info.getId());
                intent.putExtra("shareImg", info.getShareImg());
                intent.putExtra("duration", info.getDuration());
                startActivity(intent);
                vu.playRecord();
            }
        }
    }

    /**
     * 展示弹框
     */
    private void showConfirmDialog() {
        // The dialog is created once and reused. Its text is set after show according to type, and
        // an unknown type keeps whatever text it had before.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity(), this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        switch (type) {
            case T_GROUP_INSTRUCTION:
                confirmDialog.setTitle(getString(R.string.add_chat_group_by_instruction));
                confirmDialog.setContentInfo(String.format(getString(R.string.chat_group_instruction_desc), chatGroupId, chatGroupName));
                confirmDialog.setOkText(getString(R.string.scan));
                break;
            case T_BIND_PHONE:
                confirmDialog.setTitle(getString(R.string.prompt));
                confirmDialog.setContentInfo(getString(R.string.bind_phone_desc));
                confirmDialog.setOkText(getString(R.string.goto_bind));
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏弹框
     */
    private void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 跳转到群搜索页
     */
    private void gotoSearchGroupActivity() {
        // chatGroupId holds the id from the last instruction parsed in checkChatGroupInstruction.
        Intent intent = new Intent(this, SearchGroupActivity.class);
        intent.putExtra("id", chatGroupId);
        startActivity(intent);
    }

    /**
     * 检测版本
     */
    private void checkVersion() {
        if (Util.checkNet()) {
            NetHelper.checkVersion().execute(new BeanCallback<VersionInfoBean>(VersionInfoBean.class) {
                @Override
                protected void onSuccess(VersionInfoBean data, Response<VersionInfoBean> response) {
                    // Acts only on a successful response with data while the screen is alive and
                    // bound. Example: server version 12 against app version 10 sets update. A
                    // minimum version of 10 or more also sets mustUpdate, because the installed
                    // app is at or below it.
                    if (data != null && data.suc() && data.getData() != null && getActivity() != null && !getActivity().isFinishing() && vu != null) {
                        if (data.getData().getVesionNo() > Util.getAppVersionCode()) {
                            update = true;
                            if (data.getData().getMinVersion() >= Util.getAppVersionCode()) {
                                mustUpdate = true;
                            }
                            showUpdateDialog(mustUpdate, data.getData().getDescription());
                        }
                    }
                }
            });
        }
    }

    /**
     * 跳转到应用宝市场
     */
    private void gotoYYBMarket() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.norroto.syvavel");
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 展示 更新弹框
     *
     * @param mustUpdate 是否强制更新
     */
    private void showUpdateDialog(boolean mustUpdate, String content) {
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this, this);
        }
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
        updateDialog.setTitle(getString(R.string.update_desc));
        // A forced update hides the cancel button.
        updateDialog.showCancel(!mustUpdate);
        updateDialog.setContentInfo(content);

    }

    /**
     * 隐藏更新弹框
     */
    private void hideUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }

    }

    /**
     * 更新APK
     */
    private void updateApk() {

        // A forced update keeps the dialog open with its progress bar for the observer to fill. An
        // optional update closes the dialog and downloads only if update is still true, showing a
        // toast.
        if (mustUpdate) {
            if (updateDialog != null) {
                updateDialog.showProgressBar(true);
            }
            downloadApk(updateUrl);

        } else {
            hideUpdateDialog();
            if (update) {
                downloadApk(updateUrl);
                Util.showToast(this, getString(R.string.download_hint));
            }
        }
    }

    /**
     * 下载APK
     *
     * @param apkUrl apk下载地址
     */
    private void downloadApk(String apkUrl) {
        // Notification id 100 is used for the first post, every progress update and the final
        // cancel, so they all replace one notification.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.update_notification_title))
                .setAutoCancel(true)
                .setProgress(100, 0, false)
                .setContentText(getString(R.string.ready_to_download));
        Intent intent = new Intent(this, HomeActivity.class);
        // Tapping the notification opens HomeActivity, and FLAG_ONE_SHOT lets this PendingIntent
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(pendingIntent);
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {
            notificationManager.notify(100, builder.build());
        }

        DownloadEntry entry = new DownloadEntry();
        entry.url = apkUrl;
        entry.name = "听会儿中医.apk";
        DownloadManager.getInstance(this).add(entry);
        // The observer is added after the entry and removes itself once the download reports done
        // or error.
        DownloadManager.getInstance(this).addObserver(new DataWatcher() {
            /**
             * 下载进度变化
             */
            @Override
            public void onDataChanged(DownloadEntry downloadEntry) {
                if (downloadEntry.status == DownloadEntry.Status.done || downloadEntry.status == DownloadEntry.Status.error) {
                    // Removal happens first, but the rest of this call still runs for that final
                    // event.
                    DownloadManager.getInstance(HomeActivity.this).removeObserver(this);
                }
                if (updateDialog != null) {
                    // Progress and the complete text are set on the dialog for every event, not
                    // only at 100 percent.
                    updateDialog.setProgress(downloadEntry.percent);
                    updateDialog.setUpdateText(getString(R.string.complete));
                }

                builder.setProgress(100, downloadEntry.percent, false);

                if (notificationManager != null) {
                    notificationManager.notify(100, builder.build());
                }
                // At 100 percent the dialog and notification are cleared and the file is
                // installed. A forced update then finishes the activity and exits the process.
                if (downloadEntry.percent == 100) {
                    hideUpdateDialog();
                    if (notificationManager != null) {
                        notificationManager.cancel(100);
                    }
                    // The file name is the last "/" segment of updateUrl without its query. For
                    // example "a/b/x.apk?v=2" installs DOWNLOAD_PATH + "x.apk".
                    Util.installApk(DownloadConfig.DOWNLOAD_PATH + updateUrl.split("[?#]")[0].split("/")[updateUrl.split("[?#]")[0].split("/").length - 1]);
                    if (mustUpdate) {
                        finish();
                        System.exit(0);
                    }
                } else {
                    if (mustUpdate) {
                        if (updateDialog != null && updateDialog.isShowing()) {
                            updateDialog.setProgress(downloadEntry.percent);
                        }
                    }
                    // This text is only set on the builder, so it appears at the next notify, one
                    // event later.
                    builder.setContentText(String.format(getString(R.string.download_size), downloadEntry.percent));
                }
            }
        });
    }

    /**
     * 播放状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playState(PlayStateEvent event) {
        // EventBus delivers this on the main thread. The null check covers events that arrive
        // after vu is gone.
        if (event != null && vu != null) {
            if (event.isPlay()) {
                vu.playRecord();
            } else {
                vu.stopPlay();

            }
        }
    }

}
