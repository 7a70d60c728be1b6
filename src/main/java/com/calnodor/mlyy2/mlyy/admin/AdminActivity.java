/*
 * Shows the locally stored user's profile and lets the user edit sex, birthday, weight and height.
 * On creation the views are bound, initData fills them from the database user and the MLYYSDK
 * info, and then the presenter and AdminTools are created. Each click handled by onMainTvClick
 * first reads the displayed birthday, weight, height and sex back out of the views and gives them
 * to the presenter's UpDataUserInfo. It then acts on the clicked view: it opens a picker, leaves
 * the screen, switches into edit mode, or sends the values with addNetUpUser.
 */
package com.calnodor.mlyy2.mlyy.admin;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.ClassFormat;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;

import java.math.BigDecimal;

public class AdminActivity extends BaseActivity {

    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.icon_group)
    RoundedImageView iconGroup;
    @BindView(R.id.tv_admin_name)
    TextView tvAdminName;
    @BindView(R.id.tv_admin_height)
    TextView tvAdminHeight;
    @BindView(R.id.tv_admin_age)
    TextView tvAdminAge;
    @BindView(R.id.tv_admin_bmi)
    TextView tvAdminBmi;
    @BindView(R.id.tv_admin_bmr)
    TextView tvAdminBmr;
    @BindView(R.id.tv_admin_bz)
    TextView tvAdminBz;
    @BindView(R.id.tv_admin_dj)
    TextView tvAdminDj;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_pin_one)
    LinearLayout llPinOne;
    @BindView(R.id.ll_pin_two)
    LinearLayout llPinTwo;
    @BindView(R.id.ll_pin_three)
    LinearLayout llPinThree;
    @BindView(R.id.ll_pin_four)
    LinearLayout llPinFour;
    @BindView(R.id.tv_titel)
    TextView tvTitel;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_admin_birthday)
    TextView tvAdminBirthday;
    @BindView(R.id.tv_admin_weight)
    TextView tvAdminWeight;
    @BindView(R.id.bg_group)
    RelativeLayout bgGroup;

    AdminTools adminTools;
    AdminPresenter presenter;
    /**
     * These values are read back from the views on each click. Weight and height are rounded to
     * one decimal place, and sex is 0 or 1.
     */
    Double weight, height;
    String bir;//生日
    int sex;

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle view) {
        super.onCreate(view);
        setContentView(R.layout.activity_admin);
        // Binding has to happen before initData, because initData writes into the bound views and
        // they are null until then.
        ButterKnife.bind(this);
        // initData uses only the static AdminTools.getAge, so it can run before adminTools and
        // presenter exist. Clicks cannot reach the presenter until onCreate has returned.
        initData();
        presenter = new AdminPresenter(this);
        adminTools = new AdminTools();
    }

    /**
     * Fills every profile view from the user held by DbController; only the name and avatar come
     * from the MLYYSDK info. Sex 1 is shown as 女 and any other value as 男, while the bg_boy_candan
     * background is used only for sex 0.
     */
    public void initData() {
        User u = DbController.getInstance(this).getUser();
        String sexVa = "男";
        tvAdminName.setText(MLYYSDK.getInstance().getMLYYInfo().getUser_name());
        Glide.with(this).load(MLYYSDK.getInstance().getMLYYInfo().getIconUrl()).into(iconGroup);
        if (u.getSex() == 1) sexVa ="女";
        if (u.getSex() != 0)bgGroup.setBackgroundResource(R.mipmap.bg_candan);
        else bgGroup.setBackgroundResource(R.mipmap.bg_boy_candan);
        tvSex.setText(sexVa);
        tvAdminBirthday.setText(ClassFormat.getBrithday(u.getBirthday()));
        // Weight and height are written without rounding, and onMainTvClick later parses these
        // same strings back into numbers.
        tvAdminWeight.setText("" + u.getWeight());
        tvAdminHeight.setText("" + u.getHeight());
        tvAdminAge.setText("" + AdminTools.getAge(u.getBirthday()));//年龄
        // BMI, BMR and standard weight are rounded half up to one decimal, so 22.46 is shown as
        // "22.5".
        tvAdminBmi.setText(new BigDecimal(u.getBmi()).setScale(1, BigDecimal.ROUND_HALF_UP).toString());//BMI
        tvAdminBmr.setText(new BigDecimal(u.getBmr()).setScale(1, BigDecimal.ROUND_HALF_UP).toString());//BMR
        tvAdminBz.setText("" + new BigDecimal(u.getStandard_weight()).setScale(1, BigDecimal.ROUND_HALF_UP).toString());//标准体重
        tvAdminDj.setText(""+u.getFpdj());
    }

    @OnClick({R.id.im_back, R.id.tv_edit, R.id.btn_save, R.id.ll_pin_one, R.id.ll_pin_two, R.id.ll_pin_three, R.id.ll_pin_four})
    public void onMainTvClick(View view) {
        // The displayed texts are the only source of the values sent on. They are read on every
        // click, back included, and handed to UpDataUserInfo before the clicked view is checked.
        bir = tvAdminBirthday.getText().toString();//生日
        // The shown text is parsed and rounded half up to one decimal, so "65.25" becomes 65.3.
        // Text that BigDecimal cannot parse throws NumberFormatException.
        weight = new BigDecimal(tvAdminWeight.getText().toString()).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();//体重
        height = new BigDecimal(tvAdminHeight.getText().toString()).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();//身高
        // Only the exact text 女 maps to 1 and any other text maps to 0, which matches how initData
        // writes the sex.
        sex = !tvSex.getText().toString().equals("女") ? 0 : 1;//性别
        presenter.UpDataUserInfo(weight, height, bir, sex);
        if (view.getId() == R.id.ll_pin_one) {
            presenter.showSexPicker();
        } else if (view.getId() == R.id.ll_pin_two) {
            presenter.showBirthdayPicker();
        } else if (view.getId() == R.id.ll_pin_three) {
            presenter.showUpWeight();
        } else if (view.getId() == R.id.ll_pin_four) {
            presenter.showUpHeight();
        } else if (view.getId() == R.id.im_back) {
             AppManager.getInstance().finishActivity(this);
        } else if (view.getId() == R.id.tv_edit) {
            // Edit mode shows the four picker rows and the save button, hides the edit link and
            // retitles the screen.
            llPinOne.setVisibility(View.VISIBLE);
            llPinTwo.setVisibility(View.VISIBLE);
            llPinThree.setVisibility(View.VISIBLE);
            llPinFour.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.GONE);
            btnSave.setVisibility(View.VISIBLE);
            tvTitel.setText("信息修改");
        } else if (view.getId() == R.id.btn_save) {
            // Sends the same values that were just passed to UpDataUserInfo at the top of this
            // click.
            presenter.addNetUpUser(weight, height, bir, sex);
        }
    }
}
