/*
 * Fetches one agreement by supId. It posts supId to Api.getSysUserProtocol with xUtils and parses
 * the JSON reply with fastjson. When recode is 0 and data is present, it writes the Agreement's
 * HTML into the activity's WebView and its name into the title; otherwise it shows the server's
 * msg. Network errors show a generic message.
 */
package com.syvavel.shop.ui.web_agreement;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.Agreement;
import com.syvavel.shop.tools.Api;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WebAgreementPresenter {
    /**
     * The callback writes straight into this activity's bound fields, so the activity must be
     * bound before the response arrives.
     */
    WebAgreementActivity activity;

    public WebAgreementPresenter(WebAgreementActivity activity) {
        this.activity = activity;
    }

    public void getSupId(String supId) {
        RequestParams params = new RequestParams(Api.getSysUserProtocol);
        params.addParameter("supId",supId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data =  json.getString("data");
                int code = json.getIntValue("recode");
                // For example, recode 0 with a data object fills the page, while recode 1 or an
                // absent data shows msg, which can itself be null.
                if (data != null&&code==0){
                    Agreement agreement = JSON.parseObject(data,Agreement.class);
                    activity.myWeb.setHtmlText(agreement.getProtocolContent());
                    activity.tvTitel.setText(agreement.getProtocolName());
                }else {
                    activity.showMessage(json.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
