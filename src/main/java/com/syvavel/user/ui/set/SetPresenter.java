/*
 * Drives WeChat account binding and logout for the SetActivity2 settings screen. Binding is a
 * chain of calls: addNetVWToken trades an authorization code for access_token and openid,
 * addNetVWinfo uses them to fetch the WeChat profile, and then bindInfo or bindInfo2 posts that
 * profile to the app server, chosen by the activity's wxBindType. The presenter reads and writes
 * the activity's fields directly (user, isbindWX, wxBindType, promptDialog), so the activity's
 * user must be set before binding or logout. The loading dialog opened in addNetVWToken is closed
 * by whichever step ends the chain: an error or catch handler, or onFinished of the final server
 * post.
 */
package com.syvavel.user.ui.set;

import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.EventAdminHome;
import com.syvavel.user.been.User;
import com.syvavel.user.been.WXBeenB;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetPresenter {
    SetActivity2 activity;

    public SetPresenter(SetActivity2 activity) {
        this.activity = activity;
    }


    //获取微信的内容
    public void addNetVWinfo(String access_token, String openid) {
        // The token and openid that addNetVWToken got are appended as query parameters of the
        // WeChat userinfo endpoint.
        String path = Api.WX_API + "sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        RequestParams params = new RequestParams(path);
        // Each WeChat GET gets a fresh context from createDefaultSSLContext.
        params.setSslSocketFactory(createDefaultSSLContext().getSocketFactory());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                try {
                    // A wxBindType of 0 selects the register endpoint in bindInfo; any other value
                    // selects the update endpoint in bindInfo2.
                    WXBeenB info = JSON.parseObject(result, WXBeenB.class);
                    if (activity.wxBindType == 0)
                        bindInfo(info);
                    else
                        bindInfo2(info);

                } catch (Exception e) {
                    // A parse failure, or an exception while building the next request, ends the
                    // chain here, so the dialog must be dismissed because no later step will do
                    // it.
                    activity.showMessage("网络连接失败，请稍后重试");
                    activity.promptDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport failure also ends the chain, and onFinished below is empty, so this
                // handler closes the dialog.
                activity.showMessage("网络连接失败，请稍后重试");
                activity.promptDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //绑定设置信息
    public void bindInfo(WXBeenB info) {
        // Fields are sent with user* names and include sex; bindInfo2 uses wx* names and sends no
        // sex.
        RequestParams params = new RequestParams(Api.REGISTER_WECHAT);
        params.addParameter("userId", activity.user.getId());
        params.addParameter("userUnionId", info.getUnionid());
        params.addParameter("userOpenId", info.getOpenid());
        params.addParameter("userNickName", info.getNickname());
        params.addParameter("userSex", info.getSex());
        params.addParameter("userLogo", info.getHeadimgurl());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // fastjson's getIntValue yields 0 when recode is absent, so a reply without recode
                // but with data is treated as success.
                int recode = jsonObject.getIntValue("recode");
                // Code 11 broadcasts the plain string "stoplogin" on the default EventBus and
                // skips the success and failure messages; onFinished still closes the dialog.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Success needs both a non-null data string and recode 0; every other reply shows
                // the server's msg text.
                if (data != null && recode == 0) {
                    JSONObject dataJson = JSON.parseObject(data);
                    // The server returns the user and fileUrl as separate keys, so fileUrl is
                    // copied onto the user before it is stored in SPUtil and handed to the
                    // activity for a redraw.
                    User user = JSON.parseObject(dataJson.getString("user"), User.class);
                    user.setFileUrl(dataJson.getString("fileUrl"));
                    SPUtil.getInstance().putUser(user);
                    activity.showMessage("修改成功!");
                    activity.user = user;
                    activity.initViewData();
                } else {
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
                // onFinished follows success, error and cancel alike, so the dialog closes on
                // every outcome of the final request.
                activity.promptDialog.dismiss();
            }
        });
    }

    //新的修改信息接口
    public void bindInfo2(WXBeenB info) {
        // Same flow as bindInfo, but it targets the update endpoint with wx* field names.
        RequestParams params = new RequestParams(Api.updateWeChat);
        params.addParameter("userId", activity.user.getId());
        params.addParameter("wxUnionId", info.getUnionid());
        params.addParameter("wxOpenId", info.getOpenid());
        params.addParameter("wxNickName", info.getNickname());
        params.addParameter("wxLogo", info.getHeadimgurl());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Code 2 is handed to the activity's showDialogUpWX2 instead of a message, and it
                // is checked before the success test.
                if (recode == 2) {
                    activity.showDialogUpWX2();
                    return;
                }

                if (data != null && recode == 0) {
                    JSONObject dataJson = JSON.parseObject(data);
                    User user = JSON.parseObject(dataJson.getString("user"), User.class);
                    user.setFileUrl(dataJson.getString("fileUrl"));
                    SPUtil.getInstance().putUser(user);
                    activity.showMessage("修改成功!");
                    activity.user = user;
                    activity.initViewData();
                } else {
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
                activity.promptDialog.dismiss();
            }
        });
    }


    /**
     * Builds a context for the "SSL" protocol; on either exception the stack trace is printed and
     * null is returned.
     */
    public static SSLContext createDefaultSSLContext() {
        SSLContext sc = null;
        try {
            sc = SSLContext.getInstance("SSL");
            // null trust managers: the platform's default certificate verification is used
            sc.init(null, null, null);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return sc;
    }


    /**
     * Local logout happens first: an event is broadcast, the stored user is removed and the login
     * screen is opened. The server is told afterwards, and all four callbacks ignore the result.
     * The userId still comes from activity.user, so removing the stored copy does not affect it.
     */
    public void userLogout() {
        EventBus.getDefault().post(new EventAdminHome("OUTlOGIN"));
        SPUtil.getInstance().removeUser();
        AppManager.getInstance().gotoPushLoginActivity(activity);
        RequestParams params = new RequestParams(Api.userLogout);
        params.addParameter("userId", activity.user.getId());
        params.addParameter("system", "android");
        params.addParameter("models", Build.MODEL);
        // The ip parameter is always sent empty.
        params.addParameter("ip", "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    //获取微信的token
    public void addNetVWToken(String code) {
        // isbindWX is a one-shot guard: the chain runs only when it is true, and it is cleared
        // before any network work, so a repeated delivery of a code starts nothing until the
        // activity sets it again.
        if (!activity.isbindWX) {
            return;
        }
        activity.isbindWX = false;
        activity.promptDialog.showLoading("微信授权");
        // The code from WeChat authorization is exchanged with grant_type authorization_code.
        String path = Api.WX_API + "sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        RequestParams params = new RequestParams(path);
        params.setSslSocketFactory(createDefaultSSLContext().getSocketFactory());
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                try {
                    JSONObject jsonObject = JSON.parseObject(result);
                    String access_token = jsonObject.getString("access_token");
                    String openid = jsonObject.getString("openid");
                    // On success the dialog stays open, because addNetVWinfo continues the chain.
                    addNetVWinfo(access_token, openid);
                } catch (Exception e) {
                    activity.showMessage("网络连接失败，请稍后重试");
                    activity.promptDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                activity.promptDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }


}
