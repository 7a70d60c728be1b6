/*
 * Posts the stored user's id and the invite code to the binding endpoint and handles the reply.
 * Recode 11 broadcasts "stoplogin" on EventBus. Success needs both recode 0 and a non-null data
 * field, after which a message is shown and the activity closes. Any other reply shows the
 * server's msg, and a transport failure shows a network-error message.
 */
package com.syvavel.user.ui.bind_yq;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BindYqPresenter {
    BindYqActivity activity;

    public BindYqPresenter(BindYqActivity activity) {
        this.activity=activity;
    }
    public void binYq(String yqCode){
        RequestParams params=new RequestParams(Api.TWOBINDINGINVITECODEv410);
        // A user must already be stored, since its id is read here without a check.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("inviteCode",yqCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                JSONObject json= JSON.parseObject(result);
                String data=json.getString("data");
                int code=json.getIntValue("recode");
                if(code==11){
                    EventBus.getDefault().post("stoplogin");
                }else if (data != null && code == 0) {
                    activity.showMessage("绑定成功!");
                    // The screen closes only on success; on any failure it stays open so the code
                    // can be corrected and resent.
                    activity.finish();

                } else {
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
