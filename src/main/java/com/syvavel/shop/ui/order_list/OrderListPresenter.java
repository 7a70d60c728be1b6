/*
 * Fetches, for the logged-in user, how many group orders are in progress and shows it on
 * OrderListActivity's banner: the title shows the count, and the banner is hidden when the count
 * is zero, the response has no data, or the request fails. A non-zero type turns the same request
 * into a banner tap, showing a loading dialog first and opening the group order list with the
 * returned paramGroupsId afterwards. The dialog is dismissed in onFinished, which follows the
 * success, error or cancel path.
 */
package com.syvavel.shop.ui.order_list;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderListPresenter {
    OrderListActivity activity;
    PromptDialog promptDialog;
    /**
     * Paging fields preset to page 1 of 10 rows; initNetData here does not read them.
     */
    int start = 1;
    int limit = 10;
    int orderCount = 0;
    String paramGroupsId;

    public OrderListPresenter(OrderListActivity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }


    /**
     * Type 0 is the silent banner update from onCreate; any other value is the banner-tap path
     * that also navigates.
     */
    public void initNetData(final int type) {
        if (type != 0)
            promptDialog.showLoading("请稍等");
        RequestParams params = new RequestParams(Api.getGroupsCount);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String string = object.getString("data");
                // recode 11 is posted to EventBus as "stoplogin" and ends handling before the
                // banner changes or navigation happens; onFinished still closes the dialog.
                if (object.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (string != null) {
                    JSONObject object2 = JSON.parseObject(string);
                    orderCount = object2.getIntValue("count");
                    paramGroupsId = object2.getString("paramGroupsId");
                    activity.tv_pt_titel.setText("您有" + orderCount + "个进行中\n拼团订单");
                    // The banner is visible only when at least one group order is in progress.
                    if (orderCount == 0) {
                        activity.btn_to_tuan.setVisibility(View.GONE);
                    } else {
                        activity.btn_to_tuan.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.btn_to_tuan.setVisibility(View.GONE);
                }
                if (type != 0)
                    AppManager.getInstance().toOrderListTuanActivity(activity, paramGroupsId);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.btn_to_tuan.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
            }
        });
    }
}
