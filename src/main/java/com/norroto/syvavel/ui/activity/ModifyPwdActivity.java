/*
 * Lets the user change their password. A click on the modifyPwd view runs the view's input checks
 * and then sends the initial and new passwords in one request. The loading indicator shown before
 * the request is hidden in onFinish, so it clears on success and on failure. A successful result
 * shows a confirmation and closes the screen; any other result shows the message NetHelper takes
 * from the response.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.ModifyPwdVu;

public class ModifyPwdActivity extends BasePresenterActivity<ModifyPwdVu> {
    @Override
    protected Class<ModifyPwdVu> getVuClass() {
        return ModifyPwdVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        super.onBindVu();
    }

    @Override
    protected void afterResume() {

    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
    }

    @Override
    public void onClick(View v) {
        setEnable(v);
        switch (v.getId()) {
            case R.id.modifyPwd:
                //修改密码
                modifyPwd();
                break;
            default:
                break;
        }
    }

    //修改密码
    private void modifyPwd() {
        // Nothing is sent and no loading is shown unless both checks return true; checkNet runs
        // first, so checkInfo is skipped when it fails.
        if (Util.checkNet() && vu.checkInfo()) {
            showLoading();
            NetHelper.modifyPwd(vu.getInitPwd(), vu.getNewPwd())
                    .execute(new BeanCallback<BaseBean>(BaseBean.class) {
                        @Override
                        protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                            if (data != null && data.suc()) {
                                // The callback can arrive after the screen has started finishing,
                                // so the toast and finish run only while the activity is alive and
                                // the view is still bound.
                                if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                                    showToast(getString(R.string.modify_pwd_suc));
                                    ModifyPwdActivity.this.finish();
                                }
                            } else {
                                // Reached for a null body and for a body whose suc() is false; in
                                // both cases data is handed to getMsg unchanged.
                                showToast(NetHelper.getMsg(data));
                            }
                        }

                        @Override
                        protected void onError(BaseBean data, Response<BaseBean> response) {
                            super.onError(data, response);
                            showToast(NetHelper.getMsg(data));
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            hideLoading();
                        }
                    });
        }
    }
}
