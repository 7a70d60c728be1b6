/*
 * Loads a questionnaire into a list, collects the patient's name, gender, age, height, weight and
 * symptom text, and submits them together with that list. initView starts the load through
 * HealthQueryPersenter and passes the activity in as its HealthQueryView. The activity implements
 * the onSuccess, onSaveSuccess and onFailure callbacks, which refill the list, open the record
 * screen, or show an error. The title comes from getTitleText, so a subclass can reuse the whole
 * form under another title.
 */
package com.norroto.syvavel.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.HealthQueryView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.HealthQueryBean;
import com.norroto.syvavel.bean.OutLoginBean;
import com.norroto.syvavel.persenter.HealthQueryPersenter;
import com.norroto.syvavel.ui.adapter.HealthQueryAdapter;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 健康问诊：填写姓名、性别、年龄、身高、体重，回答问卷并描述症状后提交
 */
public class HealthQueryActivity extends BaseActivity implements HealthQueryView {

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.edit_age)
    EditText editAge;
    @BindView(R.id.edit_height)
    EditText editHeight;
    @BindView(R.id.edit_weight)
    EditText editWeight;
    @BindView(R.id.recycler_list)
    MyRecyclerView recyclerList;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    private HealthQueryPersenter persenter;
    private HealthQueryAdapter adapter;
    //问卷
    private List<HealthQueryBean.DataBean.DataListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_query);
        // Binding must follow setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText(getTitleText());
        recyclerList.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new HealthQueryAdapter(mActivity, list);
        recyclerList.setAdapter(adapter);
        persenter = new HealthQueryPersenter(mActivity, this);
        // The questionnaire arrives later through onSuccess; until then the list stays empty.
        persenter.getHealthQueryResult();
    }

    protected String getTitleText() {
        return "健康问诊";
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
        tvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be final to be read inside the dialog listener. There, which is 0 for the
                // first entry and 1 for the second, and picks the text shown.
                final String[] genders = {"男", "女"};
                new AlertDialog.Builder(mActivity)
                        .setItems(genders, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                tvGender.setText(genders[which]);
                            }
                        }).show();
            }
        });
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Passes the input views and the questionnaire list. Taps for which
                    // ClickUtil.isFastClick returns true are ignored.
                    persenter.saveHealthQuery(editName, tvGender, editAge, editHeight, editWeight, editContent, list);
                }
            }
        });
    }

    @Override
    public void onSuccess(HealthQueryBean bean) {
        // Clearing first means a null response, or one with no data or no list at any level,
        // leaves the questionnaire empty rather than stale. The adapter is notified in both cases.
        list.clear();
        if (bean != null && bean.getData() != null && bean.getData().getDataList() != null) {
            list.addAll(bean.getData().getDataList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveSuccess(OutLoginBean bean) {
        showToast("提交成功，请等待回复");
        // Finishing after opening the record screen drops this filled form from the back stack.
        setStartActivity(HealthQueryRecordActivity.class);
        finish();
    }

    @Override
    public void onFailure(String messger, String code) {
        // Shows the message in a dialog and, once that dialog is dismissed, calls
        // dismissRevolveDialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
