/*
 * Runs the first step of changing the account phone number. It requests an SMS code for the phone
 * stored for the current user, then checks the code typed on the UpOldPhoneActivity screen with
 * the server. There are two variants. sendSms with userUp relies on a message id returned by the
 * SMS request, while sendSms2 with userUp2 sends an area code and keeps no id. Each request is
 * posted through xUtils, and its callback updates the activity's message, send button and hint
 * text. A passing check opens UpNewPhoneActivity, and a recode of 11 posts "stoplogin" on the
 * EventBus.
 */
package com.syvavel.user.ui.up_phone;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpPhonePresenter {

    UpOldPhoneActivity activity;

    /**
     * Only sendSms sets this, from the response's data.msg_id. userUp refuses to submit while it
     * is null or empty, so a successful sendSms must come first. The value is kept across later
     * requests until the next sendSms overwrites it.
     */
    String msg_id = "";

    public UpPhonePresenter(UpOldPhoneActivity activity) {
        this.activity = activity;
    }

    //提交手机验证
    public void userUp() {
        String sms = activity.etSms.getText().toString();
        // The id check runs before the length check. A user who never requested a code is told to
        // send one, even after typing six digits.
        if (msg_id == null || msg_id.equals("")) {
            activity.showMessage("请发送验证码!");
            return;
        } else if (sms.length() != 6) {
            activity.showMessage("验证码错误!");
            return;
        }
        // The phone sent is the one stored for the logged-in user, not anything typed on this
        // screen.
        String phone = SPUtil.getInstance().getUser().getUserTel();

        RequestParams params = new RequestParams(Api.checkOldPhone);
        params.addParameter("phone", phone);
        params.addParameter("msgId", msg_id);
        params.addParameter("code", sms);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                // recode 11 means the session was ended by the server, and 0 means the code
                // matched. Any other value shows the server's msg text.
                int recode = json.getInteger("recode");
                if (recode == 11) {
                    // 后台踢出
                    EventBus.getDefault().post("stoplogin");
                } else if (recode == 0) {
                    AppManager.getInstance().toActivity(activity, UpNewPhoneActivity.class);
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
    /**
     * This is the area-code variant paired with sendSms2. It has no msg_id check because sendSms2
     * stores no id, so only the six-character length is checked locally.
     */
    public void userUp2(String areaCode) {
        String sms = activity.etSms.getText().toString();
        if (sms.length() != 6) {
            activity.showMessage("验证码错误!");
            return;
        }
        String phone = SPUtil.getInstance().getUser().getUserTel();

        RequestParams params = new RequestParams(Api.checkOldPhone2);
        params.addParameter("phone", phone);
        params.addParameter("areaCode", areaCode);
        params.addParameter("code", sms);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                int recode = json.getInteger("recode");
                if (recode == 11) {
                    // 后台踢出
                    EventBus.getDefault().post("stoplogin");
                } else if (recode == 0) {
                    AppManager.getInstance().toActivity(activity, UpNewPhoneActivity.class);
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

    //获取短信
    public void sendSms(final String picCode) {
        final String phone = SPUtil.getInstance().getUser().getUserTel();

        RequestParams params = new RequestParams(Api.changePhoneOldSMS);
        params.addParameter("phone", phone);
        params.addParameter("picCode", picCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                JSONObject data = json.getJSONObject("data");
                // Success here is judged by the presence of a data object, not by recode.
                if (data != null) {
                    msg_id = data.getString("msg_id");
                    // If data lacks msg_id, the "sent" toast is skipped but the hint text below is
                    // still set, and userUp will keep refusing to submit.
                    if (msg_id != null) {
                        activity.showMessage("短信已发送!");
                    }
                    activity.tvSend.setText("我们已向您原手机号码" + phone + "发送短信验证码，请注意查收");
                } else {
                    // The send button is reset so the user can request a new code after a refusal.
                    activity.btnSend.reset();
                    activity.showMessage(json.getString("msg"));
                    activity.tvSend.setText("");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                // Network failure gets the same reset as a server refusal, so the button is usable
                // again.
                activity.btnSend.reset();
                activity.tvSend.setText("");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取短信
    public void sendSms2(final String picCode,final String areaCode) {
        final String phone = SPUtil.getInstance().getUser().getUserTel();

        RequestParams params = new RequestParams(Api.changePhoneOldSMS2);
        params.addParameter("phone", phone);
        params.addParameter("picCode", picCode);
        params.addParameter("areaCode", areaCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                // Unlike sendSms, success is decided by recode == 0 and no message id is stored.
                int recode = json.getIntValue("recode");
                if (recode == 0) {
                    activity.showMessage("短信已发送!");
                    activity.tvSend.setText("我们已向您原手机号码" + phone + "发送短信验证码，请注意查收");
                } else {
                    activity.btnSend.reset();
                    activity.showMessage(json.getString("msg"));
                    activity.tvSend.setText("");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                activity.btnSend.reset();
                activity.tvSend.setText("");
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
