/*
 * Shows one group found by search and lets the user ask to join it. The "data" extra is parsed
 * once in initView as SearchFlockBean JSON, filling the name, member count and description and
 * keeping the group id. The join button sends that id through FlockPersenter.addFlock. On success
 * this screen closes, and so does the search screen, by name.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.AddFlockView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AddFlockBean;
import com.norroto.syvavel.bean.SearchFlockBean;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.view.OnDialog;

public class QAddFlockBActivity extends BaseActivity implements AddFlockView {
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_b)
    TextView tvNameB;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.btn_next)
    Button btnNext;
    private FlockPersenter flockPersenter;
    /**
     * Group id as text, empty until setData runs; it is the only value sent with the join request.
     */
    private String id = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_flock_b);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("群信息");
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        // Runs before the presenter is built, so the id is in place before any join click can
        // happen.
        setData(getIntent().getStringExtra("data"));
        flockPersenter = new FlockPersenter(mActivity, this);
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // The join request is sent; both screens close once it is accepted (onSuccess).
                    flockPersenter.addFlock(id);
                }
            }
        });
    }

    public void setData(String data) {

        // Gson fills SearchFlockBean from the search response; only name, userCount, id and
        // description are used.
        SearchFlockBean bean = new Gson().fromJson(data, SearchFlockBean.class);
        tvName.setText(bean.getData().getName());
        // The count gets the suffix "人", so 12 members show as "12人".
        tvNumber.setText(bean.getData().getUserCount() + "人");
        // The id is turned into a string by concatenation, so an id of 5 is stored as "5".
        id = bean.getData().getId() + "";
        tvIntro.setText(bean.getData().getDescription());
    }

    @Override
    public void onSuccess(AddFlockBean bean) {
        finshActivity();
        // After closing itself, the search screen QAddFlockActivity is closed too, since it
        // ignores the back press.
        finshActivity("QAddFlockActivity");
    }

    @Override
    public void onFailure(String messger, String code) {

        // The error text is shown in a dialog; dismissing it also dismisses the revolving progress
        // dialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {

                dismissRevolveDialog();
            }
        });
    }
}
