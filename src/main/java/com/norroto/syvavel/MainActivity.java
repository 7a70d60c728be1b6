/*
 * Runs the app's main screen: a four-tab bottom bar that swaps fragments into main_frame, a locked
 * left drawer of shop entries, and a rotating music logo with a progress bar that mirrors
 * playback. It also routes EventBus events and deep links to other screens. onCreate binds views,
 * configures Bugly, reads the launch intent, registers on EventBus, builds each fragment once and
 * shows home, restores the last saved playback state, and then checks for a newer version. The
 * fields cid, cousid, max and pros are shared by the music event handlers, both logo click
 * listeners and onPause, which copies them to the floating window. Deep-link id and code stay set
 * until binYq succeeds, and isLoadZB and isnet stop overlapping requests.
 */
package com.norroto.syvavel;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.progressbar.BGAProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.syvavel.apptoos.tools.AppToolsManager;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.HomeEventObj;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.been.User;
import com.syvavel.home.fragment.home.HomeFrament;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.tools.UserClickUpTools;
import com.syvavel.home.ui.livexet.ValvoZaLiveActivity;
import com.syvavel.home.ui.yssp.YSSPActivity;
import com.syvavel.home.ui.zyzs.ZYZSActivity;
import com.syvavel.message.fragment.message.MessageFrament;
import com.syvavel.shop.been.Relation;
import com.syvavel.shop.been.ShopEvent;
import com.syvavel.shop.fragment.shop.ShopFrament;
import com.syvavel.shop.tools.AppInfo;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.ui.about_shop.AboutShopActivity;
import com.syvavel.shop.ui.address.AddressActivity;
import com.syvavel.shop.ui.authentication.AuthenticationActivity;
import com.syvavel.shop.ui.commission.CommissionActivity;
import com.syvavel.shop.ui.coupon.CouponActivity;
import com.syvavel.shop.ui.invoice.InvoiceActivity;
import com.syvavel.shop.ui.order_list.OrderListActivity;
import com.syvavel.tongue_lib.Tongue.TongueActivity;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.been.EventWx;
import com.syvavel.user.fragment.admin.AdminFrament2;
import com.syvavel.user.tools.APKVersionCodeUtils;
import com.syvavel.user.ui.login.LoginActivity;
import com.jaeger.library.StatusBarUtil;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.m7.imkfsdk.KfStartHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;
import com.norroto.syvavel.activity.UpgradeActivity;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.been.UpApp;
import com.norroto.syvavel.fragment.gc.GCFrament;
import com.norroto.syvavel.tools.AppManager;
import com.norroto.syvavel.tools.SPUtils;
import com.norroto.syvavel.window.FloatWindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.x;

public class MainActivity extends BaseActivity {
    /**
     * The four tab icons are added to image in the order home, gc, msg, admin, and that order
     * gives the mindex values 0 to 3 used by click and by banner type 13.
     */
    @BindView(R.id.btn_home)
    ImageView btnHome;
    @BindView(R.id.btn_gc)
    ImageView btnGc;
    @BindView(R.id.btn_msg)
    ImageView btnMsg;
    @BindView(R.id.btn_admin)
    ImageView btnAdmin;
    @BindView(R.id.main_frame)
    FrameLayout mainFrame;
    /**
     * initLeft locks this drawer closed, so it never opens by swipe and only opens through
     * openLeftLayout.
     */
    @BindView(R.id.shop_drawer_layout)
    DrawerLayout shop_drawer_layout;
    @BindView(R.id.ll_left_shop)
    LinearLayout ll_left_shop;
    @BindView(R.id.ll_left_content)
    LinearLayout ll_left_content;
    @BindView(R.id.left_rl_top)
    View left_rl_top;

    @BindView(R.id.btn_order)
    RelativeLayout btn_order;
    @BindView(R.id.btn_address)
    RelativeLayout btn_address;
    @BindView(R.id.btn_gwc)
    RelativeLayout btn_gwc;
    @BindView(R.id.btn_yj)
    RelativeLayout btn_yj;
    @BindView(R.id.btn_fp)
    RelativeLayout btn_fp;
    @BindView(R.id.btn_yhj)
    RelativeLayout btn_yhj;
    @BindView(R.id.btn_kf)
    RelativeLayout btn_kf;
    @BindView(R.id.btn_kf2)
    RelativeLayout btn_kf2;
    @BindView(R.id.btn_xin)
    RelativeLayout btn_xin;
    @BindView(R.id.btn_about)
    RelativeLayout btn_about;

    /**
     * First-use guide overlays for the home tab. initGuide and click show them, and the buttons
     * wired in onCreate hide them and store the seen flags.
     */
    @BindView(R.id.btn_zb)
    RelativeLayout btn_zb;

    @BindView(R.id.btn_zb2)
    RelativeLayout btn_zb2;

    @BindView(R.id.btn_zb_click)
    Button btn_zb_click;

    @BindView(R.id.btn_zb2_click)
    Button btn_zb2_click;

    /**
     * Admin-tab guide overlay, shown from click only after initGuide has run.
     */
    @BindView(R.id.btn_sc_admin)
    RelativeLayout btn_sc_admin;

    @BindView(R.id.btn_admin_click)
    Button btn_admin_click;

    /**
     * Spacer views inside the guide overlays. initGuide sizes them from the screen width.
     */
    @BindView(R.id.v_top_zb2)
    View v_top_zb2;

    @BindView(R.id.v_top_zb3)
    View v_top_zb3;

    /**
     * Rotates while a course plays. Tapping it opens the player for cid, or for cousid if cid is
     * empty.
     */
    @BindView(R.id.im_muisc_logo)
    RoundedImageView im_muisc_logo;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    /**
     * Shows pros out of max. It is fed by the saved music state and by the music and HomeEventObj
     * events.
     */
    @BindView(R.id.pb_main_demo6)
    BGAProgressBar pbMainDemo6;
    @BindView(R.id.tv_count)
    TextView tv_count;

    KfStartHelper helper;
    /**
     * Tab icons indexed by mindex; the selected one is disabled and the others are enabled.
     */
    List<ImageView> image = new ArrayList<>();
    /**
     * Each fragment is created once in onCreate and reused on every tab switch. Event handlers
     * also call into these instances directly, so they must exist before any event arrives.
     */
    HomeFrament homeFrament;
    AdminFrament2 adminFrament;
    ShopFrament shopFrament;
    GCFrament gcFrament;
    MessageFrament messageFrament;

