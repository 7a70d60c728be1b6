/*
 * Drives the login screen's network calls: phone-and-password login, a three-step WeChat OAuth
 * login, and two SMS-code requests that open SendCodeActivity. Each request goes through xUtils'
 * asynchronous HTTP client and reports back to the owning LoginActivity2 through showMessage, its
 * public fields and screen navigation. A successful login in either flow saves the invite code and
 * the User, with fileUrl set on it, through SPUtil and then calls back() to leave the login
 * screens. The WeChat steps must run in order (addNetVWToken, then addNetVWinfo, then
 * checkOpenId), and one loading dialog stays up across all three until checkOpenId finishes or a
 * step fails.
 */
package com.syvavel.user.ui.login;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.R;
import com.syvavel.user.been.User;
import com.syvavel.user.been.UserStop;
import com.syvavel.user.been.WXBeenB;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginPresenter2 {
    /**
     * Screen this presenter serves; its fields etPhone, etPass, isPush, areaCode, sendType and
     * codeDialog are read directly, so changing them there changes this class's behaviour.
     */
    LoginActivity2 activity;
    //等待框
    PromptDialog promptDialog;
    //判断等待框是否显示
    boolean isShow=false;

    /**
     * Message id saved by the last sendMsg reply that had data; it is empty before any such reply
     * and null if that data lacked msg_id, and sendMsg2 forwards whatever it holds.
     */
    String msg_id="";

    public LoginPresenter2(LoginActivity2 activity){
        this.activity=activity;
        // One dialog for the presenter's whole life; every flow shows and dismisses this same
        // instance.
        promptDialog= new PromptDialog(activity);
    }

    /**
     * Checks the form, then posts a phone login; the loading dialog shown before the post is
     * closed in onFinished once the request ends.
     */
    public void userLogin(){
        final String phone=activity.etPhone.getText().toString();
        final String pass=activity.etPass.getText().toString();

        // Only an empty phone number is rejected; no format check is made on this side.
        if(phone.equals("")){
            activity.showMessage("手机号错误！");
            return;
        }

        // A password under 4 characters stops here, e.g. "abc" (length 3) shows the error and
        // sends no request.
        if(pass.length()<4){
            activity.showMessage("密码错误！！");
            return;
        }

        isShow=true;
        //显示等待框
        promptDialog.showLoading("正在登陆", true);

        org.xutils.http.RequestParams params=new org.xutils.http.RequestParams(Api.LOGIN);

        params.addParameter("phone", phone);
        params.addParameter("userPwd", pass);
        //微信openId
        params.addParameter("userOpenId","");
        //登录类型，1：手机号登陆
        params.addParameter("logoType", "1");
        //设备唯一标识
        params.addParameter("token", JPushInterface.getRegistrationID(activity));
        //设备类型
        params.addParameter("system", "android");
        //机型
        params.addParameter("models", Build.MODEL);
        //设备ip地址
        params.addParameter("ip","");
        // Callbacks run later, so phone and pass are final locals; the recode 21 branch still
        // needs the typed password.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                // getIntValue yields 0 when recode is absent, so a reply with data but no recode
                // takes the success branch.
                int recode = json.getIntValue("recode");

                // Every branch but the last needs data; a recode 0 reply without data falls
                // through to showing the server's msg.
                if (data != null && recode == 0) {//登陆成功
                    JSONObject jsonObject=JSON.parseObject(data);
                    String userStr = jsonObject.getString("user");
                    String inviteCode=jsonObject.getString("inviteCode");
                    // Invite code and user are saved before back() closes the login screens.
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User user=JSON.parseObject(userStr,User.class);
                    // fileUrl sits beside user inside data, not within it, so it is copied onto
                    // the parsed User before saving.
                    user.setFileUrl(jsonObject.getString("fileUrl"));
                    SPUtil.getInstance().putUser(user);
                    activity.showMessage("登录成功!");
                    back();
                } else if (data != null && recode == 8) {
                    JSONObject jsonObject=JSON.parseObject(data);
                    UserStop userStop=JSON.parseObject(jsonObject.getString("userStop"),UserStop.class);
                    if(userStop!=null){
                        // userStopCode picks the wording: 1 counts days, 2 counts hours, 3 is
                        // permanent; any other code or a missing userStop shows nothing. E.g. code
                        // 2 with number 5 reads as lifted after 5 hours.
                        int type=userStop.getUserStopCode();
                        int day=userStop.getUserStopNumber();
                        if(type==1){
                            activity.showMessage("您已被禁用,于"+day+"天后解封");
                        }else if(type==2){
                            activity.showMessage("您已被禁用,于"+day+"小时后解封");
                        }else if(type==3){
                            activity.showMessage("您已被永久禁用");
                        }
                    }
                } else if (data != null && recode == 21) {
                    JSONObject jsonObject=JSON.parseObject(data);
                    String userStr = jsonObject.getString("user");
                    String inviteCode=jsonObject.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User user=JSON.parseObject(userStr,User.class);
                    user.setFileUrl(jsonObject.getString("fileUrl"));
                    SPUtil.getInstance().putUser(user);
                    activity.showMessage(json.getString("msg"));
                    AppManager.getInstance().toUpPassWordActivityy(activity,activity.isPush,pass);
                } else {
                    // Any other recode shows the server's own msg text.
                    activity.showMessage(json.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only shows a message; onFinished still closes the dialog.
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                //等待框隐藏
                promptDialog.dismiss();
                isShow=false;
            }
        });
    }

    /**
     * Step one of the WeChat login: trades the authorization code for an access token and openid.
     * onFinished is left empty because the dialog must stay up for the next steps; only the
     * failure paths close it here.
     */
    public void addNetVWToken(String code) {
        isShow=true;
        //显示等待框
        promptDialog.showLoading("微信登录");

        // https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
        String url = Api.WX_API + "sns/oauth2/access_token" +
                "?appid=YOUR_WX_APP_ID" +
                "&secret=YOUR_WX_APP_SECRET" +
                "&code=" + code +
                "&grant_type=authorization_code";

        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                try {
                    JSONObject json = JSON.parseObject(result);
                    String access_token = json.getString("access_token");
                    String openid = json.getString("openid");
                    // Hands the token and openid to step two; the dialog stays visible.
                    addNetVWinfo(access_token, openid);
                } catch (Exception e) {
                    //微信登陆失败
                    activity.showMessage("网络连接失败，请稍后重试");
                    // The chain stops here, so this branch has to close the dialog and clear the
                    // flag itself.
                    promptDialog.dismiss();
                    isShow=false;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //微信登陆失败
                activity.showMessage("网络连接失败，请稍后重试");
                promptDialog.dismiss();
                // Same cleanup as a parse failure, since no later step will run.
                isShow=false;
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
     * Step two: fetches the WeChat profile for the token and openid; a reply without openid is
     * treated as a failure because checkOpenId sends it to the server.
     */
    public void addNetVWinfo(String access_token, String openid) {
        // https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID
        String url = Api.WX_API + "sns/userinfo" +
                "?access_token=" + access_token +
                "&openid=" + openid;
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                try {
                    // Any parse error jumps to the catch below and ends the chain with the same
                    // failure message.
                    WXBeenB wxBean = JSON.parseObject(result, WXBeenB.class);
                    if (wxBean.getOpenid() != null) {
                        checkOpenId(wxBean);
                    } else {
                        //微信登陆失败
                        activity.showMessage("网络连接失败，请稍后重试");
                        // Step two's failure paths close the dialog themselves, as nothing further
                        // will.
                        promptDialog.dismiss();
                        isShow=false;
                    }
                } catch (Exception e) {
                    //微信登陆失败
                    activity.showMessage("网络连接失败，请稍后重试");
                    promptDialog.dismiss();
                    isShow=false;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //微信登陆失败
                activity.showMessage("网络连接失败，请稍后重试");
                promptDialog.dismiss();
                isShow=false;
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
     * Step three: posts the openId together with device and WeChat profile fields to the app's
     * server; its onFinished closes the dialog opened in step one.
     */
    public void checkOpenId(WXBeenB wxBean) {
        RequestParams params=new RequestParams(Api.checkOpenId);
        params.addParameter("openId", wxBean.getOpenid());

        // Device fields match those sent by userLogin, so both login paths register the same push
        // id and model.
        params.addParameter("token", JPushInterface.getRegistrationID(activity));//设备唯一标识
        params.addParameter("system", "android");//设备类型
        params.addParameter("models", Build.MODEL);//机型
        params.addParameter("ip","");//设备ip地址
        params.addParameter("userWxNickName", wxBean.getNickname());//微信昵称
        params.addParameter("wxLogo", wxBean.getHeadimgurl());//微信头像
        params.addParameter("userUnionId", wxBean.getUnionid());//微信唯一标识
        x.http().post(params, new Callback.CommonCallback<String>() {            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                int recode = json.getIntValue("recode");

                // recode 0 and 8 are handled exactly as in userLogin.
                if (data != null && recode == 0) {//登陆成功
                    JSONObject jsonObject=JSON.parseObject(data);
                    String userStr = jsonObject.getString("user");
                    String inviteCode=jsonObject.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User user=JSON.parseObject(userStr,User.class);
                    user.setFileUrl(jsonObject.getString("fileUrl"));
                    SPUtil.getInstance().putUser(user);
                    activity.showMessage("登录成功!");
                    back();
                } else if (data != null && recode == 8) {
                    JSONObject jsonObject=JSON.parseObject(data);
                    UserStop userStop=JSON.parseObject(jsonObject.getString("userStop"),UserStop.class);
                    if(userStop!=null){
                        int type=userStop.getUserStopCode();
                        int day=userStop.getUserStopNumber();
                        if(type==1){
                            activity.showMessage("您已被禁用,于"+day+"天后解封");
                        }else if(type==2){
                            activity.showMessage("您已被禁用,于"+day+"小时后解封");
                        }else if(type==3){
                            activity.showMessage("您已被永久禁用");
                        }
                    }
                } else {
                    // Every other reply, including ones without data, opens the WeChat login
                    // activity with the profile instead of showing msg.
                    AppManager.getInstance().toWxLoginActivity(activity,wxBean,activity.isPush);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure here only shows a message; onFinished below still closes the
                // dialog.
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Final step of the WeChat flow, so the dialog opened in addNetVWToken is closed
                // here on every outcome.
                isShow=false;
                //等待框隐藏
                promptDialog.dismiss();
            }
        });
    }


    /**
     * Leaves the login flow after a stored login.
     */
    public void back() {
        // With isPush set, the main screen opens and only this activity finishes; otherwise the
        // string event "admin" goes out on EventBus and every activity AppManager tracks is
        // finished.
        if(activity.isPush){
            //首页跳转
            AppManager.getInstance().toMainActivity(activity);
            activity.finish();
        }else {
            //发送admin事件并关闭所有界面
            EventBus.getDefault().post("admin");
            AppManager.getInstance().finishAllActivity();
        }
        //设置界面跳转动画
        activity.overridePendingTransition(R.anim.slide_main_left_in,R.anim.slide_main_left_out);
    }

    /**
     * Requests a login SMS code, sending the phone and picture code; it shows no loading dialog.
     */
    public void sendMsg(final String phone, final String pic){
        RequestParams params=new RequestParams(Api.getSMSCodeByTelLogin);
        params.addParameter("phone",phone);//手机号
        params.addParameter("picCode", pic);//图形验证
        x.http().post(params, new Callback.CommonCallback<String>() {            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject json = JSON.parseObject(result);
                JSONObject data = json.getJSONObject("data");

                // The picture-code dialog closes on any server reply, success or not, but stays
                // open on a network error.
                activity.codeDialog.dismiss();

                if (data != null) {//发送验证码成功
                    msg_id=data.getString("msg_id");
                    // Data without msg_id leaves the field null and shows nothing, neither a
                    // message nor the next screen.
                    if(msg_id!=null){
                        activity.showMessage("短信已发送!");
                        // SendCodeActivity receives phone, picture code, isPush, areaCode,
                        // sendType and msg_id; areaCode and sendType come from the activity's
                        // fields.
                        Intent intent = new Intent(activity, SendCodeActivity.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("code", pic);
                        intent.putExtra("isPush",activity.isPush);
                        intent.putExtra("areaCode",activity.areaCode);
                        intent.putExtra("sendType",activity.sendType);
                        intent.putExtra("msg_id",msg_id);
                        activity.startActivity(intent);
                    }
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

    /**
     * Variant that also sends an area code and judges success by recode alone; it does not touch
     * codeDialog.
     */
    public void sendMsg2(final String phone, final String code, final String area){
        RequestParams params=new RequestParams(Api.getSMSCodeByTelLogin2);
        params.addParameter("phone",phone);//手机号
        params.addParameter("picCode", code);//图形验证
        params.addParameter("areaCode", area);//区域码
        x.http().post(params, new Callback.CommonCallback<String>() {            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject json = JSON.parseObject(result);
                int recode = json.getIntValue("recode");

                if (recode == 0) {//发送验证码成功
                    activity.showMessage("短信已发送!");
                    Intent intent = new Intent(activity, SendCodeActivity.class);
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", code);
                    intent.putExtra("isPush",activity.isPush);
                    // The areaCode extra is read from activity.areaCode.
                    intent.putExtra("areaCode",activity.areaCode);
                    intent.putExtra("sendType",activity.sendType);
                    // This msg_id is the field left by an earlier sendMsg, not anything from this
                    // reply, which is read only for recode and msg.
                    intent.putExtra("msg_id",msg_id);
                    activity.startActivity(intent);
                }else {
                    activity.showMessage(json.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors only show a message; no dialog is involved in this request.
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
