/*
 * Activity that passes layout id 0 to setContentView and overrides initView and viewClick with
 * empty bodies, so it adds no views or listeners of its own.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.norroto.syvavel.base.BaseActivity;

public class MyFlockSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void viewClick() {

    }
}
