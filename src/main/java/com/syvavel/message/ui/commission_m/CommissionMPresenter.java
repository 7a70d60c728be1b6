/*
 * Fetches one page of commission records for the stored user and feeds it into the activity's
 * list. Each call posts userId, start and limit, then parses the JSON reply. A recode of 11
 * broadcasts a stoplogin event and stops there. A recode of 0 with data records the total count
 * and appends the parsed list. On success or error, the empty-state view is shown or hidden by
 * whether the activity's list now has rows.
 */
package com.syvavel.message.ui.commission_m;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.been.CommssionM;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommissionMPresenter {

    CommissionMActivity activity;
    /**
     * Page number sent as start. It begins at 1, and the activity increments it before each later
     * call.
     */
    int start = 1;
    /**
     * Total count from the last good reply. While it is still 0, load-more finds 0 > start*limit
     * false and reports no more data.
     */
    int messageCount = 0;
    int limit = 10;

    public CommissionMPresenter(CommissionMActivity activity) {
        this.activity = activity;
    }

    public void initNetData() {
        RequestParams params = new RequestParams(Api.SYSMSGCOMLISTBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                int recode = json.getIntValue("recode");
                // Returns before the visibility check, so the current view state is left as it is.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                // Any other recode, or a missing data field, adds nothing; control then falls
                // through to the visibility check.
                if (data != null && recode == 0) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    messageCount = jsonObject.getIntValue("count");
                    List<CommssionM> commissions = JSON.parseArray(jsonObject.getString("list"), CommssionM.class);
                    activity.mList.addAll(commissions);
                    activity.mMyBaseAdapter.notifyDataSetChanged();
                }

                if (activity.mList.size() == 0) {
                    activity.iv_null.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.GONE);
                } else {
                    activity.iv_null.setVisibility(View.GONE);
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request still leaves any rows already loaded on screen.
                if (activity.mList.size() == 0) {
                    activity.iv_null.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.GONE);
                } else {
                    activity.iv_null.setVisibility(View.GONE);
                    activity.refreshLayout.setVisibility(View.VISIBLE);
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
}
