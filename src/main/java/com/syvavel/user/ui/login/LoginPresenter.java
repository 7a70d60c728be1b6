/*
 * Runs a chained WeChat login: the authorization code is exchanged for an access token and openid,
 * those fetch the WeChat profile, and the profile is posted to the backend's checkOpenId endpoint.
 * Each step starts the next from its success callback, so the three requests run strictly in
 * order. The isShow flag and the loading dialog are shared across the chain: set when it starts,
 * cleared by the failure handlers and by the last request's onFinished. The backend reply leads to
 * a stored user and back(), a suspension message, or the WeChat-binding screen.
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

public class LoginPresenter {

    LoginActivity activity;
    PromptDialog promptDialog;
    /**
     * True while a WeChat login request chain is running with the loading dialog shown.
     */
    boolean isShow = false;

    public LoginPresenter(LoginActivity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    public void userLogin() {
    }

    /**
     * First step: shows the loading dialog and exchanges the code for a token; on success the
     * chain continues in addNetVWinfo.
     */
    public void addNetVWToken(String code) {
        isShow = true;
        promptDialog.showLoading("微信登录");
        String url = Api.WX_API + "sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                try {
                    // A reply without access_token or openid still reaches addNetVWinfo with
                    // nulls; only a parse exception lands in the catch.
                    JSONObject user_dict = JSON.parseObject(result);
                    String access_token = user_dict.getString("access_token");
                    String openid = user_dict.getString("openid");
                    addNetVWinfo(access_token, openid);
                }catch (Exception w){
                    activity.showMessage("网络连接失败，请稍后重试");
                    promptDialog.dismiss();
                    isShow = false;

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                promptDialog.dismiss();
                isShow = false;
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
     * Second step: loads the WeChat profile with the token and openid from the first step.
     */
    public void addNetVWinfo(String access_token, String openid) {
        String url = Api.WX_API + "sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                try {
                    WXBeenB wxBeen = JSON.parseObject(result, WXBeenB.class);
                    // A profile without an openid is treated as a failed login, not passed to the
                    // backend.
                    if (wxBeen.getOpenid() != null) {
                        checkOpenId(wxBeen);
                    } else {
                        activity.showMessage("网络连接失败，请稍后重试");
                        promptDialog.dismiss();
                        isShow = false;
                    }
                }catch (Exception w){
                    activity.showMessage("网络连接失败，请稍后重试");
                    promptDialog.dismiss();
                    isShow = false;

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                promptDialog.dismiss();
                isShow = false;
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
     * Final step: sends the WeChat identity and profile together with device details to the
     * backend, which decides whether the account exists, is suspended, or is unbound.
     */
    public void checkOpenId(WXBeenB beenB) {
        RequestParams params = new RequestParams(Api.checkOpenId);
        params.addParameter("openId",beenB.getOpenid());
        // The JPush registration ID is sent as the token so the backend can address this device.
        params.addParameter("token", JPushInterface.getRegistrationID(activity));
        params.addParameter("system","android");
        params.addParameter("models", Build.MODEL);
        params.addParameter("ip", "");
        params.addParameter("userWxNickName", beenB.getNickname());
        params.addParameter("wxLogo", beenB.getHeadimgurl());
        params.addParameter("userUnionId", beenB.getUnionid());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                int recode = json.getIntValue("recode");
                // Success needs both a data payload and recode 0; recode 8 with data means a
                // suspended account.
                if (data != null && recode == 0) {
                    JSONObject userJson = JSON.parseObject(data);
                    String user = userJson.getString("user");
                    String inviteCode = userJson.getString("inviteCode");
                    // The invite code is stored separately from the user object.
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User userb = JSON.parseObject(user, User.class);
                    // fileUrl sits beside the user in the data object, not inside it, so it is
                    // copied onto the User before saving.
                    userb.setFileUrl(userJson.getString("fileUrl"));
                    SPUtil.getInstance().putUser(userb);
                    activity.showMessage("登录成功!");
                    back();
                } else if (data != null && recode == 8) {
                    // account is suspended
                    JSONObject userJson = JSON.parseObject(data);
                    String userStopJson = userJson.getString("userStop");
                    UserStop userStop = JSON.parseObject(userStopJson, UserStop.class);
                    if(userStop!=null){
                        int type = userStop.getUserStopCode();
                        int stopNumber = userStop.getUserStopNumber();
                        // Code 1 counts stopNumber in days, 2 in hours, 3 is permanent; for code 2
                        // with stopNumber 5 the message says the ban lifts after 5 hours. Any
                        // other code shows nothing.
                        if(type==1){
                            activity.showMessage("您已被禁用,于"+stopNumber+"天后解封");
                        }else if(type==2){
                            activity.showMessage("您已被禁用,于"+stopNumber+"小时后解封");
                        }else if(type==3){
                            activity.showMessage("您已被永久禁用");
                        }
                    }
                } else {
                    // Missing data or any other recode, including recode 0 with no data, opens the
                    // WeChat-binding screen with the fetched profile.
                    AppManager.getInstance().toWxLoginActivity(activity, beenB, activity.isPush);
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
                // Runs after success or error, so this final step always hides the dialog and
                // clears isShow.
                isShow = false;
                promptDialog.dismiss();
            }
        });
    }

    /**
     * When opened from a push, returns to the main screen; otherwise posts "admin" so subscribers
     * can react to the finished login.
     */
    public void back() {
        if (activity.isPush) {
            AppManager.getInstance().toMainActivity(activity);
            activity.finish();
        } else {
            EventBus.getDefault().post("admin");
            activity.finish();
        }
        // Applied after finish() in both branches so the closing screen slides out to the left.
        activity.overridePendingTransition(R.anim.slide_main_left_in,R.anim.slide_main_left_out);
    }
}
