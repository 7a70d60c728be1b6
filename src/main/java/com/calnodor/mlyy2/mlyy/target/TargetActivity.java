/*
 * Shows a body-composition summary for the locally stored user and opens a detail screen for each
 * metric. onCreate reads the user and the latest Weight record through DbController and shows
 * today's weight, standard weight and fpdj. When the record's quota JSON has a bmr other than "0",
 * it also parses each metric, adds range suffixes from TargetTools and keeps display strings and
 * jy texts in fields. onMainTvClick reads those fields, so it depends on onCreate having run; it
 * starts TargetDetailActivity, goes back, or starts a weigh-in behind location checks.
 */
package com.calnodor.mlyy2.mlyy.target;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.mlyy.admin.AdminTools;
import com.calnodor.mlyy2.mlyy.booth.InputTypeActivity2;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.norroto.syvavel.R;

import java.math.BigDecimal;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONObject;

public class TargetActivity extends BaseActivity {
    @BindView(R.mipmap.bg_candan)
    RelativeLayout bgGroup;
    @BindView(R.mipmap.bg_td_2)
    ImageView im_input_type;  // 输入图标
    @BindView(R.mipmap.btn_go_home)
    TextView targetBmi;     //体脂率
    @BindView(R.mipmap.btn_gr_fp1)
    TextView targetBmr;   //基础代谢值
    @BindView(R.mipmap.btn_gr_fp2)
    TextView targetBzWeight;  //标准体重
    @BindView(R.mipmap.btn_gs_fp1)
    TextView targetDbl;     //蛋白
    @BindView(R.mipmap.btn_gs_fp2)
    TextView targetDbll;    //皮下脂肪
    @BindView(R.mipmap.btn_jx_zx_2)
    TextView targetFpdj;
    @BindView(R.mipmap.btn_kfp_sm)
    TextView targetGl;
    @BindView(R.mipmap.btn_ljsy_yhj)
    TextView targetJrl;
    @BindView(R.mipmap.btn_ljtx22)
    TextView targetJrll;
    @BindView(R.mipmap.btn_login)
    TextView targetNzzf;
    @BindView(R.mipmap.btn_my_team_qd)
    TextView targetQztz;
    @BindView(R.mipmap.btn_next_back_da)
    TextView targetSf;    //水分
    @BindView(R.mipmap.btn_next_pay_da)
    TextView targetStAge;
    @BindView(R.mipmap.btn_open_window)
    TextView targetWeight;
    @BindView(R.mipmap.btn_order_del)
    TextView targetZfl;
    @BindView(R.mipmap.btn_yj_yq)
    TextView tv_notfi; // 提示信息内容啊


    /**
     * Assigned in onCreate and read again by onMainTvClick, which calls getWeight on it for every
     * click.
     */
    Weight weight = null;
    /**
     * The "--" defaults are what the detail screen receives when nothing was parsed, for example
     * when the quota JSON is empty or its bmr is "0".
     */
    String bmr = "--";       //基础代谢
    String fatRate = "--";  // 脂肪率  //体脂率
    String bzWeight = "--"; //标准体重
    String fpdj = "--"; //胖瘦程度
    String bodyAge = "--"; // 身体年龄

    /**
     * Raw values from the quota JSON; later steps in onCreate overwrite them with display text
     * that has units and range suffixes, so the detail screen gets the decorated text.
     */
    String rom = "--";
    String vwc = "--";
    String bm = "--";
    String pp = "--";
    String uvi = "--";
    String fatmass = "--";
    String cutfatmass = "--";
    String musclemass = "--";
    String proteinmass = "--";

