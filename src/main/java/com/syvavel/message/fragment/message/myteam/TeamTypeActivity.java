/*
 * Screen registered under an ARouter path that offers two team views: grop_btn1 opens
 * MyTeam2Activity, grop_btn2 opens MyTeamActivity, and btn_back closes it. It posts "openWindow"
 * on the default EventBus in onResume and "closeWindow" in onPause, so the two strings mark when
 * the screen is in the foreground.
 */
package com.syvavel.message.fragment.message.myteam;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvavel.message.BaseActivity;
import com.syvavel.message.R;
import com.syvavel.message.tools.AppManager;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/message/teamTypeActivity")
public class TeamTypeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_type);
        // ButterKnife.bind must run after setContentView so that the @OnClick handler below is
        // wired to the views of this layout.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.btn_back,R.id.grop_btn1,R.id.grop_btn2})
    public  void click(View view){
        if(view.getId() ==R.id.btn_back) {
            finish();
        }else if(view.getId() ==R.id.grop_btn1) {
            AppManager.getInstance().toActivity(TeamTypeActivity.this, MyTeam2Activity.class);
        }else if(view.getId() ==R.id.grop_btn2) {
            AppManager.getInstance().toActivity(TeamTypeActivity.this, MyTeamActivity.class);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post("openWindow");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //保证在界面没有显示的时候关闭窗口的状态
        EventBus.getDefault().post("closeWindow");
    }
}
