/*
 * Drives the network work of the AdminFrament2 account screen. Each public method fires one
 * asynchronous xUtils HTTP request, and its callback writes results back into that fragment's
 * fields and views or opens another screen. WeChat binding is a chain: addNetVWToken trades an
 * OAuth code for an access token and openid, addNetVWinfo fetches the WeChat profile, and the
 * fragment's wxBindType picks whether bindInfo or bindInfo2 sends that profile to the server. The
 * server callbacks treat recode 0 with a non-null data field as success, and several treat recode
 * 11 as a cue to post "stoplogin" on EventBus. The static isbind is shared state written by
 * getNetDateDj and getBind.
 */
package com.syvavel.user.fragment.admin;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.apptoos.tools.AppToolsManager;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.been.User;
import com.syvavel.user.been.UserDj;
import com.syvavel.user.been.UserIntegralInfo;
import com.syvavel.user.been.WXBeenB;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.ui.bind_yq.BindYqActivity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdminPresenter2 {

    /**
     * Static and public, so its value outlives one presenter and any code can read it. It starts
     * at 1 and is overwritten with the server's isBind flag by getNetDateDj or getBind, whichever
     * callback arrives last.
     */
    public static int isbind = 1;
    AdminFrament2 frament;
    /**
     * Loading dialog owned by this presenter, used by checkBind and getUserIntegralInfo. The
     * WeChat chain uses frament.promptDialog instead.
     */
    PromptDialog promptDialog;

    public AdminPresenter2(AdminFrament2 frament) {
        this.frament = frament;
        // The dialog is tied to whatever activity the fragment has when the presenter is built.
        promptDialog = new PromptDialog(frament.getActivity());
    }

    //微信授权
    public void addNetVWToken(String tId) {
        // isbindWX is a one-shot gate: it must be true to start, and it is cleared at once so a
        // repeated call returns before a second token request is made. Nothing in this class sets
        // it back to true.
        if (!frament.isbindWX) return;
        frament.isbindWX = false;
        frament.promptDialog.showLoading("微信授权");
        // tId goes in as the code parameter of the access_token query, concatenated as is, with
        // grant_type=authorization_code.
        String openidurl =
                Api.WX_API + "sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + tId + "&grant_type=authorization_code";
        RequestParams params = new RequestParams(openidurl);
        // The socket factory comes from createDefaultSSLContext, which uses the platform default
        // key and trust managers.
        params.setSslSocketFactory(createDefaultSSLContext().getSocketFactory());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                Log.e("result", "result");
                try {
                    // A parse failure, or an exception thrown while addNetVWinfo sets up its
                    // request, lands in the catch below. A reply that lacks access_token or openid
                    // only passes nulls on.
                    JSONObject tokenJson = JSON.parseObject(string);
                    String accessToken = tokenJson.getString("access_token");
                    String openid = tokenJson.getString("openid");
                    // Success does not dismiss the loading dialog here. It stays up through
                    // addNetVWinfo and closes in the bind request's onFinished or on an error
                    // path.
                    addNetVWinfo(accessToken, openid);
                } catch (Exception e) {
                    frament.showMessage("网络连接失败，请稍后重试");
                    frament.promptDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // onFinished is empty in this chain step, so each failure path must dismiss the
                // fragment's dialog itself.
                frament.showMessage("网络连接失败，请稍后重试");
                frament.promptDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void addNetVWinfo(String accessToken, String openid) {
        // The access token and openid from the previous step form the userinfo query, whose JSON
        // reply is mapped onto WXBeenB.
        String uinfourl = Api.WX_API + "sns/userinfo?access_token=" + accessToken + "&openid" + "=" + openid;
        RequestParams params = new RequestParams(uinfourl);
        params.setSslSocketFactory(createDefaultSSLContext().getSocketFactory());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                Log.e("result", "result");
                try {
                    WXBeenB info = JSON.parseObject(string, WXBeenB.class);
                    // wxBindType 0 selects bindInfo, which posts to REGISTER_WECHAT with user*
                    // parameter names. Any other value selects bindInfo2, which posts to
                    // updateWeChat with wx* names and also handles recode 2.
                    if (frament.wxBindType == 0) {
                        bindInfo(info);
                    } else {
                        bindInfo2(info);
                    }
                } catch (Exception e) {
                    // Catches parse errors and any exception thrown while bindInfo or bindInfo2
                    // builds its request, then closes the chain's dialog.
                    frament.showMessage("网络连接失败，请稍后重试");
                    frament.promptDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                frament.showMessage("网络连接失败，请稍后重试");
                frament.promptDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void getNetDateDj() {
        RequestParams netparams = new RequestParams(Api.GETUSERGROWTHBYUSERID);
        // Takes the id from the user stored in SPUtil rather than from frament.user.
        netparams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(netparams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                String data = jsonObject.getString("data");
                int code = jsonObject.getIntValue("recode");
                // Only recode 0 with a data string updates state. Any other reply is dropped
                // without a message.
                if (data != null && code == 0) {
                    UserDj dj = JSON.parseObject(data, UserDj.class);
                    isbind = dj.getIsBind();
                    frament.mUserDj = dj;
                    // The level is prefixed for display, so a grade of 3 shows as "Lv3". The
                    // growth value goes into tvPhone with the growth-value label in front of it.
                    frament.tv_admin_dj.setText("Lv" + dj.getUserGrowthGrade());
                    frament.tvPhone.setText("成长值 " + dj.getUserGrowthValue());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // No dialog is shown for this request, so the error path only shows a message.
                frament.showMessage("网络连接失败，请稍后重试");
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
     * Runs silently: no dialog, and no message on error or on a non-zero recode. Its only effect
     * is updating isbind.
     */
    public void getBind() {
        RequestParams params = new RequestParams(Api.V408bindYn);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                int code = jsonObject.getIntValue("recode");
                if (code == 0) {
                    JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                    data.getInteger("valvozaOrderShowYn");
                    isbind = data.getInteger("isBind");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void bindInfo(WXBeenB info) {
        RequestParams params = new RequestParams(Api.REGISTER_WECHAT);
        // The user id comes from the fragment's in-memory user, and the other fields come straight
        // from the WeChat profile.
        params.addParameter("userId", frament.user.getId());
        params.addParameter("userUnionId", info.getUnionid());
        params.addParameter("userOpenId", info.getOpenid());
        params.addParameter("userNickName", info.getNickname());
        params.addParameter("userSex", info.getSex());
        params.addParameter("userLogo", info.getHeadimgurl());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                Log.e("result", "result");
                JSONObject data = JSON.parseObject(string);
                String data_infor = data.getString("data");
                int resultcode = data.getIntValue("recode");
                // Recode 11 posts "stoplogin" and returns before the user is touched. The dialog
                // still closes in onFinished.
                if (resultcode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // On success, data is a JSON object holding "user" and "fileUrl". The user is
                // rebuilt with fileUrl attached, saved to SPUtil, and assigned to the fragment
                // before initViewData redraws, so the stored copy and the in-memory copy match.
                // Otherwise the server's msg is shown.
                if (data_infor != null && resultcode == 0) {
                    JSONObject userInfo = JSON.parseObject(data_infor);
                    User userUpdate = JSON.parseObject(userInfo.getString("user"), User.class);
                    userUpdate.setFileUrl(userInfo.getString("fileUrl"));
                    SPUtil.getInstance().putUser(userUpdate);
                    frament.showMessage("修改成功!");
                    frament.user = userUpdate;
                    frament.initViewData();
                } else {
                    String msg = data.getString("msg");
                    frament.showMessage(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                frament.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished runs once the request ends, so this is where the WeChat chain's
                // loading dialog closes after a bind attempt.
                frament.promptDialog.dismiss();
            }
        });
    }

    public void bindInfo2(WXBeenB info) {
        RequestParams params = new RequestParams(Api.updateWeChat);
        params.addParameter("userId", frament.user.getId());
        params.addParameter("wxUnionId", info.getUnionid());
        params.addParameter("wxOpenId", info.getOpenid());
        params.addParameter("wxNickName", info.getNickname());
        params.addParameter("wxLogo", info.getHeadimgurl());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                Log.e("result", "result");
                JSONObject data = JSON.parseObject(string);
                String data_infor = data.getString("data");
                int resultcode = data.getIntValue("recode");
                if (resultcode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Recode 2 is handed to the fragment's showDialogUpWX2 instead of showing the
                // generic msg.
                if (resultcode == 2) {
                    frament.showDialogUpWX2();
                    return;
                }
                if (data_infor != null && resultcode == 0) {
                    JSONObject userInfo = JSON.parseObject(data_infor);
                    User userUpdate = JSON.parseObject(userInfo.getString("user"), User.class);
                    userUpdate.setFileUrl(userInfo.getString("fileUrl"));
                    SPUtil.getInstance().putUser(userUpdate);
                    frament.showMessage("修改成功!");
                    frament.user = userUpdate;
                    frament.initViewData();
                } else {
                    String msg = data.getString("msg");
                    frament.showMessage(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                frament.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Same closing point as in bindInfo, for the update path.
                frament.promptDialog.dismiss();
            }
        });
    }

    /**
     * Gets an "SSL" context and initialises it with null key managers, trust managers and random
     * source, which in JSSE means the defaults. If getInstance throws, the trace is printed and
     * null is returned. If init throws, the context is returned uninitialised.
     */
    public static SSLContext createDefaultSSLContext() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            sc.init(null, null, null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sc;

    }

    //用户退出登陆
    public void userLogout() {
        // Local teardown runs before the server call: listeners get an OUTlOGIN event, the stored
        // user is removed, and the login screen opens. The request then reads the id from
        // frament.user, the fragment's own reference, not from SPUtil.
        EventBus.getDefault().post(new EventAdminHome("OUTlOGIN"));
        SPUtil.getInstance().removeUser();//清空sp存储的用户信息
        AppManager.getInstance().gotoPushLoginActivity(frament.getActivity());
        RequestParams params = new RequestParams(Api.userLogout);
        params.addParameter("userId", frament.user.getId());
        params.addParameter("system", "android");
        params.addParameter("models", Build.MODEL);
        // The ip field is sent empty. Every callback is empty, so the outcome of this request
        // never reaches the user.
        params.addParameter("ip", "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void checkBind() {
        // Uses the presenter's dialog, not the fragment's, and closes it in onFinished.
        promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.checkBind);
        params.addParameter("userId", frament.user.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                Log.e("result", "result");
                JSONObject data = JSON.parseObject(string);
                String data_infor = data.getString("data");
                int resultcode = data.getIntValue("recode");
                // Recode 11 posts "stoplogin" and skips the rest. onFinished still dismisses the
                // dialog.
                if (resultcode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data_infor != null && resultcode == 0) {
                    // A data value of "0" opens BindYqActivity to bind an inviter. Any other
                    // value, for example "1", shows the already-bound message.
                    if (data_infor.equals("0")) {
                        AppManager.getInstance().toActivity(frament.getActivity(), BindYqActivity.class);
                    } else {
                        frament.showMessage("您已绑定邀请人!");
                    }
                } else {
                    String msg = data.getString("msg");
                    frament.showMessage(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                frament.showMessage("网络连接失败，请稍后重试");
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

    //获取用户积分信息 按身份跳转
    public void getUserIntegralInfo() {
        // Same dialog handling as checkBind: shown here and dismissed in onFinished whatever the
        // outcome.
        promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.getUserIntegralInfo);
        params.addParameter("userId", frament.user.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                Log.e("result", "result");
                JSONObject data = JSON.parseObject(string);
                String data_infor = data.getString("data");
                int resultcode = data.getIntValue("recode");
                if (resultcode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data_infor != null && resultcode == 0) {
                    UserIntegralInfo info = JSONObject.parseObject(data_infor, UserIntegralInfo.class);
                    // A non-zero identity goes to the integral detail list. Identity 0 goes to the
                    // activation page.
                    if (info.getIdentity() != 0) {
                        //跳转明细页面
                        AppToolsManager.getInstance().toIntegralListActivity();
                    } else {
                        //跳转激活页面
                        AppToolsManager.getInstance().toActivateActivity();
                    }
                } else {
                    // Any recode other than 0 and 11, or a null data field, falls through to the
                    // server's msg.
                    String msg = data.getString("msg");
                    frament.showMessage(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                frament.showMessage("网络连接失败，请稍后重试");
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
