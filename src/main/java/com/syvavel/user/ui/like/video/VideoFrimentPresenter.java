/*
 * Each initNetData posts start, userId and limit to the liked-videos endpoint; the fragment sets
 * start beforehand, 1 to reload or one more for load-more. The callbacks append the page, store
 * the file URL prefix the adapter puts before each logo, and notify the adapter. They also set the
 * fragment's empty image, loading image and load-more state.
 */
package com.syvavel.user.ui.like.video;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.been.Video;
import com.syvavel.user.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Fetches liked videos one page at a time into videoLists. The adapter renders that list directly.
 */
public class VideoFrimentPresenter {
    List<Video> videoLists = new ArrayList<>();
    /**
     * start is the 1-based page number and limit the page size. With 7 liked videos, start=1
     * returns 5, start=2 returns 2, and start=3 returns none, which ends paging.
     */
    public int start = 1, limit = 5;
    VideoFrament frament;
    public VideoFrimentPresenter(VideoFrament frament) {
        this.frament=frament;
    }

    Integer videoCount;
    public void initNetData() {
        RequestParams params = new RequestParams(Api.listVideoLikeByUserId);
        params.addParameter("start",start);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("limit",limit);
        // The post is asynchronous; videoLists changes only inside these callbacks.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject= JSON.parseObject(result);
                String data=jsonObject.getString("data");
                int recode=jsonObject.getIntValue("recode");
                // A recode of 11 posts the string "stoplogin" on EventBus and returns before the
                // list or the load-more state is touched.
                if(recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if(data!=null){
                    JSONObject map=JSON.parseObject(data);
                    videoCount=map.getInteger("videoCount");
                    // A missing videoCount becomes 0.
                    videoCount=videoCount==null?0:videoCount;
                    List<Video> page= JSON.parseArray(map.getString("videoList"), Video.class);
                    // An empty or missing page marks no more data and keeps the rows already
                    // shown. Otherwise the page is appended and Video.Fileurl is set before the
                    // adapter is notified, so the rows it rebinds build their image URLs with this
                    // response's prefix.
                    if(page==null||page.size()==0){
                        frament.refreshLayout.finishLoadMoreWithNoMoreData();
                    }else{
                        videoLists.addAll(page);
                        frament.im_bg_null.setVisibility(View.GONE);
                        Video.Fileurl=map.getString("fileUrl");
                        frament.muAdapter.notifyDataSetChanged();
                        frament.refreshLayout.finishLoadMore();
                    }

                    // Still empty after this page means there is nothing to show, so the empty
                    // image appears.
                    if(videoLists.size()==0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                    }

                }else{
                    if(videoLists.size()==0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                    }
                    // The server's msg is shown only when present and non-empty.
                    if(jsonObject.getString("msg")!=null&&!jsonObject.getString("msg").equals("")){
                        frament.showMessage(jsonObject.getString("msg"));
                    }
                    frament.refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On an error the rows already shown are kept and paging steps back, so the failed
                // page is asked for again; the empty image appears only when there are none.
                if (videoLists.size() == 0) frament.im_bg_null.setVisibility(View.VISIBLE);
                frament.muAdapter.notifyDataSetChanged();
                start--;
                frament.refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the loading image goes away once any
                // request ends.
                frament.iv_loaing.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Returns the list itself; the adapter and the fragment depend on sharing it.
     */
    public List<Video> getData() {
        return videoLists;
    }
}
