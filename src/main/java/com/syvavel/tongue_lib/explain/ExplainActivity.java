/*
 * Shows the activity_explain_sz guidance layout and closes when the back button is tapped; it
 * keeps no state.
 */
package com.syvavel.tongue_lib.explain;

import android.os.Bundle;
import android.view.View;

import com.syvavel.message.BaseActivity;
import com.syvavel.tongue_lib.R;

/**
 * How to take a tongue photo that can be read.
 */
public class ExplainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_sz);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
