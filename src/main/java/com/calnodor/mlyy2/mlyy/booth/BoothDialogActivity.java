/*
 * Shows a dialog-styled screen that displays a stored weight alongside one passed in the launching
 * intent, then reports the user's choice over EventBus and closes. onCreate binds the views, reads
 * the "weight" extra, picks a background from the stored user's sex and fills both text views.
 * onMainTvClick posts "weight_no" or "weight_ok" and finishes.
 */
package com.calnodor.mlyy2.mlyy.booth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.R2;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.tools.DbController;

import org.greenrobot.eventbus.EventBus;

public class BoothDialogActivity extends BaseActivity {

    @BindView(R2.id.view_grop_bg)
    RelativeLayout viewGropBg;
    @BindView(R2.id.tv_height)
    TextView tvHeight;
    @BindView(R2.id.tv_weight)
    TextView tvWeight;
    String sWeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mlyy_booth);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        Intent getIntent = getIntent();
        sWeight = getIntent.getStringExtra("weight");

        // A sex value of 0 selects the boy background; any other value selects the girl one.
        if (DbController.getInstance(this).getUser().getSex() == 0) {
            viewGropBg.setBackgroundResource(R.drawable.shape_boy_dialog);
        } else {
            viewGropBg.setBackgroundResource(R.drawable.shape_girl_dialog);
        }

        Weight mlyyWeight = DbController.getInstance(this).getWeight();
        // With no stored Weight record, both text views keep their layout text and the intent
        // value is not shown. Example: stored weight 60.5 and extra "61.2" give tvHeight "60.5kg"
        // and tvWeight "61.2kg".
        if(mlyyWeight != null) {
            tvHeight.setText(mlyyWeight.getWeight()+"kg");
            tvWeight.setText(sWeight+"kg");
        }
    }

    @OnClick({R2.id.btn_next, R2.id.btn_go_home})
    public void onMainTvClick(View view) {
        // Both buttons close the screen; only the posted string differs, so subscribers must match
        // these exact strings.
        if(view.getId() == R.id.btn_go_home) {
            EventBus.getDefault().post("weight_no");
            finish();
        } else if(view.getId() == R.id.btn_next) {
            EventBus.getDefault().post("weight_ok");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
