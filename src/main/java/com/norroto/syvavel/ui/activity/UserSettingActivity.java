/*
 * Settings screen that sends row taps to other screens, app rating, the version check or logout.
 * The version check asks the server for the latest version and compares version codes with the
 * installed app. If an update exists it sets the update and mustUpdate flags and shows an
 * UpdateDialog. When storage-write permission is granted, updateApk starts downloadApk, which
 * posts a progress notification, queues the download and registers a DataWatcher. That watcher
 * drives the dialog and the notification and installs the apk at 100 percent. Logout goes through
 * a ConfirmDialog whose confirm callback acts according to the type field, and both dialogs are
 * dismissed in onDestroyVu.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.lzy.okgo.model.Response;
import com.wellemex.download.DownloadConfig;
import com.wellemex.download.DownloadManager;
import com.wellemex.download.entity.DownloadEntry;
import com.wellemex.download.notify.DataWatcher;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.VersionInfoBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui.dialog.UpdateDialog;
import com.norroto.syvavel.ui.vu.UserSettingVu;

/**
 * Desc:设置页面
 */
public class UserSettingActivity extends BasePresenterActivity<UserSettingVu> implements ConfirmDialog.ConfirmListener, UpdateDialog.UpdateListener {

    private static final int T_LOGOUT = 1;//退出登录

    public static final int REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE = 0x82;

    private ConfirmDialog confirmDialog;
    private UpdateDialog updateDialog;
    /**
     * Tells confirm which action the shared ConfirmDialog is approving; T_LOGOUT is the only case
     * handled.
     */
    private int type = T_LOGOUT;
    private String updateUrl;//升级地址
    /**
     * Set true by checkVersion when the installed version is at or below the server's minimum. It
     * hides the dialog's cancel option, keeps the dialog open with a progress bar, and exits the
     * app after install.
     */
    private boolean mustUpdate;// 是否必须升级
    /**
     * Read by updateApk: in the optional case the download starts only while this is true.
     */
    private boolean update;//是否可升级
    /**
     * Kept so that a later download can unregister the earlier observer instead of stacking a
     * second one.
     */
    private DataWatcher dataWatcher;//下载监听

    @Override
    protected Class<UserSettingVu> getVuClass() {
        return UserSettingVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        // init runs after super so the bound vu is available for its listener.
        super.onBindVu();
        init();
    }

    @Override
    protected void afterResume() {

    }


