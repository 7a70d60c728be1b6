/*
 * Sends xUtils POST requests to load a return's detail, cancel the return, submit its return
 * shipping details and load the return address, and pushes each result into the bound activity.
 * Every reply is parsed with fastjson, which reads recode, data and msg from it. All requests
 * except the address lookup treat recode 11 as a signal to post "stoplogin" on EventBus.
 * Cancelling and submitting shipping both re-fetch the detail afterward, so the screen shows the
 * new server state. The isnet flag stops repeat shipping submissions, and the cancel request's
 * onFinished also clears it.
 */
package com.syvavel.shop.ui.tui_detaile;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.ShopOrderEvent;
import com.syvavel.shop.been.TuiAddress;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TuiDeatilePresenter {

    /**
     * Receives every result: the presenter reads its type, calls upView and showMessage, and
     * writes directly into its views.
     */
    TuiDeatileActivity activity  ;

    public TuiDeatilePresenter(TuiDeatileActivity activity) {

        this.activity = activity;
    }


    /**
     * Guard for addUpKd: set while a shipping submit is in flight and left true after a successful
     * one. It is cleared on a failed reply, on a network error, and whenever a cancel request
     * finishes.
     */
    boolean isnet = false;
    /**
     * 获取订单
     */
    public void initGetOrderDetail(String returnGoodsId) {

        // The default endpoint looks a return up by order number, and activity.type 0 switches to
        // lookup by return id. The same string is sent as both returnGoodsId and orderNo, so the
        // request carries the value under either name.
        String url = Api.returnGoodsByOrderNo_315 ;
        if(activity.type == 0){
            url = Api.RETURNGOODSBYID_315 ;
        }
        RequestParams params = new RequestParams(url);
        params.addParameter("returnGoodsId", returnGoodsId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("orderNo", returnGoodsId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // recode 11 posts the plain string "stoplogin" on the default EventBus and skips
                // all other handling.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Only recode 0 with a non-null data string updates the screen, and the raw data
                // JSON goes to upView unparsed. Any other result shows the server's msg.
                if (data != null && recode == 0) {
                    activity.upView(data) ;
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport failure shows a fixed network-error message and does not retry.
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 取消退货
     */
    public void initCallOrderDetail(String rgId) {

        RequestParams params = new RequestParams(Api.orderStatusCancelled);
        params.addParameter("rgId", rgId);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // recode 0, 2 and 3 are all treated as success, and each reloads the detail using
                // the same rgId.
                if (recode == 0 || recode == 2 || recode == 3) {
                    initGetOrderDetail(rgId);
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Clears the submit guard shared with addUpKd on every outcome, including
                // cancellation.
                isnet = false;
            }
        });
    }

    /**
     * 填写退货物流
     */
    public void addUpKd(String orderNo, String logisticsCompany, String logisticsNo) {

        // A second tap while a submit is in flight, or after one has succeeded, only shows a
        // repeat-submit message and sends nothing.
        if (isnet) {
            activity.showMessage("请勿重复提交!");
            return;
        }
        isnet = true;

        RequestParams params = new RequestParams(Api.UPDRETURNGOODSBYID);
        params.addParameter("returnGoodsId", orderNo);
        params.addParameter("logisticsNo", logisticsNo);
        params.addParameter("logisticsCompany", logisticsCompany);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // On success the upload button is hidden and an order-refresh event is broadcast.
                // isnet stays true, so this screen refuses any further submission.
                if (data != null && recode == 0) {
                    activity.showMessage("提交成功!");

                    activity.btn_up_kd.setVisibility(View.GONE);
                    EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
                    isnet = true;
                } else {
                    // A rejected submission reopens the guard so the user can correct the input
                    // and retry.
                    isnet = false;
                    activity.showMessage(jsonObject.getString("msg"));
                }
                // Runs after both success and failure so the detail reflects the server's state.
                // Only recode 11 skips it, because of the early return.
                initGetOrderDetail(orderNo);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This is the only path that resets the guard on a network error, because
                // onFinished here leaves isnet untouched.
                isnet = false;
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 获取退货地址
     */
    public void initGetAddress() {

        // Sends no parameters, not even the user id.
        RequestParams params = new RequestParams(Api.getReturnGoodsAddress);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");

                // Unlike the other requests, recode 11 gets no special case here and falls to the
                // msg branch.
                if (data != null && recode == 0) {

                    // Maps data to TuiAddress and writes the name, phone and address straight into
                    // the activity's text views.
                    TuiAddress address = JSON.parseObject(data , TuiAddress.class);
                    activity.tvUser.setText(address.getShrName());
                    activity.tvPhone.setText(address.getShrPhone());
                    activity.tvAddress.setText(address.getShrAddress());
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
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
