/*
 * Confirmation dialog for a new profile. It shows the height and weight passed in the intent and
 * tints its background by the type extra. The next button sends the profile through
 * MlyyDialogPersenter, and the home button just closes the dialog.
 */
package com.calnodor.mlyy2.mlyy.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodor.mlyy2.BaseActivity;
import com.norroto.syvavel.R;

public class MLYYDialogActivity extends BaseActivity {
    @BindView(com.calnodor.mlyy2.R.mipmap.card_icon_shan_3)
    RelativeLayout viewGropBg;
    @BindView(R.mipmap.btn_tijiao_1)
    TextView tvHeight;
    @BindView(R.mipmap.candan_clos_button)
    TextView tvWeight;
    MlyyDialogPersenter persenter;
    int type = 0;
    String birthday = "";
    String height;
    String weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calnodor.mlyy2.R.layout.activity_mlyydialog);
        ButterKnife.bind(this);
        persenter = new MlyyDialogPersenter(this);
        type = getIntent().getIntExtra("type",0);
        birthday = getIntent().getStringExtra("birthday");
        height = getIntent().getStringExtra("height");
        weight = getIntent().getStringExtra("weight");
        // A missing extra prints as "null", because string concatenation turns a null reference
        // into that text.
        tvHeight.setText("身高 : "+height+" 厘米");
        tvWeight.setText("体重 : "+weight+" 公斤");
        if (type==0){
            viewGropBg.setBackgroundResource(com.calnodor.mlyy2.R.drawable.shape_girl_dialog);
        }else {
            viewGropBg.setBackgroundResource(com.calnodor.mlyy2.R.drawable.shape_boy_dialog);
        }
    }

    @OnClick({com.calnodor.mlyy2.R.id.btn_next, com.calnodor.mlyy2.R.id.btn_go_home})
    public void onMainTvClick(View view) {
        if (view.getId()==com.calnodor.mlyy2.R.id.btn_go_home){
            finish();
        }else if (view.getId()==com.calnodor.mlyy2.R.id.btn_next){
            int is=0;
            // type 0 selects the girl background and is sent as sex 1; any other type uses the boy
            // background and is sent as sex 0.
            if (type==0){
                is = 1;
            }else {
                is = 0;
            }
            persenter.addNetUser(is+"",height,weight,birthday);
        }
    }
}
