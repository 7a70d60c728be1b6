/*
 * Shows a screen built from its layout, reachable through the router path on the class; its only
 * behavior is the back button closing the activity.
 */
package com.syvavel.message.ui.my_love;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvavel.message.BaseActivity;
import com.syvavel.message.R;

@Route(path = "/message/MyLoveActivity")
public class MyLoveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_love);
        ButterKnife.bind(this);
    }

    // btn_back
    @OnClick(2131492940)
    public void click(View view) {
        // The id check means only the back button finishes the activity, even if another view is
        // routed to click.
        if (view.getId()== R.id.btn_back) {
            finish();
        }
    }
}
