/*
 * Loads one protocol for WebAgreementActivity. getSupId posts the id with xUtils. A reply with
 * data and a recode of 0 is parsed into an Agreement, whose content and name go straight into the
 * activity's web view and title. Any other reply shows the server's msg, and a transport error
 * shows a fixed network message.
 */
package com.syvavel.user.ui.web_agreement;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.Agreement;
import com.syvavel.user.tools.Api;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WebAgreementPresenter {
    WebAgreementActivity activity;

    public WebAgreementPresenter(WebAgreementActivity activity) {
        this.activity = activity;
    }


    //获取用户协议
    public void getSupId(String supId) {
        RequestParams entity = new RequestParams(Api.getSysUserProtocol);
        entity.addParameter("supId", supId);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(s);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // getIntValue yields 0 when recode is absent, so a reply that has data but no
                // recode still counts as success.
                if (data == null || recode != 0) {
                    activity.showMessage(jsonObject.getString("msg"));
                    return;
                }
                // data is itself JSON text and is parsed a second time into the Agreement bean.
                Agreement agreement= JSON.parseObject(data,Agreement.class);
                activity.myWeb.setHtmlText(agreement.getProtocolContent());
                activity.tvTitel.setText(agreement.getProtocolName());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
