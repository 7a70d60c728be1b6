/*
 * Checks the password typed on the WeChat-login set-password screen, then posts the WeChat
 * profile, phone, password, verification code and device details to the server to finish login.
 * Both methods run the same way: local checks, a loading dialog, an asynchronous xUtils POST, and
 * a callback. The callback parses the fastjson reply and saves the invite code and user through
 * SPUtil. It then opens the main screen or posts "admin" on EventBus. The methods differ only in
 * endpoint and in sending msgId or areaCode, and both read the activity's fields (etPass, phone,
 * msg_id, code, isPush) directly.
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

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WxLoginSetPassPresenter {
    WxLoginSetPassActivity activity;
    /**
     * One dialog per presenter: it is shown before each request and dismissed in onFinished, so it
     * closes after success, error or cancel alike.
     */
    PromptDialog promptDialog;


    public WxLoginSetPassPresenter(WxLoginSetPassActivity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    /**
     * Completes login on the Api.loginOpenId endpoint; wxBeen supplies the WeChat unionid, openid,
     * nickname, sex and avatar URL, and a failed password check returns before any request or
     * dialog.
     */
    public void userUp(final WXBeenB wxBeen) {
        String userPwd = activity.etPass.getText().toString();
        // Checks run in order: under 5 characters is rejected ("abcd" fails, "abcde" passes), then
        // the exact string "111111" is rejected.
        if (userPwd.length() < 5) {
            activity.showMessage("密码长度不能小于5位!");
            return;
        }
        if (userPwd.equals("111111")) {
            activity.showMessage("密码存在风险，请修改!");
            return;
        }
        promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.loginOpenId);
        params.addParameter("userUnionId", wxBeen.getUnionid());
        params.addParameter("openId", wxBeen.getOpenid());
        params.addParameter("userNickName", wxBeen.getNickname());
        params.addParameter("userSex", wxBeen.getSex());
        params.addParameter("userLogo", wxBeen.getHeadimgurl());

        params.addParameter("phone", activity.phone);
        params.addParameter("userPwd", userPwd);
        params.addParameter("msgId", activity.msg_id);
        params.addParameter("code", activity.code);

        // The JPush registration id is sent as "token", and "ip" is always sent as an empty
        // string.
        params.addParameter("token", JPushInterface.getRegistrationID(activity));
        params.addParameter("system", "android");
        params.addParameter("models", Build.MODEL);
        params.addParameter("ip", "");
        // xUtils calls onFinished after onSuccess, onError or onCancelled, which is where the
        // loading dialog is closed.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                // fastjson's getIntValue returns 0 for a missing key, so a reply with "data" but
                // no "recode" takes the success path.
                int recode = json.getIntValue("recode");
                if (data != null && recode == 0) {
                    // "data" holds a nested JSON string with "user", "inviteCode" and "fileUrl";
                    // fileUrl sits beside the user object and is copied onto User before it is
                    // saved.
                    json = JSON.parseObject(data);
                    String userJson = json.getString("user");
                    String inviteCode = json.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User user = JSON.parseObject(userJson, User.class);
                    user.setFileUrl(json.getString("fileUrl"));
                    SPUtil.getInstance().putUser(user);
                    activity.showMessage("登录成功!");
                    // With isPush set, the whole activity stack is closed and the main screen
                    // opened; otherwise "admin" is posted to EventBus subscribers before the stack
                    // is closed.
                    if (activity.isPush) {
                        AppManager.getInstance().finishAllActivity();
                        AppManager.getInstance().toMainActivity(activity);
                    } else {
                        EventBus.getDefault().post("admin");
                        AppManager.getInstance().finishAllActivity();
                    }

                } else {
                    // On a server-side failure this screen is closed first, then the server's
                    // "msg" is shown.
                    activity.finish();
                    activity.showMessage(json.getString("msg"));
                }

            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure leaves the screen open so the user can retry.
                activity.showMessage("网络连接失败，请稍后重试");
            }


            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
            }
        });
    }
    /**
     * Same flow as userUp, but posts to Api.loginOpenId2 and sends the caller's areaCode in place
     * of msgId.
     */
    public void userUp2(final WXBeenB wxBeen, String areaCode) {
        String userPwd = activity.etPass.getText().toString();
        if (userPwd.length() < 5) {
            activity.showMessage("密码长度不能小于5位!");
            return;
        }
        if (userPwd.equals("111111")) {
            activity.showMessage("密码存在风险，请修改!");
            return;
        }
        promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.loginOpenId2);
        params.addParameter("userUnionId", wxBeen.getUnionid());
        params.addParameter("openId", wxBeen.getOpenid());
        params.addParameter("userNickName", wxBeen.getNickname());
        params.addParameter("userSex", wxBeen.getSex());
        params.addParameter("userLogo", wxBeen.getHeadimgurl());

        params.addParameter("phone", activity.phone);
        params.addParameter("userPwd", userPwd);
        params.addParameter("areaCode", areaCode);
        params.addParameter("code", activity.code);

        params.addParameter("token", JPushInterface.getRegistrationID(activity));
        params.addParameter("system", "android");
        params.addParameter("models", Build.MODEL);
        params.addParameter("ip", "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                int recode = json.getIntValue("recode");
                if (data != null && recode == 0) {
                    json = JSON.parseObject(data);
                    String userJson = json.getString("user");
                    String inviteCode = json.getString("inviteCode");
                    SPUtil.getInstance().putInviteCode(inviteCode);
                    User user = JSON.parseObject(userJson, User.class);
                    user.setFileUrl(json.getString("fileUrl"));
                    SPUtil.getInstance().putUser(user);
                    activity.showMessage("登录成功!");
                    if (activity.isPush) {
                        AppManager.getInstance().finishAllActivity();
                        AppManager.getInstance().toMainActivity(activity);
                    } else {
                        EventBus.getDefault().post("admin");
                        AppManager.getInstance().finishAllActivity();
                    }

                } else {
                    activity.finish();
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
                promptDialog.dismiss();
            }
        });
    }
}
