/*
 * Shows the details of a single group taken from a JSON string passed under DATA, and lets the
 * user apply to join it. setData parses the string and fills the views and the group id. The next
 * button opens a confirm dialog; confirming sends addFlock with that id. A successful application
 * closes this screen and also asks the base class to close SearchFlockActivity.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.view.OnDialog;

/**
 * 查看搜索到的群
 */
public class SearchFlockBActivity extends BaseActivity implements AddFlockView, ConfirmDialog.ConfirmListener {

    /**
     * Matches the "data" extra key that SearchFlockActivity puts on its intent.
     */
    public static final String DATA = "data";
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_b)
    TextView tvNameB;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_intro)
    TextView tvIntro;

    private FlockPersenter flockPersenter;
    /**
     * Stays empty unless setData parses a bean with data, and confirming then sends the empty id.
     */
    private String id = "";
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_flock_b);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        setData(getIntent().getStringExtra(DATA));

        flockPersenter = new FlockPersenter(mActivity, this);
    }

    @Override
    protected void viewClick() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showConfirmDialog("请仔细核对群信息，每个人只可以加2次群");
                }
            }
        });
    }

    public void setData(String data) {
        // When the string is null or the bean has no data the views and id keep their current
        // values; for example, userCount 25 is shown as "25人", and the id number is turned into
        // text by concatenation.
        SearchFlockBean bean = new Gson().fromJson(data, SearchFlockBean.class);
        if (bean != null && bean.getData() != null) {
            tvName.setText(bean.getData().getName());
            tvNameB.setText(bean.getData().getAdminName());
            tvNumber.setText(bean.getData().getUserCount() + "人");
            GlideUtil.loadCircleImg(img, bean.getData().getAdminUrl());
            id = bean.getData().getId() + "";
            tvIntro.setText(bean.getData().getDescription());
        }
    }

    /**
     * 显示confirmDialog
     */
    public void showConfirmDialog(String content) {
        // The dialog is created on first use with this activity as its listener and reused
        // afterwards; the content is set after show(), so a dialog that is already open just gets
        // the new text.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setContentInfo(content);
    }

    /**
     * 隐藏confirmDialog
     */
    public void hideConfirmDialog() {
        // Does nothing when the dialog was never created or is already closed.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

    }

    @Override
    public void confirm(View view, boolean cancel) {
        // Only a confirm sends the join request; a cancel does nothing here.
        if (!cancel) {
            flockPersenter.addFlock(id);
        }
    }

    @Override
    public void onSuccess(AddFlockBean bean) {
        showToast("申请成功");
        // Asks the base class to finish the screen named SearchFlockActivity, then finishes this
        // one.
        finshActivity("SearchFlockActivity");
        finshActivity();
    }

    @Override
    public void onFailure(String messger, String code) {
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a confirm dialog that is still open when the screen is destroyed.
        hideConfirmDialog();
    }
}
