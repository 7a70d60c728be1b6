/*
 * Settings screen: it shows the app version and cache size, clears the cache after a confirm
 * dialog, starts an upgrade check, opens the feedback and about screens, and logs the user out.
 * The logout request goes through LoginPersenter, and its result comes back to onSuccess or
 * onFailure. Both a successful logout and a "not logged in" failure release the IM client, clear
 * the stored ids, open the login screen and close this screen and the main screen. One confirm
 * dialog is created when first needed and then reused. Its confirm callback runs the cache
 * cleanup, and onDestroy dismisses it.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.bugly.beta.Beta;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.OutLoginView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.OutLoginBean;
import com.norroto.syvavel.im.IMClientManager;
import com.norroto.syvavel.persenter.LoginPersenter;
import com.norroto.syvavel.ui.dialog.CacheManager;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.view.OnCheckDialog;
import com.norroto.syvavel.util.view.OnDialog;

public class SettingActivity extends BaseActivity implements OutLoginView, ConfirmDialog.ConfirmListener {

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.layout_clean_m)
    LinearLayout layoutCleanM;
    @BindView(R.id.layout_updata)
    LinearLayout layoutUpdata;
    @BindView(R.id.layout_idea)
    LinearLayout layoutIdea;
    @BindView(R.id.layout_about)
    LinearLayout layoutAbout;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Created in initView with this activity as its view, so logout results arrive at onSuccess
     * and onFailure below.
     */
    private LoginPersenter loginPersenter;
    @BindView(R.id.tv_code_name)
    TextView tvCodeName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    /**
     * Stays null until the first showConfirmDialog call; after that the same instance is shown
     * again each time.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("设置");
        myTitleView.setLiteLayout("  ", R.drawable.img_back_2);

        // The logout button is shown only when a user id is stored; with none it is removed from
        // the layout.
        if (StringUtil.isEmpty(getUserId_2())) {

            btnNext.setVisibility(View.GONE);

        } else {

            btnNext.setVisibility(View.VISIBLE);
        }
        loginPersenter = new LoginPersenter(mActivity,this);

        tvCodeName.setText(AppUtil.getVersionName(mActivity));

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The text is whatever size string CacheManager reports; after a successful clean,
                // confirm replaces it with a fixed zero value.
                tvSize.setText(CacheManager.getInstance().getCacheSize());
            }
        });
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every handler here first checks ClickUtil.isFastClick and skips taps it flags,
                // so a quick double tap does not open two screens or dialogs.
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
        layoutCleanM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Choosing confirm in the dialog calls confirm(view, false), and that call
                    // does the actual cleanup.
                    showConfirmDialog("清除缓存时将清除本地缓存的语音文件，是否确定清除？");
                }
            }
        });
        layoutUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    Beta.checkUpgrade();
                }
            }
        });
        layoutIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {

                    AppUtil util=new AppUtil();
                    // Feedback needs a stored user id from AppUtil.getUserId; with none, only a
                    // toast is shown and no screen opens.
                    if(StringUtil.isEmpty(AppUtil.getUserId(mActivity))){

                          util.showToast(mActivity,"请先登录");

                    }else{
                        setStartActivity(FeedBackActivity.class);
                    }

                }
            }
        });
        layoutAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    setStartActivity(AboutUsActivity.class);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showCheckDialog(SettingActivity.this, "是否退出", new OnCheckDialog() {
                        @Override
                        public void onConfirmClick() {
                            // The result comes back asynchronously to onSuccess or onFailure.
                            loginPersenter.outlogin();
                        }

                        @Override
                        public void onCancelClick() {

                            dismissRevolveDialog();

                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to the window of a destroyed
        // activity.
        hideConfirmDialog();
    }

    @Override
    public void onSuccess(OutLoginBean bean) {
        // Logout proceeds only when isData() is true; a false value leaves the user logged in and
        // shows nothing.
        if (bean.isData()) {

            IMClientManager.getInstance(mActivity).release();
            setUserId("");
            setUId("");
            // The push alias is reset on this path only; the "not logged in" path below skips it.
            MyApplication.getContext().setAlias();

            setStartActivity(LoginBActivity.class);

            finshActivity();
            // Closes this screen and, by name, the main screen, so the login screen is what
            // remains.
            finshActivity("MainActivity");
        }
    }

    @Override
    public void onFailure(String messger, String code) {

        // The server's exact "not logged in" message counts as already logged out and gets the
        // same local cleanup. Any other message is shown in a dialog.
        if (messger.equals("未登录")) {

            IMClientManager.getInstance(mActivity).release();
            setUserId("");
            setUId("");

            setStartActivity(LoginBActivity.class);

            finshActivity();
            finshActivity("MainActivity");

        } else {
            showDialog(messger, new OnDialog() {
                @Override
                public void onDialogDismiss() {
                    dismissRevolveDialog();
                }
            });
        }
    }

    public void showConfirmDialog(String content) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, this);
        }
        // show() is called only when the dialog is not already visible, but the text is set on
        // every call, so a visible dialog still picks up new content.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setContentInfo(content);
    }

    public void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void confirm(View view, boolean isStop) {
        // Cleanup runs only when isStop is false; a true value does nothing.
        if (!isStop) {

            CacheManager.getInstance().cleanCache(new CacheManager.OnCleanCacheListener() {
                @Override
                public void onCleanCache(final boolean flag) {

                    // The view update and toast are posted to the UI thread, so the listener may
                    // be called from any thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (flag) {
                                // On success the size is set to a fixed zero string and not
                                // measured again; on failure the old size stays.
                                tvSize.setText("0.0Byte");
                            }
                            showToast(mActivity, "清除" + (flag ? "成功" : "失败"));

                        }
                    });

                }
            });
        }
    }
}
