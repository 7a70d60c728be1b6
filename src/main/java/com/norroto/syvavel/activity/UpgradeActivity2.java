/*
 * Shows a store-based upgrade prompt built from an UpApp passed in the launching intent. onCreate
 * fills in the version, the feature text and, depending on isUpdateType, the ll_grop group.
 * Tapping update reports the version id through getUpAPP and at once opens the app market via
 * MarketUtils, without waiting for the report. The close button just finishes, and the back key is
 * blocked.
 */
package com.norroto.syvavel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvavel.shop.tools.Api;
import com.norroto.syvavel.R;
import com.norroto.syvavel.been.UpApp;
import com.norroto.syvavel.tools.MarketUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpgradeActivity2 extends Activity {
    private TextView title, size, content;
    private Button cancel, start;
    LinearLayout ll_grop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade2); //设置布局界面
        // The caller must put a serializable UpApp under the "data" extra. A missing one makes the
        // reads below throw NullPointerException.
        UpApp data = (UpApp) getIntent().getSerializableExtra("data");
        title = findViewById(R.id.tv_title);
        size = findViewById(R.id.tv_size);
        content = findViewById(R.id.tv_description);
        cancel = findViewById(R.id.ib_close);
        start = findViewById(R.id.btn_update);
        ll_grop = (LinearLayout) findViewById(R.id.ll_grop);
        title.setText("更新内容");
        size.setText("V" + data.getTargetVersion());
        // An isUpdateType of 1 hides ll_grop; any other value shows it.
        if (data.getIsUpdateType() == 1) {
            ll_grop.setVisibility(View.GONE);
        } else {
            ll_grop.setVisibility(View.VISIBLE);
        }
        content.setText(data.getContent());
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is asynchronous, so the market opens before its result arrives, and
                // its outcome never changes what the user sees.
                getUpAPP(data.getVersionId());
                MarketUtils.getTools().startMarket(UpgradeActivity2.this);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpgradeActivity2.this.finish();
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
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        switch (keyCode) {
            // Consuming the back key keeps the prompt from being dismissed except through its
            // buttons.
            case KeyEvent.KEYCODE_BACK:

                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void getUpAPP(String id) {
        // Posts os as 0 and the given versionId to Api.setAppVersionSum. Success and error are
        // only logged under the "result" tag.
        RequestParams params = new RequestParams(Api.setAppVersionSum);
        params.addParameter("os", 0);
        params.addParameter("versionId", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result", "result333");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
