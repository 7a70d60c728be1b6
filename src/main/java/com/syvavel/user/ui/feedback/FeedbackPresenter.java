/*
 * Uploads the feedback as one multipart POST through xUtils, reading the form fields and image
 * paths straight from FeedbackActivity. The isNet flag is set before the request and cleared in
 * onFinished, so only one upload runs at a time. Before the request is built, each non-empty path
 * in mimages is replaced in place with the path returned by PhotoBitmapUtils.amendRotatePhoto.
 * Three "files" parts are added in slot order, with an empty string for an empty slot. Success,
 * failure and cancellation each give different feedback, and the first two close the activity
 * after one second.
 */
package com.syvavel.user.ui.feedback;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.PhotoBitmapUtils;
import com.syvavel.shop.tools.SPUtil;

import java.io.File;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FeedbackPresenter {
    FeedbackActivity activity;
    PromptDialog promptDialog;
    public FeedbackPresenter(FeedbackActivity activity){
        this.activity=activity;
        promptDialog=new PromptDialog(activity);
    }

    boolean isNet=false;
    public void addNetImg() {
        // A second tap on submit during an upload returns here without doing anything, until
        // onFinished resets the flag.
        if (isNet)return;
        isNet=true;
        promptDialog.showLoading("上传等待",true);
        //加这个是为了解决图片翻转问题
        for (int i=0;i<activity.mimages.size();i++){
            // The activity's list is overwritten, so after this step mimages holds the returned
            // paths, not the ones that were picked.
            if (!activity.mimages.get(i).equals(""))
                activity.mimages.set(i,PhotoBitmapUtils.amendRotatePhoto(activity.mimages.get(i),activity));
        }

        RequestParams params=new RequestParams(Api.FEEDBACK_ADD);
        params.addQueryStringParameter("wd", "xUtils");

        params.setMultipart(true);
        // Sending an empty part for an empty slot keeps the positions fixed, so the third "files"
        // part always belongs to slot 2.
        if (activity.mimages.get(0).equals("")){
            params.addBodyParameter("files", "", "multipart/form-data");
        }else {
            params.addBodyParameter(
                    "files",
                    new File(activity.mimages.get(0)),
                    "multipart/form-data"
            );
        }
        if (activity.mimages.get(1).equals("")){
            params.addBodyParameter("files", "", "multipart/form-data");
        }else {
            params.addBodyParameter(
                    "files",
                    new File(activity.mimages.get(1)),
                    "multipart/form-data"
            );
        }
        if (activity.mimages.get(2).equals("")){
            params.addBodyParameter("files", "", "multipart/form-data");

        }else {
            params.addBodyParameter(
                    "files",
                    new File(activity.mimages.get(2)),
                    "multipart/form-data"
            );
        }


        params.addBodyParameter("userId",SPUtil.getInstance().getUser().getId());
        params.addBodyParameter("feedbackContactUs",activity.etInfoPhoneNum.getText().toString());
        params.addBodyParameter("feedbackName",activity.etName.getText().toString());
        params.addBodyParameter("feedbackContent",activity.etContent.getText().toString());
        params.addBodyParameter("feedbackType",activity.tv_feed_type.getText().toString());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject= JSON.parseObject(result);
                jsonObject.getString("data");
                int recode=jsonObject.getIntValue("recode");
                // For recode 11 the string "stoplogin" is posted on the default EventBus, and the
                // method returns without showing success or closing the screen. What follows is up
                // to the subscribers.
                if (recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                promptDialog.showSuccess("上传成功");
                // postDelayed on a view runs the finish on the UI thread after 1000 ms, which
                // leaves the success prompt visible for that second.
                activity.btnAddImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                },1000);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                promptDialog.showError("上传失败");
                // A failure also closes the screen after one second, so the text that was entered
                // is not kept for a retry.
                activity.btnAddImg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.finish();
                    }
                },1000);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // Cancellation only shows a message and leaves the screen open.
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the guard is
                // released whatever the outcome.
                isNet=false;
            }
        });
    }




}
