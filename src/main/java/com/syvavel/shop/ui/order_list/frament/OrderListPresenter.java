/*
 * Loads the signed-in user's orders page by page from the server and writes the results straight
 * into the owning fragment's list, adapter and empty-state views. It also has two order actions
 * that each post an order number. When one succeeds, it resets to page one and reloads through the
 * same loader. Paging state lives in start, limit and orderCount. The fragment's mList,
 * myBaseAdapter, my_list, im_no_order and promptDialog must already exist before any response
 * arrives, because the callbacks use them directly. A response code of 11 makes any of the three
 * requests post "stoplogin" on EventBus instead of updating the screen.
 */
package com.syvavel.shop.ui.order_list.frament;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.Order;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderListPresenter {

    /**
     * start is the 1-based page sent to the server: page 1 replaces the list and later pages
     * append to it; limit is the page size and orderCount is the total the server reports.
     */
    int start = 1;
    int limit = 10;
    int orderCount = 0;

    /**
     * The callbacks write this fragment's package-private fields directly rather than going
     * through methods.
     */
    AllOrderListFrament frament;

    public OrderListPresenter(AllOrderListFrament frament) {
        this.frament = frament;
    }


    /**
     * 请求数据
     */
    public void initNetData(String type) {
        // The user id comes from SPUtil's stored user, so a user must be stored before this is
        // called.
        RequestParams params = new RequestParams(Api.ORDER_LIST);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        // type is passed through unchanged; the same value is reused by the reloads after an order
        // action, which pass frament.type.
        params.addParameter("type", type);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");

                // fastjson's getIntValue yields 0 when the key is missing. Code 11 stops here
                // before the list is touched.
                int recode = json.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                // When "data" is absent, the empty-state image is shown but mList is not cleared,
                // so the adapter still holds the old rows.
                if (data != null) {
                    JSONObject jsonData = JSON.parseObject(data);
                    String fileUrl = jsonData.getString("fileUrl");
                    // The total is kept on the presenter so paging code can compare it with start
                    // * limit.
                    orderCount = jsonData.getIntValue("orderCount");
                    List<Order> orderList = JSON.parseArray(jsonData.getString("orderList"), Order.class);
                    frament.fileUrl = fileUrl;
                    // Example: with limit 10, page 1 clears and then holds 10 rows. Page 2 then
                    // appends to give 20.
                    if (start == 1) {
                        frament.mList.clear();
                    }
                    frament.mList.addAll(orderList);
                    // The adapter is handed the same list instance the fragment owns, so later
                    // clears and appends also change the adapter's data.
                    frament.myBaseAdapter.setList(frament.mList);
                    frament.myBaseAdapter.notifyDataSetChanged();
                    // Exactly one of the list and the empty-state image is visible after each
                    // successful parse.
                    if (frament.mList.size() != 0) {
                        frament.my_list.setVisibility(View.VISIBLE);
                        frament.im_no_order.setVisibility(View.GONE);
                    } else {
                        frament.my_list.setVisibility(View.GONE);
                        frament.im_no_order.setVisibility(View.VISIBLE);

                    }
                } else {
                    frament.my_list.setVisibility(View.GONE);
                    frament.im_no_order.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed page 2 or later leaves the rows already shown in place. Only a failure
                // with nothing loaded switches to the empty image.
                if (frament.mList.size() == 0) {
                    frament.my_list.setVisibility(View.GONE);
                    frament.im_no_order.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The loading dialog is dismissed here rather than in onSuccess, so it also closes
                // after an error.
                frament.promptDialog.dismiss();
            }
        });


    }


    /**
     * Posts the order number and user id to the CALLOFFORDER endpoint. On code 0 it reloads page
     * one for the fragment's current type; on any other code except 11 it shows the server's msg.
     */
    public void doDelOrder(String orderId) {
        RequestParams params = new RequestParams(Api.CALLOFFORDER);
        params.addParameter("orderNo", orderId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                json.getString("data");
                int recode = json.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (recode == 0) {
                    // Resetting start to 1 makes the reload take the clearing branch in
                    // initNetData, so the list is replaced instead of being appended to.
                    start = 1;
                    frament.mList.clear();
                    initNetData(frament.type);
                } else {
                    frament.showMessage(json.getString("msg"));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Connection failures give a fixed retry message and trigger no reload.
                frament.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Same flow as doDelOrder, but it posts to the ORDER_DELORDER endpoint.
     */
    public void doDelOrder2(String orderId) {
        RequestParams params = new RequestParams(Api.ORDER_DELORDER);
        params.addParameter("orderNo", orderId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                json.getString("data");
                int recode = json.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (recode == 0) {
                    // As in doDelOrder, page one is requested again so the list reflects the
                    // server after the change.
                    start = 1;
                    frament.mList.clear();
                    initNetData(frament.type);
                } else {
                    frament.showMessage(json.getString("msg"));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                frament.showMessage("网络问题,请稍后再试!");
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
