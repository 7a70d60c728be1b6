/*
 * A screen for rating a diagnosis result. It shows five rating labels as the children of my_list2,
 * tracks the chosen index in mPostion, and posts that index with the typed text, the current
 * user's id and the historyId extra to Api.feedback. The isnet flag blocks overlapping submissions
 * until xUtils calls onFinished. The submit button is hidden while the soft keyboard is up and
 * shown again 500 ms after it hides. If the server replies with msg "success", the screen closes.
 */
package com.syvavel.tongue_lib.feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.syvavel.shop.R;
import com.syvavel.message.BaseActivity;
import com.syvavel.tongue_lib.tools.Api;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.home.tools.SPUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.Arrays;

import me.leefeng.promptlibrary.PromptDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_up)
    TextView btnUp;
    @BindView(R.id.my_list2)
    RelativeLayout my_list2;
    MyBaseAdapter<String> myBaseAdapter;
    /**
     * The position of a label in this array is the value sent as "states", from 0 for the first
     * label to 4 for the last.
     */
    String[] items = {"非常准确", "比较准确", "不太准确", "不准确", "其他"};
    /**
     * Starts at 0, so the first label is preselected and is sent if the user never taps another.
     */
    int mPostion = 0;
    String historyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.tongue_lib.R.layout.activity_feedback_sz);
        // Binding must follow setContentView so that the bound ids exist in the layout. The ids
        // come from the imported shop R, while the layout and drawables come from tongue_lib R.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#969696"), 20);
        historyId = getIntent().getStringExtra("historyId");

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This assumes each child of my_list2 is a TextView and that there are at most five. A
        // sixth child would read items[5] and throw.
        for (int i = 0; i < my_list2.getChildCount(); i++) {
            TextView v = (TextView) my_list2.getChildAt(i);
            v.setText(items[i]);
            if (mPostion == i) {
                v.setTextColor(Color.parseColor("#ffffff"));
                v.setBackgroundResource(com.syvavel.tongue_lib.R.mipmap.btn_sz_xz);
            } else {
                v.setTextColor(Color.parseColor("#000000"));
                v.setBackgroundResource(com.syvavel.tongue_lib.R.mipmap.btn_sz_xz2);
            }
            // Each child gets its own MyClick holding its index. For example, the third child sets
            // mPostion to 2.
            v.setOnClickListener(new MyClick(i));
        }
        my_list2.getChildCount();

        // Rows are styled with the same selected/unselected rule as my_list2, through the
        // btn_select view in each row.
        myBaseAdapter = new MyBaseAdapter<String>(this, com.syvavel.tongue_lib.R.layout.item_feedback, Arrays.asList(items)) {
            @Override
            protected void initialData(int postion, View convertView, ViewGroup parent) {
                TextView v = (TextView) convertView.findViewById(com.syvavel.tongue_lib.R.id.btn_select);
                v.setText(items[postion]);
                if (mPostion == postion) {
                    v.setTextColor(Color.parseColor("#ffffff"));
                    v.setBackgroundResource(com.syvavel.tongue_lib.R.mipmap.btn_sz_xz);
                } else {
                    v.setTextColor(Color.parseColor("#000000"));
                    v.setBackgroundResource(com.syvavel.tongue_lib.R.mipmap.btn_sz_xz2);
                }
            }
        };
        btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addfeedback();
            }
        });
        // The submit button is hidden while the keyboard shows.
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                btnUp.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                // The delay holds the button back for 500 ms after the keyboard hides before it is
                // made visible again.
                btnUp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnUp.setVisibility(View.VISIBLE);
                    }
                }, 500);

            }
        });

    }

    /**
     * True while a feedback request is in flight.
     */
    boolean isnet = false;

    private void addfeedback() {
        // A tap during a pending request is ignored.
        if (isnet) return;
        isnet = true;
        RequestParams params = new RequestParams(Api.feedback);
        // Sends the selected index, not the label text.
        params.addParameter("states", mPostion);
        params.addParameter("detail", etContent.getText().toString());
        // Requires a logged-in user; getUser() must return non-null.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("historyId", historyId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response body is parsed as a JSON object, and only its "msg" key decides the
                // outcome.
                String msg = JSON.parseObject(result).getString("msg");
                // A msg other than "success" is a refusal: its msg is shown and the screen stays
                // open with the text.
                if (!"success".equals(msg)) {
                    PromptDialog.showToast(msg, FeedbackActivity.this);
                    return;
                }
                PromptDialog.showToast("反馈成功", FeedbackActivity.this);
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or HTTP failure only shows the exception message; the screen and the
                // entered text stay.
                Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils runs onFinished after success, error or cancel, so submit is re-enabled
                // in every case.
                isnet = false;
            }
        });
    }

    /**
     * A click listener bound to one label's index.
     */
    class MyClick implements View.OnClickListener {
        int clickPostion;

        public MyClick(int clickPostion) {

            this.clickPostion = clickPostion;
        }

        @Override
        public void onClick(View view_) {
            // Sets the new selection, then restyles every child so only the tapped one has the
            // highlighted background and white text.
            mPostion = clickPostion;
            for (int i = 0; i < my_list2.getChildCount(); i++) {
                TextView view = (TextView) my_list2.getChildAt(i);
                view.setText(items[i]);
                if (mPostion == i) {
                    view.setTextColor(Color.parseColor("#ffffff"));
                    view.setBackgroundResource(com.syvavel.tongue_lib.R.mipmap.btn_sz_xz);
                } else {
                    view.setTextColor(Color.parseColor("#000000"));
                    view.setBackgroundResource(com.syvavel.tongue_lib.R.mipmap.btn_sz_xz2);
                }
            }
        }
    }
}
