/*
 * Fetches one page of courses for the activity's current course from the course-list endpoint and
 * appends them to a list that the activity reads through getDataList. On success it parses the
 * response's data.list array, notifies the adapter and updates the refresh layout's load-more
 * state. When data is absent, it shows the server's message instead. The list is never cleared
 * here, so each successful page is added to what was already loaded.
 */
package com.syvavel.home.ui.music_list;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.tools.Api;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MusicListPresenter {
    MusicListActivity activity;

    public MusicListPresenter(MusicListActivity activity) {
        this.activity = activity;
    }

    List<CourseList> articles =new ArrayList<>();;

    int start = 1;//从第几页开始
    int limit = 20;//一页多少条数据


    public void initNetData() {
        // Without a course there is nothing to query, so the screen closes through the activity's
        // own close handler.
        if (activity.course == null) {
            activity.click(activity.v_finish);
            return;
        }
        final RequestParams params = new RequestParams(Api.getCourseList);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        // The query is scoped by the current course's type and album id.
        params.addParameter("type", activity.course.getType());
        params.addParameter("typeId", activity.course.getAlbumId());


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                if (data != null) {
                    JSONObject data2 = JSON.parseObject(data);
                    String list = data2.getString("list");
                    List<CourseList> beens = JSON.parseArray(list, CourseList.class);
                    // A null or empty page counts as the end of the data, so load-more switches to
                    // its no-more-data state.
                    if (beens != null && beens.size() != 0) {
                        articles.addAll(beens);
                        activity.adapter.notifyDataSetChanged();

                        activity.refreshLayout.finishLoadMore();
                    } else {
                        activity.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    String msg = json.getString("msg");
                    // An empty message is replaced with a generic text so the user still sees a
                    // notice.
                    if (msg.equals("")) {
                        msg = "系统问题";
                    }
                    activity.showMessage(msg);

                }
                // After any successful response, pull-to-refresh is finished and then disabled,
                // which leaves load-more as the only way to fetch again.
                activity.refreshLayout.finishRefresh();
                activity.refreshLayout.setEnableRefresh(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure, both refresh and load-more are ended so their indicators
                // stop, and a retry notice is shown.
                activity.refreshLayout.finishRefresh();
                activity.refreshLayout.finishLoadMore();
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


    public List<CourseList> getDataList() {
        return articles;
    }
}
