/*
 * Loads the user's return-goods service orders page by page and fills TuiOrderFrament's list,
 * adapter and empty-state views from each response. It works like the order-list loader, but it
 * sends no type and reads the returnGoodsCount and returnGoodsList keys. The fragment's load-more
 * handler reads start, limit and orderCount to decide whether another page exists. It also
 * increments start before calling initNetData again. doDelOrder posts an order number and, on
 * success, reloads from page one.
 */
package com.syvavel.shop.ui.order_list.frament;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.TuiOrder;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderTuiListPresenter {

    /**
     * Paging state shared with TuiOrderFrament, which increments start on load-more and sets it to
     * 1 on refresh or upData.
     */
    int start = 1;
    int limit = 10;
    /**
     * Example: returnGoodsCount 25 with limit 10 allows pages 1 to 3. At start 3, 3*10 = 30 is not
     * greater than 25, so the fragment stops asking for more.
     */
    int orderCount = 0;

    TuiOrderFrament frament;

    public OrderTuiListPresenter(TuiOrderFrament frament) {
        this.frament = frament;
    }


    /**
     * 请求数据
     */
    public void initNetData() {
        // Unlike the order list, no type parameter is sent; the endpoint is keyed only by user id
        // and the paging values.
        RequestParams params = new RequestParams(Api.RETURNGOODSLISTBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("start", start);
        params.addParameter("limit", limit);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                // Code 11 posts "stoplogin" and returns without changing the list or the visible
                // views.
                int recode = json.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // A missing "data" hides the list and shows the empty image without clearing
                // mList.
                if (data != null) {
                    JSONObject jsonData = JSON.parseObject(data);
                    // fileUrl is the prefix the fragment puts before each relative image path when
                    // it builds thumbnails.
                    String fileUrl = jsonData.getString("fileUrl");
                    orderCount = jsonData.getIntValue("returnGoodsCount");
                    List<TuiOrder> orderList = JSON.parseArray(jsonData.getString("returnGoodsList"), TuiOrder.class);
                    frament.fileUrl = fileUrl;
                    // Page 1 replaces the rows and later pages append; the fragment's refresh
                    // handler depends on this by setting start to 1.
                    if (start == 1) {
                        frament.mList.clear();
                    }
                    frament.mList.addAll(orderList);
                    frament.myBaseAdapter.setList(frament.mList);
                    frament.myBaseAdapter.notifyDataSetChanged();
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
                // A failure only switches to the empty image when no rows are loaded yet.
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
                // Closes the loading dialog that upData opens.
                frament.promptDialog.dismiss();
            }
        });


    }


    /**
     * Posts to the CALLOFFORDER endpoint. Unlike initNetData, there is no branch for code 11, so
     * that code falls through to the toast. Network errors are ignored here.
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
                if (recode == 0) {
                    // Page one is reloaded after clearing, so the list shows the server's state
                    // after the change.
                    start = 1;
                    frament.mList.clear();
                    initNetData();
                } else {
                    // The toast uses the application context from x.app(), so it does not depend
                    // on the fragment still being attached.
                    Toast.makeText(x.app(), json.getString("msg"), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });


    }
}
