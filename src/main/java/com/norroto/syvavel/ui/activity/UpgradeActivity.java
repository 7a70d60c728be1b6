/*
 * Shows a Bugly Beta upgrade prompt. onCreate reads the pending upgrade info and closes at once
 * when there is none; otherwise it fills the labels from it, wires the start and cancel buttons to
 * Beta's download calls and registers a download listener. updateBtn refreshes the start button's
 * label from the current download task: on create, on each start click and on every listener
 * callback. onDestroy unregisters that listener, and when upgradeType is 2 the cancel button is
 * hidden and back presses are ignored.
 */
package com.norroto.syvavel.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.norroto.syvavel.R;
import com.norroto.syvavel.util.CleanManger;
import com.norroto.syvavel.util.Utils;

public class UpgradeActivity extends Activity {
    /**
     * Stays null when Beta has no strategy; onBackPressed null-checks it for that case.
     */
    UpgradeInfo upgradeInfo;
    private TextView tv;
    private TextView title;
    private TextView version;
    private TextView size;
    private TextView time;
    private TextView content;
    private Button cancel;
    private Button start;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upgrade);

        tv = getView(R.id.tv);

        title = this.<TextView>getView(R.id.title);
        version = this.<TextView>getView(R.id.version);
        size = this.<TextView>getView(R.id.size);
        time = this.<TextView>getView(R.id.time);
        content = this.<TextView>getView(R.id.content);

        cancel = this.<Button>getView(R.id.cancel);
        start = this.<Button>getView(R.id.start);

        // Runs before the null check below, so the button label and saved length are set even when
        // the activity is about to finish.
        updateBtn(Beta.getStrategyTask());
        // Appends the saved length to the layout's own text for tv; the listener later replaces
        // the whole text with just the number.
        tv.setText(tv.getText().toString() + Beta.getStrategyTask().getSavedLength());

        upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo == null) {
            //没有strategy信息
            finish();
        } else {
            // Each label keeps its layout text as a prefix and appends the value, for example the
            // prefix followed by versionName.
            title.setText(title.getText().toString() + upgradeInfo.title);
            version.setText(version.getText().toString() + upgradeInfo.versionName);
            size.setText(size.getText().toString() + CleanManger.FormetFileSize(upgradeInfo.fileSize));
            time.setText(time.getText().toString() + Utils.formatDataByMillisecond("yyyy-MM-dd HH:mm",upgradeInfo.publishTime));
            content.setText(upgradeInfo.newFeature);

            // Type 2 hides cancel, the only button here that calls Beta.cancelDownload and
            // finishes; onBackPressed checks the same value.
            if (upgradeInfo.upgradeType == 2) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.VISIBLE);
            }

            start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The returned task sets the button label at once, before any listener
                    // callback arrives.
                    DownloadTask task = Beta.startDownload();
                    updateBtn(task);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Beta.cancelDownload();
                    finish();
                }
            });


            // Every callback refreshes the button from the task. Progress and completion show the
            // saved length, and failure replaces it with "failed"; the failure code and extMsg are
            // not shown.
            Beta.registerDownloadListener(new DownloadListener() {
                @Override
                public void onReceive(DownloadTask task) {
                    updateBtn(task);
                    tv.setText("" + task.getSavedLength());
                }

                @Override
                public void onCompleted(DownloadTask task) {
                    updateBtn(task);
                    tv.setText(""+task.getSavedLength());
                }

                @Override
                public void onFailed(DownloadTask task, int code, String extMsg) {
                    updateBtn(task);
                    tv.setText("failed");
                }
            });
        }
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
    public void onBackPressed() {
        if (upgradeInfo != null && upgradeInfo.upgradeType == 2) {
            //首先要屏蔽Android BACK键,否则强制更新不彻底
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so the listener, which writes to this activity's views, stops
        // receiving download events once the activity is destroyed.
        Beta.unregisterDownloadListener();
    }

    public void updateBtn(DownloadTask task) {
        // Statuses 0, 4 and 5 share one label; any value outside 0 to 5 leaves the current label
        // unchanged.
        switch (task.getStatus()) {
            case 0:
            case 4:
            case 5:
                start.setText("开始下载");
                break;
            case 1:
                start.setText("安装");
                break;
            case 2:
                start.setText("暂停");
                break;
            case 3:
                start.setText("继续下载");
                break;
            default:
                break;
        }
    }

    /**
     * Unchecked cast: the type comes from the assignment or an explicit type argument, and a
     * mismatch throws ClassCastException at the call site.
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }
}
