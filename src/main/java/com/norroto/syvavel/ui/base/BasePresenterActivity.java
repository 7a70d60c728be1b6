/*
 * Base Activity for screens built from a Vu. onCreate creates the Vu class the subclass names,
 * makes its view the content and passes the Activity as both context and click listener, then
 * calls the onBindVu hook. afterResume, beforePause and onDestroyVu wrap the platform callbacks.
 * Loading, toast, click-throttle and permission prompts go through a private BaseHelper.
 */
package com.norroto.syvavel.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;


/**
 * Activity 基类：创建 Vu 并把它的布局设为内容，点击事件交给子类的 onClick
 */
public abstract class BasePresenterActivity<V extends Vu> extends AppCompatActivity implements View.OnClickListener {

    protected V vu;
    private final BaseHelper helper = new BaseHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Needs a public no-argument constructor on the Vu class; any reflection failure is
            // rethrown unchecked and aborts creation.
            vu = getVuClass().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Inflated with no parent because setContentView supplies the container next.
        vu.inflateLayout(getLayoutInflater(), null);
        setContentView(vu.getView());
        vu.init(this);
        vu.registerClickListener(this);
        // Runs last, so subclass code here can use vu's views and registered listeners.
        onBindVu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        afterResume();
    }

    @Override
    protected void onPause() {
        beforePause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is hidden before the hook and vu is nulled after it, so onDestroyVu
        // is the last place vu can be used.
        hideLoading();
        onDestroyVu();
        vu = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    protected abstract Class<V> getVuClass();

    protected abstract Activity getActivity();

    protected void onBindVu() {
    }

    protected void afterResume() {
    }

    protected void beforePause() {
    }

    protected void onDestroyVu() {
    }

    /**
     * 返回 true 表示返回键已处理，不再关闭页面
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    public void showLoading() {
        if (!isFinishing()) {
            helper.showLoading(this);
        }
    }

    public void hideLoading() {
        helper.hideLoading();
    }

    public void showToast(String msg) {
        BaseHelper.showToast(this, msg);
    }

    /**
     * 防止重复点击：点击后短时间内不可再点
     */
    public void setEnable(View v) {
        BaseHelper.setEnable(v);
    }

    /**
     * 权限被拒绝时提示用户到设置中打开
     */
    public void showPermissionDialog(String permission) {
        BaseHelper.showPermissionDialog(this, permission);
    }
}
