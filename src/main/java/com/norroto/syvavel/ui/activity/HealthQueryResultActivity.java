/*
 * Shows the answer to one consultation. initView reads the record id from the launching intent and
 * asks HealthQueryResultPersenter for its result, and onSuccess shows the text or a placeholder.
 * The right title action passes the same id on to HealthQueryBActivity to show what was asked.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.HealthQueryResultView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.HealtyQueryResultBean;
import com.norroto.syvavel.persenter.HealthQueryResultPersenter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.view.OnDialog;

/**
 * 咨询结果
 */
public class HealthQueryResultActivity extends BaseActivity implements HealthQueryResultView {

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.tv_query_result)
    TextView tvQueryResult;
    /**
     * Starts empty and is overwritten in initView by the intent's "id" extra, which is null if the
     * launcher left it out.
     */
    private String id = "";
    private HealthQueryResultPersenter persenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_health_query_result);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("咨询结果");
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        // The right title action opens the submitted consultation content.
        myTitleView.setRightLayout("查看咨询内容");
        id = getIntent().getStringExtra("id");
        persenter = new HealthQueryResultPersenter(this, this);
        // The answer arrives later through onSuccess or onFailure.
        persenter.getHealthQueryResult(id);
    }

    //视图单击事件
    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
        myTitleView.getRightlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    // The id is forwarded unchanged, so the content screen loads the same
                    // consultation.
                    intent = new Intent(mActivity, HealthQueryBActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSuccess(HealtyQueryResultBean bean) {
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the placeholder
        // text.
        if (TextUtils.isEmpty(bean.getData())) {
            tvQueryResult.setText("暂无数据");
        } else {
            tvQueryResult.setText(bean.getData());
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // Errors go to a dialog, and dismissing it also hides the loading dialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
