/*
 * Handles weight entry for InputTypeActivity2. initData checks the local database for an existing
 * weight record and moves on to CanDanActivity2 if one exists. addNetWeight posts a new weight to
 * the server and stores what comes back, where the reply may carry a user and a weight, each
 * written locally on its own. After any outcome, addNetWeight resets several fields on the
 * activity, so the two share that input state.
 */
package com.calnodor.mlyy2.mlyy.booth;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnodor.mlyy2.mlyy.been.MyUser;
import com.calnodor.mlyy2.mlyy.been.MyWeight;
import com.calnodor.mlyy2.mlyy.candan.CanDanActivity2;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.tools.Api;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.ClassFormat;
import com.calnodor.mlyy2.mlyy.tools.DbController;

import me.leefeng.promptlibrary.PromptDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 体重输入数据逻辑处理层
 */

public class SelectTypePresenter {
    InputTypeActivity2 activity;
    /**
     * Built against the activity so the loading dialog appears over it; it is shown when a request
     * starts and dismissed in onFinished.
     */
    PromptDialog promptDialog;

    public SelectTypePresenter(InputTypeActivity2 activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }


    /**
     * 检查今日是否已录入体重
     *
     * @return true 跳转餐单页
     */
    public boolean initData() {
        // The record is looked up by the key ClassFormat.getData() returns; null means none is
        // stored yet, so the method returns false and no navigation happens.
        Weight weight = DbController.getInstance(activity).getWeight(ClassFormat.getData());
        if (weight != null) {
            activity.startActivity(new Intent(activity, CanDanActivity2.class));
            AppManager.getInstance().finishAllActivity();
            return true;
        }
        return false;
    }


    /**
     * 网络更新一条weight数据
     */
    public void addNetWeight(String weightValue, String quotaJson, int weightMode) {
        promptDialog.showLoading("加载中");
        RequestParams params = new RequestParams(Api.WEIGHT_ADD);
        // Requires a user already stored locally, since its id identifies the owner of the new
        // weight.
        params.addParameter("mlyyUserId", DbController.getInstance(activity).getUser().getId());
        params.addParameter("weight", weightValue);
        params.addParameter("quotaJson", quotaJson);
        params.addParameter("weightMode", weightMode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                // Only the "data" object of the reply is read; when it is missing, the else branch
                // shows an error toast and nothing is stored.
                com.alibaba.fastjson.JSONObject json = JSON.parseObject(result).getJSONObject("data");
                if (json != null) {
                    String userStr = json.getString("user");
                    String weightStr = json.getString("weight");
                    // User and weight are handled independently, so a reply carrying only one of
                    // them still updates that one.
                    if (userStr != null) {
                        MyUser myUser = JSON.parseObject(userStr, MyUser.class);
                        User user = ClassFormat.toUser(myUser);
                        DbController.getInstance(activity).upDataUser(user);
                    }
                    if (weightStr != null) {
                        MyWeight myWeight = JSON.parseObject(weightStr, MyWeight.class);
                        Weight weight = ClassFormat.toWeight(myWeight, activity);
                        // Update-or-insert by id: a row with the same id is updated, otherwise the
                        // weight is inserted, so resending the same record keeps one row per id.
                        if (DbController.getInstance(activity).getWeightisKey(weight.getId())) {
                            DbController.getInstance(activity).upDataWeight(weight);
                        } else {
                            DbController.getInstance(activity).instWeight(weight);
                        }
                    }
                    // If CanDanActivity2 is already in the foreground, the data is saved but no
                    // toast or second launch happens; onFinished still runs afterwards and closes
                    // the dialog.
                    if (AppManager.getInstance().isForeground(activity, CanDanActivity2.class.getName())) {
                        return;
                    }
                    Toast.makeText(activity, "体重录入成功!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(activity, CanDanActivity2.class);
                    intent.putExtra("isopen", true);
                    intent.putExtra("isfist", true);
                    activity.startActivity(intent);
                    AppManager.getInstance().finishAllActivity();

                } else {
                    Toast.makeText(activity, "系统错误,请稍后再试!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result", "result");
                // Every request failure is reported to the user as a timeout, whatever its cause.
                Toast.makeText(activity, "网络连接超时!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so these activity fields
                // are reset and the dialog closed on every path, including the early return above.
                activity.isNetData = false;
                activity.isopenDialog = false;
                activity.jsonStr = "";
                activity.fxweight = "0";
                promptDialog.dismissImmediately();
            }
        });

    }

}
