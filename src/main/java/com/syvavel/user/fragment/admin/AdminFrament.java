/*
 * Builds the account ("admin") tab of the app: ButterKnife binds the header, status rows and
 * buttons, and initView sizes the top spacer, wires the zooming scroll view, creates the
 * AdminPresenter and fills the views. The cached user from SPUtil is reread in initView, initData
 * and onResume, and initViewData redraws every label, image and visibility from it, with a
 * separate set of defaults when no user is stored. The single click handler throttles taps, lets
 * settings open without login, sends every other tap to login while logged out, and otherwise
 * starts screens, posts EventBus events or runs the logout and wxTools.wxLogin binding flows. The
 * presenter owns the logout and invite-binding calls, and the fragment reads its isbind value.
 */
package com.syvavel.user.fragment.admin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.user.BaseFragment;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.been.User;
import com.syvavel.user.been.UserDj;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.user.tools.GlideCircleTransform;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.tools.StatusBarUtils;
import com.syvavel.home.tools.WxTools;
import com.syvavel.user.ui.account.AccountActivity;
import com.syvavel.user.ui.bind_yq.BindYqActivity;
import com.syvavel.user.ui.help.HelpActivity;
import com.syvavel.user.ui.info.InfoActivity;
import com.syvavel.user.ui.like.LinkActivity;
import com.syvavel.user.ui.login.LoginActivity;
import com.syvavel.user.ui.myteam.MyTeamActivity;
import com.syvavel.user.ui.set.SetActivity2;
import com.syvavel.user.ui.share_hy.ShareHyActivity;
import com.syvavel.user.ui.up_phone.UpPhoneActivity;
import com.syvavel.user.view.HeadZoomScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;

public class AdminFrament extends BaseFragment {

    @BindView(com.calnodor.mlyy2.R.id.admin_scroll)
    HeadZoomScrollView admin_scroll;
    @BindView(com.calnodor.mlyy2.R.id.btn_admin_set)
    ImageView btn_admin_set;
    @BindView(com.calnodor.mlyy2.R.id.btn_live_order)
    RelativeLayout btn_live_order;
    @BindView(com.calnodor.mlyy2.R.id.btn_out_login)
    Button btn_out_login;
    @BindView(com.calnodor.mlyy2.R.id.btn_smrz)
    RelativeLayout btn_smrz;
    @BindView(com.calnodor.mlyy2.R.id.im_admin_head)
    RoundedImageView im_admin_head;
    @BindView(com.calnodor.mlyy2.R.id.im_head_bg)
    ImageView im_head_bg;
    @BindView(com.calnodor.mlyy2.R.id.iv_icon_head)
    ImageView iv_icon_head;
    private int mDistanceY;
    /**
     * Created in initView and used by onResume (getBind) and the click handler (userLogout,
     * isbind), so initView must have run before either of those is reached.
     */
    public AdminPresenter presenter;
    PromptDialog promptDialog;
    @BindView(com.calnodor.mlyy2.R.id.rl_admin_head)
    RelativeLayout rl_admin_head;
    @BindView(com.calnodor.mlyy2.R.id.rl_admin_titel)
    LinearLayout rl_admin_titel;
    @BindView(com.calnodor.mlyy2.R.id.rl_bd_phone)
    RelativeLayout rl_bd_phone;
    @BindView(com.calnodor.mlyy2.R.id.rl_jf)
    RelativeLayout rlJf;
    @BindView(com.calnodor.mlyy2.R.id.rl_set)
    RelativeLayout rl_set;
    @BindView(com.calnodor.mlyy2.R.id.rl_top)
    View rl_top;
    @BindView(com.calnodor.mlyy2.R.id.tv_jf_num)
    TextView tvJfNum;
    @BindView(com.calnodor.mlyy2.R.id.tv_name)
    TextView tvName;
    @BindView(com.calnodor.mlyy2.R.id.tv_phone)
    TextView tvPhone;
    @BindView(com.calnodor.mlyy2.R.id.tv_sc_num)
    TextView tvScNum;
    @BindView(com.calnodor.mlyy2.R.id.tv_td_num)
    TextView tvTdNum;
    @BindView(com.calnodor.mlyy2.R.id.tv_xz_num)
    TextView tvXzNum;
    @BindView(com.calnodor.mlyy2.R.id.tv_admin_dj)
    TextView tv_admin_dj;
    @BindView(com.calnodor.mlyy2.R.id.tv_my_wd)
    TextView tv_my_wd;
    @BindView(com.calnodor.mlyy2.R.id.tv_wx_bd)
    TextView tv_wx_bd;
    @BindView(com.calnodor.mlyy2.R.id.tv_yq_bd)
    TextView tv_yq_bd;
    @BindView(com.calnodor.mlyy2.R.id.v_shadow)
    View v_shadow;
    User user;
    @BindView(com.calnodor.mlyy2.R.id.im_1)
    ImageView im_1;
    public UserDj mUserDj = null;
    @BindView(com.calnodor.mlyy2.R.id.et_phone)
    TextView etPhone;
    WxTools wxTools;
    /**
     * Set to true only after wxTools.wxLogin() returns true, from either the first-bind prompt or
     * the rebind dialog; wxBindType records which of the two started it.
     */
    boolean isbindWX = false;

