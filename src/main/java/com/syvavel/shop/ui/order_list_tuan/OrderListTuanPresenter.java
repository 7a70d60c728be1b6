/*
 * Requests one page of group-buy orders and merges the result into the activity's list and views.
 * start (1-based page) and orderCount (the server total) are shared with the activity, which sets
 * start before each call and compares it against orderCount to decide whether load-more may
 * continue. A successful response carries a data object with fileUrl, count and list, and page 1
 * replaces the rows while later pages append to them.
 */
package com.syvavel.shop.ui.order_list_tuan;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.TuanOrder;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderListTuanPresenter {
    OrderListTuanActivity activity;
    int start = 1;
    int limit = 10;
    /**
     * Total order count from the latest successful response; it stays 0 until one arrives, so
     * load-more stops right away.
     */
    int orderCount = 0;
    public OrderListTuanPresenter(OrderListTuanActivity activity) {
        this.activity = activity;
    }

    public void initNetData(String  paramGroupsId) {
        RequestParams params = new RequestParams(Api.getGroupsList);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        params.addParameter("paramGroupsId", paramGroupsId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Logs the literal text "result", not the response body.
                Log.e("result", "result");
                JSONObject jo = JSON.parseObject(result);
                String data = jo.getString("data");
                // Result code 11 posts "stoplogin" on the EventBus and returns before any list or
                // view is touched.
                if (jo.getIntValue("recode") == 11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject info = JSON.parseObject(data);
                    String fileUrl1 = info.getString("fileUrl");
                    // fastjson's getIntValue yields 0 when "count" is absent, which ends further
                    // load-more.
                    orderCount = info.getIntValue("count");
                    List<TuanOrder> list = JSON.parseArray(info.getString("list"), TuanOrder.class);
                    // Updated before the adapter refresh so rebound rows build their image URLs
                    // from this response's prefix.
                    activity.fileUrl = fileUrl1;
                    if (start == 1){
                        activity.mList.clear();
                    }
                    activity.mList.addAll(list);
                    activity.myBaseAdapter.setList(activity.mList);
                    activity.myBaseAdapter.notifyDataSetChanged();
                    // After merging, the list is shown if it holds any rows; otherwise the
                    // placeholder image takes its place.
                    if (activity.mList.size() != 0){
                        activity.my_list.setVisibility(View.VISIBLE);
                        activity.im_no_order.setVisibility(View.GONE);
                    }else{
                        activity.my_list.setVisibility(View.GONE);
                        activity.im_no_order.setVisibility(View.VISIBLE);
                    }
                }else{
                    // A missing data field shows the placeholder even when earlier pages are
                    // already in the list.
                    activity.my_list.setVisibility(View.GONE);
                    activity.im_no_order.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors keep pages already shown; the placeholder shows only for an empty list.
                if (activity.mList.size() == 0) {
                    activity.my_list.setVisibility(View.GONE);
                    activity.im_no_order.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the prompt dialog is
                // dismissed in each case.
                activity.promptDialog.dismiss();
            }
        });
    }
}
