/*
 * Requests one album's videos by id and puts them into the list the adapter was built on. On a
 * response carrying data, it stores fileUrl (also in Video.Fileurl), replaces the list contents
 * and notifies the adapter. Without data it shows the server's msg, and on a network failure it
 * shows a fixed connection-error message.
 */
package com.syvavel.home.ui.yssp_all;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.Video;
import com.syvavel.home.tools.Api;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YSSPAllPresenter {
    YSSPAllActivity activity;
    String fileUrl="";
    List<Video> mvideoLists=new ArrayList<>();

    public YSSPAllPresenter(YSSPAllActivity activity) {
        this.activity=activity;
    }

    public void initNetData(String id) {
        RequestParams params = new RequestParams(Api.GETVIDEOALBUMBYID);
        // The id taken from the intent is sent in the POST body as videoAlbumId.
        params.addParameter("videoAlbumId",id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String datas = jsonObject.getString("data");
                if(datas!=null){
                    JSONObject jsonObject2 = JSON.parseObject(datas);
                    fileUrl = jsonObject2.getString("fileUrl");
                    String videoList = jsonObject2.getString("videoList");
                    // Clearing and refilling keeps the same list object the adapter holds, so
                    // notifyDataSetChanged picks up the new videos.
                    mvideoLists.clear();
                    mvideoLists.addAll(JSON.parseArray(videoList, Video.class));
                    Video.Fileurl=fileUrl;
                    activity.multipleItemAdapter.notifyDataSetChanged();
                }else {
                    String msg = jsonObject.getString("msg");
                    // An empty msg falls back to a fixed text so the user is not shown a blank
                    // message.
                    msg = msg.equals("") ? "系统问题" : msg;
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

    public List<Video> getData() {
        return mvideoLists;
    }
}
