/*
 * Fetches the share link for ShareHyActivity. It posts the stored user's id to Api.checkReference.
 * On success it hands the response's "data" string to activity.upURL. Otherwise it shows the
 * server's "msg" or a network-failure message.
 */
package com.syvavel.user.ui.share_hy;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShareHyPresenter {

    /**
     * The screen that receives results; the callbacks call upURL and showMessage on it.
     */
    ShareHyActivity activity;

    public ShareHyPresenter(ShareHyActivity activity) {
        this.activity = activity;
    }

    public void initNetData(){
        RequestParams params = new RequestParams(Api.checkReference);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // A response without "data" counts as a refusal, and the server's "msg" text is
                // shown instead.
                if (data != null) {
                    activity.upURL(data);
                }else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error, path stays empty, so the share button keeps answering with
                // the please-wait message.
                activity.showMessage("网络连接失败，请稍后重试");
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
