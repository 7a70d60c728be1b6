/*
 * Registers a user by phone number: it reads the phone, password and SMS code fields of
 * RegisterActivity, checks them locally, and posts them to server endpoints from Api with xUtils,
 * parsing replies with fastjson. Two flows run side by side. sendSms and userReg share msg_id,
 * which the first stores and the second requires. sendSms2 and userReg2 send an areaCode instead
 * and never touch msg_id. On a successful registration the parsed User and invite code go to
 * SPUtil, then the app either opens the main activity or posts an EventBus event, and all
 * activities are finished.
 */
package com.syvavel.user.ui.register;

import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.home.tools.UserTools;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegisterPresenter {

    /**
     * The presenter reads the activity's etPhone, etPass, etSms, btnSend and isPush fields
     * directly, so the activity must have them set up before any method here is called.
     */
    RegisterActivity activity;
    /**
     * Starts empty, so userReg refuses to register until a sendSms reply writes a value here; a
     * reply whose data lacks msg_id sets it to null, which userReg also refuses.
     */
    String msg_id = "";
    /**
     * Created once in the constructor and reused; userReg and userReg2 show it only after
     * validation passes and dismiss it in onFinished.
     */
    PromptDialog promptDialog ;
    public RegisterPresenter(RegisterActivity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);

    }

    /*
     * 发送验证码
     * */
    public void sendSms (String picCode){


        String phone = activity.etPhone.getText().toString();

        // Validation runs before any request is built, so an invalid number costs no network call.
        if (!UserTools.isPhone(phone)){
            activity.showMessage("请输入手机号!");
            return ;
        }

        RequestParams entity = new RequestParams(Api.SEND_SMS_CODE_REGISTER);
        entity.addParameter("phone", phone);
        entity.addParameter("picCode", picCode);

        // The post is asynchronous: sendSms returns at once and the result arrives in the
        // callbacks below.
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject jsonObject = JSON.parseObject(result);

                // Success here depends only on the reply carrying a "data" object; recode is not
                // read, unlike in sendSms2.
                JSONObject data = jsonObject.getJSONObject("data");
                String msg = jsonObject.getString("msg");

                if (data != null){
                    // For example, {"data":{"msg_id":"abc"}} stores "abc" and shows the sent
                    // message; {"data":{}} stores null and shows nothing.
                    msg_id = data.getString("msg_id");
                    if (msg_id != null){
                        activity.showMessage("短信已发送!");
                    }
                }else {
                    // btnSend is reset when the server rejects the request, and in onError when
                    // the network fails.
                    activity.btnSend.reset();
                    // Only the failure branches reset btnSend, so after a successful send it stays
                    // as it is.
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


    /*
     * 发送验证码
     * */
    public void sendSms2 (String picCode,String areaCode){

        String phone = activity.etPhone.getText().toString();

        if (!UserTools.isPhone(phone)){
            activity.showMessage("请输入手机号!");
            return ;
        }

        // Same checks as sendSms, but a different endpoint, plus an areaCode parameter; the
        // reply's msg_id is not kept.
        RequestParams entity = new RequestParams(Api.getSmsAliYun);
        entity.addParameter("phone", phone);
        entity.addParameter("picCode", picCode);
        entity.addParameter("areaCode", areaCode);

        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject jsonObject = JSON.parseObject(result);

                // getIntValue yields 0 when "recode" is absent, so a reply without it is treated
                // as sent.
                int recode = jsonObject.getIntValue("recode");

                if (recode == 0 ){
                    activity.showMessage("短信已发送!");
                }else {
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


    /*
     * 注册
     * */
    public void userReg (){


        String phone = activity.etPhone.getText().toString();
        String pass = activity.etPass.getText().toString();
        String sms = activity.etSms.getText().toString();

        if (!UserTools.isPhone(phone)){
            activity.showMessage("请输入手机号!");
            return ;
        }

        // Length is counted in chars: "1234" is rejected, "12345" passes.
        if (pass.length() < 5){
            activity.showMessage("密码长度不能小于5位!");
            return ;
        }

        // Exact comparison, so only this one string is blocked; other repeated-digit passwords
        // pass.
        if (pass.equals("111111")){
            activity.showMessage("密码存在风险，请修改!");
            return ;
        }

        // Only the length is checked; six letters pass here and are left to the server.
        if (sms.length() != 6){
            activity.showMessage("验证码错误!");
            return ;
        }

        // Requires a msg_id from a prior successful sendSms reply in this presenter's lifetime.
        if (msg_id == null || msg_id.equals("")){
            activity.showMessage("请发送验证码!");
            return ;
        }
        // Shown after every early return, so a rejected form never leaves a spinner open.
        promptDialog.showLoading("请稍后");

        RequestParams entity = new RequestParams(Api.REGISTER_PHONE);
        entity.addParameter("phone", phone);
        entity.addParameter("userPwd", pass);
        entity.addParameter("msgId", msg_id);
        entity.addParameter("code", sms);
        // The JPush registration ID of this device is sent as "token" together with the device
        // model.
        entity.addParameter("token", JPushInterface.getRegistrationID(activity));
        entity.addParameter("system", "android");
        entity.addParameter("models", android.os.Build.MODEL);
        entity.addParameter("ip", "");

        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject jsonObject = JSON.parseObject(result);

                // getInteger returns a boxed Integer that is unboxed into int here.
                int recode = jsonObject.getInteger("recode");

                String data = jsonObject.getString("data");

                //成功
                if (data != null && recode == 0){
                    // Both conditions must hold: a reply with recode 0 but no data, or with data
                    // but a non-zero recode, takes the else branch.
                    JSONObject dataJson = JSON.parseObject(data);
                    // The user object comes from the nested "user" field; fileUrl sits beside it
                    // in data and is attached before the user is stored.
                    User user = JSON.parseObject(dataJson.getString("user"),User.class);
                    String fileUrl = dataJson.getString("fileUrl");
                    user.setFileUrl(fileUrl);
                    SPUtil.getInstance().putUser(user);
                    String inviteCode = dataJson.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);

                    activity.showMessage("注册成功!");


                    // With isPush set, the stack is cleared and the main activity opened;
                    // otherwise EventBus subscribers receive the string "admin" before all
                    // activities finish.
                    if (activity.isPush){

                        AppManager.getInstance().finishAllActivity();
                        AppManager.getInstance().toMainActivity(activity);
                    }else {
                        EventBus.getDefault().post("admin");
                        AppManager.getInstance().finishAllActivity();
                    }

                }else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                    // Unlike the SMS callbacks, no button reset is needed here; the loading dialog
                    // is closed in onFinished.
                    activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
               // onFinished runs after onSuccess or onError, so the dialog is dismissed on both
               // paths.
               promptDialog.dismiss();
            }
        });
    }

    /*
     * 注册
     * */
    public void userReg2 (String areaCode){

        String phone = activity.etPhone.getText().toString();
        String pass = activity.etPass.getText().toString();
        String sms = activity.etSms.getText().toString();

        if (!UserTools.isPhone(phone)){
            activity.showMessage("请输入手机号!");
            return ;
        }

        if (pass.length() < 5){
            activity.showMessage("密码长度不能小于5位!");
            return ;
        }

        if (pass.equals("111111")){
            activity.showMessage("密码存在风险，请修改!");
            return ;
        }

        if (sms.length() != 6){
            activity.showMessage("验证码错误!");
            return ;
        }

        // No msg_id check in this flow; the server receives areaCode with the code instead.
        promptDialog.showLoading("请稍后");

        // Request body matches userReg except that areaCode replaces msgId and the endpoint
        // differs.
        RequestParams entity = new RequestParams(Api.registerPhone);
        entity.addParameter("phone", phone);
        entity.addParameter("userPwd", pass);
        entity.addParameter("areaCode", areaCode);
        entity.addParameter("code", sms);
        entity.addParameter("token", JPushInterface.getRegistrationID(activity));
        entity.addParameter("system", "android");
        entity.addParameter("models", android.os.Build.MODEL);
        entity.addParameter("ip", "");

        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject jsonObject = JSON.parseObject(result);

                // Same reply handling as userReg: the stored user, invite code and navigation
                // below are identical.
                int recode = jsonObject.getInteger("recode");

                String data = jsonObject.getString("data");

                //成功
                if (data != null && recode == 0){
                    JSONObject dataJson = JSON.parseObject(data);
                    User user = JSON.parseObject(dataJson.getString("user"),User.class);
                    String fileUrl = dataJson.getString("fileUrl");
                    user.setFileUrl(fileUrl);
                    SPUtil.getInstance().putUser(user);
                    String inviteCode = dataJson.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);

                    activity.showMessage("注册成功!");


                    // Same branch as in userReg, keyed on the activity's isPush flag.
                    if (activity.isPush){

                        AppManager.getInstance().finishAllActivity();
                        AppManager.getInstance().toMainActivity(activity);
                    }else {
                        EventBus.getDefault().post("admin");
                        AppManager.getInstance().finishAllActivity();
                    }

                }else {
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
                // Dismissed here rather than in each branch so success and network failure both
                // close the dialog.
                promptDialog.dismiss();
            }
        });
    }

}
