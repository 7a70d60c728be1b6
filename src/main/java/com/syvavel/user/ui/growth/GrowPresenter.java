/*
 * Fetches the signed-in user's growth summary and hands it to the GrowthActivity passed in.
 * getNetDateDj posts the stored user id. The async callback then does one of three things: it
 * signals a re-login over EventBus, renders the parsed UserDj through activity.upView, or shows
 * the server message or a fixed network-failure text through activity.showMessage.
 */
package com.syvavel.user.ui.growth;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.UserDj;
import com.syvavel.user.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GrowPresenter {
    GrowthActivity activity;

    public GrowPresenter(GrowthActivity activity) {
        this.activity = activity;
    }

    public void getNetDateDj(){
        RequestParams params = new RequestParams(Api.GETUSERGROWTHBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);

                String data=jsonObject.getString("data");
                int code = jsonObject.getIntValue("recode");
                // A recode of 11 posts the "stoplogin" event and returns before data or msg are
                // looked at, so nothing is shown on screen from this response.
                if (code == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Both a non-null data field and recode 0 are needed to render; any other
                // combination shows the server's msg instead.
                if(data!=null&&code==0) {
                    UserDj dj = JSON.parseObject(data, UserDj.class);
                    activity.upView(dj);
                }else{
                    activity.showMessage(jsonObject.getString("msg"));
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
