/*
 * Asks the server whether the stored user may log off by posting the user id to the logoff-check
 * endpoint. When recode is 0 and data is present, data is parsed as a JSON object and passed to
 * OutLoginLoadingActivity.upView, which reads orderCount and returnGoodsCount from it. Otherwise
 * the server's msg is shown, or on a transport failure a network-error message.
 */
package com.syvavel.user.ui.dialog;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OutDialoogPresenter {
    OutLoginLoadingActivity activity;

    public OutDialoogPresenter(OutLoginLoadingActivity activity) {
        this.activity=activity;
    }

    /**
     * Called once from OutLoginLoadingActivity.onCreate; a user must be stored because its id is
     * read without a check.
     */
    public void userLogin(){
        RequestParams params=new RequestParams(Api.checkUserLogoff);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject json= JSON.parseObject(result);
                String data=json.getString("data");
                int code=json.getIntValue("recode");
                // Recode 11 gets no special handling here; it shows msg like any other failed
                // reply.
                if(data!=null&&code==0){
                    JSONObject jsonObject=JSON.parseObject(data);
                    activity.upView(jsonObject);
                }else {
                    activity.showMessage(json.getString("msg"));

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
