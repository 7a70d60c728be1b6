/*
 * Drives the detail screen of an unpaid order for NoPayActivity. Each method posts a form through
 * xUtils and reads the recode/data/msg reply with fastjson; recode 11 broadcasts "stoplogin", and
 * other replies either update the activity or show the server message. Cancelling or deleting an
 * order broadcasts ShopOrderEvent.order_REFRESH before the screen changes. getNetTime is the one
 * synchronous method: it reads the server's clock from an HTTP Date header instead of waiting for
 * a callback.
 */
package com.syvavel.shop.ui.order_state.no_pay;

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
import com.syvavel.shop.ui.dialog.OrderTimeEndDialog;
import com.syvavel.shop.ui.order_list.OrderListActivity;
import com.syvavel.user.been.UserIntegralInfo;

import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NoPayPresenter {

    /**
     * Owning screen. The callbacks use its promptDialog, its isNet flag and its state field.
     */
    NoPayActivity activity;
    /**
     * Return order from the last successful getTuiId reply; it is null until such a reply arrives.
     */
    TuiOrder tuiOrder = null;

    public NoPayPresenter(NoPayActivity activity) {
        this.activity = activity;
    }

    /**
     * This load shows a loading prompt and dismisses it in onFinished, whatever the result. It
     * leaves isNet untouched.
     */
    public void initGetOrderDetail(String orderNo, final int state) {

        activity.promptDialog.showLoading("请稍后");

        RequestParams params = new   RequestParams(Api.ORDER_ORDERBYID_v315);
        params.addParameter("orderNo", orderNo);
        params.addParameter("state", state);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String arg0) {
                Log.e("result", "result");

                JSONObject object = JSON.parseObject(arg0);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && recode == 0) {

                    activity.upView(data);
                } else {
                    // recode 22 opens OrderTimeEndDialog instead of a message, and confirming that
                    // dialog finishes this screen.
                    if (recode == 22) {
                        new OrderTimeEndDialog(activity).show(new OrderTimeEndDialog.MyClick() {
                            @Override
                            public void onClick() {

                                activity.finish();
                            }
                        });
                    } else {
                        activity.showMessage(object.getString("msg"));
                    }

                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onFinished() {
                activity.promptDialog.dismiss();
            }
        });
    }

    /**
     * Cancels the order. On success it broadcasts a refresh first and then lets the activity
     * update itself through upCancel.
     */
    public void doCancelOrder(final String orderNo) {
        RequestParams params = new   RequestParams(Api.CALLOFFORDER);
        params.addParameter("orderNo", orderNo);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onSuccess(String arg0) {
                Log.e("result", "result");

                JSONObject object = JSON.parseObject(arg0);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Only recode is checked here, so a success reply with a null data field still
                // counts as a cancellation.
                if (recode == 0) {

                    EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));

                    activity.upCancel();

                } else {
                    activity.showMessage(object.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error and cancel, so isNet is cleared whichever
                // way the request ends.
                activity.isNet = false;
            }
        });
    }

    /**
     * Deletes the order, broadcasting a refresh before leaving the screen.
     */
    public void doDelOrder(final String orderNo) {
        RequestParams params = new   RequestParams(Api.ORDER_DELORDER);
        params.addParameter("orderNo", orderNo);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onSuccess(String arg0) {
                Log.e("result", "result");

                JSONObject object = JSON.parseObject(arg0);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && recode == 0) {

                    EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
                    // When activity.state is 0, the order list is opened before this screen
                    // finishes; for any other state the screen just finishes.
                    if (activity.state == 0) {
                        AppManager.getInstance().toActivity(activity, OrderListActivity.class);
                    }
                    activity.finish();

                } else {
                    activity.showMessage(object.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onFinished() {
                activity.isNet = false;
            }
        });
    }

    public void getTuiId(String orderNo) {

        // As on the completed-order screen, the reply only fills tuiOrder, and onFinished does
        // nothing.
        RequestParams params = new   RequestParams(Api.returnGoodsByOrderNo_315);
        //订单号
        params.addParameter("orderNo", orderNo);
        //用户id
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(Callback.CancelledException arg0) {

            }

            @Override
            public void onSuccess(String arg0) {
                Log.e("result", "result");

                JSONObject object = JSON.parseObject(arg0);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && recode == 0) {
                    JSONObject json = JSON.parseObject(data);
                    tuiOrder = JSON.parseObject(json.getString("returnGoods"), TuiOrder.class);
                } else {
                    activity.showMessage(object.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Returns the time from the Date header of a connection to Api.BASE_URL, waiting at most 5000
     * ms to connect and 5000 ms to read. It blocks the calling thread for that long, so callers
     * keep it off the main thread.
     */
    public Date getNetTime() {
        String webUrl = Api.BASE_URL;
        try {
            URL url = new URL(webUrl);
            URLConnection uc = url.openConnection();//生成连接对象
            uc.setReadTimeout(5000);
            uc.setConnectTimeout(5000);
            uc.connect(); //发出连接
            // URLConnection.getDate returns 0 when the header is absent, which turns into new
            // Date(0), the Unix epoch, rather than the current time.
            long ld = uc.getDate(); //取得网站日期时间

            Date date = new Date(ld); //转换为标准时间对象
            return date;
        } catch (Exception e) {
            // Any failure falls back to the device clock, so the result is never null but may be
            // local rather than server time.
            return new Date();
        }
    }

    /**
     * Routes to the points list when identity is non-zero, else to activation. Errors show a
     * message, cancellation shows nothing, and the loading prompt is always dismissed.
     */
    public void getUserIntegralInfo() {
        // The prompt shown here stays up until onFinished, which runs for success, error and
        // cancellation alike.
        activity.promptDialog.showLoading("请稍后");
        RequestParams requestParams = new RequestParams(com.syvavel.user.tools.Api.getUserIntegralInfo);
        requestParams.addParameter("userId",SPUtil.getInstance().getUser().getId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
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
                    // Only identity is read from the parsed info to choose the destination screen.
                    UserIntegralInfo userIntegralInfo = JSONObject.parseObject(data, UserIntegralInfo.class);
                    if (userIntegralInfo.getIdentity() != 0) {
                        AppToolsManager.getInstance().toIntegralListActivity();
                    }else {
                        AppToolsManager.getInstance().toActivateActivity();
                    }

                } else {
                    activity.showMessage(object.getString("msg"));
                }
            }

            @Override
            public void onCancelled(CancelledException ex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onFinished() {
                activity.promptDialog.dismiss();
            }
        });
    }
}
