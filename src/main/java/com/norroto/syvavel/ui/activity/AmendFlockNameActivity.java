/*
 * Renames a group: the text in editName is sent with the "id" intent extra through FlockPersenter.
 * On a true isData reply, the trimmed name is also passed to a ChatListPersenter's setName before
 * the screen closes. onCreate binds the views, initView attaches the text watcher and builds the
 * presenter, and viewClick wires the save and clear buttons. The watcher shows the clear icon only
 * while the field has text. Clearing the field fires the watcher, which then hides the icon.
 */
package com.norroto.syvavel.ui.activity;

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
import com.norroto.syvavel.View.AmendFlockNameView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AmendFlockNameBean;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.view.OnDialog;

public class AmendFlockNameActivity extends BaseActivity implements AmendFlockNameView {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.img_del)
    ImageView imgDel;
    private FlockPersenter flockPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_flock_name);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // watcher is a field initialised with the instance, so it is non-null here; it touches
        // imgDel, so the views must already be bound.
        editName.addTextChangedListener(watcher);
        flockPersenter = new FlockPersenter(mActivity, this);
    }

    @Override
    protected void viewClick() {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "id" extra is read from the intent again on every click rather than cached.
                if (!ClickUtil.isFastClick())
                flockPersenter.amendFlockName(editName, getIntent().getStringExtra("id"));
            }
        });
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick())
                editName.setText("");
            }
        });
    }

    @Override
    public void onSuccess(AmendFlockNameBean bean) {
        // The name is taken from editName when the reply arrives, not when save was tapped. If
        // isData is false, no name is set locally and the screen stays open.
        if (bean.isData()) {
            // The id and the literal "1" are passed to ChatListPersenter as they stand.
            ChatListPersenter chatListPersenter = new ChatListPersenter(getIntent().getStringExtra("id"), "1");
            chatListPersenter.setName(editName.getText().toString().trim());
            showToast("修改成功");
            finshActivity();
        }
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
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Typing one character gives length 1 and shows imgDel; deleting back to length 0 sets
            // it GONE, which also removes it from the layout.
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
