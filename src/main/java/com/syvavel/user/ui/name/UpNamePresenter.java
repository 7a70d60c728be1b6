/*
 * Sends a real-name or nickname change for the activity's user as an HTTP POST and handles the
 * JSON reply. Both methods follow the same path. A recode of 11 posts "stoplogin" on EventBus. A
 * recode of 0 with data present rebuilds the user, stores it in SPUtil and on the activity, posts
 * "admin" and closes the screen. Any other reply shows the server's msg, and network errors show a
 * fixed retry message.
 */
package com.syvavel.user.ui.name;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpNamePresenter {

    /**
     * The screen that started the request; its user supplies the id that is sent and is replaced
     * on success.
     */
    UpNameActivity activity;

    public UpNamePresenter(UpNameActivity activity) {
        this.activity = activity;
    }

    public void addNetUpNAME(String upname) {

        RequestParams rp = new RequestParams(Api.UPD_USER_NAME);
        rp.addParameter("userId", activity.user.getId());
        rp.addParameter("userName", upname);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                // getIntValue yields 0 when recode is absent, so a reply without recode that still
                // carries data is handled as a success.
                int recode = json.getIntValue("recode");
                if (recode == 11) {

                    EventBus.getDefault().post("stoplogin");
                } else {
                    if (data != null && recode == 0) {
                        // data is read as a string and parsed again, so the user and fileUrl come
                        // from its nested object; for example, data
                        // {"user":{...},"fileUrl":"base/"} gives a user whose file URL is "base/".
                        JSONObject dataJson = JSON.parseObject(data);
                        User user = JSON.parseObject(dataJson.getString("user"), User.class);
                        String fileUrl = dataJson.getString("fileUrl");
                        user.setFileUrl(fileUrl);
                        // Updates the activity's copy and persists the user before posting "admin"
                        // and finishing.
                        activity.user = user;
                        SPUtil.getInstance().putUser(user);
                        activity.showMessage("数据修改成功!");
                        EventBus.getDefault().post("admin");
                        activity.finish();
                    } else {
                        activity.showMessage(json.getString("msg"));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows a fixed retry message; the error itself is neither logged nor inspected.
                activity.showMessage("网络连接失败，请稍后重试");
            }

            // Cancellation and completion need no handling here.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Follows the same flow as addNetUpNAME and differs only in the endpoint, the userNickName
     * parameter and the success text.
     */
    public void addNetUpNICKNAME(String nickname) {

        RequestParams rp = new RequestParams(Api.UPD_USER_NICK_NAME);
        rp.addParameter("userId", activity.user.getId());
        rp.addParameter("userNickName", nickname);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                int recode = json.getIntValue("recode");
                if (recode == 11) {

                    EventBus.getDefault().post("stoplogin");
                } else {
                    if (data != null && recode == 0) {
                        JSONObject dataJson = JSON.parseObject(data);
                        User user = JSON.parseObject(dataJson.getString("user"), User.class);
                        String fileUrl = dataJson.getString("fileUrl");
                        user.setFileUrl(fileUrl);
                        activity.user = user;
                        SPUtil.getInstance().putUser(user);
                        activity.showMessage("数据修改成功");
                        EventBus.getDefault().post("admin");
                        activity.finish();
                    } else {
                        activity.showMessage(json.getString("msg"));
                    }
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

}
