/*
 * Hosts two tabs that swap a system-message fragment and a commission fragment into one container.
 * Each fragment is created once and reused. type records the active tab, and initFragments uses it
 * to bold and disable the current tab's button. EventBus events of type EventAdminHome tell one
 * fragment to reload. Resume and pause broadcast openWindow and closeWindow strings.
 */
package com.syvavel.message.ui.message;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvavel.message.BaseActivity;
import com.syvavel.message.R;
import com.syvavel.message.ui.message.commission.CommssionFrament;
import com.syvavel.message.ui.message.system.SystemFrament;
import com.syvavel.user.R2;
import com.syvavel.user.been.EventAdminHome;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/message/myMessageActivity")
public class MyMessageActivity extends BaseActivity {

    SystemFrament systemFrament;
    CommssionFrament commssionFrament;
    boolean isLeft = true;
    /**
     * 0 selects the system tab and 1 the commission tab. It must be set before calling
     * initFragments, which reads it to style the buttons.
     */
    int type = 0;

    @BindView(R2.id.btn_jianjie)
    TextView btnJianjie;
    @BindView(R2.id.btn_jiemu)
    TextView btnJiemu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(this);
        systemFrament = new SystemFrament();
        commssionFrament = new CommssionFrament();
        // The default type of 0 matches the system fragment shown first.
        initFragments(systemFrament);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R2.id.btn_back, R2.id.btn_jianjie, R2.id.btn_jiemu})
    public void click(View btn) {
        if (btn.getId() == com.syvavel.user.R.id.btn_back) {
            finish();
        } else if (btn.getId() == com.syvavel.user.R.id.btn_jianjie) {
            isLeft = true;
            type = 0;
            initFragments(systemFrament);
        } else if (btn.getId() == com.syvavel.user.R.id.btn_jiemu) {
            isLeft = false;
            type = 1;
            initFragments(commssionFrament);
        }
    }


    public void initFragments(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (type == 0) {
            btnJianjie.getPaint().setFakeBoldText(true);
            btnJianjie.setEnabled(false);
            btnJiemu.getPaint().setFakeBoldText(false);
            btnJiemu.setEnabled(true);
        } else if (type == 1) {
            btnJianjie.getPaint().setFakeBoldText(false);
            btnJianjie.setEnabled(true);
            btnJiemu.getPaint().setFakeBoldText(true);
            btnJiemu.setEnabled(false);
        }
        // replace removes whatever the container holds; switching tabs reuses the same fragment
        // instances rather than creating new ones.
        ft.replace(com.syvavel.user.R.id.fl_link_pager, fragment)
                .commit();

    }


    @Subscribe
    public void onEventUpLiveThread(EventAdminHome event) {
        // COURSE_LIVE reloads the system fragment and ARTICLE_LIVE the commission fragment; any
        // other type is ignored.
        switch (event.getType()) {
            case "COURSE_LIVE":
                systemFrament.initUpData();
                break;
            case "ARTICLE_LIVE":
                commssionFrament.initUpData();
                break;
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
        EventBus.getDefault().post("closeWindow");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no further events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
