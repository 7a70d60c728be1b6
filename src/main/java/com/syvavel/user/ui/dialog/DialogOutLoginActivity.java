/*
 * Blocking notice shown when the session has ended. On creation it posts the OUTlOGIN event and
 * removes the stored user, then shows the title and message passed in the "titel" and "msg" intent
 * extras. The only way out is its button, which calls userLogout to open the login flow through
 * AppManager and close this screen, while the back key is swallowed.
 */
package com.syvavel.user.ui.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.R;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;

public class DialogOutLoginActivity extends BaseActivity {
    String titel="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_out_login);
        // These logout effects run in onCreate, before any tap, so the user is already cleared
        // while the notice is still on screen.
        EventBus.getDefault().post(new EventAdminHome("OUTlOGIN"));
        SPUtil.getInstance().removeUser();

        String msg=getIntent().getStringExtra("msg");
         titel=getIntent().getStringExtra("titel");
        TextView view=  (TextView)findViewById(R.id.btn_back);
        TextView tvTitel=  (TextView)findViewById(R.id.tv_titel);
        TextView tvMsg=(TextView)findViewById(R.id.tv_msg);
        tvTitel.setText(titel);
        tvMsg.setText(msg);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLogout();
            }
        });
    }

    /**
     * Overrides BaseActivity's hook; the button below calls it directly rather than waiting for
     * the base class to.
     */
    @Override
    public void userLogout() {
        AppManager.getInstance().gotoPushLoginActivity(this);
        finish();
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes both the down and up events of the back key, so back neither
        // closes this screen nor reaches super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
           return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
