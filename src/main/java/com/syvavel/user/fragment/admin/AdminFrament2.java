/*
 * Account page fragment that shows the stored user's profile and routes taps on its entries to
 * other screens. The user is re-read from SPUtil in initData, initView, onResume and initViewData,
 * and a null user means logged out. initView must run first: it sizes the status-bar spacer, wires
 * the zoom header, and creates presenter and wxTools, which later calls need. After that,
 * initViewData fills the header and sets which entries show by role. click turns taps into
 * navigation once a one-second debounce passes, and the two dialog methods show WeChat binding
 * prompts.
 */
package com.syvavel.user.fragment.admin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.apptoos.tools.AppToolsManager;
import com.syvavel.user.BaseFragment;
import com.syvavel.user.been.User;
import com.syvavel.user.been.UserDj;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.user.tools.GlideCircleTransform;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.tools.StatusBarUtils;
import com.syvavel.home.tools.WxTools;
import com.syvavel.user.ui.feedback.FeedbackActivity;
import com.syvavel.user.ui.info.InfoActivity;
import com.syvavel.user.ui.like.LinkActivity;
import com.syvavel.user.ui.login.LoginActivity;
import com.syvavel.user.ui.myteam.MyTeamActivity;
import com.syvavel.user.ui.set.SetActivity2;
import com.syvavel.user.ui.share_hy.ShareHyActivity;
import com.syvavel.user.ui.up_phone.UpPhoneActivity;
import com.syvavel.user.view.HeadZoomScrollView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calnodor.mlyy2.R;

