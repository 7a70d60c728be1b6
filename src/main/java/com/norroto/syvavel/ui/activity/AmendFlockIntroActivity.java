/*
 * Sends edited text for a group record, identified by the "id" intent extra, through
 * FlockPersenter, and closes the screen when the reply's isData flag is true. onCreate inflates
 * the layout and binds the views. initView reads the id and builds the presenter, and viewClick
 * wires the save button. The click handler relies on flockPersenter having been set by initView
 * before any tap. Replies come back through the AmendFlockIniroView callbacks onSuccess and
 * onFailure.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.AmendFlockIniroView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AmendFlockIniroBean;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.view.OnDialog;

public class AmendFlockIntroActivity extends BaseActivity implements AmendFlockIniroView {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.img_del)
    ImageView imgDel;
    private String id;
    private FlockPersenter flockPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_flock_iniro);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Read once here and reused for every save; it is null if the launching intent had no "id"
        // extra.
        id = getIntent().getStringExtra("id");
        flockPersenter = new FlockPersenter(mActivity, this);
    }

    @Override
    protected void viewClick() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil.isFastClick reports as fast are ignored, so a quick double
                // tap does not send the request twice.
                if (!ClickUtil.isFastClick())
                    flockPersenter.AmendFlockIniro(editName, id);
            }
        });
    }

    @Override
    public void onSuccess(AmendFlockIniroBean bean) {
        // When isData is false nothing happens: no toast is shown and the screen stays open.
        if (bean.isData()) {
            showToast("修改成功");
            finshActivity();
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // On failure the screen is not closed, so the user can edit and save again;
        // dismissRevolveDialog runs only once this message dialog is dismissed.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
