/*
 * Drives the login screen's two sign-in routes. The first posts phone and password to the login
 * endpoint. The second is a WeChat chain that trades an authorization code for an access token,
 * fetches the WeChat profile, then asks the server whether that openId is already registered. Each
 * step of the chain is started from the previous step's success callback, so the steps always run
 * in that order. Both server replies are read the same way: recode 0 saves the user and invite
 * code through SPUtil and leaves through back(), and recode 8 shows a ban message. The shared
 * PromptDialog and isShow flag are set when a request starts and cleared wherever the dialog is
 * dismissed.
 */
package com.syvavel.user.ui.login;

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

//        登陆业务

public class LoginPresenter3 {
/**
 * Screen being served: its etPhone, etPass and isPush fields are read directly, and it is the
 * context for the dialog, JPush and navigation.
 */
LoginActivity3 activity;

    PromptDialog promptDialog;
    /**
     * True while a loading dialog started here is showing; every dismissal path sets it back to
     * false.
     */
    boolean isShow =false;
    public LoginPresenter3(LoginActivity3 activity) {
        this.activity = activity;
        promptDialog=new PromptDialog(activity);
    }
    /**
     * Validation comes before any network work: an empty phone is rejected, and a password shorter
     * than 4 characters is rejected, so "123" (length 3) fails while "1234" passes.
     */
    public void userLogin(){
        String phone = activity.etPhone.getText().toString();

        String pass = activity.etPass.getText().toString();
        if (phone.equals("")){
            activity.showMessage("手机号错误！");
            return;
        }

        if (pass.length()<4){
            activity.showMessage("密码错误！！");
            return;
        }
        isShow=true;


        promptDialog.showLoading("正在登陆",true);
        RequestParams params = new RequestParams(Api.LOGIN);
        params.addParameter("phone",phone);
        params.addParameter("userPwd",pass);
        // Password login sends an empty userOpenId and ip; the openId is only sent by checkOpenId.
        params.addParameter("userOpenId","");
        params.addParameter("logoType","1");
        // The JPush registration ID is sent as token, together with the OS name and the device
        // model, the same device fields checkOpenId sends.
        params.addParameter("token",JPushInterface.getRegistrationID(activity));
        params.addParameter("system","android");
        params.addParameter("models", Build.MODEL);
        params.addParameter("ip","");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("result","result");
                // getIntValue yields 0 when recode is absent, so a reply that has data but no
                // recode takes the success branch.
                JSONObject jsonObject = JSON.parseObject(result);
                String info = jsonObject.getString("data");
                int recode= jsonObject.getIntValue("recode");

                // On success, data holds the user JSON, the invite code and fileUrl; fileUrl is
                // copied into the User before it is stored, so the stored user carries it.
                if (info!=null&&recode==0) {


                    JSONObject dataJson =JSON.parseObject(info);

                    String userInfo = dataJson.getString("user");
                    String inviteCode = dataJson.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User user = JSON.parseObject(userInfo,User.class);
                    user.setFileUrl(dataJson.getString("fileUrl"));

                    SPUtil.getInstance().putUser(user);

                    activity.showMessage("登录成功!");
                    back();

                }else if (info!=null&&recode==8){


                    JSONObject dataJson =JSON.parseObject(info);
                    String userStopJson = dataJson.getString("userStop");
                    UserStop userStop = JSON.parseObject(userStopJson,UserStop.class);
                    if (userStop!=null){
                        int userStopCode = userStop.getUserStopCode();
                        int userStopNumber = userStop.getUserStopNumber();
                        if (userStopCode==1){
                            activity.showMessage("您已被禁用,于"+userStopNumber+"天后解封");
                        }else  if (userStopCode==2){
                            activity.showMessage("您已被禁用,于"+userStopNumber+"小时后解封");
                        }else  if (userStopCode==3){
                            activity.showMessage("您已被永久禁用");
                        }


                    }
                }else if (info!=null&&recode==21){

                    JSONObject dataJson =JSON.parseObject(info);
                    String userInfo = dataJson.getString("user");
                    String inviteCode = dataJson.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User user = JSON.parseObject(userInfo,User.class);
                    user.setFileUrl(dataJson.getString("fileUrl"));
                    SPUtil.getInstance().putUser(user);

                    activity.showMessage(jsonObject.getString("msg"));
                    AppManager.getInstance().toUpPassWordActivityy(activity,activity.isPush,pass);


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
                promptDialog.dismiss();
                isShow=false;

            }
        });






    }

    /**
     * First WeChat step: code is the WeChat authorization code, exchanged at WX_API's oauth2
     * access_token endpoint. On success the dialog stays up for the next steps, which is why
     * onFinished is empty and failures dismiss it themselves.
     */
    public  void  addNetVWToken(String code){
        isShow=true;
        promptDialog.showLoading("微信登录");


        String url = Api.WX_API+"sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="+code+"&grant_type=authorization_code";
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                // A body that is not JSON lands in the catch. A reply without access_token or
                // openid is still passed on as nulls, and the next step handles that.
                try{
                    JSONObject jsonObject = JSON.parseObject(result);
                    String access_token = jsonObject.getString("access_token");
                    String openid = jsonObject.getString("openid");

                    addNetVWinfo(access_token,openid);





                }catch (Exception e){
                    activity.showMessage("网络连接失败，请稍后重试");
                    promptDialog.dismiss();
                    isShow=false;
                }


            }
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                promptDialog.dismiss();
                isShow=false;
            }

            @Override
            public void onFinished() {

            }
        });













    }
    /**
     * Second WeChat step: fetches the profile for the token and openid. A profile without an
     * openid counts as failure.
     */
    public  void  addNetVWinfo(String access_token,String openid){
        String url = Api.WX_API+"sns/userinfo?access_token="+access_token+"&openid="+openid;
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                try{
                    WXBeenB wxBeen = JSON.parseObject(result, WXBeenB.class);

                    if (wxBeen.getOpenid()!=null){

                        // The dialog is left open; checkOpenId closes it when its own request
                        // finishes.
                        checkOpenId(wxBeen);

                    }else{
                        activity.showMessage("网络连接失败，请稍后重试");
                        promptDialog.dismiss();
                        isShow=false;
                    }









                }catch (Exception e){
                    activity.showMessage("网络连接失败，请稍后重试");
                    promptDialog.dismiss();
                    isShow=false;
                }


            }
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                promptDialog.dismiss();
                isShow=false;
            }

            @Override
            public void onFinished() {
            }
        });
    }




    //检测绑定码是否注册
    public  void checkOpenId(WXBeenB wxBeenB){

        // Third WeChat step: posts the openId, nickname, avatar URL and unionId with the same
        // device fields as password login.
        final RequestParams params = new RequestParams(Api.checkOpenId);
        String openId=wxBeenB.getOpenid();

        params.addParameter("openId",openId);
        params.addParameter("token",JPushInterface.getRegistrationID(activity));
        params.addParameter("system","android");
        params.addParameter("models", Build.MODEL);
        params.addParameter("ip","");
        params.addParameter("userWxNickName",wxBeenB.getNickname());
        params.addParameter("wxLogo",wxBeenB.getHeadimgurl());
        params.addParameter("userUnionId",wxBeenB.getUnionid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String info = jsonObject.getString("data");
                int recode= jsonObject.getIntValue("recode");

                // A registered openId is handled exactly like a successful password login.
                if (info!=null&&recode==0) {

                    JSONObject dataJson =JSON.parseObject(info);

                    String userInfo = dataJson.getString("user");
                    String inviteCode = dataJson.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User user = JSON.parseObject(userInfo,User.class);
                    user.setFileUrl(dataJson.getString("fileUrl"));
                    SPUtil.getInstance().putUser(user);

                    activity.showMessage("登录成功!");
                    back();

                }else if (info!=null&&recode==8){


                    JSONObject dataJson =JSON.parseObject(info);
                    String userStopJson = dataJson.getString("userStop");
                    UserStop userStop = JSON.parseObject(userStopJson,UserStop.class);
                    if (userStop!=null){
                        int userStopCode = userStop.getUserStopCode();
                        int userStopNumber = userStop.getUserStopNumber();
                        if (userStopCode==1){
                            activity.showMessage("您已被禁用,于"+userStopNumber+"天后解封");
                        }else  if (userStopCode==2){
                            activity.showMessage("您已被禁用,于"+userStopNumber+"小时后解封");
                        }else  if (userStopCode==3){
                            activity.showMessage("您已被永久禁用");
                        }


                    }

                }else {

                    AppManager.getInstance().toWxLoginActivity(activity,wxBeenB,activity.isPush);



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
                // Closes the dialog that addNetVWToken opened, whatever the result of this last
                // step.
                isShow=false;   promptDialog.dismiss();
            }
        });

    }





    /**
     * With isPush set, back() opens the main activity before finishing. Otherwise it posts the
     * string "admin" on EventBus for subscribers and finishes. The slide animation is set after
     * finish() in both cases, which is when overridePendingTransition applies.
     */
    public  void back(){
        if (activity.isPush){
            AppManager.getInstance().toMainActivity(activity);
            activity.finish();
        }else{
            EventBus.getDefault().post("admin");
            activity.finish();
        }
        activity.overridePendingTransition(R.anim.slide_main_left_in, R.anim.slide_main_left_out);
    }
}
