/*
 * Pages through one author's albums and feeds them to ZjUserActivity. start and limit are public,
 * and the activity advances start before each load-more. Every response appends to articles, the
 * list the adapter holds, so pages accumulate and nothing is cleared. Each path of onSuccess and
 * onError ends the load-more spinner, and the author header is refreshed from every response that
 * carries an album list.
 */
package com.syvavel.home.ui.zj_user;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.AlbumAuthor;
import com.syvavel.home.been.AlbumList;
import com.syvavel.home.been.ArticleList;
import com.syvavel.home.tools.Api;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZjUserPresenter {
    ZjUserActivity activity;
    public ZjUserPresenter(ZjUserActivity activity) {
        this.activity = activity;
    }
    List<AlbumList> articles = new ArrayList<>();
    public  int start = 1;
    public  int limit = 5;
    public String key="";


    public void initNetData() {
        RequestParams params = new RequestParams(Api.getAlbumListByAuthorId);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        // Read from the activity at call time, so it must be set before the first request.
        params.addParameter("authorId",activity.id);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                int recode = json.getIntValue("recode");
                // recode 11 posts "stoplogin" and drops the response. Load-more is finished on
                // this path.
                if(recode == 11){
                    activity.refreshLayout.finishLoadMore();
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject obj = JSON.parseObject(data);
                    String albumList = obj.getString("albumList");
                    List<AlbumList> datas = JSON.parseArray(albumList, AlbumList.class);
                    String albumAuthor = obj.getString("albumAuthor");
                    AlbumAuthor album = JSON.parseObject(albumAuthor, AlbumAuthor.class);
                    if(datas!=null){
                        // An empty page tells the layout there is no more data, which stops
                        // further load-more triggers.
                        if (datas.size()!=0){
                            articles.addAll(datas);
                            activity.refreshLayout.finishLoadMore();
                        }else {
                            activity.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        activity.multipleItemAdapter.notifyDataSetChanged();
                        // Both static Fileurl fields get the same prefix from this response.
                        AlbumAuthor.Fileurl = ArticleList.Fileurl = obj.getString("fileUrl");

                        // Runs even for an empty page, so the header is refilled on every response
                        // that has a list.
                        activity.upUi(album);
                    }else {
                        // A missing album list only ends the spinner, and the list and header stay
                        // as they are.
                        activity.refreshLayout.finishLoadMore();
                    }

                } else {
                    activity.refreshLayout.finishLoadMore();
                    // An empty msg falls back to a generic system-problem text.
                    String info = json.getString("msg").equals("")?"系统问题":json.getString("msg");
                    activity.showMessage(info);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure shows a message and ends the spinner, and the list is left as it was.
                activity.showMessage("网络连接失败，请稍后重试");
                activity.refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }



    public List<AlbumList> getData() {
        return articles;
    }

}
