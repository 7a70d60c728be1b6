/*
 * Fetches one page of withdrawal records per initNetData call and writes the results into
 * CommissionOutListActivity's mList, adapter and empty-state views. Paging state lives in start,
 * limit and count. The activity's load-more listener reads these fields and advances start before
 * calling initNetData again. A reply with recode 11 posts "stoplogin" on EventBus and leaves the
 * views untouched. Otherwise the list is updated on success, and the empty image is toggled on
 * both success and error.
 */
package com.syvavel.shop.ui.commission_out_list;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.CommissionOut;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommissionOutListPresenter {
    CommissionOutListActivity activity;

    /**
     * One-based page number; a reply received while it is 1 replaces the list instead of
     * appending.
     */
    int start=1;
    int limit=20;
    /**
     * Total records reported by the server, 0 until the first reply arrives.
     */
    int count=0;

    /**
     * Holds the most recently parsed page.
     */
    List<CommissionOut> commissionOuts=null;

    public CommissionOutListPresenter(CommissionOutListActivity activity) {
        this.activity = activity;
    }

    public void initNetData(){
        RequestParams params=new RequestParams(Api.getCommissionDrawList);
        // Sends the stored user id with the page number and page size.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("start", start);
        params.addParameter("limit", limit);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);

                String data = object.getString("data");
                int recode =object.getIntValue("recode");

                if(recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }


                // Needs both a non-null data string and recode 0; any other combination shows the
                // network message and keeps the current list.
                if(data!=null&&recode==0){
                    object=JSON.parseObject(data);
                    // Refreshed on every page, so the load-more check uses the latest total.
                    count=object.getIntValue("count");
                    data=object.getString("commissionDrawList");
                    commissionOuts=JSON.parseArray(data,CommissionOut.class);


                    // Later pages append to the rows already shown.
                    if(start==1){
                        activity.mList.clear();
                    }
                    activity.mList.addAll(commissionOuts);
                    // Passes the same list instance back to the adapter, then redraws.
                    activity.mMyBaseAdapter.setList(activity.mList);
                    activity.mMyBaseAdapter.notifyDataSetChanged();

                }else {
                    activity.showMessage("网络问题,请稍后再试!");
                }

                // A list with no rows hides the ListView and shows the empty image.
                if(activity.mList==null | activity.mList.size()==0){
                    activity.im_no_order.setVisibility(View.VISIBLE);
                    activity.myListView.setVisibility(View.GONE);
                }else {
                    activity.im_no_order.setVisibility(View.GONE);
                    activity.myListView.setVisibility( View.VISIBLE);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Leaves mList as it was and only updates the empty-state views.
                activity.showMessage("网络问题,请稍后再试!");

                if(activity.mList==null | activity.mList.size()==0){
                    activity.im_no_order.setVisibility(View.VISIBLE);
                    activity.myListView.setVisibility(View.GONE);
                }else {
                    activity.im_no_order.setVisibility(View.GONE);
                    activity.myListView.setVisibility( View.VISIBLE);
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
