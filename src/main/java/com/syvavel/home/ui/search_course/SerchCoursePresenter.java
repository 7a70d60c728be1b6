/*
 * Fetches course search results and the hot word list for SearchCourseActivity and writes results
 * straight into that activity's views. initNetData sends the paging numbers, the stored user's id,
 * the keyword and the album id. It appends each returned page to articles and ends the load-more
 * state: finished, finished with no more data, or with the empty image shown. initNetDataRM
 * fetches hot words and passes a non-empty list to activity.hotSerch. The activity sets start
 * before each request.
 */
package com.syvavel.home.ui.search_course;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.HotSearch;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SerchCoursePresenter {
    /**
     * The same instance is returned by getData to the adapter and cleared by the activity, so
     * appending here and notifying updates the list.
     */
    List<CourseList> articles = new ArrayList<>();

    /**
     * 1-based page number, set to 1 by serch and incremented by load-more, with limit rows per
     * page.
     */
    int start = 1;
    int limit = 12;
    int count = 0;

    SearchCourseActivity activity;

    public SerchCoursePresenter(SearchCourseActivity searchCourseActivity) {
        activity = searchCourseActivity;
    }

    public void initNetData(String albumId, String key) {
        RequestParams params = new RequestParams(Api.SERCH_COURSE);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("key", key);
        params.addParameter("albumId", albumId);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject obj = JSON.parseObject(s);
                String data = obj.getString("data");
                // When recode is 11, the string event "stoplogin" is posted and nothing else
                // happens; the views and the load-more state are left as they are.
                if (obj.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject object = JSON.parseObject(data);
                    List<CourseList> courseLists = JSON.parseArray(object.getString("courseList"), CourseList.class);
                    count = object.getInteger("count");

                    // An empty page means different things by position. On the first page it shows
                    // the empty image; later it only ends paging. Example: a search returns 12
                    // courses, the next pull returns none, so the 12 stay visible and load-more
                    // stops.
                    if (courseLists == null || courseLists.size() == 0) {
                        if (articles.size() == 0) {
                            activity.refreshLayout.finishLoadMoreWithNoMoreData();
                            activity.im_serch_null.setVisibility(View.VISIBLE);
                            activity.listLive.setVisibility(View.GONE);

                        } else {
                            activity.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        activity.refreshLayout.finishLoadMore();
                        articles.addAll(courseLists);
                        activity.muAdapter.notifyDataSetChanged();

                    }
                } else {
                    // A response without data is handled as a failure: paging ends, the empty
                    // image replaces the list and the server's msg is shown.
                    activity.refreshLayout.finishLoadMore();
                    activity.im_serch_null.setVisibility(View.VISIBLE);
                    activity.listLive.setVisibility(View.GONE);
                    String msg = obj.getString("msg");
                    // A fixed fallback text is used when msg is missing or empty.
                    if (msg == null || msg.equals(""))
                        msg = "系统问题";
                    activity.showMessage(msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request only stops the load-more spinner; results and page number are
                // unchanged.
                activity.refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Returns the live list, which the adapter keeps as its data.
     */
    public List<CourseList> getData() {
        return articles;
    }

    public void initNetDataRM() {
        RequestParams params = new RequestParams(Api.HOT_SEARCH_LIST);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject obj = JSON.parseObject(s);
                String data = obj.getString("data");
                if (data != null) {
                    List<HotSearch> searchList = JSON.parseArray(data, HotSearch.class);
                    // A missing or empty list leaves the hot word area as it was.
                    if (searchList != null && searchList.size() != 0) {
                        activity.hotSerch(searchList);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

}
