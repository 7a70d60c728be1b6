/*
 * Sends the account logoff request for the user held by AccountActivity and reacts to the server's
 * recode. Code 11 broadcasts the string "stoplogin" on EventBus. Code 0 clears the stored user,
 * posts the OUTlOGIN event and an "admin" string event, shows a message, and resets the activity
 * stack to the login screen. Any other code shows the server's msg field, and a transport error
 * shows a network-failure message.
 */
package com.syvavel.user.ui.account;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AccountPresenter {
    AccountActivity activity;

    public AccountPresenter(AccountActivity activity) {
        this.activity=activity;
    }
    /**
     * Reads activity.user, so it must be called only after AccountActivity.onResume has loaded a
     * non-null user.
     */
    public void addNetLOG_OFF(){
        RequestParams params=new RequestParams(Api.LOG_OFF);
        params.addParameter("userId",activity.user.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject json= JSON.parseObject(result);
                int code=json.getIntValue("recode");
                if(code==11){
                    EventBus.getDefault().post("stoplogin");
                }else if (code == 0) {
                    SPUtil.getInstance().removeUser();
                    EventBus.getDefault().post(new EventAdminHome("OUTlOGIN"));
                    EventBus.getDefault().post("admin");
                    activity.showMessage("注销成功!");
                    // Closing every activity first leaves the login screen as the only one in the
                    // stack after logoff.
                    AppManager.getInstance().finishAllActivity();
                    AppManager.getInstance().toActivity(activity, LoginActivity.class);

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
