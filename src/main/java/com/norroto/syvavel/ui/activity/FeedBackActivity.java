/*
 * Feedback screen. A radio group in the view switches the feedback type between 5 and 6. The
 * commit button sends the type, the feedback text and the phone number once the view's own checks
 * pass. The type starts at 5, so a submission without touching the radio group sends 5. On success
 * a toast is shown and the screen closes; on failure the server message is shown and the form
 * stays open.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.RadioGroup;

import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.FeedbackVu;

//意见反馈
public class FeedBackActivity extends BasePresenterActivity<FeedbackVu> {

    //反馈类型，5:症状，6:APP
    private int type = 5;

    @Override
    protected Class<FeedbackVu> getVuClass() {
        return FeedbackVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        super.onBindVu();
        init();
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
            case R.id.commit:
                feedback();
                break;
            default:
                break;
        }
    }

    private void init() {
        vu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known radio ids change the type; any other id keeps the last value.
                switch (checkedId) {
                    case R.id.type_symptom: {
                        type = 5;
                    }
                    break;
                    case R.id.type_app: {
                        type = 6;
                    }
                    break;
                }
            }
        });
    }

    /*反馈*/
    private void feedback() {
        //检查网络
        if (Util.checkNet()) {
            // Validation lives in the view; when it fails, no request is made and no loading is
            // shown.
            if (vu.checkInfo()) {
                showLoading();
                NetHelper.feedback(type, vu.getFeedbackInfo(), vu.getPhone()).
                        execute(new BeanCallback<BaseBean>(BaseBean.class) {
                            @Override
                            protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                                if (data != null && data.suc()) {
                                    // The reply can arrive after the user has left, so the screen
                                    // is closed only while it is still active and the view exists.
                                    if (getActivity() != null && !getActivity().isFinishing() && vu != null) {
                                        /*反馈成功退出意见反馈界面*/
                                        Util.showToast(getString(R.string.feedback_suc));
                                        finish();
                                    }
                                } else {
                                    Util.showToast(NetHelper.getMsg(data));
                                }
                            }

                            @Override
                            protected void onError(BaseBean data, Response<BaseBean> response) {
                                super.onError(data, response);
                                Util.showToast(NetHelper.getMsg(data));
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
}
