/*
 * Shows the phone number currently bound to the stored user, with its area code, and offers a
 * button into the phone-change flow. btn_login opens UpNewPhoneActivity directly through
 * AppManager.
 */
package com.syvavel.user.ui.up_phone;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.norroto.syvavel.R;

public class UpPhoneActivity extends BaseActivity {

    @BindView(R.mipmap.bg_no_zp2)
    ImageView btnBack;

    @BindView(com.syvavel.user.R.mipmap.bg_share_money2)
    Button btnLogin;

    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_34)
    TextView tvPhone;

    boolean sendType = true;
    String areaCode="86";

    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_up_phone);
        ButterKnife.bind(this);

        // When no user is stored, the text view keeps whatever the layout defines.
        user = SPUtil.getInstance().getUser();
        if(user!=null){
            // Example: user name "86" and tel "12345" display as 绑定手机号码: （+86）12345; the user name
            // field is used as the area code.
            tvPhone.setText("绑定手机号码: （+"+user.getUserName()+"）"+user.getUserTel());
        }

    }

    @OnClick({2131492918, 2131492939})
    public void click(View view){
        if (view.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        }else if (view.getId() == com.syvavel.user.R.id.btn_login) {
            // Goes straight to the new-number screen; UpNewPhonePresenter later closes this screen
            // too on success.
            AppManager.getInstance().toActivity(this,UpNewPhoneActivity.class);
        }
    }
}
