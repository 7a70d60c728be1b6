/*
 * Shows the user's profile card and a menu of entries, each opening its own screen, all inside a
 * fragment. onCreateView inflates and binds the views, builds the two presenters and registers the
 * click listeners. The cached InfoBean is reloaded from myinfoPersenter when the view is created,
 * on resume and when the fragment is shown again. It drives the name, phone and avatar and whether
 * the lesson entry is visible. The lesson entry asks couresePersenter whether a live session
 * exists, and the answer comes back through the two onSuccess callbacks or onFailure.
 */
package com.norroto.syvavel.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.CheckPwdView;
import com.norroto.syvavel.View.IsLivingView;
import com.norroto.syvavel.bean.CheckPwdBean;
import com.norroto.syvavel.bean.IsLivingBean;
import com.norroto.syvavel.db.dbbean.InfoBean;
import com.norroto.syvavel.db.persenter.MyinfoPersenter;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.ui.activity.CollectActivity;
import com.norroto.syvavel.ui.activity.HomeActivity;
import com.norroto.syvavel.ui.activity.LoginBActivity;
import com.norroto.syvavel.ui.activity.MyCourseActivity;
import com.norroto.syvavel.ui.activity.MyFlockActivity;
import com.norroto.syvavel.ui.activity.MyInfoActivity;
import com.norroto.syvavel.ui.activity.SetTextSizeActivity;
import com.norroto.syvavel.ui.activity.TeachActivity;
import com.norroto.syvavel.ui.dialog.IAskTeachDialog;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.view.OnDialog;

/**
 * 个人中心
 */

