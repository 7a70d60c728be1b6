/*
 * Shows one record passed in by the launching Intent: its type as the title, two HTML fragments in
 * WebViews, an image loaded by Glide, and an underlined link that opens FeedbackActivity with the
 * record's historyId. The views are injected by ButterKnife, so each use of them must come after
 * the bind call. The back button and btn_cs both just finish the activity.
 */
package com.syvavel.tongue_lib.result;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvavel.message.BaseActivity;
import com.syvavel.tongue_lib.R;
import com.syvavel.tongue_lib.R2;
import com.syvavel.tongue_lib.been.Detail;
import com.syvavel.tongue_lib.feedback.FeedbackActivity;
import com.syvavel.tongue_lib.view.MyListView;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class ResultActivity extends BaseActivity {

    @BindView(R2.id.btn_back)
    ImageView btnBack;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.btn_sub_call)
    WebView web_1;
    @BindView(R2.id.btn_sub_left)
    WebView web_2;
    @BindView(R2.id.myList)
    MyListView myList;
    @BindView(R2.id.btn_cs)
    Button btn_cs;
    @BindView(R2.id.btn_add_image)
    ImageView btn_add_image;
    @BindView(R2.id.btn_fk)
    TextView btn_fk;


    List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_result);
        // Binding must follow setContentView, because ButterKnife looks up the R2 ids in the
        // inflated layout; any field used before this line is still null.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#969696"), 20);


        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The caller must put a Detail as a Serializable extra under "data"; without it data is
        // null and the next line throws a NullPointerException.
        Detail data = (Detail) getIntent().getSerializableExtra("data");

        tvName.setText(data.getType());
        // A null base URL loads the HTML string as inline content with no page origin, so relative
        // links inside it have nothing to resolve against.
        web_1.loadDataWithBaseURL(null, data.getConditioning(), "text/html", "utf-8", null);

        web_2.loadDataWithBaseURL(null, data.getFeatures(), "text/html", "utf-8", null);


        btn_cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        // Glide gets the application context from xUtils, so this load follows the app's lifecycle
        // rather than this activity's.
        Glide.with(x.app()).load(data.getImagePath()).into(btn_add_image);


        // setFlags replaces the whole flag set with the underline flag alone, which clears
        // anti-aliasing; the next line turns it back on.
        btn_fk.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btn_fk.getPaint().setAntiAlias(true);//抗锯齿
        btn_fk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is hidden before leaving, so after returning to this same screen,
                // feedback cannot be started from it a second time.
                btn_fk.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(ResultActivity.this, FeedbackActivity.class);
                intent.putExtra("historyId", data.getHistoryId());
                startActivity(intent);
            }
        });

    }


}
