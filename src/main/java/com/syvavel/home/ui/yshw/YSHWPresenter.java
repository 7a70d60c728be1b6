/*
 * Loads pages of articles for YSHWActivity from the activity's url and keeps them in a list shared
 * with the activity's adapter. initNetData posts start, limit and key. A non-empty page is
 * appended, the total count is saved for the activity's paging check, and the refresh layout is
 * told to stop its indicators. Each received page's raw data is also stored through SPUtil, and
 * initData reads it back to fill the list without a request.
 */
package com.syvavel.home.ui.yshw;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.ArticleList;
import com.syvavel.home.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YSHWPresenter {

    /**
     * Grows by one page on each successful request; initData replaces its contents with the cached
     * page.
     */
    List<ArticleList> articles = new ArrayList<ArticleList>();
    /**
     * Page number starting at 1; the activity increments it before asking for the next page.
     */
    public int start = 1;
    public int limit = 10;
    public String key = "";
    int articleCount = 0;

    YSHWActivity activity;

    public YSHWPresenter(YSHWActivity otherActivity) {
        this.activity = otherActivity;
    }

    public void initNetData() {
        RequestParams params = new RequestParams(activity.url);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        params.addParameter("key", key);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject returnJson = JSON.parseObject(result);
                String data = returnJson.getString("data");
                if (data != null) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String articleStr = jsonObject.getString("articleList");
                    List<ArticleList> moreArticles = JSON.parseArray(articleStr, ArticleList.class);

                    if (moreArticles == null || moreArticles.size() == 0) {
                        // An empty page ends the refresh and marks load-more as having no more
                        // data, and the list stays as it is.
                        activity.refreshLayout.finishRefresh();
                        activity.refreshLayout.finishLoadMoreWithNoMoreData();//注意 此处   表示上前无数据

                        return;
                    }
                    // Each call overwrites the stored data, so initData restores only the most
                    // recent page.
                    SPUtil.getInstance().putYSHW(data);
                    ArticleList.Fileurl = jsonObject.getString("fileUrl");
                    // Example: with 10 rows shown and 10 received, old is 10 and rows 10 to 19 are
                    // reported as inserted, so the existing rows are not bound again.
                    int old = articles.size();
                    articles.addAll(moreArticles);
                    articleCount = jsonObject.getIntValue("articleCount");
                    activity.multipleItemAdapter.notifyItemRangeInserted(old, moreArticles.size());
                    activity.refreshLayout.finishRefresh();
                    activity.refreshLayout.finishLoadMore();
                } else {
                    activity.refreshLayout.finishRefresh();
                    activity.refreshLayout.finishLoadMore();

                    String msg = "";
                    if (returnJson.getString("msg") == null || returnJson.getString("msg").equals("")) {
                        msg = "系统问题";
                    } else {
                        msg = returnJson.getString("msg");
                    }
                    activity.showMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
                activity.refreshLayout.finishRefresh();
                activity.refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Only pages after the first go through the activity's loading flag, so the flag
                // is cleared here for those pages alone, whether the request succeeded or failed.
                if (start == 1) {
                    return;
                }
                activity.isLoadingMore = false;
            }
        });

    }

    public List<ArticleList> getData() {
        return articles;
    }

    public void initData() {
        String result = SPUtil.getInstance().getYSHW();
        // An empty cached string leaves the list untouched; the activity's adapter must already
        // exist, because it is notified afterwards.
        if (!result.equals("")) {
            JSONObject jsonObject = JSON.parseObject(result);
            String articleStr = jsonObject.getString("articleList");
            List<ArticleList> mLists = JSON.parseArray(articleStr, ArticleList.class);
            articles.clear();
            articles.addAll(mLists);
            activity.multipleItemAdapter.notifyDataSetChanged();

        }

    }
}