    /**
     * Advice texts stay "" unless a measurement was parsed; bmr_jy and nzgl2 have no initializer,
     * so in that case they go into the Intent as null.
     */
    String sf_jy = "";
    String nzzf_jy = "";
    String gl_jy = "";
    String dbl_jy = "";
    String jrl_jy = "";
    String fpdj_jy = "";
    String bmi_jy = "";
    String tzl_jy = "";
    String bmr_jy;
    String nzgl2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_target);
        ButterKnife.bind(this);
        // Used only in the parsed-measurement branch below, for range suffixes and advice texts.
        TargetTools tools = new TargetTools();

        User user = DbController.getInstance(this).getUser(); //本地用户信息
        int sex = user.getSex();
        // A nonzero sex selects bg_candan and zero selects bg_boy_candan.
        if (sex != 0) { //用户性别
            bgGroup.setBackgroundResource(R.mipmap.bg_candan);
        } else {
            bgGroup.setBackgroundResource(R.mipmap.bg_boy_candan);
        }

        // The result is dereferenced at once, so a stored Weight record is required; weight 60.5
        // shows "今日体重:60.5kg".
        weight = DbController.getInstance(this).getWeight(); //用户体重
        targetWeight.setText("今日体重:" + weight.getWeight() + "kg"); //用户体重
        // fpdj compares today's weight with the standard weight from height and sex; getBZWeight
        // is called again on the next line with the same arguments.
        fpdj = AdminTools.fpdj(weight.getWeight(), AdminTools.getBZWeight(user.getHeight(), user.getSex())); //肥胖等级
        bzWeight = AdminTools.getBZWeight(user.getHeight(), user.getSex()) + "";
        targetFpdj.setText("肥胖等级:" + fpdj);
        targetBzWeight.setText("标准体重:" + bzWeight + "kg");


        // Fields are assigned in order, so if a key is missing or the quota JSON is null, the
        // catch leaves the fields set before the failure and "--" for the rest.
        try {
            //判断是否有检测记录
            if (weight.getQuotaJson().equals("")) {
                tv_notfi.setText("您还没有体脂秤哦,暂时无法得到相关数据");
                im_input_type.setImageResource(R.mipmap.icon_head_edit);
            } else {
                JSONObject dateJo = new JSONObject(weight.getQuotaJson());
                // A bmr of exactly "0" only changes the hint and icon; every metric field keeps
                // "--".
                if (dateJo.getString("bmr").equals("0")) {
                    tv_notfi.setText("光脚上秤测量,可以获取更多指标数据");
                    im_input_type.setImageResource(R.mipmap.icon_tzc_err);
                } else {
                    tv_notfi.setText("");
                    im_input_type.setImageResource(R.mipmap.icon_tzc_edit);
                    bmr = dateJo.getString("bmr");
                    fatRate = dateJo.getString("fatRate");
                    bodyAge = dateJo.getString("bodyAge");
                    targetStAge.setText("身体年龄:" + bodyAge);
                    // "kg" is appended only in this branch, so detail type 2 gets e.g. "62.5kg"
                    // after a measurement but bare "62.5" otherwise.
                    bzWeight = bzWeight + "kg";
                    fpdj_jy = tools.FPDJ_JY(fpdj);
                    // getBmrFw is called with these same arguments three times in this branch,
                    // here and at the two later bmr lines.
                    targetBmr.setText("基础代谢率:" + bmr + tools.getBmrFw(user, bmr, weight.getWeight()));
                    rom = dateJo.getString("muscle");
                    vwc = dateJo.getString("moisture");
                    bm = dateJo.getString("boneMass");
                    pp = dateJo.getString("proteinRate");
                    uvi = dateJo.getString("visceralFat");
                    fatmass = dateJo.getString("fatmass");
                    cutfatmass = dateJo.getString("cutfatmass");
                    musclemass = dateJo.getString("musclemass");
                    proteinmass = dateJo.getString("proteinmass");
                    String sf_fw = tools.getSFFw(vwc);
                    String nzzf_fw = tools.getNZFW(uvi);
                    String nzgl_fw = tools.getNZGL(weight.getWeight() + "", bm, sex);
                    nzgl2 = tools.getNZGL2(weight.getWeight() + "", sex);
                    String dbl_fw = tools.getDBLFW(pp);
                    String jrl_fw = tools.getJRLFW(rom);
                    String tzl_fw = tools.getTZLFW(fatRate, sex);
                    String bmi_fw = tools.getBMIFW(cutfatmass);

                    // These advice texts must be built before the rewriting steps below, because
                    // the helpers receive bmr, vwc, uvi, bm and rom while they still hold the bare
                    // values.
                    bmr_jy = tools.BMR_JY(tools.getBmrFw(user, bmr, weight.getWeight()));
                    sf_jy = tools.SF_JY(tools.getSFFw(vwc));
                    nzzf_jy = tools.NZZF_JY(tools.getNZFW(uvi));
                    gl_jy = tools.GL_JY(tools.getNZGL(weight.getWeight() + "", bm, sex));
                    tzl_jy = tools.TZL_JY(tzl_fw);
                    bmi_jy = tools.BMI_JY(bmi_fw);
                    // dbl_jy is set to "", so detail types 8 and 13 always get an empty advice
                    // text.
                    dbl_jy = "";
                    jrl_jy = tools.JRL_JY(tools.getJRLFW(rom));

                    // A value containing '-', such as "--", keeps no suffix or unit; e.g. vwc
                    // "55.2" becomes "55.2%" plus sf_fw, while "--" stays "--".
                    if (!uvi.contains("-")) uvi += nzzf_fw;
                    if (!bmr.contains("-"))
                    bmr += tools.getBmrFw(user, bmr, weight.getWeight());
                    if (!rom.contains("-")) rom = rom + "%" + jrl_fw;
                    targetJrll.setText("肌肉率:" + rom);
                    if (!pp.contains("-")) pp = pp + "%" + dbl_fw;
                    targetDbll.setText("皮下脂肪:" + pp);
                    if (!proteinmass.contains("-")) proteinmass += "kg";
                    targetDbl.setText("蛋白量:" + proteinmass);
                    if (!musclemass.contains("-")) musclemass += "kg";
                    targetJrl.setText("肌肉量:" + musclemass);
                    if (!vwc.contains("-")) vwc = vwc + "%" + sf_fw;
                    targetSf.setText("水分:" + vwc);
                    if (!bm.contains("-"))
                    bm = bm + "kg" + nzgl_fw;
                    targetGl.setText("骨量:" + bm);
                    // uvi already had nzzf_fw appended at the start of this block.
                    targetNzzf.setText("内脏脂肪:" + uvi);
                    if (!fatmass.contains("-")) fatmass = fatmass + "kg";
                    targetZfl.setText("脂肪量:" + fatmass);
                    // cutfatmass is shown under the BMI label in targetQztz, and fatRate under the
                    // body-fat label in targetBmi.
                    if (!cutfatmass.contains("-")) cutfatmass += bmi_fw;
                    targetQztz.setText("BMI:" + cutfatmass);
                    if (!fatRate.contains("-"))
                    fatRate += "%" + tzl_fw;
                    targetBmi.setText("体脂率:" + fatRate);
                }
            }

        } catch (Exception e) {
            // Only prints the trace; views and fields keep what was set before the exception.
            e.printStackTrace();
        }


    }

    /**
     * Branches on vg.getId() against R.id constants; a click on an id that no branch matches does
     * nothing.
     */
    @OnClick({2131492990, 2131492991, 2131492964, 2131492963, 2131492967, 2131492951, 2131492910, 2131492970,
            2131492973, 2131492968, 2131492966, 2131492971, 2131492974, 2131492972, 2131492969, 2131492965})
    public void onMainTvClick(View vg) {
        // Unboxed at the first multiplication, so a null weight throws here.
        Double weigh = weight.getWeight();
        // Each bound is weigh times a factor, rounded up to one decimal; for 61 kg, 0.18 gives
        // 10.98, shown as 11.0, and 0.15 gives 9.15, shown as 9.2.
        String zfl_fw = "成年人的体脂率正常范围分别是女性" + new BigDecimal(weigh * 0.2).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg～" + new BigDecimal(weigh * 0.25).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg" +
                "男性" + new BigDecimal(weigh * 0.15).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg～" +
                new BigDecimal(weigh * 0.18).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg";
        // Bounds are 40% and 60% of weight; for 62.3 kg, 24.92 shows as 25.0 and 37.38 as 37.4.
        String jrl_fw = "（参考范围：小于" + new BigDecimal(weigh * 0.4).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg不足，" +
                new BigDecimal(weigh * 0.4).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg~" +
                new BigDecimal(weigh * 0.6).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg 标准，大于" +
                new BigDecimal(weigh * 0.6).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg 优）";
        // Same layout as the muscle text, with factors 0.16 and 0.18 of weight.
        String dbl_fw = "（参考范围：小于" + new BigDecimal(weigh * 0.16).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg不足，" +
                new BigDecimal(weigh * 0.16).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg~" +
                new BigDecimal(weigh * 0.18).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg 标准，大于" +
                new BigDecimal(weigh * 0.18).setScale(1, BigDecimal.ROUND_UP).doubleValue() + "kg 优）";

        // The Intent and these four extras are built on every click, though the back and weigh-in
        // branches never start it.
        Intent intent = new Intent(TargetActivity.this, TargetDetailActivity.class);
        intent.putExtra("weight", weight.getWeight());

        intent.putExtra("zfl_fw", zfl_fw);
        intent.putExtra("jrl_fw", jrl_fw);
        intent.putExtra("dbl_fw", dbl_fw);
        intent.putExtra("nzgl2",nzgl2);
        // Types 0 to 13 each pair one field with its advice text; types 1, 2, 10 and 12 always
        // send "" as jy.
        if (vg.getId() == R.id.iv_target_bmr) {
            intent.putExtra("type", 0);
            intent.putExtra("data", bmr);
            intent.putExtra("jy", bmr_jy);
            startActivity(intent);
        } else if (vg.getId() == R.id.iv_target_st_age) {
            intent.putExtra("type", 1);
            intent.putExtra("data", bodyAge);
            intent.putExtra("jy","");
            startActivity(intent);
        } else if (vg.getId() == R.id.im_target_bz_weight) {
            intent.putExtra("type", 2);
            intent.putExtra("data", bzWeight);
            intent.putExtra("jy","");
            startActivity(intent);
        } else if (vg.getId() == R.id.im_target_bmi) {
            intent.putExtra("type", 3);
            intent.putExtra("data", fatRate);
            intent.putExtra("jy", tzl_jy);
            startActivity(intent);
        } else if (vg.getId() == R.id.im_target_fp_dj) {
            intent.putExtra("type", 4);
            intent.putExtra("data", fpdj);
            intent.putExtra("jy", fpdj_jy);
            startActivity(intent);
        } else if (vg.getId() == R.id.im_back) {
            AppManager.getInstance().finishActivity(this);
        } else if (vg.getId() == R.id.btn_up_weight) {
            // From API 23 the location service must be on before permissions are asked; if it is
            // off, the dialog only opens system settings, and the user must tap again afterwards.
            if (Build.VERSION.SDK_INT >= 23) {
                if (isLocServiceEnable(TargetActivity.this)) {
                    new RTPermission.Builder()
                            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                            .start(TargetActivity.this, new OnPermissionResultListener() {
                                @Override
                                public void onAllGranted(String[] grantedPermission) {
                                    // Skips the launch when InputTypeActivity2 is already in the
                                    // foreground, so a repeated grant does not open it twice.
                                    if (AppManager.getInstance().isForeground(TargetActivity.this, InputTypeActivity2.class.getName())) {
                                        return;
                                    } else {
                                        AppManager.getInstance().gotoActivityinputWeight(TargetActivity.this, InputTypeActivity2.class, 1);
                                    }
                                }

                                @Override
                                public void onDeined(String[] deniedPermission) {
                                    // Any denied permission only shows a toast; nothing is
                                    // retried.
                                    Toast.makeText(TargetActivity.this, "请开启定位权限!", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    new PromptDialog(TargetActivity.this).showWarnAlert("请您打开定位服务"
                            , new PromptButton("确定", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    // This local Intent shadows the detail Intent built above.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    TargetActivity.this.startActivity(intent);
                                }
                            }));
                }
            } else {
                // Below API 23 the same permission request runs without the location-service
                // check.
                new RTPermission.Builder()
                        .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .start(TargetActivity.this, new OnPermissionResultListener() {
                            @Override
                            public void onAllGranted(String[] grantedPermission) {
                                if (AppManager.getInstance().isForeground(TargetActivity.this, InputTypeActivity2.class.getName())) {
                                    return;
                                } else {
                                    AppManager.getInstance().gotoActivityinputWeight(TargetActivity.this, InputTypeActivity2.class, 1);
                                }
                            }

                            @Override
                            public void onDeined(String[] deniedPermission) {
                                Toast.makeText(TargetActivity.this, "请开启定位权限!", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        } else if (vg.getId() == R.id.im_target_jrll) {
            intent.putExtra("type", 5);
            intent.putExtra("data", rom);
            intent.putExtra("jy", jrl_jy);
            startActivity(intent);

        } else if (vg.getId() == R.id.im_target_sf) {
            intent.putExtra("type", 6);
            intent.putExtra("data", vwc);
            intent.putExtra("jy", sf_jy);
            startActivity(intent);
        } else if (vg.getId() == R.id.im_target_gl) {
            intent.putExtra("type", 7);
            intent.putExtra("data", bm);
            intent.putExtra("jy", gl_jy);
            startActivity(intent);
        } else if (vg.getId() == R.id.im_target_dbll) {
            intent.putExtra("type", 8);
            intent.putExtra("data", pp);
            intent.putExtra("jy", dbl_jy);
            startActivity(intent);
        } else if (vg.getId() == R.id.im_target_nzzf) {
            intent.putExtra("type", 9);
            intent.putExtra("data", uvi);
            intent.putExtra("jy", nzzf_jy);
            startActivity(intent);
        } else if (vg.getId() == R.id.im_target_zfl) {
            intent.putExtra("type", 10);
            intent.putExtra("data", fatmass);
            intent.putExtra("jy","");

            startActivity(intent);
        } else if (vg.getId() == R.id.im_target_qztz) {
            intent.putExtra("type", 11);
            intent.putExtra("data", cutfatmass);
            intent.putExtra("jy",bmi_jy );
            startActivity(intent);
        } else if (vg.getId() == R.id.im_target_jrl) {
            intent.putExtra("type", 12);
            intent.putExtra("data", musclemass);
            intent.putExtra("jy", "");
            startActivity(intent);
        } else if (vg.getId() == R.id.im_target_dbl) {
            intent.putExtra("type", 13);
            intent.putExtra("data", proteinmass);
            // Type 13 reuses dbl_jy, which is always "" after a parsed measurement.
            intent.putExtra("jy", dbl_jy); //蛋白量
            startActivity(intent);
        }
    }

    /**
     * 判断定位服务是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        // The system service is cast directly and used without a null check.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being enabled is enough; for example, GPS off with network on returns
        // true.
        if (gps || network) {
            return true;
        }

        return false;
    }
}
