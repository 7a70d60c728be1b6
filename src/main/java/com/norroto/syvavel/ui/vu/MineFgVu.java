package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.MyUserInfo;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.MineItemView;
import com.norroto.syvavel.util.GlideUtil;

public class MineFgVu implements Vu {
    @BindView(R.id.bgImg)
    ImageView bgImg;
    @BindView(R.id.portraitImg)
    ImageView portraitImg;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.bindPhone)
    TextView bindPhone;

    @BindView(R.id.mineCollect)
    FrameLayout mineCollect;
    @BindView(R.id.feedback)
    FrameLayout feedback;
    @BindView(R.id.commonProblem)
    FrameLayout commonProblem;

    @BindView(R.id.myChatGroup)
    MineItemView myChatGroup;
    @BindView(R.id.commentMsg)
    MineItemView commentMsg;
    @BindView(R.id.myConstitution)
    MineItemView myConstitution;
    @BindView(R.id.myTeach)
    MineItemView myTeach;
    @BindView(R.id.setFontSize)
    MineItemView setFontSize;
    @BindView(R.id.setting)
    MineItemView setting;
    @BindView(R.id.portraitLayout)
    FrameLayout portraitLayout;
    @BindView(R.id.portraitCover)
    ImageView portraitCover;

    @BindView(R.id.unreadMsgNum)
    TextView unreadMsgNum;

    /**
     * view is public, so callers can read it directly as well as through getView.
     */
    public View view;
    private Context context;
    private Unbinder unbinder;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Keeping the Unbinder lets unBind clear these fields later.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void registerClickListener(View.OnClickListener listener) {
        portraitLayout.setOnClickListener(listener);
        bindPhone.setOnClickListener(listener);
        mineCollect.setOnClickListener(listener);
        feedback.setOnClickListener(listener);
        commonProblem.setOnClickListener(listener);
        myChatGroup.setOnClickListener(listener);
        commentMsg.setOnClickListener(listener);
        myConstitution.setOnClickListener(listener);
        myTeach.setOnClickListener(listener);
        setFontSize.setOnClickListener(listener);
        setting.setOnClickListener(listener);
    }

    /**
     * The null check only covers a call made before inflateLayout. unbinder is never reset, so a
     * second call reaches the binding's unbind again and throws IllegalStateException.
     */
    public void unBind() {
        if (unbinder != null)
            unbinder.unbind();
    }

    /***
    * Description: 初始化一些东西
    */
    private void initWidget() {
        // 头像框无限旋转动画
        Animation animation = AnimationUtils.loadAnimation(portraitCover.getContext(), R.anim.infinite_rotate_anim);
        animation.setInterpolator(new LinearInterpolator());
        portraitCover.startAnimation(animation);// start rotating
    }

    /***
     * Description: 设置个人信息，用户头像，昵称，手机
     */
    public void setMyInfo(MyUserInfo myUserInfo) {
        // A null user changes nothing on screen and is not saved.
        if (null != myUserInfo) {
            GlideUtil.loadCircleImg(portraitImg, myUserInfo.getImageUrl());
            nick.setText(myUserInfo.getName());
            // With an empty number the view is set to GONE, while its text is still set to 未绑定
            // below.
            bindPhone.setVisibility(TextUtils.isEmpty(myUserInfo.getTelephone()) ? View.GONE : View.VISIBLE);
            bindPhone.setText(TextUtils.isEmpty(myUserInfo.getTelephone())
                    ? "未绑定" : Helper.formatPhone(myUserInfo.getTelephone()));

            // 保存个人信息
            Helper.saveMyInfo(myUserInfo);

            // 按钮控制
            if (myUserInfo.getRoleType() == 3) {
                // myTeach is shown for role type 3 and for role type 2 with a high enough proxy
                // level. Every other role type hides it.
                myTeach.setVisibility(View.VISIBLE);
            } else if (myUserInfo.getRoleType() == 2) {
                // Proxy level must be above 4. For example, 5 shows myTeach and 4 hides it.
                if (myUserInfo.getProxyLevel() > 4)
                    myTeach.setVisibility(View.VISIBLE);
                else
                    myTeach.setVisibility(View.GONE);
            } else
                myTeach.setVisibility(View.GONE);
        }
    }

    /**
     * Zero or negative counts clear the badge text and hide it. A count of 7 shows "7".
     */
    public void setUnreadCommentNum(int num) {
        unreadMsgNum.setText(num <= 0? "" : ""+num);
        unreadMsgNum.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
    }

}
