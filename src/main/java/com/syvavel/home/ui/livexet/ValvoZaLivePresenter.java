/*
 * Loads live entries with one POST and keeps them in a list that the adapter shares. On success it
 * stores the response's fileUrl prefix, copies it to Video.Fileurl, and replaces the list contents
 * in place. It then refreshes the adapter and shows the empty-state image only when no entries
 * came back. A response without data shows the server's message, and a failed request shows a
 * network-error message.
 */
package com.syvavel.home.ui.livexet;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.Video;
import com.syvavel.home.been.ValvozaLive;
import com.syvavel.home.tools.Api;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ValvoZaLivePresenter {
    ValvoZaLiveActivity activity;
    public ValvoZaLivePresenter(ValvoZaLiveActivity activity){
        this.activity=activity;
    }

    String fileUrl = "";
    /**
     * getData hands this same list object to the adapter, so it is only cleared and refilled,
     * never replaced.
     */
    List<ValvozaLive> mvideoLists = new ArrayList<>();
    public void initNetData() {
        RequestParams param = new RequestParams(Api.getValvozaLiveList);
        // Requests the first page with a limit of 100; start is always 1 here.
        param.addParameter("start", 1);
        param.addParameter("limit", 100);
        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responseInfo) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(responseInfo);
                String data = jsonObject.getString("data");
                if (data != null) {

                    JSONObject jsonObject1 = JSON.parseObject(data);

                    fileUrl = jsonObject1.getString("fileUrl");
                    String videoData = jsonObject1.getString("valvozaLiveList");
                    // Clearing first makes a repeated call replace the entries instead of
                    // appending to them.
                    mvideoLists.clear();
                    mvideoLists.addAll(JSON.parseArray(videoData, ValvozaLive.class));
                    Video.Fileurl = fileUrl;
                    // The adapter is notified before the empty check, so the grid and the
                    // empty-state image change in the same callback.
                    activity.multipleItemAdapter.notifyDataSetChanged();

                    if (mvideoLists.size() == 0) {
                        activity.im_bg_null.setVisibility(View.VISIBLE);
                    } else {
                        activity.im_bg_null.setVisibility(View.GONE);
                    }
                } else {
                    String msg = jsonObject.getString("msg");
                    // A missing or empty msg falls back to a generic system-problem text.
                    if (msg == null || msg.equals("")) {
                        msg = "系统问题";
                    }

                    activity.showMessage(msg);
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

    public List<ValvozaLive> getData(){
        return mvideoLists;
    }
}