    @Override
    protected int setLayoutResourceID() {
        return com.syvavel.user.R.layout.framentt_admin;
    }

    @Override
    protected void initView(View rootView) {


        // 顶部占位高度设为状态栏高度，取不到时用 18dp
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        // Calls getSystemStatusBarHeight twice; when the reflective lookup fails it returns 0, and
        // the spacer then falls back to 18 dp converted through DensityUtils.dip2px.
        linearParams.height = getSystemStatusBarHeight() == 0 ? DensityUtils.dip2px(getActivity(), 18) : getSystemStatusBarHeight();
        rl_top.setLayoutParams(linearParams);

        promptDialog = new PromptDialog(getActivity());
        // The user is read here, before initViewData on the last line, because initViewData
        // chooses its logged-in or logged-out branch from this field.
        user = SPUtil.getInstance().getUser();

        // Forces the tvScNum badge to a fixed 21 by 21 dp square whatever the layout XML says.
        RelativeLayout.LayoutParams scNumParams = (RelativeLayout.LayoutParams) tvScNum.getLayoutParams();
        scNumParams.width = DensityUtils.dip2px(getActivity(), 21);
        scNumParams.height = DensityUtils.dip2px(getActivity(), 21);
        tvScNum.setLayoutParams(scNumParams);

        // rl_admin_head is passed to setmZoomView and the title, background image, settings icon
        // and spacer to setmScroll, so the scroll view can drive all of them as the page scrolls.
        admin_scroll.setmZoomView(rl_admin_head);
        admin_scroll.setmScroll(tv_my_wd, rl_admin_titel, im_head_bg, btn_admin_set, rl_top);
        presenter = new AdminPresenter(this);
        wxTools = new WxTools(getActivity());
        initViewData();


    }

    @Override
    protected void initData() {
        // Reloads the cached user; onResume does the same, so a login or logout done on another
        // screen shows up when the tab returns.
        user = SPUtil.getInstance().getUser();
    }

