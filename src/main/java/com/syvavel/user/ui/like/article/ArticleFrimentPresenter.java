/*
 * Fetches pages of the logged-in user's liked articles through an xUtils POST, parses the JSON
 * with fastjson and appends the results to articleLists, which the fragment's adapter displays.
 * start is a 1-based page number and limit is the page size of 5. Callers change start or clear
 * the list before calling initNetData. The callbacks then drive the fragment directly: adapter
 * refresh, empty image, load-more state, and hiding the loading indicator when the request ends.
 */
package com.syvavel.user.ui.like.article;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.syvavel.user.been.ArticleList;
import com.syvavel.user.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ArticleFrimentPresenter {
    ArticleFrament frament;
    List<ArticleList> articleLists = new ArrayList<>();
    /**
     * Defaults to 0 when the response does not contain it.
     */
    Integer articleCount;
    public int start = 1;
    public int limit = 5;

    public ArticleFrimentPresenter(ArticleFrament frament) {
        this.frament = frament;
    }

    public void initNetData() {
        RequestParams params = new RequestParams(Api.LISTARTICLELIKEBYUSERID);
        params.addParameter("start", start);
        // Requires a stored user; the id is read again on every request, so it is always the
        // current one.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("limit", limit);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // A recode of 11 posts "stoplogin" and returns, leaving the list and views
                // untouched.
                if (jsonObject.getIntValue("recode")==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    com.alibaba.fastjson.JSONObject dataJson = JSON.parseObject(data);
                    articleCount = dataJson.getInteger("articleCount");
                    if (articleCount == null) {
                        articleCount = 0;
                    } else {
                        articleCount = articleCount;
                    }
                    List<ArticleList> page = JSON.parseArray(dataJson.getString("articleList"), ArticleList.class);
                    if (page == null || page.size() == 0) {
                        // A missing or empty page ends paging: load-more shows no-more-data, and
                        // start stays on the empty page.
                        frament.refreshLayout.finishLoadMoreWithNoMoreData();

                    } else {
                        String fileUrl = dataJson.getString("fileUrl");
                        articleLists.addAll(page);
                        frament.im_bg_null.setVisibility(View.GONE);
                        // fileUrl is kept in a static field shared by every ArticleList, and each
                        // non-empty page overwrites it.
                        ArticleList.Fileurl = fileUrl;
                        frament.muAdapter.notifyDataSetChanged();
                        frament.refreshLayout.finishLoadMore();
                    }
                    // The empty image is shown only when nothing at all has loaded; a non-empty page
                    // hides it again.
                    if (articleLists.size() == 0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);


                    }
                } else {
                    // The server message is shown only when it is non-empty.
                    if (!"".equals(jsonObject.getString("msg")) && jsonObject.getString("msg") != null) {
                        frament.showMessage(jsonObject.getString("msg"));
                    }

                    if (articleLists.size() == 0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);

                    }
                    frament.refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On an error the rows already shown are kept and paging steps back, so the failed
                // page is asked for again; the empty image appears only when there are none.
                frament.muAdapter.notifyDataSetChanged();
                start--;
                if (articleLists.size() == 0) frament.im_bg_null.setVisibility(View.VISIBLE);

                frament.refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

                // onFinished runs after success, error or cancellation, so the loading indicator
                // is always hidden once a request ends.
                frament.iv_loaing.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Returns the live list rather than a copy; the adapter depends on this to see appended pages.
     */
    public List<ArticleList> getData() {
        return articleLists;
    }
}