    /**
     * Endless 20-second rotation of im_muisc_logo. It is started or resumed only by
     * ACTIVITY_MUSIC_SEEK and paused by the pause, end and error events.
     */
    ObjectAnimator animator;

    /**
     * Time of the last back press that showed the exit hint, used by onKeyDown for the two-second
     * double press.
     */
    private long mExitTime;

    /**
     * Kept in step by the drawer listener, so onKeyDown can close the drawer instead of handling
     * back.
     */
    boolean isDrawerOpen = false;
    /**
     * True only while the admin tab is shown. onEventServiceThread drops EventWx messages when it
     * is false.
     */
    boolean isAdminFrament = false;
    /**
     * Set when initGuide runs on HomeEventObj 103. Until then the admin and shop first-use guides
     * are not shown.
     */
    boolean initGuide = false;
    /**
     * Selected tab: 0 home, 1 shop (btn_gc), 2 message, 3 admin.
     */
    int mindex = 0;
    /**
     * Duration and position of the current track. They are reused by onPause to fill the floating
     * window's bar.
     */
    int max = 0;
    int pros = 0;
    /**
     * Course id taken from HomeEventObj 100. Logo clicks use it only when cid is empty.
     */
    String cousid = "";
    /**
     * Deep-link query values. id and code stay set until a binding in binYq succeeds, so onResume
     * can retry it after login.
     */
    String id = null;
    String videoId = null;
    String code = null;
    String goodsId = null;
    /**
     * 1 while the invite-code binding request is in flight; onFinished sets it back to 0.
     */
    int isLoadZB = 0;
    PromptDialog promptDialog;
    /**
     * Whether the rotation was started for the current play. It keeps repeated seek events from
     * restarting the animator and reloading the logo.
     */
    boolean isstart = false;
    /**
     * Id of the course in the player, taken from saved state or music events; it is preferred over
     * cousid.
     */
    String cid = "";

    String courseLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Configures the Bugly upgrade behaviour before any other setup.
        initBugly();
        // May start a login, detail or live screen straight from a deep link, and on first launch
        // it also runs the application's init.
        getIntentData();
        // Registering the same subscriber twice makes EventBus throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Showing and then dismissing right away leaves no floating window visible while this
        // screen is in front. onEventWindow shows it again when another screen opens.
        FloatWindowManager.getInstance().applyOrShowFloatWindow(this);
        FloatWindowManager.getInstance().dismissWindow();

        // Insertion order fixes the mindex of each tab.
        image.add(btnHome);
        image.add(btnGc);
        image.add(btnMsg);
        image.add(btnAdmin);
        // Home starts selected, matching mindex 0 and the home fragment shown below.
        image.get(0).setEnabled(false);
        homeFrament = new HomeFrament();
        adminFrament = new AdminFrament2();
        shopFrament = new ShopFrament();
        gcFrament = new GCFrament();
        messageFrament = new MessageFrament();
        initFragments(homeFrament);
        promptDialog = new PromptDialog(this);

        // The animator is configured here but not started; the first ACTIVITY_MUSIC_SEEK starts
        // it.
        animator = ObjectAnimator.ofFloat(im_muisc_logo, "rotation", 0f, 360f);
        animator.setDuration(20000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);