import java.lang.reflect.Field;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class AdminFrament2 extends BaseFragment {

    public UserDj mUserDj;
    /**
     * Created in initView; showDialogUpWX uses it to start a WeChat login, so that dialog must not
     * open before initView.
     */
    WxTools wxTools;
    @BindView(R.mipmap.bg_hz_detaile)
    HeadZoomScrollView admin_scroll;
    @BindView(R.mipmap.handsli_pping_h_28)
    TextView tv_my_wd;
    @BindView(com.norroto.syvavel.R.mipmap.green__gif_block_15)
    TextView tv_admin_dj;
    @BindView(com.norroto.syvavel.R.mipmap.boy_190_90)
    RoundedImageView im_admin_head;
    public AdminPresenter2 presenter;
    @BindView(com.norroto.syvavel.R.mipmap.green__gif_block_18)
    TextView tvName;
    @BindView(R.mipmap.handsli_pping_h_34)
    TextView tvPhone;
    @BindView(com.syvavel.shop.R.mipmap.bg_no_order)
    ImageView btn_admin_set;
    @BindView(com.norroto.syvavel.R.mipmap.boy_200_85)
    ImageView im_head_bg;
    /**
     * Cached logged-in user, or null when logged out; click and initViewData branch on it, so it
     * is refreshed before each use.
     */
    User user;
    /**
     * Set to true, with wxBindType set to 1, only when the bound-account dialog successfully
     * starts a WeChat login.
     */
    boolean isbindWX = false;
    int wxBindType = 0;
    @BindView(com.norroto.syvavel.R.mipmap.bg_td_1)
    RelativeLayout btn_smrz;
    @BindView(com.syvavel.user.R.mipmap.bg_tj_hy)
    LinearLayout btn_wd_xc2;
    @BindView(com.syvavel.shop.R.mipmap.bg_to_tuan)
    LinearLayout btn_wdtd;
    @BindView(com.norroto.syvavel.R.mipmap.bg_td_null2)
    LinearLayout btn_tgzy;
    @BindView(com.norroto.syvavel.R.mipmap.btn_yq_team)
    RelativeLayout rl_admin_head;
    @BindView(com.norroto.syvavel.R.mipmap.btn_yq_team2)
    LinearLayout rl_admin_titel;
    @BindView(com.norroto.syvavel.R.mipmap.default_girl)
    View rl_top;
    @BindView(com.syvavel.shop.R.mipmap.btn_detatil_tui)
    GifImageView iv_icon_head;
    PromptDialog promptDialog;
    @BindView(com.syvavel.shop.R.mipmap.btn_ljtx22)
    LinearLayout ll_jf_grop;

    private int mDistanceY;
    /**
     * Time in milliseconds of the last tap that isClick saw, accepted or not; 0 means no tap yet.
     */
    long click_time = 0;

    public AdminFrament2() {

        mUserDj = null;
    }


    @Override
    protected int setLayoutResourceID() {
        return com.syvavel.user.R.layout.framentt_admin2;
    }

    @Override
    protected void initData() {
        user = SPUtil.getInstance().getUser();
        if (user != null) {

        }
    }

    @Override
    protected void initView(View view) {
        // rl_top is an empty spacer as tall as the status bar. Its parent must use LinearLayout
        // params, or this cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        // When the reflective lookup fails it returns 0, and the spacer falls back to 18dp
        // converted through DensityUtils.dip2px.
        layoutParams.height = getSystemStatusBarHeight() == 0 ? DensityUtils.dip2px(getActivity(), 18) : getSystemStatusBarHeight();
        rl_top.setLayoutParams(layoutParams);
        promptDialog = new PromptDialog(getActivity());
        user = SPUtil.getInstance().getUser();
        // Hands the header and title views to the scroll container, which zooms and updates them
        // as the page scrolls.
        admin_scroll.setmZoomView(rl_admin_head);
        admin_scroll.setmScroll(tv_my_wd, rl_admin_titel, im_head_bg, btn_admin_set,rl_top);
        // The presenter must exist before any tap or onResume, because those call
        // presenter.checkBind, getUserIntegralInfo and getBind.
        presenter = new AdminPresenter2(this);
        wxTools = new WxTools(getActivity());
        initViewData();
    }

    /**
     * A single handler serves every listed view id and tells them apart by view.getId below.
     */
    @OnClick({2131492953, 2131492973, 2131492971, 2131492928,
            2131492959, 2131492966, 2131492920, 2131492957, 2131492949
            , 2131492933, 2131492974, 2131492969, 2131493035, 2131493158,
            2131493233, 2131493138, 2131492954, 2131492964, 2131492965})
    public void click(View view) {
        // Taps that fail the debounce are dropped before any navigation happens.
        if (!isClick()) {
            return;
        }
        // Settings and help open without login. Every other entry first needs a cached user.
        if (view.getId() == com.syvavel.user.R.id.rl_set) {
            AppManager.getInstance().toActivity(getActivity(), SetActivity2.class);
        } else if (view.getId() == com.syvavel.user.R.id.rl_help) {
            AppManager.getInstance().toActivity(getActivity(), FeedbackActivity.class);
        } else {
            // Logged-out taps on any other entry go to the login screen and stop here.
            if (user == null) {
                AppManager.getInstance().toActivity(getActivity(), LoginActivity.class);
                return;
            }
            if (view.getId() == com.syvavel.user.R.id.im_admin_head) {
                //个人设置
                EventBus.getDefault().post("openWindow");
                AppManager.getInstance().toActivity(getActivity(), InfoActivity.class);
            } else if (view.getId() == com.syvavel.user.R.id.btn_shop_dd) {
                //全部订单
                AppToolsManager.getInstance().toShopOrderActivityy();
            } else if (view.getId() == com.syvavel.user.R.id.btn_yhj) {
                //优惠券
                AppToolsManager.getInstance().toCouponActivity();
            } else if (view.getId() == com.syvavel.user.R.id.btn_dzgl) {
                //收货地址
                AppToolsManager.getInstance().toAddressActivity();
            } else if (view.getId() == com.syvavel.user.R.id.btn_wdtd) {
                //我的团队
                AppToolsManager.getInstance().toTeamTypeActivity3();
            } else if (view.getId() == com.syvavel.user.R.id.btn_sc) {
                // Sends the same "openWindow" event before opening LinkActivity.
                EventBus.getDefault().post("openWindow");
                AppManager.getInstance().toActivity(getActivity(), LinkActivity.class);
            } else if (view.getId() == com.syvavel.user.R.id.rl_td) {
                AppManager.getInstance().toActivity(getActivity(), MyTeamActivity.class);
            } else if (view.getId() == com.syvavel.user.R.id.btn_tgzy) {
                //推广佣金
                AppToolsManager.getInstance().toCommisonListActivity2();
            } else if (view.getId() == com.syvavel.user.R.id.btn_bdyq) {
                //绑定邀请码
                presenter.checkBind(  );
            } else if (view.getId() == com.syvavel.user.R.id.tv_phone) {
                //点击手机号不做处理
            } else if (view.getId() == com.syvavel.user.R.id.rl_bd_phone) {
                AppManager.getInstance().toActivity(getActivity(), UpPhoneActivity.class);
            } else if (view.getId() == com.syvavel.user.R.id.btn_xx) {
                //消息通知
                AppToolsManager.getInstance().toMyMessageActivity();
            } else if (view.getId() == com.syvavel.user.R.id.btn_tjhy) {
                //推荐好友
                AppManager.getInstance().toActivity(getActivity(), ShareHyActivity.class);
            } else if (view.getId() == com.syvavel.user.R.id.btn_zb_dd) {
                //全部订单
                AppToolsManager.getInstance().toValvoZaOrderWebActivity();
            } else if (view.getId() == com.syvavel.user.R.id.btn_smrz) {
                //实名认证
                AppToolsManager.getInstance().toAuthenticationActivity();
            } else if (view.getId() == com.syvavel.user.R.id.btn_zp) {
                //我的作品
                AppToolsManager.getInstance().toMyWorksActivity();
            } else if (view.getId() == com.syvavel.user.R.id.btn_gz) {
                //我的关注
                AppToolsManager.getInstance().toMyLoveActivity();
            } else if (view.getId() == com.syvavel.user.R.id.btn_wd_xc || view.getId() == com.syvavel.user.R.id.btn_wd_xc2) {
                //积分信息
                presenter.getUserIntegralInfo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may have changed while another screen such as login or profile was open, so the
        // cache is reloaded here. Bind status is queried only for a logged-in user.
        user = SPUtil.getInstance().getUser();
        if (user != null) {
            presenter.getBind();
        }
        initViewData();
        // Passes false to StatusBarUtils.StatusBarLightMode for this page each time it resumes.
        StatusBarUtils.StatusBarLightMode(getActivity(), false);
    }

    /**
     * Rebuilds the header and the role-dependent entries from the cached user. Safe to call
     * repeatedly.
     */
    public void initViewData() {
        user = SPUtil.getInstance().getUser();
        if (user != null) {
            String userlogo;
            // A logo containing "http" is used as it is. Otherwise it is treated as relative and
            // prefixed with the user's file URL, e.g. "img/1.png" becomes getFileUrl() +
            // "img/1.png".
            if (user.getUserLogo().contains("http")) {
                userlogo = user.getUserLogo();
            } else {
                userlogo = user.getFileUrl() + user.getUserLogo();
            }
            // Loads the avatar as a bitmap cropped to a circle, with the default head icon shown
            // while loading and on error.
            Glide.with(getActivity()).load(userlogo).asBitmap().error(com.syvavel.user.R.mipmap.icon_de_head_logo).transform(new GlideCircleTransform(getActivity())).placeholder(com.syvavel.user.R.mipmap.icon_de_head_logo).into(im_admin_head);
            // An empty nickname shows the prompt to set one instead of a blank name.
            tvName.setText(user.getUserNickName().equals("") ? "设置您的昵称" : user.getUserNickName());
            // A real-name flag of 1 hides the verification entry. Any other value shows it.
            if (user.getUserRealNameYn() == 1) {
                btn_smrz.setVisibility(View.GONE);
            } else {
                btn_smrz.setVisibility(View.VISIBLE);
            }
            tvPhone.setBackgroundColor(Color.argb(0, 0, 0, 0));

            // Concatenating "" turns the phone value into a String whatever its type.
            tvPhone.setText(user.getUserTel() + "");
            tv_admin_dj.setVisibility(View.GONE);
            // Any role other than the 普通用户 (ordinary user) role shows the animated badge.
            // INVISIBLE keeps its space so the layout does not shift.
            if (!user.getUserRoleName().equals("普通用户")) {
                iv_icon_head.setVisibility(View.VISIBLE);
            } else {
                iv_icon_head.setVisibility(View.INVISIBLE);
            }
            Log.e("e", "e");
        } else {
            // Logged-out state: default avatar, login prompts, verification entry shown and badge
            // hidden.
            im_admin_head.setImageResource(com.syvavel.user.R.mipmap.icon_user_de);
            tvName.setText("点击立即登录");
            btn_smrz.setVisibility(View.VISIBLE);
            tvPhone.setText("欢迎登录");
            tvPhone.setBackgroundColor(Color.argb(0, 0, 0, 0));
            tv_admin_dj.setVisibility(View.GONE);
            iv_icon_head.setVisibility(View.INVISIBLE);
        }
        // Ordinary or logged-out users lose the team and commission entries (INVISIBLE, space
        // kept), get btn_wd_xc2 and lose ll_jf_grop. Other roles get the reverse.
        if (user == null || user.getUserRoleName().equals("普通用户")) {
            btn_wdtd.setVisibility(View.INVISIBLE);
            btn_tgzy.setVisibility(View.INVISIBLE);
            btn_wd_xc2.setVisibility(View.VISIBLE);
            ll_jf_grop.setVisibility(View.GONE);
        } else {
            btn_wdtd.setVisibility(View.VISIBLE);
            btn_tgzy.setVisibility(View.VISIBLE);
            btn_wd_xc2.setVisibility(View.GONE);
            ll_jf_grop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取状态栏的高度
     */
    public int getSystemStatusBarHeight() {
        try {
            // Reads the platform's internal status_bar_height resource id by reflection. Any
            // failure on the way lands in the catch and gives 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int heightId = Integer.parseInt(field.get(dimens).toString());
            // Turns the resource id into a pixel size for the current display.
            return getResources().getDimensionPixelSize(heightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Debounce: the first tap passes, and later taps pass only if more than 1000 ms have gone by
     * since the previous tap. Rejected taps also reset the time, so steady tapping stays blocked.
     * For example, taps at 5000, 5800 and 6900 ms are accepted, rejected and accepted.
     */
    private boolean isClick() {
        if (click_time == 0) {
            click_time = System.currentTimeMillis();
            return true;
        } else {
            if (System.currentTimeMillis() > click_time + 1000) {
                click_time = System.currentTimeMillis();
                return true;
            } else {
                click_time = System.currentTimeMillis();
                return false;
            }
        }
    }

    /**
     * Dialog for an account already bound to WeChat. It reads user directly, so it needs a
     * logged-in user and a prior initView.
     */
    public void showDialogUpWX() {
        final Dialog dialog = new Dialog(getActivity(), com.syvavel.user.R.style.DialogThemeActivity);
        View view = View.inflate(getActivity(), com.syvavel.user.R.layout.dialog_wx_bind, null);
        TextView btn_back = view.findViewById(com.syvavel.user.R.id.btn_back);
        TextView tv_msg = view.findViewById(com.syvavel.user.R.id.tv_msg);
        TextView btn_back2 = view.findViewById(com.syvavel.user.R.id.btn_back2);
        tv_msg.setText("你当前已绑定微信" + (user.getUserWxNickName().equals("") ? "" : ":" + user.getUserWxNickName()));
        btn_back.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btn_back2.setOnClickListener(v -> {
            // Marks a pending rebind only if the WeChat login actually started. The dialog closes
            // either way.
            if (wxTools.wxLogin()) {
                isbindWX = true;
                wxBindType = 1;
            }
            dialog.dismiss();
        });
        dialog.setContentView(view);
        // Outside touches do not close the dialog. Only its buttons and keys not handled below
        // can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallows the search key. Other keys return false and get default dialog
                // handling, so back still cancels.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        dialog.show();
    }

    /**
     * Notice dialog whose only button closes it. Search is swallowed and outside touches ignored,
     * as in showDialogUpWX.
     */
    public void showDialogUpWX2() {
        final Dialog dialog = new Dialog(getActivity(), com.syvavel.user.R.style.DialogThemeActivity);
        View view = View.inflate(getActivity(), com.syvavel.user.R.layout.dialog_wx_bind2, null);
        TextView btn_back2 = view.findViewById(com.syvavel.user.R.id.btn_back2);
        btn_back2.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        dialog.show();
    }
}
