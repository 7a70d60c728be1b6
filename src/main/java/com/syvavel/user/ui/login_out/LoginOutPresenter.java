/*
 * Performs the network calls behind the account-closing screen using xUtils POST requests and
 * fastjson parsing. Two methods request an SMS code, one for area code 86 and one for others, and
 * two matching methods submit the closing request with the code typed into the activity. Only the
 * 86 SMS path stores the server's msg_id, which addNetLOG_OFF later sends back, while the other
 * path sends area code and phone instead. When a closing reply has recode 0, the stored user is
 * removed, logout events are broadcast and the login screen opens; otherwise the server's msg is
 * shown.
 */
package com.syvavel.user.ui.login_out;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginOutPresenter {

    /**
     * Source of etPhone, etSms and btnSend, and target of every message shown.
     */
    LoginOutActivity activity;
    PromptDialog promptDialog;

    /**
     * Empty until sendSms stores a server id; the activity reads it directly to block closing
     * before a code is sent, so it is kept non-null.
     */
    String msg_id = "";

    public LoginOutPresenter(LoginOutActivity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    public void addNetLOG_OFF() {
        // The SMS code is read when the request is built, after the confirmation dialog, not when
        // the button was tapped.
        final String code = activity.etSms.getText().toString();
        RequestParams params = new RequestParams(Api.LOG_OFF);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("code", code);
        // Pairs the code with the id returned by sendSms so the server can match them.
        params.addParameter("msgId", msg_id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject jsonObject = JSON.parseObject(result);
                int recode = jsonObject.getIntValue("recode");
                // recode 0 marks success; any other value shows the server's msg and leaves the
                // user stored.
                if (recode == 0) {
                    // The stored user is cleared before the events go out, so any subscriber
                    // reading SPUtil sees the logged-out state.
                    SPUtil.getInstance().removeUser();
                    EventBus.getDefault().post(new EventAdminHome("OUTlOGIN"));
                    // Besides the typed event, a plain String "admin" is posted, reaching
                    // subscribers that take a String.
                    EventBus.getDefault().post("admin");
                    activity.showMessage("注销成功!");
                    AppManager.getInstance().gotoPushLoginActivity(activity);
                } else {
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

    public void addNetLOG_OFF2(String areaCode, String phone) {
        final String code = activity.etSms.getText().toString();
        // Uses the logOFF endpoint instead of LOG_OFF and, having no msg_id, sends area code and
        // phone alongside the code.
        RequestParams params = new RequestParams(Api.logOFF);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("code", code);
        params.addParameter("areaCode", areaCode);
        params.addParameter("phone", phone);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject jsonObject = JSON.parseObject(result);
                int recode = jsonObject.getIntValue("recode");
                if (recode == 0) {
                    SPUtil.getInstance().removeUser();
                    EventBus.getDefault().post(new EventAdminHome("OUTlOGIN"));
                    EventBus.getDefault().post("admin");
                    activity.showMessage("注销成功!");
                    AppManager.getInstance().gotoPushLoginActivity(activity);
                } else {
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

    /**
     * picCode is the 4-character code from CodeDialog; the phone is read from the activity's field
     * at call time.
     */
    public void sendSms(String picCode) {
        final String phone = activity.etPhone.getText().toString();

        RequestParams params = new RequestParams(Api.GETSMSCODEBYUPDPWD);
        params.addParameter("phone", phone);
        params.addParameter("picCode", picCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                // A reply carrying data counts as sent; without data the countdown is reset so the
                // user can ask again, and the server's msg is shown.
                if (data != null) {
                    msg_id = data.getString("msg_id");
                    if (msg_id != null) {
                        activity.showMessage("短信已发送!");
                    } else {
                        // A null id becomes empty again so the activity's equals check cannot
                        // throw and still blocks closing.
                        msg_id = "";
                    }
                } else {
                    activity.btnSend.reset();
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            // A network failure resets the countdown too, as no code was sent.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                activity.btnSend.reset();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void sendSms2(String picCode, String areaCode) {
        final String phone = activity.etPhone.getText().toString();

        // Sends the area code alongside phone and picture code; unlike sendSms it judges success
        // by recode and keeps no msg_id.
        RequestParams params = new RequestParams(Api.changePhoneOldSMS2);
        params.addParameter("phone", phone);
        params.addParameter("picCode", picCode);
        params.addParameter("areaCode", areaCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject jsonObject = JSON.parseObject(result);
                int recode = jsonObject.getIntValue("recode");
                if (recode == 0) {
                    activity.showMessage("短信已发送!");
                } else {
                    activity.btnSend.reset();
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                activity.btnSend.reset();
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