        im_muisc_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records inlet 5 before the player opens; banner type 6 records 4 instead.
                SPUtil.getInstance().putInlet(5);
                // The logo is disabled for one second so a double tap cannot open the player
                // twice. It is re-enabled even when both ids are empty and nothing opens.
                im_muisc_logo.setEnabled(false);
                if (cid != null && !cid.equals("")) {
                    // isrun is read before the player starts, so upVvCourse is reported only when
                    // the music service was not already running.
                    boolean isrun= AppManager.getInstance().isRunMuserServer(MainActivity.this);
                    AppManager.getInstance().goMusicOpenActivity(MainActivity.this, cid);
                    if(!isrun)
                        UserClickUpTools.getInstance().upVvCourse(cid,"");
                } else if (cousid != null && !cousid.equals("")) {
                    boolean isrun= AppManager.getInstance().isRunMuserServer(MainActivity.this);
                    AppManager.getInstance().goMusicOpenActivity(MainActivity.this, cousid);
                    if(!isrun)
                        UserClickUpTools.getInstance().upVvCourse(cousid,"");
                }
                im_muisc_logo.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        im_muisc_logo.setEnabled(true);
                    }
                }, 1000);
            }
        });

        // The saved state is a JSON string, and an empty string means nothing was played. It is
        // expected to hold id, duration and currentPosition, because both numbers are unboxed into
        // int.
        String muisc = SPUtils.getInstance().getMusic();
        if (!muisc.equals("")) {
            JSONObject muiscObj = JSON.parseObject(muisc);
            cid = muiscObj.getString("id");
            int duration = muiscObj.getInteger("duration");
            int currentPosition = muiscObj.getInteger("currentPosition");
            muiscObj.getString("courseLogo");
            // Only the fields are set here. pbMainDemo6 receives them on the next HomeEventObj 100
            // or music event.
            max = duration;
            pros = currentPosition;
            Glide.with(this).load(R.mipmap.icon_muisc_kc_open2).asBitmap().placeholder(R.mipmap.icon_main_pro).error(R.mipmap.icon_main_pro).into(im_muisc_logo);

        }

        initLeft();
        helper = new KfStartHelper(this);

        // The listener only keeps isDrawerOpen current for onKeyDown.
        shop_drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                isDrawerOpen = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpen = false;
            }
        });

        userLogout();
        getMessage(tv_count);
        allowUnKnowSrc(this);

        // Dismissing the first home guide hides both overlays but stores only the first flag. The
        // second guide then shows on the next home-tab click, unless onDestroy or its own button
        // has stored it.
        btn_zb_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_zb.setVisibility(View.GONE);
                btn_zb2.setVisibility(View.GONE);
                SPUtils.getInstance().putGuideHome1();
            }
        });
        btn_zb2_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_zb2.setVisibility(View.GONE);
                SPUtils.getInstance().putGuideHome2();
            }
        });
        btn_admin_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_sc_admin.setVisibility(View.GONE);
                SPUtils.getInstance().putGuideAdmin1();
            }
        });

        // Asks the server for a newer version. This runs separately from Bugly's own automatic
        // check.
        getUpAPP();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initGuide() {
        // Opens the shop and admin guides in click and banner type 13.
        initGuide = true;
        // The overlay spacer is 60% of the screen width, and the inner spacer is 125dp shorter.
        // For example, width 1080 gives 648 px, and at density 3 the inner one is about 648 - 375
        // = 273 px.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v_top_zb2.getLayoutParams();
        int height = (int) (width * 0.6);
        params.height = height;
        v_top_zb2.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) v_top_zb3.getLayoutParams();
        params2.height = height - DensityUtils.dip2px(this, 125);
        v_top_zb3.setLayoutParams(params2);

        // The two home guides appear one after the other, and only while the home tab is selected.
        boolean isguid = SPUtils.getInstance().getGuideHome1();
        boolean isguid2 = SPUtils.getInstance().getGuideHome2();
        if (!isguid && mindex == 0) {
            btn_zb.setVisibility(View.VISIBLE);

        }else  if (!isguid2 && mindex == 0) {
            btn_zb2.setVisibility(View.VISIBLE);
        }

        // getIntentData already stores true for this flag on the first launch, before this runs.
        // So showAgreementYn is reached unless the flag was cleared in between.
        if (SPUtil.getInstance().getGuide()) {
            showAgreementYn(this);
        }else {
            SPUtil.getInstance().putGuide(true);
        }
    }

    @Override
    public void setStatusBar() {
        // Makes the status bar translucent with alpha 60. On Lollipop and above the content is
        // laid out under the system bars, and the navigation bar gets a pale colour with the
        // light-navigation flag for dark icons.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 60, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#f2f2f2"));
            getWindow().getDecorView().setSystemUiVisibility
                    (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    /**
     * The message tab is bound through its container rl_msg, not btn_msg. Because the selected
     * icon is disabled, tapping the current tab again does nothing, except for the message tab.
     * OUTlOGIN calls this method directly with btnHome, which skips that check.
     */
    @OnClick({R.id.btn_home, R.id.btn_admin, R.id.btn_gc, R.id.rl_msg})
    public void click(View view) {
        setAnimate4(view);
        // Cleared on every switch and set again only in the admin branch.
        isAdminFrament = false;
        if (view.getId() == R.id.btn_home) {
            mindex = 0;
            initFragments(homeFrament);
            boolean isguid = SPUtils.getInstance().getGuideHome1();
            boolean isguid2 = SPUtils.getInstance().getGuideHome2();
            if (!isguid && mindex == 0) {
                btn_zb.setVisibility(View.VISIBLE);

            }else  if (!isguid2 && mindex == 0) {
                btn_zb2.setVisibility(View.VISIBLE);
            }

        } else if (view.getId() == R.id.btn_admin) {
            mindex = 3;
            isAdminFrament = true;
            initFragments(adminFrament);
            boolean isguid = SPUtils.getInstance().getGuideAdmin1();
            // The admin guide waits for initGuide, so it never appears before HomeEventObj 103.
            if (!isguid && initGuide) {
                btn_sc_admin.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.btn_gc) {
            mindex = 1;
            initFragments(shopFrament);
            boolean isguid = SPUtils.getInstance().getGuideShop1();
            if ((!isguid && initGuide)) {
                // Mode 0 opens the shop guide dialog; the drawer's btn_xin uses mode 1.
                AppManager.getInstance().goShopDialogActivity(MainActivity.this, 0);
            }
            // Reports the shop visit each time the tab is chosen.
            sendShop();
        } else if (view.getId() == R.id.rl_msg) {
            mindex = 2;
            initFragments(messageFrament);
        }
        // The new selection is disabled and every other icon is enabled, so exactly one tab is
        // inactive.
        for (int i = 0; i < image.size(); i++) {
            if (i == mindex) {
                image.get(i).setEnabled(false);
            } else {
                image.get(i).setEnabled(true);
            }
        }
    }

    /**
     * Pulses the tapped view through 0.8, 1.0, 0.8, 1.0 over 800 ms, about 267 ms per step. It
     * ends at full size.
     */
    private void setAnimate4(View mView){

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mView, "scaleY", 0.8f, 1.0f,0.8f,1.0f);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mView, "scaleX", 0.8f, 1.0f,0.8f,1.0f);

        AnimatorSet set = new AnimatorSet();

        set.play(scaleY).with(scaleX);

        set.setDuration(800);

        set.start();
    }

    /**
     * replace removes whatever fragment was in main_frame. commitAllowingStateLoss lets this run
     * from event handlers even after the activity state has been saved, at the cost of losing the
     * change if that state is restored.
     */
    public void initFragments(Fragment fragment) {
        FragmentTransaction t = getFragmentManager().beginTransaction();
        t.replace(R.id.main_frame, fragment);
        t.commitAllowingStateLoss();
    }

    //事件总线处理
    @Subscribe
    public void onEventMainThread(String obj) {
        // Every String posted on the bus reaches both this method and onEventWindow, and each
        // ignores strings it does not know.
        if (obj.equals("admin")) {
            //进入管理界面
            userLogout();
            adminFrament.initViewData();
        } else if (obj.equals("home")) {
            //登录界面
            AppManager.getInstance().gotoActivity(MainActivity.this, LoginActivity.class);
        } else if (obj.equals("outlogin")) {
            //下线弹框 退出登录
            AppManager.getInstance().toDialogOutLoginActivity(this, "您的登录已失效，请重新登录!", "下线通知");
        } else if (obj.equals("stoplogin")) {
            // OUTlOGIN is handled in onEventMainAdmin below, which returns to the home tab and
            // pauses music. Then the stored user is removed and the push-login screen opens.
            EventBus.getDefault().post(new EventAdminHome("OUTlOGIN"));
            SPUtil.getInstance().removeUser();
            AppManager.getInstance().gotoPushLoginActivity(this);
        } else if (obj.equals("shopserch")) {
            AppManager.getInstance().goSerchHomeActivity(this, "All");
        } else if (obj.equals("comment1")) {
            // comment1 refreshes the unread count and the message list; comment2 refreshes only
            // the count.
            getMessage(tv_count);
            if (messageFrament != null) {
                messageFrament.getMessage();
            }

        } else if (obj.equals("comment2")) {
            getMessage(tv_count);

        }
    }

    //事件总线处理
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onEventHomeThread(HomeEventObj obj) {
        switch (obj.getType()) {

            case 100:
                // The content becomes cousid. The saved state is then read again, and unlike
                // onCreate it also updates the progress bar.
                cousid = obj.getContent() + "";
                String muisc = SPUtils.getInstance().getMusic();
                if (!muisc.equals("")) {
                    JSONObject muiscObj = JSON.parseObject(muisc);
                    cid = muiscObj.getString("id");
                    int duration = muiscObj.getInteger("duration");
                    int currentPosition = muiscObj.getInteger("currentPosition");
                    courseLogo = muiscObj.getString("courseLogo");
                    max = duration;
                    pros = currentPosition;
                    // Relative logo paths get the CourseList.Fileurl prefix, and anything
                    // containing http is kept. For example, img/a.png becomes Fileurl + img/a.png.
                    if (!courseLogo.contains("http"))
                        courseLogo = CourseList.Fileurl + courseLogo;
                    Glide.with(this).load(R.mipmap.icon_muisc_kc_open2).asBitmap().placeholder(R.mipmap.icon_main_pro).error(R.mipmap.icon_main_pro).into(im_muisc_logo);
                    pbMainDemo6.setMax(max);
                    pbMainDemo6.setProgress(pros);
                }
                break;
            case 101:
                // 101 and 102 are re-posted as EventAdminHome for other subscribers.
                // onEventMainAdmin here has no case for them.
                EventBus.getDefault().post(new EventAdminHome("COURSE_LIVE"));
                break;
            case 102:
                EventBus.getDefault().post(new EventAdminHome("ARTICLE_LIVE"));
                break;
            case 103:
                initGuide();
                break;
            case 104:
                homeFrament.upView();
                break;
        }
    }

    //事件总线处理
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onEventMainAdmin(EventAdminHome obj) {
        // The content is an id for the detail and player cases and a JSON UpApp for
        // UpgradeActivity2. Unknown types are ignored.
        switch (obj.getType()) {
            case "GOVIDEODETAILACTIVITY":
                com.syvavel.home.tools.AppManager.getInstance().goYSSPDeatilActivity(this, obj.getContent());
                break;
            case "GOYSHWDETAILACTIVITY":
                AppManager.getInstance().goYSHWDetailActivity(this, obj.getContent());
                break;
            case "GOMUSICOPENACTIVITY":
                // Clears the album id and sets album type 0 before opening a single course. Banner
                // type 4 and Relation type 0 do the same.
                SPUtil.getInstance().putAlbumId("");
                SPUtil.getInstance().putAlbumType("0");
                AppManager.getInstance().goMusicOpenActivity(this, obj.getContent());
                break;
            // The type must match the OUTlOGIN string posted from the stoplogin branch exactly,
            // including its case.
            case "OUTlOGIN":
                //下线
                click(btnHome);
                EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                break;
            case "GOAUTHENACTIVITY":
                AppManager.getInstance().gotoActivity(MainActivity.this, AuthenticationActivity.class);
                break;
            case "UpgradeActivity2":
                UpApp upApp = JSON.parseObject(obj.getContent(), UpApp.class);
                AppManager.getInstance().gotoUpgradeActivity2(this,upApp);
                break;
        }
    }

    //事件总线处理
    @Subscribe
    public void onEventShopBanner(Map<String, Object> obj) {
        // Any Map posted on the bus reaches this method. type must be an integer and map_type must
        // be present, since it is compared directly. Anything other than BannerUrl is ignored.
        int type = (int) obj.get("type");
        String name = (String) obj.get("name");
        String content = (String) obj.get("url");
        String map_type = (String) obj.get("map_type");
        if(!map_type.equals("BannerUrl"))
            return;
        switch (type) {
            // url holds an id for 4, 5, 6, 8 and 10, a toTba key for 7, and a web address for 11.
            // For 12 it is a JSON object.
            case 4:
                //课程
                com.syvavel.home.tools.AppManager.getInstance().goMusicOpenActivity(MainActivity.this, content,null);
                SPUtil.getInstance().putAlbumId("");
                SPUtil.getInstance().putAlbumType("0");
                break;
            case 5:
                //直播
                com.syvavel.home.tools.AppManager.getInstance().goLiveActivity(MainActivity.this, content, name);
                break;
            case 6:
                SPUtil.getInstance().putInlet(4);
                com.syvavel.home.tools.AppManager.getInstance().goYSHWDetailActivity(this, content);
                break;
            case 7:
                toTba(content, name);
                break;
            case 8:
                AppManager.getInstance().goZYSSDetailActivity(this, content, name);
                break;
            case 9:
                com.syvavel.home.tools.AppManager.getInstance().toActivity(this, ValvoZaLiveActivity.class);
                break;
            case 10:
                // The id is passed to the home fragment's presenter, which loads that live detail.
                if (homeFrament != null)
                    homeFrament.homePresenter.getValvozaLiveDetail(content);
                break;
            case 11:
                com.syvavel.home.tools.AppManager.getInstance().goValvoZaWebActivity(this, null, null, name, content, null);
                break;
            case 12:
                // The JSON keys id, titel, conten and img are read by these exact names and passed
                // to the share dialog with type 5.
                JSONObject shareobj = JSON.parseObject(content);
                JSONObject shareobj2 = new JSONObject();
                com.syvavel.home.tools.AppManager.getInstance().goShareDialogActivity(this, shareobj.getString("id"), shareobj.getString("titel"), 5, shareobj.getString("conten"), "", shareobj.getString("img"));
                break;
            case 13:
                // Repeats the shop branch of click without the scale animation, so a banner can
                // switch tabs.
                mindex = 1;
                initFragments(shopFrament);
                boolean isguid = SPUtils.getInstance().getGuideShop1();
                if ((!isguid && initGuide)) {
                    AppManager.getInstance().goShopDialogActivity(MainActivity.this, 0);
                }
                sendShop();
                for (int i = 0; i < image.size(); i++) {
                    if (i == mindex) {
                        image.get(i).setEnabled(false);
                    } else {
                        image.get(i).setEnabled(true);
                    }
                }
                break;
        }

    }

    public void toTba(String contest, String name) {
        // The user is read once, and only the Thin body case checks it.
        User user = SPUtil.getInstance().getUser();
        switch (contest) {
            //草本概况
            case "TCM":
                // openWindow is posted before most targets so the floating player shows over the
                // next screen. Tongue diagnosis and Thin body do not post it.
                EventBus.getDefault().post("openWindow");
                com.syvavel.home.tools.AppManager.getInstance().goZYKCActivity(this, name, Api.FIND_ALBUM);
                break;
            //舌脉诊断
            case "Tongue diagnosis":
                com.syvavel.home.tools.AppManager.getInstance().toActivity(this, TongueActivity.class);
                break;
            //中医知识
            case "Knowledge TCM":
                EventBus.getDefault().post("openWindow");
                com.syvavel.home.tools.AppManager.getInstance().toActivity(this, ZYZSActivity.class);
                break;
            case "articles":
                EventBus.getDefault().post("openWindow");
                com.syvavel.home.tools.AppManager.getInstance().goYSHWActivity(this, name, Api.FIND_ARTICLE_BY_KEY);
                break;
            case "video":
                EventBus.getDefault().post("openWindow");
                com.syvavel.home.tools.AppManager.getInstance().toActivity(this, YSSPActivity.class);
                break;
            case "Thin body":
                if (user == null) {
                    com.syvavel.home.tools.AppManager.getInstance().toActivity(this, LoginActivity.class);
                    return;
                }

                // goMLYY reads user fields, so it must only run after the null check above.
                goMLYY();
                break;

            case "Pre TCM":
                EventBus.getDefault().post("openWindow");
                // Opens the detail of one fixed course id.
                com.syvavel.home.tools.AppManager.getInstance().goZYKCDetailActivity(this, "3e9d26627b17457b9565e9c6789e1ce5");
                break;
            // Keys not listed here do nothing.
            default:
                break;
        }
    }

    /**
     * Returns true if either the GPS or the network location provider is on.
     */
    public boolean isLocServiceEnable(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    public void goMLYY() {
        // Copies the user's id, logo and nickname into the mlyy_user preferences. commit writes
        // them synchronously, so they are stored before MLYYSDK reads them.
        SharedPreferences sp = getSharedPreferences("mlyy_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        User user = SPUtil.getInstance().getUser();
        edit.putString("userinfoId", user.getId());
        edit.putString("iconUrl", user.getUserLogo());
        edit.putString("userName", user.getUserNickName());
        edit.commit();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Marshmallow on, location must be on before permissions are asked. If it is off,
            // only a prompt is shown, and its button opens the system location settings with no
            // permission request.
            if (isLocServiceEnable(this)) {
                new RTPermission.Builder().permissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION).start(this, new OnPermissionResultListener() {
                    @Override
                    public void onAllGranted(String[] permissions) {
                        // The SDK's user data is set up only when both location permissions are
                        // granted; a denial shows a toast.
                        MLYYSDK.getInstance().initUserData(MainActivity.this);
                    }

                    @Override
                    public void onDeined(String[] permissions) {
                        Toast.makeText(MainActivity.this, "请开启定位权限!", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new PromptDialog(MainActivity.this).showWarnAlert("请您打开定位服务", new PromptButton("确定", new PromptButtonListener() {
                    public void onClick(PromptButton button) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                }));
            }
        } else {
            new RTPermission.Builder().permissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION).start(MainActivity.this, new OnPermissionResultListener() {
                @Override
                public void onAllGranted(String[] permissions) {
                    MLYYSDK.getInstance().initUserData(MainActivity.this);
                }

                @Override
                public void onDeined(String[] permissions) {
                    Toast.makeText(MainActivity.this, "请开启定位权限!", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    public void getIntentData() {
        // On the first launch the guide flag is stored and the application's deferred init runs,
        // so it runs once per install.
        boolean isguide = SPUtil.getInstance().getGuide();
        if (!isguide) {
            SPUtil.getInstance().putGuide(true);
            MyApplication application = (MyApplication) getApplication();
            application.init();
        }

        Intent intent = getIntent();
        // Only VIEW intents carrying data are handled. The priority is valvozaLiveId first, then
        // videoId, then goodsId.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                id = uri.getQueryParameter("valvozaLiveId");
                code = uri.getQueryParameter("code");
                videoId = uri.getQueryParameter("videoId");
                goodsId = uri.getQueryParameter("goodsId");
                // A live link needs a logged-in user. Without one, id and code stay set, so
                // onResume calls binYq after login.
                if (id != null) {
                    User user = SPUtil.getInstance().getUser();
                    if (user == null) {
                        com.syvavel.home.tools.AppManager.getInstance().toActivity(this, LoginActivity.class);
                        return;
                    }
                    binYq();
                } else {
                    if (videoId != null) {
                        com.syvavel.home.tools.AppManager.getInstance().goYSSPDeatilActivity(this, videoId);
                    } else if (goodsId != null) {
                        com.syvavel.home.tools.AppManager.getInstance().toShopDetailActivity(this, goodsId, false);
                    }
                }
            }
        }
    }

    public void binYq() {
        // It returns unless both id and code are present and no request is running. Callers must
        // make sure a user is stored, because its id is read without a check.
        if (id == null || code == null || isLoadZB == 1) return;
        isLoadZB = 1;
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(com.syvavel.user.tools.Api.TWOBINDINGINVITECODEv410);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("inviteCode", code);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                // recode 11 ends the session through stoplogin and keeps id and code for a later
                // retry.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (homeFrament != null) {
                    homeFrament.homePresenter.getValvozaLiveDetail(id);
                }
                // Clearing these after the detail opens stops onResume from binding and opening it
                // again.
                id = null;
                code = null;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error id and code stay set, so the next onResume retries.
                showMessage(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the guard is always released.
                isLoadZB = 0;
            }
        });
    }

    @Subscribe
    public void onEventMainMusic(MusicEventObj obj) {
        switch (obj.getType()) {
            case MusicEventObj.ACTIVITY_MUSIC_SEEK:
                //播放
                if (!isstart) {
                    // A paused animator is resumed from its angle, and one never started is
                    // started from zero.
                    if (animator.isStarted())
                        animator.resume();
                    else
                        animator.start();
                    isstart = true;
                    if (obj.getCourse() != null) {
                        CourseList course = obj.getCourse();
                        courseLogo = CourseList.Fileurl + course.getCourseLogoInside();
                        Glide.with(this).load(R.mipmap.icon_muisc_kc_clos2).asBitmap().placeholder(R.mipmap.icon_main_pro).error(R.mipmap.icon_main_pro).into(im_muisc_logo);
                        cid = course.getId();
                    }
                }

                ivStart.setVisibility(View.GONE);
                max = obj.getDuration();
                pros = obj.getSeek();
                pbMainDemo6.setMax(max);
                pbMainDemo6.setProgress(pros);
                // The floating window is updated only when one exists, and its bar gets the same
                // max and pros.
                if (FloatWindowManager.getInstance().floatView != null) {
                    FloatWindowManager.getInstance().w_bar.setMax(max);
                    FloatWindowManager.getInstance().w_bar.setProgress(pros);
                    FloatWindowManager.getInstance().iv_start_setVisibility(View.GONE);
                    Glide.with(this).load(R.mipmap.icon_muisc_kc_clos2).asBitmap().placeholder(R.mipmap.icon_main_pro).error(R.mipmap.icon_main_pro).into(FloatWindowManager.getInstance().im_logo);
                }

                if (FloatWindowManager.getInstance().floatView != null) {
                    // The floating rotation is resumed but never started from here.
                    if (FloatWindowManager.getInstance().animator.isStarted())
                        FloatWindowManager.getInstance().animator.resume();
                }

                break;
            case MusicEventObj.ACTIVITY_MUSIC_END:
            case MusicEventObj.ACTIVITY_MUSIC_ERROR:
                //暂停
                isstart = false;
                animator.pause();
                if (FloatWindowManager.getInstance().floatView != null) {
                    FloatWindowManager.getInstance().animator.pause();
                }
                break;
            case MusicEventObj.ACTIVITY_MUSIC_PAUSE:
                //状态
                if (obj.getCourse() != null) {
                    CourseList course = obj.getCourse();
                    courseLogo = CourseList.Fileurl + course.getCourseLogoInside();
                    Glide.with(this).load(R.mipmap.icon_muisc_kc_open2).asBitmap().placeholder(R.mipmap.icon_main_pro).error(R.mipmap.icon_main_pro).into(im_muisc_logo);
                    cid = course.getId();
                }
                Glide.with(this).load(R.mipmap.icon_muisc_kc_open2).asBitmap().placeholder(R.mipmap.icon_main_pro).error(R.mipmap.icon_main_pro).into(im_muisc_logo);
                isstart = false;
                animator.pause();
                max = obj.getDuration();
                pros = obj.getSeek();
                pbMainDemo6.setMax(max);
                pbMainDemo6.setProgress(pros);
                ivStart.setVisibility(View.GONE);
                if (FloatWindowManager.getInstance().floatView != null) {
                    FloatWindowManager.getInstance().w_bar.setMax(max);
                    FloatWindowManager.getInstance().w_bar.setProgress(pros);
                    FloatWindowManager.getInstance().iv_start_setVisibility(View.GONE);
                    FloatWindowManager.getInstance().animator.pause();
                    Glide.with(this).load(R.mipmap.icon_muisc_kc_open2).asBitmap().placeholder(R.mipmap.icon_main_pro).error(R.mipmap.icon_main_pro).into(FloatWindowManager.getInstance().im_logo);
                }
                break;
            case MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA:
                //课程开始更新状态
                if (obj.getCourse() != null) {
                    CourseList course = obj.getCourse();
                    courseLogo = CourseList.Fileurl + course.getCourseLogoInside();
                    Glide.with(this).load(R.mipmap.icon_muisc_kc_open2).asBitmap().placeholder(R.mipmap.icon_main_pro).error(R.mipmap.icon_main_pro).into(im_muisc_logo);
                    cid = course.getId();
                }
                // A newly loaded course clears isstart without pausing the animator, so the next
                // seek resumes or starts the rotation.
                isstart = false;
                ivStart.setVisibility(View.GONE);
                max = obj.getDuration();
                pros = obj.getSeek();
                pbMainDemo6.setMax(max);
                pbMainDemo6.setProgress(pros);

                break;
            case MusicEventObj.ACTIVITY_MUSIC_NULL:
                // Tells the home fragment that nothing is playing.
                homeFrament.nullMuisc();
                break;
        }
    }

    @Subscribe
    public void onEventServiceThread(EventWx obj) {
        // Type 1 content is handed to the admin presenter only while that tab is shown; otherwise
        // it is dropped.
        if (obj.getType() == 1 && isAdminFrament) {
            String jsonobj = obj.getContent();
            adminFrament.presenter.addNetVWToken(jsonobj);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber registered in onCreate.
        EventBus.getDefault().unregister(this);
        // Marks the first home guide as seen whenever the activity is destroyed.
        SPUtils.getInstance().putGuideHome1();
    }

    //按下键盘上返回按钮

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the drawer is open, any key closes it and is consumed, not just back.
        if (isDrawerOpen) {
            shop_drawer_layout.closeDrawer(ll_left_shop);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // With mExitTime starting at 0, the first back press always shows the hint. A second
            // press within 2000 ms sends the user to the launcher without finishing this activity.
            // For example, presses at 0 s and 1.5 s go home, while presses at 0 s and 2.5 s show
            // the hint twice.
            long currentTime = System.currentTimeMillis();
            if ((currentTime - mExitTime) > 2000) {
                showMessage("再按一次返回桌面");
                mExitTime = System.currentTimeMillis();
            } else {
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void openLeftLayout() {
        if (shop_drawer_layout.isDrawerOpen(ll_left_shop)) {
            shop_drawer_layout.closeDrawer(ll_left_shop);
        } else {
            // Each child slides out to 40dp and settles at 30dp. The durations are staggered 100
            // ms apart, starting at 300 ms, so with five children they run for 300, 400, 500, 600
            // and 700 ms.
            shop_drawer_layout.openDrawer(ll_left_shop);
            int count = ll_left_content.getChildCount();
            int time = 300;
            for (int i = 0; i < count; i++) {
                ObjectAnimator aniZoomOutX = ObjectAnimator.ofFloat(ll_left_content.getChildAt(i), "translationX", 0, DensityUtils.dip2px(this, 40), DensityUtils.dip2px(this, 30));
                aniZoomOutX.setInterpolator(new LinearInterpolator());
                aniZoomOutX.setDuration(time);
                aniZoomOutX.start();
                time += 100;
            }
        }
    }

    private void initLeft() {
        // The locked-closed mode stops swipe gestures, but openDrawer still opens the drawer from
        // code.
        shop_drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) left_rl_top.getLayoutParams();

        // The top spacer matches the status bar height, or 18dp when that height reads as 0.
        params.height = AppInfo.getSystemStatusBarHeight(this) == 0 ? DensityUtils.dip2px(this, 18) : AppInfo.getSystemStatusBarHeight(this);
        left_rl_top.setLayoutParams(params);

        btn_order.setOnClickListener(new LeftItemClick());
        btn_address.setOnClickListener(new LeftItemClick());
        btn_gwc.setOnClickListener(new LeftItemClick());
        btn_yj.setOnClickListener(new LeftItemClick());
        btn_fp.setOnClickListener(new LeftItemClick());
        btn_yhj.setOnClickListener(new LeftItemClick());
        btn_kf.setOnClickListener(new LeftItemClick());
        btn_kf2.setOnClickListener(new LeftItemClick());
        btn_xin.setOnClickListener(new LeftItemClick());
        btn_about.setOnClickListener(new LeftItemClick());
    }

    class LeftItemClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Every drawer entry needs a logged-in user. Without one the drawer closes and login
            // opens.
            if (SPUtils.getInstance().getUser() == null) {
                //未登录页面
                shop_drawer_layout.closeDrawer(ll_left_shop);
                AppManager.getInstance().gotoActivity(MainActivity.this, LoginActivity.class);
                return;
            }
            switch (v.getId()) {
                case R.id.btn_order:
                    AppManager.getInstance().gotoActivity(MainActivity.this, OrderListActivity.class);
                    break;
                case R.id.btn_address:
                    AppManager.getInstance().gotoActivity(MainActivity.this, AddressActivity.class);
                    break;
                case R.id.btn_gwc:
                    AppManager.getInstance().goCarListActivity(MainActivity.this, false);
                    break;
                case R.id.btn_yj:
                    AppManager.getInstance().gotoActivity(MainActivity.this, CommissionActivity.class);
                    break;
                case R.id.btn_fp:
                    // goFapiao chooses the invoice screen after a server check.
                    goFapiao();
                    break;
                case R.id.btn_yhj:
                    AppManager.getInstance().gotoActivity(MainActivity.this, CouponActivity.class);
                    break;
                case R.id.btn_kf:
                    AppToolsManager.getInstance().toKFActivity();
                    break;
                case R.id.btn_kf2:
                    // ACTION_DIAL only fills the dialer with the number, so the user still places
                    // the call.
                    Intent phone = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + "4001234567"));
                    startActivity(phone);
                    break;
                case R.id.btn_xin:
                    AppManager.getInstance().goShopDialogActivity(MainActivity.this, 1);
                    break;
                case R.id.btn_about:
                    AppManager.getInstance().gotoActivity(MainActivity.this, AboutShopActivity.class);
                    break;
            }
            // Closes the drawer after any entry. goFapiao closes it again when its request
            // finishes.
            shop_drawer_layout.closeDrawer(ll_left_shop);

        }
    }

    //事件总线处理
    @Subscribe
    public void onEventShopThread(ShopEvent obj) {
        // Lets the shop, home and admin fragments open the drawer, refresh the admin view, and
        // push popup lists into the home or shop fragment.
        switch (obj.getType()) {
            case ShopEvent.OPEN_LEFT:
                openLeftLayout();
                break;
            case ShopEvent.UP_AMIND_EVENT:
                adminFrament.initViewData();
                break;
            case ShopEvent.EVEN_MS_XU_HOME:
                homeFrament.upViewMS(obj.getPopList());
                break;
            case ShopEvent.EVEN_MS_XU_SHOP:
                shopFrament.upViewMS(obj.getPopList());
                break;
        }
    }

    /**
     * True while the invoice lookup is in flight, so repeated taps send no further requests.
     */
    boolean isnet = false;

    private void goFapiao() {
        if (isnet) return;
        isnet = true;
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(com.syvavel.shop.tools.Api.USERINVOICEBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                // A stored invoice (data present and recode 0) opens the invoice list. Any other
                // reply opens the edit screen with empty values.
                if (data != null && recode == 0) {
                    AppManager.getInstance().gotoActivity(MainActivity.this, InvoiceActivity.class);
                } else {
                    AppManager.getInstance().goInvoiceEditActivity(MainActivity.this, null, "", false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error nothing opens, but onFinished still clears isnet and closes the drawer.
                showMessage(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                isnet = false;
                shop_drawer_layout.closeDrawer(ll_left_shop);

            }
        });
    }

    /**
     * 按应用设置的字体大小调整字体缩放
     */
    @Override
    public Resources getResources() {
        // Up to API 24 the stored font size is applied on every call. fontScale is size × 0.1 + 1,
        // so 0 gives 1.0 and 2 gives 1.2. Later versions use attachBaseContext instead.
        Resources resources = super.getResources();
        if (Build.VERSION.SDK_INT <= 24) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = SPUtil.getInstance().getFontSize() * 0.1f + 1;//1设置正常字体大小的倍数
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Above API 24 the scale is applied once through a configuration context, so SPUtils must
        // already be usable before the activity's context is attached.
        if (Build.VERSION.SDK_INT > 24) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.fontScale = SPUtils.getInstance().getFontSize() * 0.1f + 1;
            Context context = newBase.createConfigurationContext(configuration);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    public  void allowUnKnowSrc(Context context) {
        try {
            // Writing this global setting can throw SecurityException. It is caught and logged, so
            // onCreate always continues.
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 1);
        }catch (SecurityException e){
            Log.e("SecurityException==","安装未知应用权限问题");
        }

    }

    public void sendShop(){
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(com.syvavel.shop.tools.Api.setViewShop);
        // Sends an empty userId when no user is stored. The reply is only logged.
        params.addParameter("userId",SPUtil.getInstance().getUser()!=null?SPUtil.getInstance().getUser().getId():"");
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void getUpAPP(){
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(com.syvavel.shop.tools.Api.getAppVersion);
        // Sends os 0 and the current version name. Only recode 0 with isUpdate 1 opens the upgrade
        // screen; any other reply or an error is only logged.
        params.addParameter("os",0);
        params.addParameter("version",APKVersionCodeUtils.getVerName(this));
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject data = JSON.parseObject(result);
                int recode = data.getIntValue("recode");
                if(recode==0){
                    UpApp upApp = JSON.parseObject(data.getString("data"),UpApp.class);
                    int isUpdate = upApp.getIsUpdate();//0未更新 1更新
                    if(isUpdate==1){
                        AppManager.getInstance().gotoUpgradeActivity2(MainActivity.this,upApp);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result", "result333");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    //配置并初始化Bugly
    private void initBugly() {
        // Bugly starts its checks 12 seconds after init, with automatic download, patching and
        // upgrade checks turned on.
        Beta.initDelay = 12 * 1000;
        //设置是否允许热更新
        Beta.enableHotfix = true;
        // 设置是否自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 设置是否提示用户重启
        Beta.canNotifyUserRestart = true;
        // 设置是否自动合成补丁
        Beta.canAutoPatch = true;
        // 设置是否wifi下自动下载
        Beta.autoDownloadOnWifi = true;
        // 设置是否4g下自动下载
        Beta.autoDownloadOn4g = true;
        // 设置是否自动检查升级
        Beta.autoCheckUpgrade = true;
        // 设置是否自动初始化
        Beta.autoInit = true;
        // 设置是否显示暂停按钮
        Beta.showInterruptedStrategy = true;
        // 设置是否显示消息通知
        Beta.enableNotification = true;
        Beta.canShowApkInfo = true;

        String downPath = getFilesDir().getAbsolutePath() + File.separator + "down";
        File dir = new File(downPath);

        if (!dir.exists()) {
            dir.mkdir();
        }
        // Downloaded upgrades go to the public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                // A non-null strategy means an upgrade is available. The listener starts from the
                // application context, which requires FLAG_ACTIVITY_NEW_TASK.
                if (strategy != null) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), UpgradeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        };
        // 【布局】 设置升级弹窗的布局文件Id
        Beta.upgradeDialogLayoutId = R.layout.activity_upgrade;
        //初始化
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }


    @Subscribe
    public void onEventWindow(String obj) {
        switch (obj) {
            case "openWindow":
                // The EventBus default delivers on the poster's thread, so the window work is
                // posted to btnMsg to run on the main thread. The click handler is wired again
                // because the floating view may have been recreated.
                btnMsg.post(new Runnable() {
                    public void run() {
                        //创建悬浮框，存储在manager单例中
                        FloatWindowManager.getInstance().applyOrShowFloatWindow(MainActivity.this);
                        upWindowClick();
                    }
                });
                break;
            case "closeWindow":
                btnMsg.post(new Runnable() {
                    public void run() {
                        FloatWindowManager.getInstance().dismissWindow();
                        upWindowClick();
                    }
                });

                break;
        }
    }

    @Subscribe
    public void onEventRelation(Relation relation) {
        // Type 0 opens a course and resets the album, type 1 opens an article, and any other type
        // opens a shop item.
        if (relation.getType() == 0) {
            AppManager.getInstance().goMusicOpenActivity(this, relation.getTypeId());
            SPUtil.getInstance().putAlbumId("");
            SPUtil.getInstance().putAlbumType("0");
        } else if (relation.getType() == 1) {
            AppManager.getInstance().goYSHWDetailActivity(this, relation.getTypeId());
        } else {
            AppManager.getInstance().toShopDetailActivity(this, relation.getTypeId(), false);
        }
    }

    @Subscribe
    public void onEventRelation2(com.syvavel.home.been.Relation relation) {
        // Only type 2 is handled; other home Relation types are ignored.
        if (relation.getType() == 2) {
            AppManager.getInstance().toShopDetailActivity(this, relation.getTypeId(), false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating player is hidden whenever this screen returns to the front.
        FloatWindowManager.getInstance().dismissWindow();
        User user = SPUtil.getInstance().getUser();
        // Retries a pending deep-link binding once a user is stored, for example after returning
        // from the login screen it opened.
        if (user != null) {
            binYq();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("getIntentData", "onNewIntent: getIntentData");
        // setIntent must come first, because getIntentData reads getIntent.
        setIntent(intent);
        getIntentData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Copies the paused icon and the current progress to the floating window as this screen
        // leaves the front.
        if (FloatWindowManager.getInstance().floatView != null) {
            Glide.with(this).load(R.mipmap.icon_muisc_kc_clos2).asBitmap().placeholder(R.mipmap.icon_main_pro).error(R.mipmap.icon_main_pro).into(FloatWindowManager.getInstance().im_logo);
            FloatWindowManager.getInstance().w_bar.setMax(max);
            FloatWindowManager.getInstance().w_bar.setProgress(pros);
        }
    }

    public void upWindowClick() {
        // Has an effect only when a floating view exists. Its click opens the player like the main
        // logo but records no inlet and sends no upVvCourse. It debounces through the main logo's
        // enabled state.
        if (FloatWindowManager.getInstance().floatView != null) {
            FloatWindowManager.getInstance().im_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    im_muisc_logo.setEnabled(false);
                    if (cid != null && !cid.equals("")) {
                        AppManager.getInstance().goMusicOpenActivity(MainActivity.this, cid);
                    } else if (cousid != null && !cousid.equals("")) {
                        AppManager.getInstance().goMusicOpenActivity(MainActivity.this, cousid);
                    }
                    im_muisc_logo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            im_muisc_logo.setEnabled(true);
                        }
                    }, 1000);
                }
            });
        }
    }


}
