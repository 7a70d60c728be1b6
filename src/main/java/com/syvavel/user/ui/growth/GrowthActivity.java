/*
 * Shows the user's growth level, growth value and yesterday's gain, plus a discount and a
 * percentage derived from urRation. onCreate sizes the top spacer to the status bar and makes the
 * header fade in with scrolling. It fills the views from a UserDj passed in the intent extra
 * "data", or, when there is none, through GrowPresenter, which calls back into upView or
 * showMessage. The buttons open the share screen or the growth detail list.
 */
package com.syvavel.user.ui.growth;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.UserDj;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.user.tools.MyScrollView;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.ui.growth_list.GrowthListActivity;
import com.syvavel.user.ui.share_hy.ShareHyActivity;
import com.syvavel.user.view.MyGrowthView;
import com.norroto.syvavel.R;

public class GrowthActivity extends BaseActivity {

    @BindView(R.id.rl_top)
    View rlTop;
    @BindView(R.id.tv_tv_titel)
    TextView tv_tv_titel;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.ll_bg_head)
    LinearLayout ll_bg_head;
    @BindView(R.id.tv_czz_top)
    TextView tv_czz_top;
    @BindView(R.id.my_list)
    MyGrowthView myList;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.tv_czz)
    TextView tvCzz;
    @BindView(R.id.tv_zr)
    TextView tvZr;
    @BindView(R.id.btn_yq)
    TextView btnYq;
    @BindView(R.id.myScroll)
    MyScrollView myScroll;
    @BindView(R.id.tv_zk)
    TextView tv_zk;
    @BindView(R.id.tv_tc)
    TextView tv_tc;

    int myNum=600;
    /**
     * Built when the activity instance is constructed, before onCreate, from the stored user id
     * and invite code, so SPUtil must already hold a user at that point.
     */
    String path=Api.BASE_URL+"share_user_relations.html?parentId="+SPUtil.getInstance().getUser().getId()+"&code="+SPUtil.getInstance().getInviteCode();
    GrowPresenter presenter;
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth);
        ButterKnife.bind(this);
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) rlTop.getLayoutParams();
        // Falls back to 18dp converted to pixels when the reflective lookup reports 0.
        int result=getSystemStatusBarHeight()==0?DensityUtils.dip2px(this,18):getSystemStatusBarHeight();
        layoutParams.height=result;
        rlTop.setLayoutParams(layoutParams);

        myScroll.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // With T the pixel size of 80dp, alpha rises linearly from 0 at the top to 255 at
                // scrollY = T; at scrollY = T/2 it is 127.5, which the cast below turns into 127.
                float alpha = (float) scrollY / DensityUtils.dip2px(GrowthActivity.this,80) * 255;
                // Past T the header is opaque light grey with a black title and dark back icon,
                // and the spacer is shown; up to T it is white with the rising alpha, a white
                // title and a hidden spacer.
                if(scrollY>DensityUtils.dip2px(GrowthActivity.this,80)){
                    tv_tv_titel.setTextColor(Color.parseColor("#000000"));
                    ll_bg_head.setBackgroundColor(Color.rgb(245,245,245));
                    btnBack.setImageResource(R.mipmap.icon_back);
                    rlTop.setVisibility(View.VISIBLE);
                }else{
                    tv_tv_titel.setTextColor(Color.parseColor("#ffffff"));
                    ll_bg_head.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    btnBack.setImageResource(R.mipmap.icon_back_wiht);
                    rlTop.setVisibility(View.INVISIBLE);
                }
            }
        });
        // A UserDj in the intent skips the network call entirely, and presenter then stays null.
        UserDj dj= (UserDj) getIntent().getSerializableExtra("data");
        if(dj!=null){
            upView(dj);
        }else{
            presenter=new GrowPresenter(this);
            presenter.getNetDateDj();
        }


    }
    @OnClick({R.id.btn_back,R.id.btn_yq,R.id.btn_list})
    public void click(View view){
        if (view.getId() == R.id.btn_back) {
            finish();
        }else if(view.getId()==R.id.btn_yq){

            AppManager.getInstance().toActivity(this,ShareHyActivity.class);

        }else if(view.getId()==R.id.btn_list){
            AppManager.getInstance().toActivity(this,GrowthListActivity.class);
        }
    }
    /**
     * Reads the internal status_bar_height dimension id by reflection and converts it to pixels;
     * any failure is printed and leaves 0, which onCreate treats as unknown.
     */
    public int getSystemStatusBarHeight() {
        int statusHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimens = c.newInstance();
            int heightId = Integer.parseInt(c.getField("status_bar_height").get(dimens).toString());
            statusHeight = getResources().getDimensionPixelSize(heightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    public void upView(UserDj dj) {
        if (dj != null) {
            tvDj.setText("Lv" + dj.getUserGrowthGrade());
            tvCzz.setText("" + dj.getUserGrowthValue());
            tvZr.setText("" + dj.getYesterdayGrowthValue());
            int value = dj.getUserGrowthValue();
            tv_czz_top.setText("" + dj.getUserGrowthValue());
            myList.upView(value);
            // urRation 0 shows the no-discount text; otherwise, e.g. urRation 20 gives (100 - 20)
            // * 0.1 = 8.0, shown as "8.0折", while tv_tc shows "20%".
            if ((100-dj.getUrRation()) == 100) {
                tv_zk.setText("无折扣");
            } else {
                double z = (100 - dj.getUrRation()) * 0.1;
                tv_zk.setText(z + "折");
            }
            tv_tc.setText(dj.getUrRation() + "%");
        }
    }
}
