/*
 * Fetches the share address for the invite screen and hands it to the activity. A non-null data
 * field goes to upURL, and otherwise the server's msg is shown. A failed request shows a network
 * error, and cancel and finish do nothing.
 */
package com.syvavel.shop.ui.commission_yq;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.tools.Api;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommissionYQPresenter {


    CommissionYQActivity activity;

    public CommissionYQPresenter(CommissionYQActivity activity) {
        this.activity = activity;

    }

    public void initNetData() {
        RequestParams params = new RequestParams(Api.SHAREUSERRELATIONS);
        // The request carries no parameters beyond the address. The activity is only called back
        // from onSuccess or onError.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // A response without data leaves the activity's path empty, so its share button
                // keeps refusing.
                if (data != null) {
                    activity.upURL(data);
                }else {
                    activity.showMessage(jsonObject.getString("msg"));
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
