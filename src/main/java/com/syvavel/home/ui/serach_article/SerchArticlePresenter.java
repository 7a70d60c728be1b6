/*
 * Fetches search results and hot keywords over HTTP with xUtils, parses the JSON replies with
 * fastjson, and writes them into the activity. articles is the list the adapter displays.
 * initNetData appends each page to it and notifies the adapter, while the activity clears it and
 * sets start before a new query. count keeps the server's total, so the activity's load-more can
 * tell whether pages remain.
 */
package com.syvavel.home.ui.serach_article;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.ArticleList;
import com.syvavel.home.been.HotSearch;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SerchArticlePresenter  {
    /**
     * Shared with the adapter by reference through getData. It is only cleared and appended, never
     * replaced.
     */
    List<ArticleList> articles=new ArrayList<>();
    /**
     * Page number sent as "start", beginning at 1; limit is the number of rows per page.
     */
    int start=1;
    int limit=10;
    /**
     * Server total from the last response; it stays 0 until a response sets it.
     */
    int count=0;
    SearchArticleActivity activity;

    public SerchArticlePresenter(SearchArticleActivity mActivity) {
        this.activity=mActivity;
    }

    public void initNetData(String key){
        RequestParams params = new RequestParams(Api.SERCH_ARTICLE);
        params.addParameter("start"   ,  start);
        params.addParameter("limit"   ,   limit);
        // Reads the stored user's id on every request.
        params.addParameter("userId"   ,  SPUtil.getInstance().getUser().getId());
        params.addParameter("key"   ,   key);
        x.http().post(params, new Callback.CommonCallback<String>(){

            @Override
            public void onSuccess(String result) {
                JSONObject resultObj = JSON.parseObject(result);
                // 获取resultObj中的数据
                String data = resultObj.getString("data");
                String msg = resultObj.getString("msg");
                // A recode of 11 posts "stoplogin" on the default EventBus and returns without
                // touching the list.
                if (resultObj.getIntValue("recode")==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if(data!=null) {
                    JSONObject jsonData = JSON.parseObject(data);
                    List<ArticleList> beenLs = JSON.parseArray(jsonData.getString("articleList"), ArticleList.class);
                    // Updated from every page, so load-more compares it with the rows loaded so
                    // far.
                    count=jsonData.getInteger("articleCount");
                    // A page with rows is appended. An empty page shows the no-result image and
                    // hides the list, even when earlier pages are loaded.
                    if (beenLs!=null&&beenLs.size()!=0){
                        articles.addAll(beenLs);
                        activity.muAdapter.notifyDataSetChanged();
                    }else {
                        activity.im_serch_null.setVisibility(View.VISIBLE);
                        activity.listLive.setVisibility(View.GONE);
                    }
                }else {
                    activity.im_serch_null.setVisibility(View.VISIBLE);
                    activity.listLive.setVisibility(View.GONE);
                    // Falls back to a fixed text when msg is null or empty.
                    String message=msg==null||msg.equals("")?"系统问题":msg;
                    activity.showMessage(message);
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }
        });
    }
    public List<ArticleList> getData(){
        return articles;
    }
    /**
     * Fetches hot keywords and draws them only when the returned list is non-empty.
     */
    public void initNetDataRM(){
        RequestParams params = new RequestParams(Api.HOT_SEARCH_LIST);
        x.http().post(params, new Callback.CommonCallback<String>(){
            @Override
            public void onSuccess(String result) {

                JSONObject resultObj = JSON.parseObject(result);
                // 获取resultObj中的数据
                String data = resultObj.getString("data");
                if(data!=null) {
                    List<HotSearch> beenLs = JSON.parseArray(data, HotSearch.class);
                    if (beenLs!=null&&beenLs.size()!=0){
                        activity.hotSerch(beenLs);
                    }

                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {

            }
        });
    }
}
