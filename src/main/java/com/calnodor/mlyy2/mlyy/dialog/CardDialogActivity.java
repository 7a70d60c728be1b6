/*
 * Shows a brief result popup. The type extra picks which of two panels is visible, and a delayed
 * message closes the activity through AppManager 1.2 seconds later, setting result code 200 with
 * the original intent when type is 0.
 */
package com.calnodor.mlyy2.mlyy.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.norroto.syvavel.R;

public class CardDialogActivity extends BaseActivity {

    int type = 0;
    @BindView(R.mipmap.boy_200_70)
    RelativeLayout rlZui;
    @BindView(R.mipmap.boy_200_100)
    RelativeLayout rl_card_success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calnodor.mlyy2.R.layout.activity_card_dialog);
        ButterKnife.bind(this);
        // A missing extra defaults to 0, which shows the success panel.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            rl_card_success.setVisibility(View.GONE);
            rlZui.setVisibility(View.VISIBLE);
        } else {
            rl_card_success.setVisibility(View.VISIBLE);
            rlZui.setVisibility(View.GONE);
        }
        finishHandler.sendEmptyMessageDelayed(1, 1200);
    }

    /**
     * Built on the main thread's looper, since field initialisers run there. type is read when the
     * message arrives, after onCreate has set it.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (type == 0) {
                setResult(200, getIntent());
            }
            AppManager.getInstance().finishActivity(CardDialogActivity.this);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

}
