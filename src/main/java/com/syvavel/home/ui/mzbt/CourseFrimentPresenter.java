/*
 * Loads one category's courses page by page and appends them to a list the activity's adapter also
 * holds, so notifyDataSetChanged is enough to redraw. Each request posts start, limit and the
 * activity's typeId, and the activity raises start before asking for the next page. Replies drive
 * the refresh layout: an empty page ends paging, a failed request steps start back.
 */
package com.syvavel.home.ui.mzbt;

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

public class CourseFrimentPresenter {

    /**
     * Handed to the adapter through getData; rows are only appended here, and the activity clears
     * it on refresh.
     */
    List<CourseList> courseLists = new ArrayList<>();

    Integer courseCount;

    MZBTActivity activity;


    /**
     * Page number, starting at 1, changed by the activity before each load and by onError.
     */
    public int start = 1;
    public int limit = 5;
    boolean isjt = false;
    boolean isyq = false;

    public CourseFrimentPresenter(MZBTActivity activity) {
        this.activity = activity;
    }


    public void initNetData() {
        RequestParams params = new RequestParams(Api.getCourseByTypeId);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        params.addParameter("typeId", activity.typeId);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.e("result", "result");
                // The reply is JSON whose "data" field is itself a JSON string holding count, list
                // and fileUrl.
                JSONObject result = JSON.parseObject(data);
                String resultData = result.getString("data");
                if (resultData != null) {
                    JSONObject dataObj = JSON.parseObject(resultData);
                    courseCount = dataObj.getInteger("count");
                    // A missing count is stored as 0.
                    courseCount = courseCount == null ? 0 : courseCount;
                    List<CourseList> courseList3 = JSON.parseArray(dataObj.getString("list"), CourseList.class);
                    // An empty or absent list means no further pages, so load-more is switched to
                    // its no-more-data state.
                    if (courseList3 == null || courseList3.size() == 0) {
                        activity.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        courseLists.addAll(courseList3);
                        // fileUrl goes into a static field of CourseList, so every course object
                        // shares the latest value.
                        CourseList.Fileurl = dataObj.getString("fileUrl");
                        activity.muAdapter.notifyDataSetChanged();
                        activity.refreshLayout.finishLoadMore();
                    }
                    if (courseLists.size() == 0) {
                        activity.muAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (courseLists.size() == 0) {
                        activity.muAdapter.notifyDataSetChanged();
                    }
                    // When there is no "data", the server's msg text is shown if it is not empty.
                    if (!result.getString("msg").equals("")) {
                        activity.showMessage(result.getString("msg"));
                    }
                    activity.refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On an error the rows already shown are kept and paging steps back, so the failed
                // page is asked for again.
                activity.muAdapter.notifyDataSetChanged();
                start--;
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

    public List<CourseList> getData() {
        return courseLists;
    }
}
