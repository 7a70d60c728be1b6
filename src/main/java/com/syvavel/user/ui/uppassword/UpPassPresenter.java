/*
 * Submits a password change for the activity's user and applies the result. It stores the returned
 * user, shows a "set" or "changed" message, and picks the next screen. All inputs are read from
 * UpPassActivity fields, so the activity must fill oldPassword and newPassword before calling
 * addNetUP_Pass. editTextable locks or unlocks a text field as a group of three flags.
 */
package com.syvavel.user.ui.uppassword;

import android.util.Log;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpPassPresenter {

    UpPassActivity activity;

    public UpPassPresenter(UpPassActivity activity) {
        this.activity = activity;
    }

    // 提交修改密码
    public void addNetUP_Pass() {
        RequestParams params = new RequestParams(Api.UPD_USER_PWD);
        params.addParameter("userId", activity.user.getId());
        params.addParameter("oldPassword", activity.oldPassword);
        params.addParameter("newPassWord", activity.newPassword);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                // data is read as a string here and parsed a second time below.
                String data = json.getString("data");
                int recode = json.getIntValue("recode");
                if (recode == 11) {
                    // 后台踢出
                    EventBus.getDefault().post("stoplogin");
                } else if (data != null && recode == 0) {
                    JSONObject json_user = JSON.parseObject(data);
                    String user_str = json_user.getString("user");
                    User user = JSON.parseObject(user_str, User.class);
                    // fileUrl sits beside user inside data and is copied onto the User before it
                    // is stored.
                    user.setFileUrl(json_user.getString("fileUrl"));
                    SPUtil.getInstance().putUser(user);
                    // An empty oldPassword means no previous password existed, so the wording is
                    // "set" rather than "changed".
                    if (activity.oldPassword.equals("")) {
                        activity.showMessage("设置成功!");
                    } else {
                        activity.showMessage("修改成功!");
                    }
                    // The activity's copy is replaced so it matches what was just stored.
                    activity.user = user;
                    // When the flow started with an intent code, isPush true clears the stack and
                    // opens the main screen. isPush false posts "admin" and closes every activity.
                    // Without a code only this screen closes.
                    if(  activity.code!=null){
                        if(activity.isPush){
                            AppManager.getInstance().finishAllActivity();
                            AppManager.getInstance().toMainActivity(activity);
                        }else {
                            EventBus.getDefault().post("admin");
                            AppManager.getInstance().finishAllActivity();
                        }
                    } else {
                        activity.finish();
                    }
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
     * false clears focusable, focusable-in-touch-mode and clickable together, so the field cannot
     * be edited, and true sets all three back.
     */
    public void editTextable(EditText tvStatus, boolean isable) {
        if (!isable) {
            tvStatus.setFocusable(false);
            tvStatus.setFocusableInTouchMode(false);
            tvStatus.setClickable(false);
        } else {
            tvStatus.setFocusable(true);
            tvStatus.setFocusableInTouchMode(true);
            tvStatus.setClickable(true);
        }
    }

}
