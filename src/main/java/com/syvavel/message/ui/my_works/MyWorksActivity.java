/*
 * Shows the my-works screen, reached through its router path. ButterKnife wires the back button,
 * whose click closes the screen.
 */
package com.syvavel.message.ui.my_works;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvavel.message.BaseActivity;
import com.syvavel.message.R;

@Route(path = "/message/MyWorksActivity")
public class MyWorksActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_works);
        // Binding has to come after setContentView, because the binding looks up btn_back in the
        // window's views.
        ButterKnife.bind(this);
    }
    @OnClick(R.id.btn_back)
    public void click(View view){
        switch (view.getId()){
            case R.id.btn_back:
                this.finish();
                break;
        }
    }
}
