/*
 * Shows the settings entries and a logout button, and reloads the stored user in onResume so the
 * WeChat row and the logout button follow logins and logouts made elsewhere. All clicks go through
 * one listener to click(). Font and about open for anyone, while a logged-out user who taps the
 * account or WeChat entries is sent to login. A WeChat bind starts with wxLogin(); the
 * authorisation result arrives later as an EventWx on EventBus and is passed to the presenter.
 * EventBus registration is made in onCreate and undone in onDestroy.
 */
package com.syvavel.user.ui.set;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvavel.home.tools.WxTools;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.BaseActivity;
import com.syvavel.user.R;
import com.syvavel.user.been.EventWx;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.ui.AboutMeActivity;
import com.syvavel.user.ui.account.AccountActivity;
import com.syvavel.user.ui.login.LoginActivity;
import com.syvavel.user.ui.set_font.SetFontActivity;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置: account and security, WeChat binding, font size, about, and logging out. The WeChat and
 * logout requests go through SetPresenter.
 */
public class SetActivity2 extends BaseActivity {

    PromptDialog promptDialog;
    /**
     * Reloaded from SPUtil on every onResume; null means logged out, which click() and
     * initViewData() both check.
     */
    User user;
    /**
     * Set only when wxLogin() returned true, so the WeChat answer is taken only for a bind started
     * here.
     */
    boolean isbindWX = false;
    /**
     * 0 binds an unbound account (REGISTER_WECHAT), 1 rebinds (updateWeChat).
     */
    int wxBindType = 0;
    SetPresenter presenter;
    WxTools wxTools;
    TextView tv_wx_bd;
    ImageView im_1;
    View btn_out_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set2);
        tv_wx_bd = (TextView) findViewById(R.id.tv_wx_bd);
        im_1 = (ImageView) findViewById(R.id.im_1);
        btn_out_login = findViewById(R.id.btn_out_login);
        // One listener forwards to click(), so all dispatch by id happens in one method.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(v);
            }
        };
        // The same listener serves all six ids, so each must exist in activity_set2, or
        // findViewById returns null and this line throws.
        for (int id : new int[]{R.id.btn_back, R.id.rl_zh_aq, R.id.rl_bd_wx, R.id.rl_set_font, R.id.rl_about, R.id.btn_out_login}) {
            findViewById(id).setOnClickListener(listener);
        }
        promptDialog = new PromptDialog(this);
        presenter = new SetPresenter(this);
        wxTools = new WxTools(this);
        // Guards against a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate so that coming back from the login or account screens
        // shows the current user.
        user = SPUtil.getInstance().getUser();
        initViewData();
    }

    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.rl_set_font) {
            AppManager.getInstance().toActivity(this, SetFontActivity.class);
        } else if (v.getId() == R.id.rl_about) {
            AppManager.getInstance().toActivity(this, AboutMeActivity.class);
        } else if (user == null) {
            AppManager.getInstance().toActivity(this, LoginActivity.class);
        } else if (v.getId() == R.id.rl_zh_aq) {
            AppManager.getInstance().toActivity(this, AccountActivity.class);
        } else if (v.getId() == R.id.rl_bd_wx) {
            // An empty open id means no WeChat account is bound yet, so a first bind is offered;
            // otherwise the rebind dialog opens.
            if (user.getUserOpenId().equals("")) {
                promptDialog.showWarnAlert("好郎中想要绑定微信", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {
                        if (wxTools.wxLogin()) {
                            isbindWX = true;
                            wxBindType = 0;
                        }
                    }
                }));
            } else {
                showDialogUpWX();
            }
        } else if (v.getId() == R.id.btn_out_login) {
            promptDialog.showWarnAlert("确定退出此账户吗", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    // Logout is requested and the screen closes at once, without waiting for the
                    // presenter's result.
                    presenter.userLogout();
                    finish();
                }
            }), false);
        }
    }

    /**
     * Shows the stored user's WeChat binding; the logout button only while logged in.
     */
    public void initViewData() {
        // A logged-out user and a user without an open id both get the unbound icon and the 未绑定
        // text.
        if (user != null && !user.getUserOpenId().equals("")) {
            im_1.setImageResource(R.mipmap.icon_wx_band3);
            // An empty WeChat nickname falls back to 已绑定, so the row is never blank.
            tv_wx_bd.setText(user.getUserWxNickName().equals("") ? "已绑定" : user.getUserWxNickName());
        } else {
            im_1.setImageResource(R.mipmap.icon_wx_band2);
            tv_wx_bd.setText("未绑定");
        }
        btn_out_login.setVisibility(user == null ? View.GONE : View.VISIBLE);
    }

    //微信授权返回的code
    @Subscribe
    public void onEventServiceThread(EventWx eventBean) {
        // Only type 1 events are handled; their content goes to addNetVWToken, and events of other
        // types are ignored here.
        if (eventBean.getType() == 1) {
            presenter.addNetVWToken(eventBean.getContent());
        }
    }

    /**
     * Already bound: offers to rebind to another WeChat account.
     */
    public void showDialogUpWX() {
        // Uses the dialog_wx_bind layout: btn_back only closes the dialog, and btn_back2 starts
        // the rebind.
        final Dialog dialog = new Dialog(this, R.style.DialogThemeActivity);
        View view = View.inflate(this, R.layout.dialog_wx_bind, null);
        TextView btn_back = view.findViewById(R.id.btn_back);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        TextView btn_back2 = view.findViewById(R.id.btn_back2);
        // Appends the nickname after a colon only when it is non-empty; the nickname abc gives
        // 你当前已绑定微信:abc.
        tv_msg.setText("你当前已绑定微信" + (user.getUserWxNickName().equals("") ? "" : ":" + user.getUserWxNickName()));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes whether or not WeChat could be launched.
                if (wxTools.wxLogin()) {
                    isbindWX = true;
                    wxBindType = 1;
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Only the buttons or the back key close this dialog: taps outside are ignored, the search
        // key is consumed, and other keys return false, so back still cancels it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //拦截搜索键
                return keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        dialog.show();
    }

    /**
     * The WeChat account is bound to another user already (updateWeChat recode 2).
     */
    public void showDialogUpWX2() {
        final Dialog dialog = new Dialog(this, R.style.DialogThemeActivity);
        View view = View.inflate(this, R.layout.dialog_wx_bind2, null);
        TextView btn_back2 = view.findViewById(R.id.btn_back2);
        btn_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Follows the same rules as the rebind dialog: only its button or the back key closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //拦截搜索键
                return keyCode == KeyEvent.KEYCODE_SEARCH;
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate, so events stop reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
