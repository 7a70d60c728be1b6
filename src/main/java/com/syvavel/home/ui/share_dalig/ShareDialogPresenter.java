/*
 * Posts a share-link request to the endpoint it is given and passes the result back to
 * ShareDialogHomeActivity. The same id is sent under every id key so one helper serves article,
 * course, goods, live and video endpoints, along with fixed os and terminal values. A response
 * with recode 11 posts a "stoplogin" event and stops; otherwise a non-null data string goes to
 * upURL as the base link, and when data is null the message is shown instead. Network errors show
 * a retry message.
 */
package com.syvavel.home.ui.share_dalig;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShareDialogPresenter {
    ShareDialogHomeActivity activity;

    public ShareDialogPresenter(ShareDialogHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity passes either liveid or id_2 as id, together with the endpoint chosen in
     * onCreate.
     */
    public void initNetData(String id, String url) {
        final RequestParams params = new RequestParams(url);

        params.addParameter("articleId", id);//文章
        params.addParameter("courseId", id);//课程
        params.addParameter("goodsId", id);//商品
        params.addParameter("liveId", id);//直播
        // userId is added only when a user is stored, so anonymous requests go out without it.
        if (SPUtil.getInstance().getUser() != null) {
            params.addParameter("userId", SPUtil.getInstance().getUser().getId());//用户
        }
        params.addParameter("videoId", id);//视频
        params.addParameter("os", 1);
        params.addParameter("terminal", 0);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String url_2 = json.getString("data");
                int recode = json.getIntValue("recode");
                // recode is checked before data, so a recode 11 response never updates the link
                // even if it carries data; the plain string event is left to whatever EventBus
                // subscriber handles it.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (url_2 != null) {
                    activity.upURL(url_2);
                } else {
                    // An empty msg is replaced by a generic fallback text.
                    String messex = json.getString("msg").equals("") ? "系统问题" : json.getString("msg");
                    activity.showMessage(messex);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After a failure url stays empty, so the friend and moments buttons keep showing
                // the wait message.
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }


        });

    }

    /**
     * Follows the same response handling as initNetData but sends only the article, course and
     * live id keys; getUser() is dereferenced directly here, so a stored user is required.
     */
    public void initNetDataVideo(String id, String url) {
        final RequestParams params = new RequestParams(url);

        params.addParameter("articleId", id);//文章
        params.addParameter("courseId", id);//课程
        params.addParameter("liveId", id);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("os", 1);
        params.addParameter("terminal", 0);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String url_2 = json.getString("data");
                int recode = json.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (url_2 != null) {
                    activity.upURL(url_2);
                } else {
                    String messex = json.getString("msg").equals("") ? "系统问题" : json.getString("msg");
                    activity.showMessage(messex);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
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
