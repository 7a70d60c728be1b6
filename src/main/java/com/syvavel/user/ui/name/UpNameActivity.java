/*
 * An edit screen for either the stored user's real name or nickname, chosen by the "type" extra.
 * onCreate loads the user from SPUtil, fills the field with the current value, moves the cursor to
 * the end and opens the keyboard 500 ms later. The submit button hands the text to
 * UpNamePresenter, which reads this activity's user, replaces it with the server's copy and
 * finishes the screen on success.
 */
package com.syvavel.user.ui.name;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.KeyboardUtils;
import com.syvavel.shop.tools.SPUtil;
import com.calnodor.mlyy2.R;

public class UpNameActivity extends BaseActivity {

    @BindView(R.mipmap.booth_ts_titel)
    EditText edInfoName;

    @BindView(R.mipmap.handsli_pping_h_19)
    TextView tvInfoNameTitel;

    /**
     * 0 selects the real name; any other value is treated as the nickname.
     */
    int type;

    User user;
    UpNamePresenter upNamePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_up_name);
        ButterKnife.bind(this);
        user = SPUtil.getInstance().getUser();
        type = getIntent().getIntExtra("type", 0);//0真实姓名 1 昵称
        upNamePresenter = new UpNamePresenter(this);
        if (type == 0) {
            tvInfoNameTitel.setText("真实姓名");
            // getUserName() must be non-null, because equals is called on it.
            edInfoName.setText(user.getUserName().equals("") ? "" : user.getUserName());
        } else {
            tvInfoNameTitel.setText("设置昵称");
            edInfoName.setText(user.getUserNickName().equals("") ? "" : user.getUserNickName());
        }
        edInfoName.setSelection(edInfoName.getText().toString().length());
        edInfoName.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(edInfoName);
            }
        }, 500);
    }

    @OnClick({2131492918, 2131493045, 2131492934})
    public void click(View v) {
        // Handles back, clearing the field and submitting by comparing the clicked view's id.
        if (v.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (v.getId() == com.syvavel.user.R.id.im_info_name_clear) {
            edInfoName.setText("");
        } else if (v.getId() == com.syvavel.user.R.id.btn_info_name_sub) {
            String upname = edInfoName.getText().toString();
            // Only an empty nickname is rejected; an empty real name is still sent.
            if (upname.equals("")&&type==1) {
                showMessage("昵称不能为空!");
                return;
            }
            if (type == 0) {
                upNamePresenter.addNetUpNAME(upname);
            } else {
                upNamePresenter.addNetUpNICKNAME(upname);
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
