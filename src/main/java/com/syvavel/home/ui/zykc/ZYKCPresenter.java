/*
 * Loads album pages by posting start and limit to the activity's url, parses the reply's "data"
 * object and its "albumList" array, and either appends to or replaces the shared list, depending
 * on the activity's isLoadMore. On a replacing load, the raw "data" string is cached in SPUtil,
 * and initData reads that cache at startup to fill the list before the network answers. Results
 * and errors are shown through the activity's adapter, refresh layout and showMessage.
 */
package com.syvavel.home.ui.zykc;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.AlbumList;
import com.syvavel.home.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZYKCPresenter {
    /**
     * The list handed to the adapter through getData; it is only mutated in place, never
     * reassigned.
     */
    List<AlbumList> articles = new ArrayList<>();
    ZYKCActivity activity;
    public ZYKCPresenter(ZYKCActivity activity){
        this.activity=activity;
    }
    /**
     * start is the page index, beginning at 1, and is changed by the activity before each request;
     * limit is the page size and stays 10.
     */
    public int  start = 1,limit = 10;
    public void initNetData() {
        RequestParams params = new RequestParams(activity.url);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObj = JSON.parseObject(result);
                String data = jsonObj.getString("data");
                // A reply with no "data" field is treated as an error and its "msg" is shown.
                if (data != null) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    List<AlbumList> albums = JSON.parseArray(jsonObject.getString("albumList"), AlbumList.class);
                    // A missing "albumList" leaves the list and the refresh layout's state
                    // untouched.
                    if(albums==null)return;
                    if(activity.isLoadMore){
                        if (albums.size() != 0) {
                            articles.addAll(albums);
                            activity.refreshLayout.finishLoadMore();
                        } else {
                            activity.refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                        activity.multipleItemAdapter.notifyDataSetChanged();
                    }else{
                        // Replace mode clears the old rows so a fresh first page does not stack on
                        // cached or earlier data.
                        articles.clear();
                        articles.addAll(albums);
                        activity.multipleItemAdapter.notifyDataSetChanged();
                        activity.refreshLayout.finishRefresh();
                        // Clears any earlier "no more data" state so load-more works again after a
                        // replacing load.
                        activity.refreshLayout.resetNoMoreData();
                        // Only replacing loads are cached, so the cache holds the page fetched
                        // with isLoadMore false, normally page 1.
                        SPUtil.getInstance().putZYKC(data);
                    }

                } else {
                    String msg = jsonObj.getString("msg");
                    // An empty message is swapped for a generic system-problem text.
                    if (msg.equals("")) msg = "系统问题";
                    activity.showMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                // Ends whichever indicator the request started, so the load-more or refresh
                // spinner stops.
                if (activity.isLoadMore) {
                    activity.refreshLayout.finishLoadMore();
                } else {
                    activity.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public List<AlbumList> getData() {
        return articles;
    }

    public void initData() {
        String zykc = SPUtil.getInstance().getZYKC();
        // An empty cache leaves the list as it is.
        if(zykc.equals("")) return ;
        JSONObject jsonObjects = JSON.parseObject(zykc);
        // The cached string has the same shape as the network "data" object, so it is parsed the
        // same way.
        List<AlbumList> albums = JSON.parseArray(jsonObjects.getString("albumList"), AlbumList.class);
        articles.clear();
        articles.addAll(albums);
        // This needs the activity's adapter already created, since it is called after the adapter
        // is built in onCreate.
        activity.multipleItemAdapter.notifyDataSetChanged();
    }
}
