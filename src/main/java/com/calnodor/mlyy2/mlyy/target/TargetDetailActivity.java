/*
 * Shows the detail page for one body-composition metric, chosen by the integer "type" extra, which
 * indexes three parallel arrays of titles, explanations and reference ranges. onCreate reads the
 * measured value, the weight, the advice text and four range strings from the intent, and writes
 * those range strings into the range array. It then loads the stored user to pick the background
 * and fills the views. For index 0 the range is instead computed by up_bmr_fw from the user's age
 * and sex and the passed weight, so the user and weight fields must be set before it runs.
 */
package com.calnodor.mlyy2.mlyy.target;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.admin.AdminTools;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.DbController;

import java.math.BigDecimal;

public class TargetDetailActivity extends BaseActivity {

    @BindView(R.id.tv_titel)
    TextView tvTitel;
    @BindView(R.id.datail_titel)
    TextView datailTitel;
    @BindView(R.id.datail_content)
    TextView datailContent;
    @BindView(R.id.datail_ni_de)
    TextView datail_ni_de;
    @BindView(R.id.datail_fw)
    TextView datailFw;
    @BindView(R.id.bg_group)
    RelativeLayout bgGroup;
    @BindView(R.id.datail_jy)
    TextView datail_jy;

    /**
     * titel, content and fanwei are parallel: one index names a metric, its explanation and its
     * reference range, so all three must keep their 14 entries in the same order.
     */
    String[] titel = new String[]{"基础代谢率", "身体年龄", "标准体重", "体脂率", "肥胖等级", "肌肉率", "水分含量", "骨量",
            "皮下脂肪", "内脏脂肪指数", "脂肪量", "BMI", "肌肉量", "蛋白量"};
    String[] content = new String[]{
            "基础代谢率（BMR）是指人体在清醒而又极端安静的状态下，不受肌肉活动、环境温度、食物及精神紧张等因素影响时的能量代谢率。基础代谢率越高，你每天消耗的热量就越多，也就越不容易发胖。",
            "身体年龄是以基础代谢率为基础，综合体重、身高、脂肪、肌肉等数值，换算所得出的数值。所以身体年龄是一个高于或低于实际年龄的综合判断标准。仅供参考。",
            "标准体重是反应和衡量一个人健康状况的重要指标之一。过胖和过瘦都不利于健康，也不会给人以健美感。不同体型的大量统计材料表明，反应正常体重较理想和简单的指标，可用身高体重的关系来表示。",
            "体脂率是指人体内脂肪重量在人体总体重中所占的比例，又称体脂百分数，它反映人体内脂肪含量的多少。",
            "肥胖的程度。表现实际体重与理想体重的差距。肥胖等级是判定肥胖症的一个指标。",
            "根据人体肌肉总量和人体体重，身高等相结合得到的人体的一个比例值，这个值的范围决定一个人的身体健康状况以及力量的多少。",
            "人体成分中水分占体重的百分比。充足的水分可以促进新陈代谢。",
            "人体成分中骨组织的重量。骨组织是一种坚硬的结缔组织，也是由细胞、纤维和基质构成的。纤维骨胶纤维（和胶原纤维一样），基质含有大量的固体无机盐。",
            "皮下的脂肪组织，而这层脂肪是存在真皮层和脂肪层的中间位置。",
            "内脏脂肪指数较高会导致损害健康的并发症更容易发生。",
            "身体成分中，脂肪组织实际含量。适当的脂肪含量是健康身体的标志之一。",
            "BMI指数,是用体重千克数除以身高米数的平方得出的数字，是国际上常用的衡量人体胖瘦程度以及是否健康的一个标准。",
            "人体肌肉实际含量，肌肉量的大小直接关系身体代谢程度。也是健美的标志之一。",
            "蛋白质是人体细胞的重要组成部分，蛋白量是指人体中蛋白质实际重量，是身体健康指标之一，并对蛋白质的摄入起指导作用。"};
    /**
     * Entry 0 is not displayed because onCreate computes the BMR range instead, and an empty entry
     * leaves the range line blank; onCreate overwrites four of these entries with intent extras.
     */
    String[] fanwei = new String[]{
            "参考范围（小于xx为偏低；大于xx为正常）", "", "", "成年人的体脂率正常范围分别是女性20%～25%，男性15%～18%",
            "", "（参考范围：小于40% 不足，40%~60% 标准，大于60% 优）", "（参考范围：小于55% 不足，55%~65% 标准，大于65% 优）",
            "（参考范围：小于2.4kg 不足，2.4kg~2.6kg 标准，大于2.6kg 优）", "参考范围：小于7% 不足，7%~15% 标准，大于15% 偏高",
            "（参考范围：小于9 标准，9~14 警惕，大于14 危险）", "（参考范围：小于1.4kg 偏低，1.4kg~3.0kg 标准，3.0kg~3.7kg 偏高，大于3.7kg 高）",
            "参考范围：小于18.5 偏瘦，18.5~24.9 正常，25~29.9 偏胖，大于30 肥胖",
            "（参考范围：小于5.7kg 不足，5.7kg~8.6kg 标准，大于8.6kg 优）", "（参考范围：小于2.3kg 不足，2.3kg~2.6kg 标准，大于2.6kg 优）",
    };
    User user;
    double weight;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_detail);
        ButterKnife.bind(this);
        // A missing "type" defaults to 0, the BMR page; the value must lie in 0..13 because it
        // indexes the 14-entry arrays below.
        int position = getIntent().getIntExtra("type", 0);
        String data = getIntent().getStringExtra("data");
        // Weight only feeds the BMR formula; a missing extra gives 0, which leaves just the
        // formula's constant term.
        weight = getIntent().getDoubleExtra("weight", 0);

        String zfl_fw = getIntent().getStringExtra("zfl_fw");
        String jrl_fw = getIntent().getStringExtra("jrl_fw");
        String dbl_fw = getIntent().getStringExtra("dbl_fw");
        String nzgl_fw = getIntent().getStringExtra("nzgl2");
        String jy = getIntent().getStringExtra("jy");
        datail_jy.setText(jy);


        // Offsets from the end resolve to indexes 13, 12, 10 and 7, so the caller's strings
        // replace those static ranges; fanwei is an instance field, so the change affects only
        // this activity instance.
        fanwei[fanwei.length - 1] = dbl_fw;
        fanwei[fanwei.length - 2] = jrl_fw;
        fanwei[fanwei.length - 4] = zfl_fw;
        fanwei[fanwei.length - 7] = nzgl_fw;
        // The user must be loaded before up_bmr_fw reads its birthday and sex; sex 0 selects one
        // background and any other value selects the other.
        user = DbController.getInstance(this).getUser();
        if (user.getSex() != 0) {
            bgGroup.setBackgroundResource(R.mipmap.bg_candan);
        } else {
            bgGroup.setBackgroundResource(R.mipmap.bg_boy_candan);
        }


        datailTitel.setText(titel[position] + ":");
        tvTitel.setText(titel[position]);
        datail_ni_de.setText("您的" + titel[position] + ":" + data);
        datailContent.setText(content[position]);

        // Only BMR gets a personal range, so index 0 is computed and every other index reads its
        // string from fanwei.
        if (position == 0) {
            up_bmr_fw();
        } else {
            datailFw.setText(fanwei[position]);
        }

    }

    @OnClick(R.id.im_back)
    public void onMainTvClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                AppManager.getInstance().finishActivity(this);
                break;
        }
    }

    /**
     * 如果是基础代谢，需要单独根据年龄性别来计算输出
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void up_bmr_fw() {
        // Age from the birthday picks one of five bands: [0,3), [3,10), [10,18), [18,30) and
        // everything else; a negative age fails every bounded test and so falls into the last
        // band.
        int age = AdminTools.getAge(user.getBirthday()),
                sex = user.getSex();

        double bmr = 0;
        //男性
        if (sex == 0) {
            if (age >= 0 && age < 3) {
                bmr = 60.5d * weight - 54d;
            } else if (age >= 3 && age < 10) {
                bmr = 22.7d * weight + 495;
            } else if (age >= 10 && age < 18) {
                bmr = 17.5d * weight + 651;
            } else if (age >= 18 && age < 30) {
                bmr = 15.3d * weight + 679;
            } else {
                bmr = 11.6d * weight + 879;
            }
        }
        //女性
        else {
            if (age >= 0 && age < 3) {
                bmr = 61.0 * weight - 51;
            } else if (age >= 3 && age < 10) {
                bmr = 22.5 * weight + 499;
            } else if (age >= 10 && age < 18) {
                bmr = 12.2 * weight + 746;
            } else if (age >= 18 && age < 30) {
                bmr = 14.7 * weight + 496;
            } else {
                bmr = 8.7 * weight + 820;
            }
        }

        // The range runs from 90% to 115% of the estimate, each bound rounded half-up to two
        // decimals; for example, sex 0, age 25 and weight 70 give 15.3*70+679 = 1750, so the
        // bounds print as 1575.0 and 2012.5.
        BigDecimal db = new BigDecimal(bmr * 0.9);
        double ds_90 = db.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal db2 = new BigDecimal(bmr * 1.15);
        double ds_115 = db2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        datailFw.setText("参考范围（小于" + ds_90 + "为偏低；大于" + ds_115 + "为偏高）");

    }
}
