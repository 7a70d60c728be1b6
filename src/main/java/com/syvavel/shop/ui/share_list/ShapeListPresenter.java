/*
 * Loads pages of share records for the stored user and writes them into the activity's list,
 * adapter and views. The activity sets start before each call, limit fixes 10 rows per page, and
 * orderCount holds the server's total, which the activity reads to decide whether more pages
 * exist. A successful page 1 clears the list, and each page is appended and handed to the adapter.
 * After any success that is not code 11, and after any error, the list is shown when it has rows,
 * otherwise the empty group.
 */
package com.syvavel.shop.ui.share_list;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.ShareCommission;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShapeListPresenter {
    int start = 1;
    int orderCount = 0;
    int limit = 10;
    ShapeListActivity activity;

    public ShapeListPresenter(ShapeListActivity activity) {
        this.activity = activity;
    }

    public void initNetData() {
        RequestParams requestParams = new RequestParams(Api.getShareDetailList);
        // The id is read from the stored user, so a user must be signed in before this runs.
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        requestParams.addParameter("start", start);
        requestParams.addParameter("limit", limit);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int state = object.getIntValue("recode");
                // Code 11 posts "stoplogin" and returns early, which also skips the visibility
                // update below.
                if (state==11){

                    EventBus.getDefault().post("stoplogin");
                    return;
                }else if (data != null && state == 0) {
                    object = JSON.parseObject(data);
                    String Fileurl = object.getString("fileUrl");
                    // Static base URL shared by all ShareCommission rows and replaced by each
                    // response.
                    ShareCommission.Fileurl = Fileurl;
                    List<ShareCommission> shareCommissions = JSON.parseArray(object.getString("list"), ShareCommission.class);
                    if (start == 1) {
                        activity.mList.clear();
                    }

                    // The total is overwritten on every page; the activity's load-more check
                    // depends on it.
                    orderCount = object.getIntValue("count");

                    activity.mList.addAll(shareCommissions);
                    activity.myBaseAdapter.setList(activity.mList);
                    activity.myBaseAdapter.notifyDataSetChanged();
                    // An empty page marks no more data, so the footer stops offering load-more.
                    if (shareCommissions.size() != 0) {
                        activity.refreshLayout.finishLoadMore();
                    } else {
                        activity.refreshLayout.finishLoadMoreWithNoMoreData();

                    }
                }

                // Visibility depends on all rows collected so far, not on this page, so an empty
                // later page keeps the list shown.
                if (activity.mList.size() != 0) {
                    activity.my_list.setVisibility(View.VISIBLE);
                    activity.ll_grop.setVisibility(View.GONE);
                } else {
                    activity.my_list.setVisibility(View.GONE);
                    activity.ll_grop.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // An error changes no data and only re-applies the same list-or-empty choice.
                if (activity.mList.size() != 0) {
                    activity.my_list.setVisibility(View.VISIBLE);
                    activity.ll_grop.setVisibility(View.GONE);
                } else {
                    activity.my_list.setVisibility(View.GONE);
                    activity.ll_grop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
