/*
 * Changes the user's nickname: on save, the trimmed text goes through LoginPersenter.AmendNaome.
 * On a true isData reply, the Updatainfo service is started and the name is returned to the caller
 * in the "nickname" result extra, and the screen closes. onCreate binds the views, initView builds
 * the presenter and attaches the text watcher, and viewClick wires the save and clear buttons. The
 * watcher shows the clear icon only while the field has text.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.AmendNameView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AmendNameBean;
import com.norroto.syvavel.persenter.LoginPersenter;
import com.norroto.syvavel.ui.service.Updatainfo;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.view.OnDialog;

public class AmendNameActivity extends BaseActivity implements AmendNameView {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.img_del)
    ImageView imgDel;
    private LoginPersenter loginPersenter;
    /**
     * Holds the trimmed text captured at the last save tap. onSuccess returns this value, so edits
     * made while the request is pending do not change the result.
     */
    String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_name);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        loginPersenter = new LoginPersenter(mActivity, this);
        editName.addTextChangedListener(watcher);
    }

    @Override
    protected void viewClick() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Trimming means input "  abc " is sent and later returned as "abc"; the
                    // EditText itself is also handed to the presenter.
                    name = editName.getText().toString().trim();
                    loginPersenter.AmendNaome(name, editName);
                }

            }
        });
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    editName.setText("");
                }
            }
        });
    }

    @Override
    public void onSuccess(AmendNameBean bean) {
        // On false isData nothing runs: no service start, no result set, and the screen stays
        // open.
        if (bean.isData()) {
            showToast("修改成功");
            startService(new Intent(mActivity, Updatainfo.class));
            Intent intent = new Intent();
            intent.putExtra("nickname", name);
            // A caller that started this screen for a result receives RESULT_OK with the submitted
            // nickname; when the screen is closed another way, this result is never set.
            setResult(RESULT_OK, intent);
            finshActivity();
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // The screen is not closed on failure, so the user can retry; dismissRevolveDialog runs
        // only after this message dialog is dismissed.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text, even a single space, makes the clear icon visible; GONE also
            // removes the icon from the layout.
            if (s.length() > 0) {
                imgDel.setVisibility(View.VISIBLE);
            } else {
                imgDel.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