    @Override
    protected void onDestroyVu() {
        // Dismissing open dialogs here avoids leaking their windows when the screen goes away.
        super.onDestroyVu();
        hideConfirmDialog();
        hideUpdateDialog();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.modifyPwd://修改密码
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.phoneBind://手机绑定
                Intent bindIntent = new Intent(this, BindTelPhoneActivity.class);
                bindIntent.putExtra("showSkip", false);
                startActivity(bindIntent);
                break;
            case R.id.aboutUs://关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.checkNewVersion://检测新版本
                checkVersion();
                break;
            case R.id.chineseMedicineMark://评分
                markApp();
                break;
            case R.id.wantCancel://我要注销
                Intent cancelIntent = new Intent(this, BindTelPhoneActivity.class);
                // Account cancellation reuses the phone-binding screen, selected by the type
                // extra.
                cancelIntent.putExtra("type", 9);
                startActivity(cancelIntent);
                break;
            case R.id.logout://退出登录
                // Set before showing the dialog so that confirm runs the logout branch.
                type = T_LOGOUT;
                showConfirmDialog(getString(R.string.logout_desc));
                break;
        }
    }


    @Override
    public void confirm(View view, boolean cancel) {
        // A cancelled dialog does nothing; on confirm, logout clears the stored user info, opens
        // the login screen and finishes this one so Back cannot return to it.
        if (!cancel) {
            switch (type) {
                case T_LOGOUT:
                    Helper.clearMyInfo();
                    startActivity(new Intent(this, LoginBActivity.class));
                    finish();

                    break;

            }
        }
    }

    @Override
    public void update(boolean update) {
        this.update = update;
        if (update) {
            gotoYYBMarket();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to MPermissions lets it dispatch through the proxy to the annotated grant or
        // denied method.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE)
    public void requestWriteExternalStorageSuccess() {
        updateApk();
    }

    @PermissionDenied(REQUEST_CODE_P_WRITE_EXTERNAL_STORAGE)
    public void requestWriteExternalStorageFailed() {
        // Shows a dialog naming the storage permission, and no download is started.
        showPermissionDialog(getResources().getString(R.string.p_storage));
    }

    private void init() {
        MyApplication.getContext().put(this);
        // The switch writes the notification preference on every toggle.
        vu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {//切换接收通知
                Helper.setAcceptNotification(isChecked);
            }
        });
    }

    private void showUpdateDialog(boolean mustUpdate, String content) {
        // Created once and reused, so repeated checks refresh the same dialog's title, cancel
        // visibility and text.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this, this);
        }
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
        updateDialog.setTitle(getString(R.string.update_desc));
        updateDialog.showCancel(!mustUpdate);
        updateDialog.setContentInfo(content);
    }

    private void hideUpdateDialog() {
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    private void updateApk() {
        // Forced updates keep the dialog open as a progress view, while optional ones close it and
        // continue in the background with a toast.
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

    private void downloadApk(String apkUrl) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        // The notification starts at 0 of 100 and is updated by the watcher below.
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.update_notification_title))
                .setAutoCancel(true)
                .setProgress(100, 0, false)
                .setContentText(getString(R.string.ready_to_download));
        Intent intent = new Intent(this, HomeActivity.class);
        // Tapping the notification opens HomeActivity, and FLAG_ONE_SHOT lets the PendingIntent
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Id 100 is reused by later notify and cancel calls, so progress replaces this one
            // notification.
            notificationManager.notify(100, builder.build());
        }
        DownloadEntry entry = new DownloadEntry();
        entry.url = apkUrl;
        entry.name = "\u542c\u4f1a\u513f\u4e2d\u533b.apk";
        DownloadManager.getInstance(this).add(entry);
        // Removing the previous watcher first leaves exactly one observer pushing progress for
        // this screen.
        if (dataWatcher != null) {
            DownloadManager.getInstance(this).removeObserver(dataWatcher);
        }
        dataWatcher = new DataWatcher() {
            @Override
            public void onDataChanged(DownloadEntry downloadEntry) {
                // Released when the download ends, not at destroy: a background download still installs.
                if (downloadEntry.status == DownloadEntry.Status.done || downloadEntry.status == DownloadEntry.Status.error) {
                    DownloadManager.getInstance(UserSettingActivity.this).removeObserver(this);
                }
                if (updateDialog != null) {
                    updateDialog.setProgress(downloadEntry.percent);
                    updateDialog.setUpdateText(getString(R.string.complete));
                }
                // For example, a percent of 42 moves the notification bar to 42 of 100.
                builder.setProgress(100, downloadEntry.percent, false);
                if (notificationManager != null) {
                    notificationManager.notify(100, builder.build());
                }
                // At 100 the dialog and notification are removed and the package installer is
                // started.
                if (downloadEntry.percent == 100) {//下载完成
                    hideUpdateDialog();
                    if (notificationManager != null) {
                        notificationManager.cancel(100);
                    }
                    // the apk file is named after the last segment of the update url, without its query
                    Util.installApk(DownloadConfig.DOWNLOAD_PATH + updateUrl.split("[?#]")[0].split("/")[updateUrl.split("[?#]")[0].split("/").length - 1]);
                    if (mustUpdate) {
                        // A forced update finishes the screen and ends the process so the old
                        // version cannot keep running.
                        finish();
                        System.exit(0);
                    }
                } else {
                    if (mustUpdate && updateDialog != null && updateDialog.isShowing()) {
                        updateDialog.setProgress(downloadEntry.percent);
                    }
                    // The text is set after this call's notify, so it appears on the next progress
                    // update.
                    builder.setContentText(String.format(getString(R.string.download_size), downloadEntry.percent));
                }
            }
        };
        DownloadManager.getInstance(this).addObserver(dataWatcher);
    }

    private void showConfirmDialog(String msg) {
        // Lazily built once; a second tap updates the message of the dialog already showing.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, this);
            confirmDialog.dismissAnim(null);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setContentInfo(msg);
    }

    private void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    private void markApp() {
        // With a market app installed the rating goes through Util.markApp; otherwise the market
        // web page is opened.
        if (Util.hasAnyMarketInstalled()) {
            Util.markApp();
        } else {
            gotoYYBMarket();
        }
    }

    private void gotoYYBMarket() {
        Intent intent = new Intent();
        // ACTION_VIEW with an http uri hands the page to whatever app handles web links.
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=com.norroto.syvavel");
        intent.setData(uri);
        startActivity(intent);
    }

    private void checkVersion() {
        // Without network the check stops before showing the loading indicator.
        if (!Util.checkNet()) {
            return;
        }
        showLoading();
        NetHelper.checkVersion()
                .execute(new BeanCallback<VersionInfoBean>(VersionInfoBean.class) {
                    @Override
                    protected void onSuccess(VersionInfoBean data, Response<VersionInfoBean> response) {
                        // The response must be non-null, report success and carry data; otherwise
                        // the server's message is shown.
                        if (data != null && data.suc() && data.getData() != null) {
                            // The callback arrives asynchronously, so UI work is skipped if the
                            // screen is finishing or its vu is gone.
                            if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                                // For example, server version 12 against local 10 means an update.
                                // A minimum version of 10 makes it forced, while a minimum of 9
                                // leaves it optional.
                                if (data.getData().getVesionNo() > Util.getAppVersionCode()) {//有新版本
                                    update = true;
                                    if (data.getData().getMinVersion() >= Util.getAppVersionCode()) {
                                        mustUpdate = true;
                                    }
                                    showUpdateDialog(mustUpdate, data.getData().getDescription());
                                } else {
                                    showToast(getString(R.string.is_new_version));
                                }
                            }
                        } else {
                            showToast(NetHelper.getMsg(data));
                        }
                    }

                    @Override
                    protected void onError(VersionInfoBean data, Response<VersionInfoBean> response) {
                        super.onError(data, response);
                        showToast(NetHelper.getMsg(data));
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the loading indicator is
                        // always hidden.
                        hideLoading();
                    }
                });
    }
}