public class MyFragment extends Fragment implements CheckPwdView , IsLivingView{
    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View view;
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.buttom_view)
    MainButtomView buttomView;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.laytou_myinfo)
    LinearLayout laytouMyinfo;
    @BindView(R.id.layout_myflock)
    LinearLayout layoutMyflock;
    @BindView(R.id.layout_mycourse)
    LinearLayout layoutMycourse;
    @BindView(R.id.layout_lesson)
    LinearLayout layoutLesson;
    @BindView(R.id.layout_collect)
    LinearLayout layoutCollect;
    @BindView(R.id.layout_health)
    LinearLayout layoutHealth;
    @BindView(R.id.layout_set_tvsize)
    LinearLayout layoutSetTvsize;
    @BindView(R.id.layout_setting)
    LinearLayout layoutSetting;
    /**
     * Source of the locally stored user info, built from the AppUtil.getIphoneMIEI value of the
     * hosting activity.
     */
    private MyinfoPersenter myinfoPersenter;
    private Unbinder unbinder;
    /**
     * Last info read by initShowView; null means no stored user, which shows the logged-out texts
     * and hides the lesson entry.
     */
    InfoBean bean;
    /**
     * One Intent field reused by every listener and callback; each handler assigns a fresh Intent
     * before starting an activity.
     */
    private Intent intent;
    private CouresePersenter couresePersenter;
    /**
     * Replaced with a new dialog each time the live-session check reports no running session.
     */
    private IAskTeachDialog teachDialog;
    /**
     * Views must be bound before the presenters and listeners are set up, because initView and
     * viewClick touch the bound fields directly.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my, container, false);
        unbinder = ButterKnife.bind(this, view);
        myinfoPersenter = new MyinfoPersenter(new AppUtil().getIphoneMIEI(getActivity()));
        // This fragment is passed twice, once as CheckPwdView and once as IsLivingView, so the
        // presenter reports results through the onSuccess overloads and onFailure below.
        couresePersenter = new CouresePersenter(getActivity(), this,this);
        initView();
        viewClick();
        return view;
    }

    /**
     * Sets the title, then decides whether the lesson entry is shown from the stored role.
     */
    private void initView() {
        myTitleView.setTitleText("我的");
        // Must run first: it loads bean, which is still null until this call.
        initShowView();
        if (bean != null) {
            // Empty role or proxy strings count as 0. For example, roleType "2" with proxyLevel
            // "4" shows the entry, "2" with "3" hides it, and two empty strings give 0 and 0,
            // which hides it.
            int roleType = 0;
            int proxyLevel =0;
             if (!TextUtils.isEmpty(bean.getRoleType())) {
                roleType = Integer.parseInt(bean.getRoleType());
            }
            if (!TextUtils.isEmpty(bean.getProxyLevel())) {
                proxyLevel = Integer.parseInt(bean.getProxyLevel());
            }
            // The entry is visible for role 3 and for role 2 with proxy level 4 or 5. Every other
            // combination, including no stored info, sets it GONE.
            if (roleType == 3) {
                layoutLesson.setVisibility(View.VISIBLE);
            } else if (roleType == 2 && proxyLevel == 4) {
                layoutLesson.setVisibility(View.VISIBLE);
            } else if (roleType == 2 && proxyLevel == 5) {
                layoutLesson.setVisibility(View.VISIBLE);
            } else {
                layoutLesson.setVisibility(View.GONE);
            }
        } else {
            layoutLesson.setVisibility(View.GONE);
        }
    }

    /**
     * Registers one listener per menu row; each ignores clicks that ClickUtil.isFastClick reports
     * as too quick.
     */
    private void viewClick() {
        layoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                }
            }
        });
        layoutMyflock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // An empty stored user id means not logged in, so a login prompt toast is
                    // shown instead of opening the screen.
                    if (StringUtil.isEmpty(new AppUtil().getUserId(getActivity()))){
                        new AppUtil().showToast(getActivity(),"请先登录");
                    }else {
                        intent = new Intent(getActivity(), MyFlockActivity.class);
                        startActivity(intent);
                    }

                }
            }
        });
        layoutMycourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (StringUtil.isEmpty(new AppUtil().getUserId(getActivity()))){
                        new AppUtil().showToast(getActivity(),"请先登录");
                    }else {
                        intent = new Intent(getActivity(), MyCourseActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        layoutLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (StringUtil.isEmpty(new AppUtil().getUserId(getActivity()))){
                        new AppUtil().showToast(getActivity(),"请先登录");
                    }else {
                        // Starts the live-session check; navigation then happens in
                        // onSuccess(IsLivingBean) or onFailure.
                        couresePersenter.isLiving();
                    }
                }
            }
        });
        layoutCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (StringUtil.isEmpty(new AppUtil().getUserId(getActivity()))){
                        new AppUtil().showToast(getActivity(),"请先登录");
                    }else {
                        intent = new Intent(getActivity(), CollectActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        layoutHealth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // This row opens no screen, only an information dialog whose dismiss callback
                    // does nothing.
                    new AppUtil().showDialog(getActivity(), "栏目建设中,敬请期待", new OnDialog() {
                        @Override
                        public void onDialogDismiss() {

                        }
                    });
                }
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    intent = new Intent(getActivity(), LoginBActivity.class);
                    startActivity(intent);
                }
            }
        });
        laytouMyinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    intent = new Intent(getActivity(), MyInfoActivity.class);
                    startActivity(intent);
                }
            }
        });
        layoutSetTvsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    intent = new Intent(getActivity(), SetTextSizeActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Each resume toggles between the login button and the profile row depending on whether a user
     * id is stored, then refreshes the profile texts.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A NullPointerException during the refresh is caught and printed, so onResume still
        // completes.
        try {
            if (StringUtil.isEmpty(new AppUtil().getUserId(getActivity()))) {
                btnLogin.setVisibility(View.VISIBLE);
                laytouMyinfo.setVisibility(View.GONE);
            } else {
                btnLogin.setVisibility(View.GONE);
                laytouMyinfo.setVisibility(View.VISIBLE);
            }
            initShowView();
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    /**
     * Reads the stored info again each time, so changes made on other screens appear when this one
     * returns.
     */
    private void initShowView() {
        bean = myinfoPersenter.getInfo();
        if (bean != null) {
            tvName.setText(bean.getName());
            // The second line shows the phone number, or the "not bound" text when the number is
            // empty.
            tvRank.setText(TextUtils.isEmpty(bean.getTelephone()) ? "未绑定" : bean.getTelephone());
            // An empty image URL falls back to the bundled default icon; otherwise GlideUtil loads
            // the URL into the avatar view.
            if (TextUtils.isEmpty(bean.getImageUrl())) {
                imgHead.setImageResource(R.drawable.img_icon);
            } else {
                GlideUtil.imgLoad(bean.getImageUrl(), imgHead);
            }
        } else {
            tvName.setText("未登录");
            tvRank.setText("未绑定");
            imgHead.setImageResource(R.drawable.img_icon);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Hiding and showing a fragment does not trigger onResume, so the profile is refreshed here
     * when it becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //不在最前端界面显示
        } else {
            //重新显示到最前端中
            initShowView();
        }
    }

    /**
     * Releases the bound view references once the view is gone; the null check covers a view that
     * was never bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * When the result's data flag is true, My Course is opened. Otherwise its message is shown in
     * a dialog that also dismisses the revolving dialog when closed.
     */
    @Override
    public void onSuccess(CheckPwdBean bean) {
        if (bean.isData()) {
            intent = new Intent(getActivity(), MyCourseActivity.class);
            startActivity(intent);
        } else {
            new AppUtil().showDialog(getActivity(), bean.getMessage(), new OnDialog() {
                @Override
                public void onDialogDismiss() {
                    new AppUtil().dismissRevolveDialog();
                }
            });
        }
    }

    /**
     * A non-empty data list means a session is running, and its first entry is sent to
     * TeachActivity with livingType "2". An empty or missing list instead prepares a dialog whose
     * choice starts TeachActivity with livingType "1".
     */
    @Override
    public void onSuccess(IsLivingBean bean) {
        if (bean.getData() != null&&bean.getData().getDataList()!=null &&!bean.getData().getDataList().isEmpty()) {
            //直播中转直播间
            intent = new Intent(getActivity(), TeachActivity.class);
            intent.putExtra("livingType","2");
            // Numeric ids and types are appended to an empty string, so they reach TeachActivity
            // as String extras.
            intent.putExtra("id",bean.getData().getDataList().get(0).getId()+"");
            intent.putExtra("name",bean.getData().getDataList().get(0).getName());
            intent.putExtra("liveType",bean.getData().getDataList().get(0).getType()+"");
            intent.putExtra("classroomType",bean.getData().getDataList().get(0).getClassroomType());
            intent.putExtra("creatorId",bean.getData().getDataList().get(0).getCreatorId()+"");
            startActivity(intent);
        } else {
            teachDialog = new IAskTeachDialog(getActivity());
            teachDialog.setOnDialogClick(new IAskTeachDialog.OnDialogClick() {
                @Override
                public void onClick(String livetype) {
                    intent = new Intent(getActivity(), TeachActivity.class);
                    // The extra key here is "livetype", while the running-session branch uses
                    // "liveType"; the receiving screen reads them as different keys.
                    intent.putExtra("livetype",livetype);
                    intent.putExtra("livingType","1");
                    startActivity(intent);
                }
            });

        }
    }

    /**
     * Any failure from the presenter shows its message in a dialog that clears the revolving
     * dialog on dismiss.
     */
    @Override
    public void onFailure(String messger, String code) {
        new AppUtil().showDialog(getActivity(), messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                new AppUtil().dismissRevolveDialog();
            }
        });
    }
}
