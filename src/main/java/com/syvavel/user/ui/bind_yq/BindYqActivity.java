/*
 * Screen for entering an invite code and binding it to the current user. The input is checked
 * locally first: empty text and any length other than nine characters are rejected with a message,
 * and only then is the presenter called. Back simply closes the screen.
 */
package com.syvavel.user.ui.bind_yq;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.tools.StatusBarUtils;
import com.norroto.syvavel.R;

public class BindYqActivity extends BaseActivity {

    BindYqPresenter presenter;
    @BindView(R.mipmap.boy_170_70)
    EditText etYqNum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_bind_yq2);
        ButterKnife.bind(this);
        presenter=new BindYqPresenter(this);
        StatusBarUtils.StatusBarLightMode(this,false);
    }

    @OnClick({com.syvavel.user.R.id.btn_back,com.syvavel.user.R.id.btn_up})
    public void click(View view) {
        if (view.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.user.R.id.btn_up) {
            String yqCode= etYqNum.getText().toString();
            if(yqCode.equals("")){
                showMessage("请输入邀请码!");
                return;
            }
            // Only the length is checked, not the characters: "12345678" (eight) stops here, while
            // any nine-character text is sent to the server.
            if(yqCode.length()!=9){
                showMessage("邀请码错误!");
                return;
            }
            presenter.binYq(yqCode);
        }
    }
}
