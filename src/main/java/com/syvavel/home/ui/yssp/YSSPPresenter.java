/*
 * Loads the album list over HTTP and flattens it into the VideoItem list that the activity's
 * adapter and decoration already hold. A response with a data object stores fileUrl (also in
 * VideoItem.Fileurl), parses the albums and rebuilds the list. A response without data, or a
 * network error, shows a message through the activity instead. The list is cleared and refilled in
 * place, never replaced, so the reference handed out by getData stays valid.
 */
package com.syvavel.home.ui.yssp;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.Live;
import com.syvavel.home.been.Video;
import com.syvavel.home.been.VideoList;
import com.syvavel.home.tools.Api;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YSSPPresenter {
    Live mLive=new Live();
    YSSPActivity activity;
    String fileUrl="";
    List<VideoList> mvideoLists=new ArrayList<>();
    private List<VideoItem> data=new ArrayList<>();

    public YSSPPresenter(YSSPActivity activity) {
        this.activity=activity;
    }

    public void initNetData() {
        RequestParams params = new RequestParams(Api.GETVIDEOALBUMLIST);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String datas = jsonObject.getString("data");
                if(datas!=null){
                    JSONObject jsonObject2 = JSON.parseObject(datas);
                    fileUrl = jsonObject2.getString("fileUrl");
                    String videoList = jsonObject2.getString("videoAlbumList");
                    mvideoLists = JSON.parseArray(videoList, VideoList.class);
                    VideoItem.Fileurl=fileUrl;
                    setData();
                }else {
                    String msg = jsonObject.getString("msg");
                    // An empty msg is replaced by a fixed fallback text so the user is not shown a
                    // blank message.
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

    /**
     * For each album, adds one type 0 title item carrying the album id, then one type 1 item per
     * video, then one type 3 divider. An album with two videos therefore becomes four items. Title
     * and divider items get 2 as the second constructor argument and video items get 1.
     */
    private void setData() {
        data.clear();
                for (int j=0;j<mvideoLists.size();j++){
                    data.add(new VideoItem(0, 2,mvideoLists.get(j).getTitle(),mvideoLists.get(j).getAlbumId()));
                    List<Video> videoList=mvideoLists.get(j).getVideoList();
                    for (int i=0;i<videoList.size();i++){
                        Video video=videoList.get(i);
                        // Positions 0, 2, 4 within an album get true and odd positions get false;
                        // the count restarts at 0 for each album.
                        if (i%2==0){
                            video.setIsfalse(true);
                        }
                        else
                            video.setIsfalse(false);
                        data.add(new VideoItem(1,1,mvideoLists.get(j).getTitle(),video));
                    }
                    data.add(new VideoItem(3, 2));
                }
        // The adapter is notified once, after the whole rebuild, because the list it holds was
        // changed in place.
        activity.multipleItemAdapter.notifyDataSetChanged();
    }

    public List<VideoItem> getData() {
        return data;
    }
}
