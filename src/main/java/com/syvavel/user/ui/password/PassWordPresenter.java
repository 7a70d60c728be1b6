/*
 * Performs the password-reset requests for PassWordActivity, reading the activity's input fields
 * directly and reporting back through showMessage, finish and the countdown button. Each method
 * first validates the input and returns at the first failure without a request. It then posts with
 * xUtils and parses the reply with fastjson. There are two flows. sendSms stores a msg_id from the
 * reply, and userUp refuses to submit until one exists. sendSms2 and userUp2 send the area code
 * instead and store nothing. A send failure resets the countdown, and a submit with recode 0
 * closes the screen.
 */
package com.syvavel.user.ui.password;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.tools.Api;
import com.syvavel.home.tools.UserTools;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PassWordPresenter {


    PassWordActivity activity;
    /**
     * Filled only by a successful sendSms. userUp needs it, so sendSms must come first. A later
     * send overwrites it, so userUp always submits the latest id.
     */
    String msg_id="";
    public PassWordPresenter(PassWordActivity activity){
        this.activity =activity;
    }

    /**
     * Checks run in this order: phone, password length, one refused password value, 6-character
     * SMS code, stored message id. For example, the password "1234" stops at the length check and
     * nothing is posted.
     */
    public void userUp(){
        String phone = activity.etPhone.getText().toString();
        String userPwd = activity.etPass.getText().toString();
        String code = activity.etSms.getText().toString();

        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }

        // Five characters is the shortest password accepted.
        if(userPwd.length()<5){
            activity.showMessage("密码长度不能小于5位!");
            return;
        }

        if(userPwd.equals("111111")){
            activity.showMessage("密码存在风险，请修改!");
            return;
        }

        // The SMS code must be exactly 6 characters, unlike the 4-character picture code checked
        // in the dialog.
        if(code.length() != 6){
            activity.showMessage("验证码错误!");
            return;
        }
        if(msg_id.equals("")){
            activity.showMessage("请发送验证码!");
            return;
        }

        RequestParams params = new RequestParams(Api.UP_PASS);
        params.addParameter("phone",phone);
        params.addParameter("userPwd",userPwd);
        params.addParameter("msgId",msg_id);
        params.addParameter("code",code);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject = JSON.parseObject(result);

                // recode 0 means the change succeeded. Any other value shows the server's msg and
                // keeps the screen open for another try.
                if(jsonObject.getInteger("recode")==0){
                    activity.showMessage("修改成功!");
                    activity.finish();
                }else{
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
              // Transport failures show a generic retry message. The typed fields are left intact.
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
     * Runs the same checks as userUp except the message-id check. It posts areaCode in place of
     * msgId, to a different endpoint.
     */
    public void userUp2(String areaCode){
        String phone = activity.etPhone.getText().toString();
        String userPwd = activity.etPass.getText().toString();
        String code = activity.etSms.getText().toString();

        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }

        if(userPwd.length()<5){
            activity.showMessage("密码长度不能小于5位!");
            return;
        }
        if(userPwd.equals("111111")){
            activity.showMessage("密码存在风险，请修改!");
            return;
        }

        if(code.length() != 6){
            activity.showMessage("验证码错误!");
            return;
        }

        RequestParams params = new RequestParams(Api.setUserPwd);
        params.addParameter("phone",phone);
        params.addParameter("userPwd",userPwd);
        params.addParameter("areaCode",areaCode);
        params.addParameter("code",code);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject = JSON.parseObject(result);

                if(jsonObject.getInteger("recode")==0){
                    activity.showMessage("修改成功!");
                    activity.finish();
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

    /**
     * picCode is the 4-character code from the dialog. On success this method stores the msg_id
     * that userUp later requires.
     */
    public void sendSms(String picCode) {
        String phone = activity.etPhone.getText().toString();

        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }

        RequestParams params = new RequestParams(Api.GETSMSCODEBYUPDPWD);
        params.addParameter("phone",phone);
        params.addParameter("picCode",picCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result","result");
                JSONObject object = JSON.parseObject(s);
                // A missing data object or msg_id counts as a refusal. The countdown is reset so
                // the user can request again.
                JSONObject jsonObject = object.getJSONObject("data");
                String newMsgId = jsonObject!=null ? jsonObject.getString("msg_id") : null;
                // Only a non-null id replaces the stored one, so a refused send keeps any earlier
                // id.
                if(newMsgId!=null){
                    msg_id = newMsgId;
                    activity.showMessage("短信已发送!");
                }else{
                    activity.btnSend.reset();
                    activity.showMessage(object.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");
                // Resetting the countdown lets the user request a new code at once instead of
                // waiting for the timer.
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
     * Success here is judged by recode, not by a message id, and nothing is stored. This matches
     * userUp2, which does not check for an id.
     */
    public void sendSms2(String picCode,String areaCode) {
        String phone = activity.etPhone.getText().toString();

        if (!UserTools.isPhone(phone)) {
            activity.showMessage("请输入手机号!");
            return;
        }

        RequestParams params = new RequestParams(Api.getSMSCodeByUpdPwd);
        params.addParameter("phone",phone);
        params.addParameter("picCode",picCode);
        params.addParameter("areaCode",areaCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result","result");
                JSONObject object = JSON.parseObject(s);
                // getIntValue gives 0 when recode is absent, so such a reply is reported as sent
                // and the countdown keeps running.
                if(object.getIntValue("recode")==0){
                    activity.showMessage("短信已发送!");
                }else{
                    activity.btnSend.reset();
                    activity.showMessage(object.getString("msg"));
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
