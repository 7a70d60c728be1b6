/*
 * Loads all video albums in one request and fills the list that the adapter displays. mvideoLists
 * is created once and is only cleared and refilled, never replaced, because the adapter holds the
 * same instance. Each successful response sets fileUrl and the static Video.Fileurl.
 */
package com.syvavel.home.ui.yssp_pd_all;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.Video;
import com.syvavel.home.been.VideoAlbum;
import com.syvavel.home.tools.Api;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YSSPPDAllPresenter {
    YSSPPDAllActivity activity;
    public YSSPPDAllPresenter(YSSPPDAllActivity activity) {
        this.activity = activity;
    }



    List<VideoAlbum> mvideoLists = new ArrayList<>();
    String fileUrl ="";


    public void initNetData() {
        RequestParams params = new RequestParams(Api.getVideoAlbumAll);
        params.addParameter("start", 1);
        params.addParameter("limit", 500);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                // A missing data field means the server reported an error. Its msg is shown, or a
                // generic system-problem text when msg is empty.
                if (data != null) {
                    JSONObject obj = JSON.parseObject(data);
                    fileUrl = obj.getString("fileUrl");
                    String videolist = obj.getString("videoAlbumList");
                    mvideoLists.clear();
                    // parseArray yields the albums in response order. Clearing first keeps a
                    // repeat call from duplicating entries.
                    mvideoLists.addAll(JSON.parseArray(videolist, VideoAlbum.class));
                    Video.Fileurl = fileUrl;
                    activity.multipleItemAdapter.notifyDataSetChanged();
                } else {
                    String info = json.getString("msg").equals("") ? "系统问题" : json.getString("msg");
                    activity.showMessage(info);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure only shows a message and leaves the current list and fileUrl
                // unchanged.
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


    public List<VideoAlbum> getData() {
        return mvideoLists;
    }

}
