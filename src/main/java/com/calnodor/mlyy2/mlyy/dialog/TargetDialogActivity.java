/*
 * Shows a body-composition report for one weight record, taken from an intent extra or else from
 * the latest stored record. Obesity grade, standard weight and today's weight are always set. The
 * other metrics come from the record's quota JSON and are shown only when that JSON is non-empty
 * and its bmr is not "0.0". Each metric field starts as "--". Unless it contains "-", it gets a
 * unit and a range label from TargetTools, and it is then written to its TextView. The close
 * button finishes the activity.
 */
package com.calnodor.mlyy2.mlyy.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.mlyy.admin.AdminTools;
import com.calnodor.mlyy2.mlyy.been.MyWeight;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.target.TargetTools;
import com.calnodor.mlyy2.mlyy.tools.ClassFormat;
import com.calnodor.mlyy2.mlyy.tools.DbController;

import org.json.JSONObject;

public class TargetDialogActivity extends BaseActivity {
    @BindView(com.calnodor.mlyy2.R.id.target_bmi)
    TextView targetBmi;
    @BindView(com.calnodor.mlyy2.R.id.target_weight)
    TextView targetWeight;
    @BindView(com.calnodor.mlyy2.R.id.target_bmr)
    TextView targetBmr;
    @BindView(com.calnodor.mlyy2.R.id.target_st_age)
    TextView targetStAge;
    @BindView(com.calnodor.mlyy2.R.id.target_bz_weight)
    TextView targetBzWeight;
    @BindView(com.calnodor.mlyy2.R.id.btn_up_weight)
    Button btn_up_weight;
    /**
     * The record being reported, set once in onCreate from the intent extra or the database.
     */
    Weight weight;
    /**
     * These "--" defaults stay in place when no composition data exists, and the "-" checks below
     * use them to skip units and labels.
     */
    String bmr = "--";
    String fatRate = "--";
    String bzWeight = "--";
    String fpdj = "--";
    String bodyAge = "--";
    String muscleRate = "--";
    String moistureRate = "--";
    String boneMass = "--";
    String proteinRate = "--";
    String visceralFat = "--";
    String fatmass = "--";
    String cutfatmass = "--";
    String musclemass = "--";
    String proteinmass = "--";
    String nzglSecondary;
    @BindView(com.calnodor.mlyy2.R.id.target_fpdj)
    TextView targetFpdj;
    @BindView(com.calnodor.mlyy2.R.id.bg_group)
    LinearLayout bgGroup;
    @BindView(com.calnodor.mlyy2.R.id.target_sf)
    TextView targetSf;
    @BindView(com.calnodor.mlyy2.R.id.target_gl)
    TextView targetGl;
    @BindView(com.calnodor.mlyy2.R.id.target_dbl)
    TextView targetDbl;
    @BindView(com.calnodor.mlyy2.R.id.target_qztz)
    TextView targetQztz;
    @BindView(com.calnodor.mlyy2.R.id.target_nzzf)
    TextView targetNzzf;
    @BindView(com.calnodor.mlyy2.R.id.target_zfl)
    TextView targetZfl;
    @BindView(com.calnodor.mlyy2.R.id.target_jrl)
    TextView targetJrl;
    @BindView(com.calnodor.mlyy2.R.id.target_dbll)
    TextView targetDbll;
    @BindView(com.calnodor.mlyy2.R.id.target_jrll)
    TextView targetJrll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calnodor.mlyy2.R.layout.activity_target_dialog);
        ButterKnife.bind(this);
        TargetTools tools = new TargetTools();
        User user = DbController.getInstance(this).getUser();
        int sex = user.getSex();
        // Any non-zero sex value picks the girl background and 0 picks the boy one. The same value
        // is passed to the TargetTools range helpers.
        if (sex != 0) {
            bgGroup.setBackgroundResource(com.calnodor.mlyy2.R.drawable.shape_girl_dialog);
        } else {
            bgGroup.setBackgroundResource(com.calnodor.mlyy2.R.drawable.shape_boy_dialog);
        }
        // A MyWeight passed as the "weight" extra is converted with ClassFormat; without it, the
        // stored record from DbController is used.
        MyWeight myWeight = (MyWeight) getIntent().getSerializableExtra("weight");
        if (myWeight != null) {
            weight = ClassFormat.toWeight(myWeight, this);
        } else {
            weight = DbController.getInstance(this).getWeight();
        }
        //肥胖等级
        fpdj = AdminTools.fpdj(weight.getWeight(), AdminTools.getBZWeight(user.getHeight(), user.getSex()));
        //标准体重
        bzWeight = AdminTools.getBZWeight(user.getHeight(), user.getSex()) + "";
        targetFpdj.setText("肥胖等级:" + fpdj);
        targetBzWeight.setText("标准体重:" + bzWeight + "kg");
        // These three labels are set before any JSON parsing, so they appear even when the
        // composition data is absent or fails to parse.
        targetWeight.setText("今日体重:" + weight.getWeight() + "kg");
        // A JSON parse error, a missing key, or a null quota JSON (through equals on null) is
        // caught and printed. Views not yet set keep their layout text.
        try {
            if (!weight.getQuotaJson().equals("")) {
                JSONObject jsonObject = new JSONObject(weight.getQuotaJson());
                // A bmr of exactly "0.0" is treated as no composition data, and the whole block is
                // skipped.
                if (!jsonObject.getString("bmr").equals("0.0")) {
                    bmr = jsonObject.getString("bmr");
                    fatRate = jsonObject.getString("fatRate");
                    bodyAge = jsonObject.getString("bodyAge");
                    targetStAge.setText("身体年龄:" + bodyAge);
                    // The range suffix for bmr is worked out from the raw bmr string together with
                    // the user and the weight.
                    targetBmr.setText("基础代谢率:" + bmr + tools.getBmrFw(user, bmr, weight.getWeight()));
                    muscleRate = jsonObject.getString("muscle");
                    moistureRate = jsonObject.getString("moisture");
                    boneMass = jsonObject.getString("boneMass");
                    proteinRate = jsonObject.getString("proteinRate");
                    visceralFat = jsonObject.getString("visceralFat");
                    fatmass = jsonObject.getString("fatmass");
                    cutfatmass = jsonObject.getString("cutfatmass");
                    musclemass = jsonObject.getString("musclemass");
                    proteinmass = jsonObject.getString("proteinmass");
                    // All range labels are computed from the raw strings before units are appended
                    // to those same fields below.
                    String sf = tools.getSFFw(moistureRate);
                    String nzzf = tools.getNZFW(visceralFat);
                    String gl = tools.getNZGL("" + weight.getWeight(), boneMass, sex);
                    nzglSecondary = tools.getNZGL2("" + weight.getWeight(), sex);
                    String dbi = tools.getDBLFW(proteinRate);
                    String jrlfw = tools.getJRLFW(muscleRate);
                    String bmifw = tools.getBMIFW(cutfatmass);
                    String tzl = tools.getTZLFW(fatRate, sex);
                    // A value containing "-", such as the "--" placeholder or a negative reading,
                    // is shown without a unit or range label.
                    if (!visceralFat.contains("-")) {
                        visceralFat = visceralFat + nzzf;
                    }
                    if (!muscleRate.contains("-")) {
                        muscleRate = muscleRate + "%" + jrlfw;
                    }
                    targetJrll.setText("肌肉率:" + muscleRate);
                    if (!proteinRate.contains("-"))
                        proteinRate = proteinRate + "%" + dbi;
                    targetDbll.setText("皮下脂肪:" + proteinRate);
                    if (!proteinmass.contains("-")) {
                        proteinmass = proteinmass + "kg";
                    }
                    targetDbl.setText("蛋白量:" + proteinmass);
                    if (!musclemass.contains("-")) {
                        musclemass = musclemass + "kg";
                    }
                    targetJrl.setText("肌肉量:" + musclemass);
                    if (!moistureRate.contains("-"))
                        moistureRate = moistureRate + "%" + sf;
                    targetSf.setText("水分:" + moistureRate);
                    if (!boneMass.contains("-"))
                        boneMass = boneMass + "kg" + gl;
                    targetGl.setText("骨量:" + boneMass);
                    // visceralFat already had its label appended at the check above, so it is
                    // shown directly.
                    targetNzzf.setText("内脏脂肪:" + visceralFat);
                    if (!fatmass.contains("-"))
                        fatmass = fatmass + "kg";
                    targetZfl.setText("脂肪量:" + fatmass);
                    // Appending "" leaves cutfatmass unchanged; the text is shown under the BMI
                    // label.
                    if (!cutfatmass.contains("-"))
                        cutfatmass = cutfatmass + "";
                    // bmifw is appended even when cutfatmass contains "-".
                    targetQztz.setText("BMI:" + cutfatmass + bmifw);
                    if (!fatRate.contains("-"))
                        fatRate = fatRate + "%";
                    // The fat-rate text goes into targetBmi, and tzl is appended whether or not
                    // the value contains "-".
                    targetBmi.setText("体脂率:" + fatRate + tzl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The close button only finishes this activity and does not save anything.
        btn_up_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
