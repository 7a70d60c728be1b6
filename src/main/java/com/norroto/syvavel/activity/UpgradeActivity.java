/*
 * Shows an in-app upgrade screen driven by the Beta upgrade library. onCreate fills in the size
 * and feature text from Beta.getUpgradeInfo() and registers a download listener. Tapping start
 * asks for storage permissions and then starts the download. Each status change, whether from the
 * listener or from that start call, goes through updateBtn, which redraws the progress button. On
 * the completed status, updateBtn launches the package installer. On Android 8.0 and later without
 * install permission, it first opens the unknown-sources settings, and onActivityResult finishes
 * the install using the file kept in down.
 */
package com.norroto.syvavel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.norroto.syvavel.R;
import com.norroto.syvavel.view.DownloadProgressButton;

import java.io.File;

public class UpgradeActivity extends Activity {
    private TextView title, size, content;
    private DownloadProgressButton start;
    private Button cancel;
    LinearLayout ll_grop;
    /**
     * Set once the install flow for a completed download begins, so repeated completed-status
     * updates do not relaunch the installer or settings screen. It is cleared when the settings
     * screen returns without RESULT_OK.
     */
    boolean isload = false;
    /**
     * The downloaded package kept while the user visits the install-permission settings, so
     * onActivityResult can install it afterwards.
     */
    File down;
    int REQUEST_CODE_INSTALL_PERMISSION = 10086;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade); //设置布局界面
        title = getView(R.id.tv_title);
        size = getView(R.id.tv_size);
        content = getView(R.id.tv_description);
        cancel = getView(R.id.ib_close);
        start = getView(R.id.btn_update);
        ll_grop=(LinearLayout)findViewById(R.id.ll_grop);
        // Beta.getUpgradeInfo() must be non-null here, since its fields are read below without a
        // check.
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        DownloadTask task = Beta.getStrategyTask();
        // Drawn from the current task before the listener is registered, so a download already
        // running or finished shows its state at once. A finished one goes straight into the
        // install flow.
        updateBtn(task);
        title.setText("更新内容");
        size.setText("新版本大小：" + Formatter.formatFileSize(this, Beta.getUpgradeInfo().fileSize));
        if (upgradeInfo.upgradeType == 2) {
            ll_grop.setVisibility(View.GONE);
        } else {
            ll_grop.setVisibility(View.VISIBLE);
        }
        content.setText(Beta.getUpgradeInfo().newFeature);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intPermission();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Beta.cancelDownload();
                UpgradeActivity.this.finish();
            }
        });
        // Every callback only redraws the button; the completed case in updateBtn is what starts
        // installation.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                updateBtn(downloadTask);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                updateBtn(downloadTask);
                downloadTask.getSavedLength();
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                updateBtn(downloadTask);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so later download callbacks stop calling
        // updateBtn on this destroyed screen.
        Beta.unregisterDownloadListener();
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public void updateBtn(DownloadTask task) {
        // Statuses 0, 4 and 5 offer a fresh download, 2 shows live progress, 3 shows the paused
        // percentage, and 1 starts installation. Any other value leaves the button unchanged.
        switch (task.getStatus()) {
            case 0://待下载状态
            case 4:
            case 5:
                start.setState(0);
                start.setCurrentText("开始下载");
                break;
            case 2://下载中状态
                start.setState(1);
                // Progress is saved bytes against the upgrade's reported fileSize. For example,
                // 3,500,000 of 10,000,000 bytes gives 35.
                long percent = getPercent(task.getSavedLength(), Beta.getUpgradeInfo().fileSize);
                start.setCurrentText("已下载:" + percent + "%");
                start.setProgress(percent);
                break;
            case 1://下载完成状态
                if (!isload) {
                    isload = true;
                    start.setState(3);
                    start.setCurrentText("安装");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean canInstall = getPackageManager().canRequestPackageInstalls();
                        // Without permission, the file is kept in down and the settings screen
                        // opened. The activity stays open so onActivityResult can continue.
                        if (!canInstall) {
                            down = task.getSaveFile();
                            startInstallPermissionSettingActivity();
                        } else {
                            startInstallActivity(UpgradeActivity.this, task.getSaveFile());
                            // The screen finishes after handing off to the installer, even when
                            // startInstallActivity returned early because the file was missing.
                            UpgradeActivity.this.finish();
                        }
                    } else {
                        startInstallActivity(UpgradeActivity.this, task.getSaveFile());
                        UpgradeActivity.this.finish();
                    }
                }
                break;
            case 3://暂停下载状态
                long pausedPercent = getPercent(task.getSavedLength(), Beta.getUpgradeInfo().fileSize);
                start.setProgress(pausedPercent);
                start.setCurrentText("已下载:" + pausedPercent + "%");
                start.setState(2);
                start.setCurrentText("继续下载");
                break;
        }
    }

    public <T extends View> T getView(int layoutID) {
        return (T) this.findViewById(layoutID);
    }

    String getSize(long size) {
        if (size >= 1 << 30) {
            return new Long(size / (1 << 30)) + "G";
        } else if (size >= 1 << 20) {
            return new Long(size / (1 << 20)) + "M";
        } else if (size >= 1 << 10) {
            return new Long(size / (1 << 10)) + "K";
        } else {
            return size + "B";
        }
    }

    /**
     * 获取百分比
     */
    private long getPercent(long saved, long total) {
        // Integer percentage, rounded down; for example, saved 999 of total 1000 gives 99. total
        // must be non-zero, since integer division by zero throws ArithmeticException.
        return saved * 100 / total;
    }

    public void startInstallActivity(Activity c, File file) {
        // A null or missing file makes the call a silent no-op.
        if (file == null || !file.exists())
            return;
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0, passing a file URI to another app throws FileUriExposedException,
            // so a FileProvider content URI with a read grant is used. The authority must match
            // the provider declared for this app.
            Uri uri = FileProvider.getUriForFile(c, "com.norroto.syvavel.fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        c.startActivity(intent);// 跳转
    }

    // 屏蔽返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key events are consumed, so the screen can only be left through the close button or
        // the install path.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings screen's return is handled. RESULT_OK installs the kept file; any
        // other result clears isload so the next completed-status update retries the install flow.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_INSTALL_PERMISSION) {
            startInstallActivity(UpgradeActivity.this, down);
        } else if (requestCode == REQUEST_CODE_INSTALL_PERMISSION) {
            isload = false;
        }
    }

    /**
     * 跳转到权限设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + getPackageName());
        // Opens this package's install-unknown-apps setting, an intent added in Android 8.0.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_CODE_INSTALL_PERMISSION);
    }

    public void intPermission() {
        // Both storage permissions are requested on every tap. Only when all are granted does
        // Beta.startDownload() run, and its returned task redraws the button.
        new RTPermission.Builder().permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .start(this, new OnPermissionResultListener() {
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onAllGranted(String[] permissionsGranted) {
                        DownloadTask task = Beta.startDownload();
                        updateBtn(task);
                    }

                    @Override
                    public void onDeined(String[] permissionDeined) {
                        // A denial asks again at once unless it is permanent, so the download
                        // starts only after both permissions are granted.
                        boolean canAsk = false;
                        for (String p : permissionDeined) {
                            // shouldShowRequestPermissionRationale returns false for a permission
                            // denied with don't-ask-again, so canAsk stays false only when every
                            // denial is permanent. The toast shows in both cases.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(UpgradeActivity.this, p)) {
                                canAsk = true;
                            }
                        }
                        if (canAsk) {
                            intPermission();
                        }
                        Toast.makeText(UpgradeActivity.this, "请授权!", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
