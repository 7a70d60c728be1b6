/*
 * Shows one team member's profile from the MyTeam object passed in the "data" extra: nickname,
 * avatar and, when the "type" extra is 0, the date the member joined. A top spacer is sized to the
 * status bar so the content starts below it. Tapping the avatar opens a full-screen image browser.
 * The scroll view is given rl_bg as the view it zooms.
 */
package com.syvavel.message.ui.user_team;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.syvavel.browseimg.JBrowseImgActivity;
import com.syvavel.browseimg.util.JMatrixUtil;
import com.syvavel.message.BaseActivity;
import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.user.view.HeadZoomScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class UserTeamActivity extends BaseActivity {

    int type = 0;
    @BindView(R.id.admin_scroll)
    HeadZoomScrollView admin_scroll;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.im_head_bg)
    RoundedImageView imHeadBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rl_bg)
    ImageView rl_bg;
    @BindView(R.id.rl_top)
    View rl_top;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_team);
        ButterKnife.bind(this);
        int intentType = getIntent().getIntExtra("type", 0);
        // The "data" extra must hold a MyTeam, because its fields are read straight away.
        MyTeam data = (MyTeam) getIntent().getSerializableExtra("data");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        // Uses the status bar height, or 18dp converted to pixels when the lookup returns 0. The
        // lookup runs twice.
        params.height = getSystemStatusBarHeight() == 0 ? DensityUtils.dip2px(this, 18) : getSystemStatusBarHeight();
        rl_top.setLayoutParams(params);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Concatenating with "" shows a null nickname as the text "null" instead of throwing.
        tvName.setText("" + data.getUserNickName());
        Glide.with(this).load(data.getUserLogo()).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(imHeadBg);
        SimpleDateFormat fm = new SimpleDateFormat("yyyy年MM月dd日");

        tv_content.setText("加入团队时间 ："+fm.format(data.getCreateTime()));
        // Type 0 shows the join date, and it is also the default when the extra is absent. Any
        // other value hides the date.
        if (intentType==0){
            tv_content.setVisibility(View.VISIBLE);
        }else{
            tv_content.setVisibility(View.GONE);
        }
        // Passes one-item lists holding the avatar URL and its drawable bounds at index 0, and
        // opens the browser at that index.
        imHeadBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> arrPotho = new ArrayList<String>();
                ArrayList<Rect> mRectList = new ArrayList<Rect>();
                arrPotho.add(data.getUserLogo());
                Rect rect = JMatrixUtil.getDrawableBoundsInView(imHeadBg);
                mRectList.add(rect);
                JBrowseImgActivity.start(UserTeamActivity.this, arrPotho, 0, mRectList);
            }
        });
        admin_scroll.setmZoomView(rl_bg);
    }

    /**
     * Reads the hidden status_bar_height id by reflection on com.android.internal.R$dimen and
     * resolves it to pixels. Any exception is printed and 0 is returned, which onCreate treats as
     * unknown.
     */
    public int getSystemStatusBarHeight() {
        int statusHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object dimens = clazz.newInstance();
            // The field value is turned into a resource id through toString and parseInt.
            int status_bar_height = Integer.parseInt(clazz.getField("status_bar_height").get(dimens).toString());
            statusHeight = getResources().getDimensionPixelSize(status_bar_height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

}
