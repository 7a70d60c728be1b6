/*
 * Creates the user's account on the server from the profile chosen in the dialog and seeds the
 * local database with the reply. addNetUser sends the SDK's user id and name together with sex,
 * height, weight and birthday. On a reply carrying data, it inserts the returned user and weight
 * record, then opens InputTypeActivity2 and finishes the dialog. An empty reply or a network
 * failure only shows a toast and leaves the dialog open.
 */
package com.calnodor.mlyy2.mlyy.dialog;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnodor.mlyy2.mlyy.been.MyUser;
import com.calnodor.mlyy2.mlyy.been.MyWeight;
import com.calnodor.mlyy2.mlyy.booth.InputTypeActivity2;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.tools.Api;
import com.calnodor.mlyy2.mlyy.tools.ClassFormat;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MlyyDialogPersenter {

    /**
     * Serves as the Context for the database and toasts, and is the activity finished once the
     * account exists.
     */
    Activity activity;

    public MlyyDialogPersenter(Activity a) {
        activity = a;
    }

    /**
     * 创建用户
     *
     * @param sex
     * @param height
     * @param weight
     * @param birthday
     */
    public void addNetUser(String sex, final String height, final String weight, final String birthday) {
        RequestParams params = new RequestParams(Api.USER_ADD);
        params.addParameter("userId", MLYYSDK.getInstance().getMLYYInfo().getUser_info_id());
        params.addParameter("userName", MLYYSDK.getInstance().getMLYYInfo().getUser_name());
        params.addParameter("sex", sex);
        params.addParameter("height", height);
        params.addParameter("weight", weight);
        params.addParameter("birthday", birthday);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                // The user and weight are stored with instUser and instWeight alone, with none of
                // the existence check that CardPresenter does before writing.
                json = json.getJSONObject("data");
                if (json != null) {
                    String u = json.getString("user");
                    String w = json.getString("weight");
                    if (u != null) {
                        User user = ClassFormat.toUser(JSON.parseObject(u, MyUser.class));
                        DbController.getInstance(activity).instUser(user);
                    }
                    if (w != null) {
                        Weight weight = ClassFormat.toWeight(JSON.parseObject(w, MyWeight.class), activity);
                        DbController.getInstance(activity).instWeight(weight);
                    }
                    // Navigation follows the inserts, so the stored user and weight are in place
                    // before InputTypeActivity2 starts.
                    Intent intent = new Intent(activity, InputTypeActivity2.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Toast.makeText(activity, "系统错误,请稍后再试!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result", "result");
                Toast.makeText(activity, "网络连接超时", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });

    }

}
