/*
 * Shows a scrolling detail screen whose background depends on the stored user's sex value, and
 * closes through AppManager when the back image is tapped.
 */
package com.calnodor.mlyy2.mlyy.hzdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.DbController;

public class HzDetaileActivity extends BaseActivity {

    @BindView(R.id.bg_group)
    ScrollView bgGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hz_detaile);
        ButterKnife.bind(this);
        // bgGroup is only set after ButterKnife.bind above. A sex value of 0 gets bg_boy_candan
        // and any other value gets bg_candan, read from the stored user on each creation.
        if (DbController.getInstance(this).getUser().getSex()!=0) {
            bgGroup.setBackgroundResource(R.mipmap.bg_candan);
        }else {
            bgGroup.setBackgroundResource(R.mipmap.bg_boy_candan);
        }
    }

    @OnClick(R.id.im_back)
    public void onMainTvClick(View view) {
        if (view.getId() == R.id.im_back) {
            AppManager.getInstance().finishActivity(this);
        }
    }
}
