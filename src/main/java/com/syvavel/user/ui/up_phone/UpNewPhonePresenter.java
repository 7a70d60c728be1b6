/*
 * Sends SMS codes for a new phone number and submits the phone change for UpNewPhoneActivity. It
 * reads etPhone and etSms straight from the activity's fields. The domestic path has two steps:
 * sendSms stores the server's msg_id, and userUp refuses to run until msg_id is set. The area-code
 * path pairs sendSms2 with userUp2 and does not use msg_id. Both submit methods handle the reply
 * the same way. recode 11 posts "stoplogin". recode 0 copies the new phone number into the stored
 * user and closes all three phone-change screens. Any other recode shows the server's "msg".
 */
package com.syvavel.user.ui.up_phone;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.home.tools.UserTools;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpNewPhonePresenter {

    UpNewPhoneActivity activity;
    /**
     * Empty until sendSms gets a reply with data. It is never cleared afterwards, so a later
     * userUp can reuse an earlier msg_id.
     */
    String msg_id = "";

    public UpNewPhonePresenter(UpNewPhoneActivity activity) {
        this.activity = activity;
    }

    public void userUp() {
        String phone = activity.etPhone.getText().toString();
        String smsCode = activity.etSms.getText().toString();
        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }
        // Checks for null as well as empty, because sendSms stores whatever
        // data.getString("msg_id") returns, and that can be null.
        if (msg_id == null || msg_id.equals("")) {
            activity.showMessage("请发送验证码!");
            return;
        }
        // The SMS code must be exactly 6 characters, unlike the 4-character picture code checked
        // in the dialog.
        if (smsCode.length() != 6) {
            activity.showMessage("验证码错误!");
            return;
        }
        // The old number comes from the stored user, not from any input field; the server receives
        // it next to newPhone.
        String oldPhone = SPUtil.getInstance().getUser().getUserTel();
        RequestParams params = new RequestParams(Api.changePhone);
        params.addParameter("phone", oldPhone);
        params.addParameter("newPhone", phone);
        params.addParameter("msgId", msg_id);
        params.addParameter("code", smsCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                JSONObject data = json.getJSONObject("data");
                int recode = json.getInteger("recode");
                // recode 11 posts "stoplogin" on EventBus and returns without showing any message.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                if (recode == 0) {
                    // Only the phone number is copied from the server's user object; every other
                    // stored field is kept as it was.
                    User user = JSON.parseObject(data.getString("user"), User.class);

                    User storedUser = SPUtil.getInstance().getUser();
                    storedUser.setUserTel(user.getUserTel());
                    SPUtil.getInstance().putUser(storedUser);

                    activity.showMessage("更换成功");
                    // Closes this screen and the two earlier phone-change screens through
                    // AppManager, ending the whole flow.
                    AppManager.getInstance().finishActivity(UpNewPhoneActivity.class);
                    AppManager.getInstance().finishActivity(UpOldPhoneActivity.class);
                    AppManager.getInstance().finishActivity(UpPhoneActivity.class);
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
     * Mirrors userUp but posts to Api.changePhone2. It sends areaCode instead of msgId and skips
     * the msg_id check.
     */
    public void userUp2(String areaCode) {
        String phone = activity.etPhone.getText().toString();
        String smsCode = activity.etSms.getText().toString();
        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }

        if (smsCode.length() != 6) {
            activity.showMessage("验证码错误!");
            return;
        }
        String oldPhone = SPUtil.getInstance().getUser().getUserTel();
        RequestParams params = new RequestParams(Api.changePhone2);
        params.addParameter("phone", oldPhone);
        params.addParameter("newPhone", phone);
        params.addParameter("areaCode",areaCode);
        params.addParameter("code", smsCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                JSONObject data = json.getJSONObject("data");
                int recode = json.getInteger("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                if (recode == 0) {
                    User user = JSON.parseObject(data.getString("user"), User.class);

                    User storedUser = SPUtil.getInstance().getUser();
                    storedUser.setUserTel(user.getUserTel());
                    SPUtil.getInstance().putUser(storedUser);

                    activity.showMessage("更换成功");
                    AppManager.getInstance().finishActivity(UpNewPhoneActivity.class);
                    AppManager.getInstance().finishActivity(UpOldPhoneActivity.class);
                    AppManager.getInstance().finishActivity(UpPhoneActivity.class);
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
     * Asks Api.changeNwePhoneSMS to text the new number, passing the picture code the user typed
     * in CodeDialog.
     */
    public void sendSms(String picCode) {
        String phone = activity.etPhone.getText().toString();
        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }

        RequestParams params = new RequestParams(Api.changeNwePhoneSMS);
        params.addParameter("newPhone", phone);
        params.addParameter("picCode", picCode);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                JSONObject data = jsonObject.getJSONObject("data");
                // When data is present, msg_id is stored; the "sent" message appears only if
                // msg_id itself is non-null.
                if (data != null) {
                    msg_id = data.getString("msg_id");
                    if (msg_id != null) {
                        activity.showMessage("短信已发送!");
                    }
                } else {
                    // Resetting the countdown button lets the user ask for a new code right away
                    // after a refusal.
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

    /**
     * Area-code version of sendSms. It posts to Api.changeNewPhoneSMS and judges success by recode
     * alone, so msg_id is left unchanged.
     */
    public void sendSms2(String picCode,String areaCode) {
        String phone = activity.etPhone.getText().toString();
        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }

        RequestParams params = new RequestParams(Api.changeNewPhoneSMS);
        params.addParameter("newPhone", phone);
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