    @OnClick(
            {com.calnodor.mlyy2.R.id.btn_admin_set, com.calnodor.mlyy2.R.id.btn_out_login, com.calnodor.mlyy2.R.id.im_admin_head, com.calnodor.mlyy2.R.id.rl_zh_aq,
                    com.calnodor.mlyy2.R.id.rl_bd_wx, com.calnodor.mlyy2.R.id.rl_sc, com.calnodor.mlyy2.R.id.rl_shdz, com.calnodor.mlyy2.R.id.rl_help, com.calnodor.mlyy2.R.id.rl_tui_jian,
                    com.calnodor.mlyy2.R.id.rl_kfdh, com.calnodor.mlyy2.R.id.rl_bd_phone, com.calnodor.mlyy2.R.id.btn_smrz, com.calnodor.mlyy2.R.id.rl_set, com.calnodor.mlyy2.R.id.rl_td,
                    com.calnodor.mlyy2.R.id.rl_jf, com.calnodor.mlyy2.R.id.rl_bind_yq, com.calnodor.mlyy2.R.id.btn_live_order, com.calnodor.mlyy2.R.id.tv_phone})
    public void click(View v) {
        // The throttle runs before any branch, so even the settings taps are dropped when they
        // come within a second of the previous tap.
        if (!isClick()) return;
        Map<String, Object> map;
        // Both settings entries open SetActivity2 without checking the user, which makes them the
        // only taps here that work while logged out.
        if (v.getId() == com.syvavel.user.R.id.btn_admin_set) {
            AppManager.getInstance().toActivity(getActivity(), SetActivity2.class);
        } else if (v.getId() == com.syvavel.user.R.id.rl_set) {
            AppManager.getInstance().toActivity(getActivity(), SetActivity2.class);
        } else {
            // A null user means no login is cached, so every remaining tap is redirected to
            // LoginActivity instead of its own action.
            if (user == null) {
                AppManager.getInstance().toActivity(getActivity(), LoginActivity.class);

            } else {
                if (v.getId() == com.syvavel.user.R.id.btn_out_login) {
                    // Only the confirm button carries a listener; cancel passes null, so the
                    // dialog just closes and presenter.userLogout() is not called.
                    promptDialog.showWarnAlert("确定退出此账户吗", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            presenter.userLogout();
                        }
                    }), false);
                } else if (v.getId() == com.syvavel.user.R.id.im_admin_head) {
                    // The "openWindow" string is posted to EventBus before the activity starts, so
                    // subscribers receive it first; rl_sc does the same.
                    EventBus.getDefault().post("openWindow");
                    AppManager.getInstance().toActivity(getActivity(), InfoActivity.class);
                } else if (v.getId() == com.syvavel.user.R.id.rl_zh_aq) {
                    AppManager.getInstance().toActivity(getActivity(), AccountActivity.class);
                } else if (v.getId() == com.syvavel.user.R.id.rl_bd_wx) {

                    // An empty open id is treated as not yet bound and leads to the bind prompt;
                    // any non-empty id opens showDialogUpWX instead.
                    if (user.getUserOpenId().equals("")) {
                        PromptDialog promptDialog = new PromptDialog(getActivity());
                        promptDialog.showWarnAlert("好郎中想要绑定微信", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                // The flag and wxBindType = 0 are set only when wxLogin reports
                                // the request was launched, marking this as a first-time binding.
                                if (wxTools.wxLogin()) {
                                    isbindWX = true;
                                    wxBindType = 0;
                                }
                            }
                        }));

                    } else {
                        showDialogUpWX();
                    }

                } else if (v.getId() == com.syvavel.user.R.id.rl_help) {
                    AppManager.getInstance().toActivity(getActivity(), HelpActivity.class);
                } else if (v.getId() == com.syvavel.user.R.id.rl_tui_jian) {
                    AppManager.getInstance().toActivity(getActivity(), ShareHyActivity.class);
                } else if (v.getId() == com.syvavel.user.R.id.rl_sc) {
                    EventBus.getDefault().post("openWindow");
                    AppManager.getInstance().toActivity(getActivity(), LinkActivity.class);
                } else if (v.getId() == com.syvavel.user.R.id.rl_td) {
                    AppManager.getInstance().toActivity(getActivity(), MyTeamActivity.class);
                } else if (v.getId() == com.syvavel.user.R.id.btn_smrz) {

                    // Real-name verification is not started here; an EventAdminHome event carrying
                    // "GOAUTHENACTIVITY" is posted for a subscriber elsewhere to handle.
                    EventBus.getDefault().post(new EventAdminHome("GOAUTHENACTIVITY"));

                } else if (v.getId() == com.syvavel.user.R.id.rl_bind_yq) {
                    // isbind is held by the presenter, which onResume refreshes through getBind
                    // when a user is cached; only the value 1 opens BindYqActivity, and any other
                    // value shows the already-bound message.
                    if (presenter.isbind == 1) {
                        AppManager.getInstance().toActivity(getActivity(), BindYqActivity.class);
                    } else {
                        showMessage("您已绑定邀请人!");
                    }

                } else if (v.getId() == com.syvavel.user.R.id.tv_phone) {
                    // 点击号码不做处理
                } else if (v.getId() == com.syvavel.user.R.id.rl_bd_phone) {
                    AppManager.getInstance().toActivity(getActivity(), UpPhoneActivity.class);

                } else if (v.getId() == com.syvavel.user.R.id.btn_live_order) {
                    //跳转直播订单
                    map = new HashMap<>();
                    // The map is posted as a plain EventBus event: "type", "name" and "url"
                    // describe the page, and "map_type" = "BannerUrl" lets the subscriber
                    // recognise which kind of request it is.
                    map.put("type", 11);
                    map.put("name", "直播订单");
                    map.put("url", "https://shop.example/v1/usercenter/order/order_list?order_state=1");
                    map.put("map_type", "BannerUrl");
                    EventBus.getDefault().post(map);
                }


            }


        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // Rereads the user on every resume, then asks the presenter for the invite-binding state
        // only when someone is logged in.
        user = SPUtil.getInstance().getUser();
        if (user != null) {
            presenter.getBind();
        }
        if (user == null) {
            // Logged out, the invite label is reset to "未绑定" at once, since getBind is not called
            // in that case.
            tv_yq_bd.setText("未绑定");
        }
        initViewData();
        // Runs after initViewData on every resume, so the status-bar mode is set again each time
        // this tab becomes visible.
        StatusBarUtils.StatusBarLightMode(getActivity(), false);
    }


    public void initViewData() {
        if (user != null) {
            String logoUrl;
            // A logo containing "http" is used as is; otherwise the file URL is prefixed, for
            // example fileUrl "X/" plus logo "a.png" gives "X/a.png".
            if (user.getUserLogo().contains("http")) {
                logoUrl = user.getUserLogo();
            } else {
                logoUrl = user.getFileUrl() + user.getUserLogo();
            }
            // The same image is loaded twice: once as a circle-cropped avatar with the default
            // head icon as placeholder and error image, and once as the header background with
            // bg_admin_head as fallback.
            Glide.with(getActivity()).load(logoUrl)
                    .asBitmap()
                    .error(com.syvavel.user.R.mipmap.icon_de_head_logo)
                    .transform(new GlideCircleTransform(getActivity()))
                    .placeholder(com.syvavel.user.R.mipmap.icon_de_head_logo)
                    .into(im_admin_head);
            Glide.with(getActivity())
                    .load(logoUrl)
                    .asBitmap()
                    .placeholder(com.syvavel.user.R.mipmap.bg_admin_head)
                    .dontAnimate()
                    .error(com.syvavel.user.R.mipmap.bg_admin_head)
                    .into(im_head_bg);
            // The shadow over the header is shown only when the user has a logo, so the default
            // background is not darkened.
            if (!user.getUserLogo().equals("")) {
                v_shadow.setVisibility(View.VISIBLE);
            } else {
                v_shadow.setVisibility(View.GONE);
            }
            // An empty nickname shows the "设置您的昵称" prompt text instead.
            tvName.setText(user.getUserNickName().equals("") ? "设置您的昵称" : user.getUserNickName());


            // A real-name flag of exactly 1 hides the verification entry; any other value,
            // including 0, keeps it visible.
            if (user.getUserRealNameYn() == 1) {
                btn_smrz.setVisibility(View.GONE);
            } else {
                btn_smrz.setVisibility(View.VISIBLE);
            }

            // The phone label's background is made fully transparent (alpha 0) in both branches.
            tvPhone.setBackgroundColor(Color.argb(0, 0, 0, 0));
            tvPhone.setText("" + user.getUserTel());
            tv_admin_dj.setVisibility(View.GONE);
            btn_out_login.setVisibility(View.GONE);

            // The bind icon and label follow the open id: empty means the unbound icon and "未绑定";
            // otherwise the bound icon with the bound nickname, or "已绑定" when that nickname is
            // empty.
            if (user.getUserOpenId().equals("")) {
                im_1.setImageResource(com.syvavel.user.R.mipmap.icon_wx_band2);
                tv_wx_bd.setText("未绑定");
            } else {
                im_1.setImageResource(com.syvavel.user.R.mipmap.icon_wx_band3);
                if (user.getUserWxNickName().equals("")) {
                    tv_wx_bd.setText("已绑定");
                } else {
                    tv_wx_bd.setText(user.getUserWxNickName());
                }
            }

            // Only the role name "普通用户" gets the icon_ds_txk2 frame; every other role name gets
            // icon_ds_txk.
            if (user.getUserRoleName().equals("普通用户")) {
                iv_icon_head.setBackgroundResource(com.syvavel.user.R.mipmap.icon_ds_txk2);
            } else {
                iv_icon_head.setBackgroundResource(com.syvavel.user.R.mipmap.icon_ds_txk);
            }
            iv_icon_head.setVisibility(View.VISIBLE);

        } else {

            // Logged-out defaults: no shadow, default avatar, static header background, login
            // prompt texts and the unbound icon.
            v_shadow.setVisibility(View.GONE);
            im_admin_head.setImageResource(com.syvavel.user.R.mipmap.icon_user_de);

            Glide.with(getActivity())
                    .load(com.syvavel.user.R.mipmap.bg_admin_head)
                    .dontAnimate()
                    .into(im_head_bg);
            tvName.setText("点击立即登录");
            btn_smrz.setVisibility(View.VISIBLE);
            tvPhone.setText("欢迎登录");
            tvPhone.setBackgroundColor(Color.argb(0, 0, 0, 0));
            tv_admin_dj.setVisibility(View.GONE);
            btn_out_login.setVisibility(View.GONE);
            im_1.setImageResource(com.syvavel.user.R.mipmap.icon_wx_band2);
            tv_wx_bd.setText("未绑定");
            iv_icon_head.setBackgroundResource(com.syvavel.user.R.mipmap.icon_ds_txk2);
            // INVISIBLE rather than GONE keeps the frame's space in the layout, so the header does
            // not shift between the two states.
            iv_icon_head.setVisibility(View.INVISIBLE);

        }
    }

    public int getSystemStatusBarHeight() {
        try {
            // Reads the status_bar_height id from the platform's internal dimen class by
            // reflection and resolves it to pixels; any exception along the way is printed and the
            // method returns 0, which callers treat as "unknown".
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            Field field = c.getField("status_bar_height");
            int heightId = Integer.parseInt(field.get(dimens).toString());
            return getResources().getDimensionPixelSize(heightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Time of the last tap seen by isClick, including taps it rejected; 0 means no tap yet.
     */
    long click_time = 0;

    //true可点，false 不可点
    private boolean isClick() {
        //双击过快
        if (click_time == 0) {
            click_time = System.currentTimeMillis();
            return true;
        }
        // Every call updates click_time, so rapid taps keep extending the block: taps at 5000,
        // 5600 and 6500 ms return true, false, false (6500 is not past 5600 + 1000), and a tap at
        // 7700 returns true.
        if (System.currentTimeMillis() > click_time + 1000) {
            click_time = System.currentTimeMillis();
            return true;
        } else {
            click_time = System.currentTimeMillis();
            return false;
        }
    }


    /**
     * Shown when an open id already exists: btn_back only closes the dialog, and btn_back2 starts
     * a new wxLogin.
     */
    public void showDialogUpWX() {
        final Dialog dialog = new Dialog(getActivity(), com.syvavel.user.R.style.DialogThemeActivity);
        View view = View.inflate(getActivity(), com.syvavel.user.R.layout.dialog_wx_bind, null);
        TextView btn_back = view.findViewById(com.syvavel.user.R.id.btn_back);
        TextView tv_msg = view.findViewById(com.syvavel.user.R.id.tv_msg);
        TextView btn_back2 = view.findViewById(com.syvavel.user.R.id.btn_back2);
        // Appends ":" plus the bound nickname only when that nickname is non-empty.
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
                if (wxTools.wxLogin()) {
                    isbindWX = true;
                    // wxBindType = 1 marks the binding as a rebind started from this dialog; the
                    // dialog closes whether or not wxLogin succeeded.
                    wxBindType = 1;
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Touches outside do not close the dialog, and the key listener swallows only the search
        // key, so back and other keys keep their default handling.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    //拦截搜索键
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }


    int wxBindType = 0;

    /**
     * A dialog built from dialog_wx_bind2 whose only control, btn_back2, closes it; outside
     * touches and the search key are blocked in the same way as in showDialogUpWX.
     */
    public void showDialogUpWX2() {
        final Dialog dialog = new Dialog(getActivity(), com.syvavel.user.R.style.DialogThemeActivity);
        View view = View.inflate(getActivity(), com.syvavel.user.R.layout.dialog_wx_bind2, null);
        TextView btn_back2 = view.findViewById(com.syvavel.user.R.id.btn_back2);
        btn_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    //拦截搜索键
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }


}
