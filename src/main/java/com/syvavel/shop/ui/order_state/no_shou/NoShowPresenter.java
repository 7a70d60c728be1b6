/*
 * Sends the order screen's server requests and feeds the results back to the NoShouActivity it was
 * built with. Each method posts a form request through xUtils with the user id kept by SPUtil,
 * parses the JSON reply with fastjson and reads its "recode", "data" and "msg" fields. A recode of
 * 11 posts the string "stoplogin" on EventBus instead of touching the screen, except in
 * doDelOrder. The activity's isNet flag and promptDialog are shared state, and each request's
 * onFinished resets or closes them.
 */
package com.syvavel.shop.ui.order_state.no_shou;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.apptoos.tools.AppToolsManager;
import com.syvavel.shop.been.ShopOrderEvent;
import com.syvavel.shop.been.TuiOrder;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.been.UserIntegralInfo;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Presenter with no lifecycle of its own: it holds the activity strongly and calls straight into
 * it from every response callback.
 */
public class NoShowPresenter {
    NoShouActivity activity;
    /**
     * Filled only by getTuiId from the "returnGoods" object of a successful reply, and null before
     * that.
     */
    TuiOrder tuiOrder = null;


    public NoShowPresenter(NoShouActivity activity) {
        this.activity = activity;
    }


    /**
     * Marks the order complete. Success depends only on recode being 0; "data" is read but not
     * checked. On success it posts order_REFRESH and then closes the screen.
     */
    public void initCompleteOrder(String id) {
        RequestParams params = new RequestParams(Api.COMPLETEORDER);
        params.addParameter("orderNo", id);
        // Every request in this class sends the current user's id alongside the order keys, so
        // SPUtil must already hold a user before any method here is called.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("result", "result");

                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");

                int recode = object.getIntValue("recode");

                // Recode 11 is checked before the success test and returns early, so the screen is
                // neither updated nor closed, and onFinished still clears isNet.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (recode == 0) {

                    activity.showMessage("订单已完成");
                    EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
                    activity.finish();
                } else {
                    activity.showMessage(object.getString("msg"));

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //请求异常后的回调方法

                activity.showMessage("网络问题,请稍后再试!");


            }


            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils runs onFinished after success, error or cancel alike, so isNet is reset
                // whatever the outcome.
                activity.isNet = false;
            }
        });

    }

    /**
     * Loads one order by number, passing payType as "state"; only a reply with non-null data and
     * recode 0 reaches activity.upView, which receives the raw "data" JSON string to parse itself.
     */
    public void initGetOrderDetail(String id, int payType) {
        RequestParams params = new RequestParams(Api.ORDER_ORDERBYID_v315);
        params.addParameter("orderNo", id);
        params.addParameter("state", payType);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String result) {

                Log.e("result", "result");

                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");

                int recode = object.getIntValue("recode");

                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && recode == 0) {
                    activity.upView(data);
                } else {
                    activity.showMessage(object.getString("msg"));

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //请求异常后的回调方法

                activity.showMessage("网络问题,请稍后再试!");

            }


            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

                activity.isNet = false;
            }
        });

    }

    /**
     * Deletes an order and closes the screen when the reply has data and recode 0. There is no
     * recode 11 branch here, so such a reply falls through to showing "msg", and onFinished leaves
     * isNet and the dialog as they are.
     */
    public void doDelOrder(String orderNo) {
        RequestParams params = new RequestParams(Api.ORDER_DELORDER);
        params.addParameter("orderNo", orderNo);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("result", "result");

                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");

                int recode = object.getIntValue("recode");


                if (data != null && recode == 0) {
                    activity.finish();
                } else {
                    activity.showMessage(object.getString("msg"));

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //请求异常后的回调方法

                activity.showMessage("网络问题,请稍后再试!");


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
     * Looks up the return record for one order line (orderSlaveId) and opens its detail screen.
     */
    public void getTuiId(String id) {
        RequestParams params = new RequestParams(Api.RETURNGOODSBYORDERSLAVEID_315);
        params.addParameter("orderSlaveId", id);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("result", "result");

                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && recode == 0) {
                    // "data" is itself JSON; its "returnGoods" member is parsed a second time into
                    // TuiOrder, and that object's id together with 0 is passed to
                    // goTuiDeatileActivity.
                    JSONObject json = JSON.parseObject(data);
                    tuiOrder = JSON.parseObject(json.getString("returnGoods"), TuiOrder.class);
                    AppManager.getInstance().goTuiDeatileActivity(activity, tuiOrder.getId(), 0);

                } else {
                    activity.showMessage(object.getString("msg"));

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //请求异常后的回调方法

                activity.showMessage("网络问题,请稍后再试!");


            }


            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {

                activity.isNet = false;
                // The loading dialog is dismissed on every outcome, together with the isNet reset.
                activity.promptDialog.dismiss();
            }
        });

    }

    /**
     * Shows the loading dialog, then routes by the user's identity value. Errors show a message.
     * The dialog is closed in onFinished, and isNet is not touched.
     */
    public void getUserIntegralInfo() {
        activity.promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(com.syvavel.user.tools.Api.getUserIntegralInfo);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && recode == 0) {
                    // The identity value picks the next screen: any non-zero value, for example 2,
                    // opens the integral list, while 0 opens the activation screen.
                    UserIntegralInfo userIntegralInfo = JSONObject.parseObject(data, UserIntegralInfo.class);
                    if (userIntegralInfo.getIdentity() != 0) {
                        AppToolsManager.getInstance().toIntegralListActivity();
                    } else {
                        AppToolsManager.getInstance().toActivateActivity();
                    }
                } else {
                    activity.showMessage(object.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                activity.promptDialog.dismiss();
            }
        });
    }
}
