/*
 * Posts the commission-list request for its fragment and writes the parsed page straight into that
 * fragment's list, adapter and views. The fragment shares start, limit and orderCount with this
 * class: it sets start before calling initNetData, and orderCount, read back from the response,
 * decides whether more pages can load. Except when the response code is 11, every answer ends by
 * showing the list if it holds rows, or the empty text if it holds none.
 */
package com.syvavel.shop.ui.commission_list.frament;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.Commission;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommissionFramentPresenter {
    AllCommissionFrament frament;
    /**
     * Page number, counted from 1; page 1 means the next result replaces the list.
     */
    int start = 1;
    /**
     * Total count from the last successful response; it is 0 until then, so the fragment's
     * load-more check fails before any data arrives.
     */
    int orderCount = 0;
    int limit = 10;

    public CommissionFramentPresenter(AllCommissionFrament allCommissionFrament) {
        frament = allCommissionFrament;
    }

    /**
     * data is sent as the year and money as the month; start and limit are read when the request
     * is built.
     */
    public void initNetData(String type,String data,String money) {
        RequestParams params = new RequestParams(Api.COMMISSIONLISTBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("year",data);
        params.addParameter("month",money);
        params.addParameter("state", type);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");

                // Code 11 posts the string "stoplogin" on the default EventBus and leaves the list
                // and views unchanged.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else {
                    if (data != null && recode == 0) {
                        JSONObject object = JSON.parseObject(data);
                        String commissionDetailList = object.getString("commissionDetailList");
                        // The data field is itself a JSON string, so it is parsed a second time to
                        // reach commissionDetailList and count.
                        List<Commission> orderList = JSON.parseArray(commissionDetailList, Commission.class);
                        // Page 1 replaces earlier rows, such as those from another month; later
                        // pages append.
                        if (start == 1) {
                            frament.mList.clear();
                        }
                        frament.mList.addAll(orderList);
                        frament.myBaseAdapter.setList(frament.mList);
                        frament.myBaseAdapter.notifyDataSetChanged();
                        orderCount = object.getIntValue("count");
                        if (frament.mList.size() != 0) {
                            frament.my_list.setVisibility(View.VISIBLE);
                            frament.im_no_order.setVisibility(View.GONE);
                        } else {
                            frament.my_list.setVisibility(View.GONE);
                            frament.im_no_order.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A nonzero code or missing data leaves mList as it was and only refreshes
                        // which view is visible.
                        if (frament.mList.size() != 0) {
                            frament.my_list.setVisibility(View.VISIBLE);
                            frament.im_no_order.setVisibility(View.GONE);
                        } else {
                            frament.my_list.setVisibility(View.GONE);
                            frament.im_no_order.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the rows already shown stay, and the empty text appears only if there
                // were none.
                if (frament.mList.size() != 0) {
                    frament.my_list.setVisibility(View.VISIBLE);
                    frament.im_no_order.setVisibility(View.GONE);
                } else {
                    frament.my_list.setVisibility(View.GONE);
                    frament.im_no_order.setVisibility(View.VISIBLE);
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
