/*
 * Opens one live session named by the "id" extra. It reports the visit, shows the title and lists
 * the presenter's items. The presenter is paused in onPause, paused and restarted in onResume, and
 * stopped in onDestroy. MusicBroadcastReceiver.isLive stays true from onCreate until onDestroy. A
 * banner slides off the top one second after opening, and sharing needs both a stored user and a
 * non-empty presenter.master.
 */
package com.syvavel.home.ui.live;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.home.BaseActivity;
import com.syvavel.home.service.MusicBroadcastReceiver;
import com.syvavel.home.tools.AppInfo;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.tools.UserClickUpTools;
import com.syvavel.shop.R;
import com.syvavel.user.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveActivity extends BaseActivity {
    @BindView(com.norroto.syvavel.R.mipmap.handslipping_1)
    TextView tvHeadTitel;
    @BindView(R.mipmap.btn_shop_del_dialog_cal)
    RecyclerView listLive;
    LivePresenter presenter;
    LiveAdapter liveAdapter;
    @BindView(R.mipmap.btn_gs_fp2)
    LinearLayout iv_anni;
    ArrayList<String> simage = new ArrayList<>();

    @BindView(com.norroto.syvavel.R.mipmap.handslipping_55)
    TextView tv_titel2;
    List<String> idsAll = new ArrayList<>();
    List<String> ids = new ArrayList<>();
    List<Rect> rects = new ArrayList<>();
    String titel;
    String id_2;
    @BindView(com.norroto.syvavel.R.mipmap.girl_190_80)
    View rl_top;

    boolean isopen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.lib_home.R.layout.activity_live);
        // The receiver's static flag is raised here and lowered in onDestroy, so it spans the
        // whole life of this screen.
        MusicBroadcastReceiver.isLive = true;
        ButterKnife.bind(this);


        //顶部占位高度取状态栏高度，取不到时用 18dp
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        int px = AppInfo.getSystemStatusBarHeight(this);
        if (px == 0) px = DensityUtils.dip2px(this, 18);
        params.height = px;
        rl_top.setLayoutParams(params);

        presenter = new LivePresenter(this);
        // The "titel" extra may hold two parts joined by a comma. The header uses the part before
        // the first comma and sharing uses the second part, so "12,Spring talk" shows "12" and
        // shares "Spring talk".
        if (getIntent().getStringExtra("titel").contains(",")) {
            titel = getIntent().getStringExtra("titel").split(",")[0];
        } else {
            titel = getIntent().getStringExtra("titel");
        }
        id_2 = getIntent().getStringExtra("id");

        //通知后台  点击了直播
        UserClickUpTools.getInstance().upVvLive(id_2);
        String t = "";

        char[] chars = titel.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            t = t + chars[i] + "\n";
        }
        tvHeadTitel.setText("爱中医 " + titel + "期");

        liveAdapter = new LiveAdapter(presenter.getData(), this);
        tv_titel2.setText(titel);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        listLive.setLayoutManager(gridLayoutManager);
        listLive.setAdapter(liveAdapter);
        // Loads with the same id that was just reported.
        presenter.initNetData(id_2);
        // One second after opening, the banner moves up by the screen height plus 200dp over two
        // seconds, ending past the top edge. With 1920px of height and 200dp converting to 600px,
        // it moves from 0 to -2520.
        iv_anni.postDelayed(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int s = dm.heightPixels;
                int sPx = s + DensityUtils.dip2px(LiveActivity.this, 200);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(iv_anni, "translationY", 0f, -sPx);
                objectAnimator.setDuration(2000);
                objectAnimator.start();
            }
        }, 1000);

    }

    @OnClick({2131492921, 2131493048, 2131493080})
    public void Liveclick(View view) {
        int id = view.getId();
        if (id == com.syvavel.lib_home.R.id.btn_back) {
            finish();
        } else if (id == com.syvavel.lib_home.R.id.iv_anni) {

        } else if (id == com.syvavel.lib_home.R.id.im_share) {
            if(isLogin()){
                return;
            }


            // Sharing opens only once the presenter's master is non-empty; the dialog gets id_2, a
            // title, 0 and the prompt text.
            if (!presenter.master.equals("")) {

                if (getIntent().getStringExtra("titel").contains(",")) {
                    // The limit -1 keeps trailing empty parts, so "12," still gives a second
                    // element, an empty one.
                    String[] titels = getIntent().getStringExtra("titel").split(",", -1);
                    AppManager.getInstance().goShareDialogActivity(this, id_2, titels[1],
                            0, "点击收听课程", "", "");
                } else {
                    AppManager.getInstance().goShareDialogActivity(this, id_2, titel,
                            0, "点击收听课程", "", "");
                }


            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("e", "onPause");
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is paused and then started on every resume, including the first one after
        // onCreate; after that "closeWindow" is posted as a plain string event.
        presenter.pause();
        presenter.start();
        EventBus.getDefault().post("closeWindow");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("e", "onDestroy");

        // The presenter is stopped and isLive cleared after the superclass teardown.
        presenter.stop();
        MusicBroadcastReceiver.isLive = false;
    }

    /**
     * Returns true when no user is stored, after opening login; the share path stops on true.
     */
    private boolean isLogin() {
        if (SPUtil.getInstance().getUser() == null) {
            AppManager.getInstance().toActivity(this, LoginActivity.class);
            return true;
        } else {
            return false;
        }
    }

}
