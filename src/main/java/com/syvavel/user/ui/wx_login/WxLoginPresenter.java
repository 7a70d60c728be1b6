/*
 * Performs the network calls behind WxLoginActivity, reading its phone and SMS fields directly.
 * sendSms (area code 86) and sendSms2 (other codes) request an SMS code with the dialog's picture
 * code. Only sendSms stores msg_id and isPwd for the activity to read. userUp and userUp2 then
 * post the WeChat profile, phone, code and push registration id to log in. On success both save
 * the invite code and user through SPUtil and close the activity stack. Every request is an xUtils
 * post whose JSON reply is parsed with fastjson.
 */
package com.syvavel.user.ui.wx_login;

import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.User;
import com.syvavel.user.been.WXBeenB;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.home.tools.UserTools;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WxLoginPresenter {
    WxLoginActivity activity;
    /**
     * Loading dialog shown only during the two login calls; their onFinished dismisses it.
     */
    PromptDialog promptDialog;

    public WxLoginPresenter(WxLoginActivity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    /**
     * An empty string means no domestic code has been sent yet; userUp and the activity stop while
     * it is empty.
     */
    String msg_id = "";
    /**
     * Stays -1 until a successful sendSms stores the server's isPwd; the activity logs in directly
     * only when it is 1.
     */
    int isPwd = -1;

    /**
     * 微信用户登录
     */
    public void userUp(WXBeenB wxBeenB) {
        String phone = activity.etPhone.getText().toString();
        String code = activity.etSms.getText().toString();

        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }

        if (code.length() != 6) {
            activity.showMessage("验证码错误!");
            return;
        }

        // The checks are repeated here, so a failing field returns without showing the loading
        // dialog or sending anything.
        if (msg_id.equals("")) {
            activity.showMessage("请发送验证码!");
            return;
        }

        promptDialog.showLoading("请稍后");
        RequestParams entity = new RequestParams(Api.loginOpenId);
        entity.addParameter("userUnionId", wxBeenB.getUnionid());
        entity.addParameter("openId", wxBeenB.getOpenid());
        entity.addParameter("userNickName", wxBeenB.getNickname());
        entity.addParameter("userSex", wxBeenB.getSex());
        entity.addParameter("userLogo", wxBeenB.getHeadimgurl());
        entity.addParameter("phone", phone);
        // userPwd and ip are sent as empty strings on this path.
        entity.addParameter("userPwd", "");
        entity.addParameter("msgId", msg_id);
        entity.addParameter("code", code);

        // The JPush registration id is sent as "token", together with the platform name and device
        // model.
        entity.addParameter("token", JPushInterface.getRegistrationID(activity));
        entity.addParameter("system", "android");
        entity.addParameter("models", Build.MODEL);
        entity.addParameter("ip", "");
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(s);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // A missing data field or a nonzero recode counts as failure, and the server's msg
                // is shown; a missing recode reads as 0.
                if (data == null || recode != 0) {
                    activity.showMessage(jsonObject.getString("msg"));
                    return;
                }
                // data is JSON text holding user, inviteCode and fileUrl; fileUrl is copied into
                // the User before it is saved.
                JSONObject dataJson = JSON.parseObject(data);
                String userStr = dataJson.getString("user");
                String inviteCode =dataJson.getString("inviteCode");

                SPUtil.getInstance().putInviteCode(inviteCode);
                User user = JSON.parseObject(userStr, User.class);
                user.setFileUrl(dataJson.getString("fileUrl"));
                SPUtil.getInstance().putUser(user);

                activity.showMessage("登录成功!");
                // With isPush, all activities close and the main screen opens. Otherwise the
                // string "admin" is posted on EventBus and all activities close.
                if(activity.isPush){
                    AppManager.getInstance().finishAllActivity();
                    AppManager.getInstance().toMainActivity(activity);
                }else {
                    EventBus.getDefault().post("admin");
                    AppManager.getInstance().finishAllActivity();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the loading dialog is
                // dismissed on every outcome.
                promptDialog.dismiss();
            }
        });
    }

    /**
     * International variant: posts to loginOpenId2 with areaCode where userUp sends msgId, and has
     * no msg_id check.
     */
    public void userUp2(WXBeenB wxBeenB,String areaCode) {
        String phone = activity.etPhone.getText().toString();
        String code = activity.etSms.getText().toString();

        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }

        if (code.length() != 6) {
            activity.showMessage("验证码错误!");
            return;
        }

        promptDialog.showLoading("请稍后");
        RequestParams entity = new RequestParams(Api.loginOpenId2);
        entity.addParameter("userUnionId", wxBeenB.getUnionid());
        entity.addParameter("openId", wxBeenB.getOpenid());
        entity.addParameter("userNickName", wxBeenB.getNickname());
        entity.addParameter("userSex", wxBeenB.getSex());
        entity.addParameter("userLogo", wxBeenB.getHeadimgurl());
        entity.addParameter("phone", phone);
        entity.addParameter("userPwd", "");
        // areaCode takes the place of msgId in this request.
        entity.addParameter("areaCode", areaCode);
        entity.addParameter("code", code);

        entity.addParameter("token", JPushInterface.getRegistrationID(activity));
        entity.addParameter("system", "android");
        entity.addParameter("models", Build.MODEL);
        entity.addParameter("ip", "");
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(s);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (data == null || recode != 0) {
                    activity.showMessage(jsonObject.getString("msg"));
                    return;
                }
                JSONObject dataJson = JSON.parseObject(data);
                String userStr = dataJson.getString("user");
                String inviteCode =dataJson.getString("inviteCode");

                SPUtil.getInstance().putInviteCode(inviteCode);
                User user = JSON.parseObject(userStr, User.class);
                user.setFileUrl(dataJson.getString("fileUrl"));
                SPUtil.getInstance().putUser(user);

                activity.showMessage("登录成功!");
                if(activity.isPush){
                    AppManager.getInstance().finishAllActivity();
                    AppManager.getInstance().toMainActivity(activity);
                }else {
                    EventBus.getDefault().post("admin");
                    AppManager.getInstance().finishAllActivity();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendSms(String picCode) {
        String phone = activity.etPhone.getText().toString();
        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }
        // The phone and picture code are posted. The countdown was already started by the activity
        // and is reset below on any failure.
        RequestParams entity = new RequestParams(Api.SEND_SMS_CODE_REGISTER_WX);
        entity.addParameter("phone", phone);
        entity.addParameter("picCode", picCode);

        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(s);
                // Here success depends only on the data object being present, not on recode.
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null) {

                    // msgId is itself JSON text and is parsed again. For example, data
                    // {"msgId":"{\"msg_id\":\"abc\"}","isPwd":1} gives msg_id "abc" and isPwd 1; a
                    // missing isPwd becomes 0.
                    msg_id = JSON.parseObject(data.getString("msgId")).getString("msg_id");
                    isPwd = data.getIntValue("isPwd");
                    if (msg_id != null) {
                        activity.showMessage("短信已发送!");
                    } else {
                        // A null msg_id is set back to "", so later equals("") checks get a string
                        // and still see no code sent.
                        msg_id = "";
                    }
                } else {
                    // Resetting the countdown lets the user request a new code right away.
                    activity.btnSend.reset();
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");
                activity.btnSend.reset();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Success is judged by recode alone, and nothing is kept; the login step sends areaCode
     * instead of a message id.
     */
    public void sendSms2(String picCode,String areaCode) {
        String phone = activity.etPhone.getText().toString();
        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }
        RequestParams entity = new RequestParams(Api.getSMSCodeBySignInWeChat);
        entity.addParameter("phone", phone);
        entity.addParameter("picCode", picCode);
        entity.addParameter("areaCode", areaCode);

        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(s);
                int recode = jsonObject.getIntValue("recode");
                if (recode == 0) {
                        activity.showMessage("短信已发送!");
                } else {
                    activity.btnSend.reset();
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");
                activity.btnSend.reset();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
