/*
 * Runs payment for one order on the cashier screen. initGetOrderDetail loads the order first; if
 * its normal state is 0 it calls netVXPay or netAliPay, chosen by the activity's iswxPay flag, and
 * otherwise it shows the paid dialog. Each payment request posts orderNo and userId and reads a
 * JSON reply with recode, data and msg. On recode 0 with data, the reply goes to wxPay or aliPay,
 * which start the WeChat or ICBC SDK. The callbacks read the activity's money and type and reset
 * its isNet flag and promptDialog.
 */
package com.syvavel.shop.ui.pay_cashier;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.AliPay;
import com.syvavel.shop.been.Order;
import com.syvavel.shop.been.ShopOrderEvent;
import com.syvavel.shop.been.ShopPayEvent;
import com.syvavel.shop.been.WXPay;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.PayDialog;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.order_list.OrderListActivity;
import com.syvavel.shop.ui.order_state.no_pay.NoPayActivity;
import com.icbc.paysdk.AliPayAPI;
import com.icbc.paysdk.model.ThirdPayReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PayCashierPresenter {
    /**
     * Screen this presenter drives. Callbacks run against it after each request, so it must
     * outlive any request in flight.
     */
    PayCashierActivity activity;

    public PayCashierPresenter(PayCashierActivity pyActivity) {
        this.activity = pyActivity;
        // The WeChat API is built here, so wxPay only works on an instance that went through this
        // constructor.
        initWechat();
    }

    /**
     * Set once by initWechat; wxPay sends every WeChat pay request through it.
     */
    private IWXAPI api;

    private void initWechat() {
        // Binds the API to this activity and registers the same app id that wxPay writes into each
        // PayReq.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 微信支付
     */
    public void netVXPay(final String id) {
        // Asks the server for WeChat prepay parameters for this order, sent with the stored user's
        // id.
        RequestParams params = new RequestParams(Api.WECHATPAY);
        params.addParameter("orderNo", id);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonbj = JSON.parseObject(result);
                String data = jsonbj.getString("data");
                int recode = jsonbj.getIntValue("recode");
                // recode 11 only posts "stoplogin" on the EventBus and shows nothing on this
                // screen.
                if (recode == 11){
                    EventBus.getDefault().post("stoplogin");
                }else {
                    // Only recode 0 with a data field opens WeChat. recode 0 without data falls to
                    // the msg branch, as does any code other than 11 and 99.
                    if (data != null && recode == 0) {
                        WXPay xwPay = JSON.parseObject(data, WXPay.class);
                        if (xwPay != null) {
                            wxPay(xwPay);
                            // Stores the prepay parameters under the order number after the WeChat
                            // request has been sent.
                            SPUtil.getInstance().putWxPay(id, xwPay);
                        }
                    } else {
                        if (recode == 99) {
                            // recode 99 sends the activity PAY_SCCCESS without opening WeChat,
                            // even when data is present.
                            activity.pyIntent(ShopPayEvent.PAY_SCCCESS);
                        } else {
                            activity.showMessage(jsonbj.getString("msg"));
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only the message is shown here. onFinished runs after success or error and
                // clears isNet and the prompt dialog.
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                activity.isNet = false;
                activity.promptDialog.dismiss();
            }
        });
    }

    public void wxPay(WXPay xwPay) {
        // appId and packageValue are fixed. partnerId, prepayId, nonceStr, timeStamp and sign are
        // copied unchanged from the server's WXPay data. sendReq only hands the request to WeChat,
        // and no result comes back through this method.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = xwPay.getPartnerId();
        request.prepayId = xwPay.getPrepayId();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = xwPay.getNonceStr();
        request.timeStamp = xwPay.getTimeStamp();
        request.sign = xwPay.getSign();
        api.sendReq(request);
    }

    //根据id查询订单详情
    public void initGetOrderDetail(final String id) {
        // The order is fetched first, so a payment is only requested while its normal state is 0.
        // The query always sends state 0 with the order number and user id.
        RequestParams params = new RequestParams(Api.ORDER_ORDERBYID_v315);
        params.addParameter("orderNo", id);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("state", 0);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonbj = JSON.parseObject(result);
                String data = jsonbj.getString("data");
                int recode = jsonbj.getIntValue("recode");
                if (recode == 11){
                    // This request's onFinished only clears isNet, so every branch that ends the
                    // flow here must dismiss the dialog itself.
                    activity.promptDialog.dismiss();
                    EventBus.getDefault().post("stoplogin");
                }else {
                    if (data != null && recode == 0) {
                        JSONObject jsonData = JSON.parseObject(data);
                        String order = jsonData.getString("orderMaster");
                        Order shopdArticle = JSON.parseObject(order, Order.class);
                        int ordernormalstate = shopdArticle.getOrderNormalState();
                        // State 0 leaves the prompt dialog open and chains into netVXPay or
                        // netAliPay, whose onFinished dismisses it. Any other state skips payment
                        // and shows the success dialog for activity.money.
                        if (ordernormalstate == 0) {
                            if (activity.iswxPay) {
                                netVXPay(id);
                            } else {
                                netAliPay(id);
                            }

                        } else {
                            activity.promptDialog.dismiss();
                            PayDialog dialog = PayDialog.getInstance(activity);
                            dialog.showSuccess(activity.money, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // type 0 opens the order list. Otherwise it posts
                                    // order_REFRESH and closes NoPayActivity. Either way the
                                    // cashier then finishes.
                                    if (activity.type == 0) {
                                        AppManager.getInstance().toActivity(activity, OrderListActivity.class);
                                    } else {
                                        EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
                                        AppManager.getInstance().finishActivity(NoPayActivity.class);
                                    }
                                    activity.finish();
                                }
                            });
                        }
                    } else {
                        // A missing data field or a recode other than 0 and 11 ends the flow here
                        // with the server's msg.
                        activity.isNet = false;
                        activity.promptDialog.dismiss();
                        activity.showMessage(jsonbj.getString("msg"));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This handler closes the dialog itself, because onFinished here does not dismiss
                // it.
                activity.showMessage("网络问题,请稍后再试!");
                activity.isNet = false;
                activity.promptDialog.dismiss();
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
     * 支付宝支付
     */
    public void netAliPay(final String id) {
        // Same reply handling as netVXPay, except that recode 99 gets no special case and the
        // parameters are not cached.
        RequestParams params = new RequestParams(Api.icbcAliPay);
        params.addParameter("orderNo", id);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonbj = JSON.parseObject(result);
                String data = jsonbj.getString("data");
                int recode = jsonbj.getIntValue("recode");
                if (recode == 11){
                    EventBus.getDefault().post("stoplogin");
                }else {
                    if (data != null && recode == 0) {
                        AliPay xwPay = JSON.parseObject(data, AliPay.class);
                        if (xwPay != null) {
                            aliPay(xwPay);
                        }
                    } else {
                        activity.showMessage(jsonbj.getString("msg"));
                    }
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
                activity.isNet = false;
                activity.promptDialog.dismiss();
            }
        });
    }

    private void aliPay(AliPay xwPay) {

        // Wraps the server-supplied tranData, merSignMsg and merCert in an ICBC third-party
        // request with a fixed interface name, version and client type.
        ThirdPayReq tpReq = new ThirdPayReq();
        tpReq.setInterfaceName("ICBC_WAPB_THIRD");
        tpReq.setInterfaceVersion("1.0.0.0");

        tpReq.setTranData(xwPay.getTranData());
        tpReq.setMerSignMsg(xwPay.getMerSignMsg());
        tpReq.setMerCert(xwPay.getMerCert());
        tpReq.setClientType("24");
        AliPayAPI.getInstance().doAliPay2(activity, tpReq, new AliPayAPI.AliPayResultCallBack() {
            @Override
            public void onResp(String resultStatus) {
                // The SDK status maps to one of three toasts: 9000 is success, and any status
                // other than 9000 and 6001 is failure. The callback only shows a toast and reports
                // nothing to the activity or the server.
                if ("9000".equals(resultStatus)) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    if ("6001".equals(resultStatus)) {//6001 用户中途取消
                        Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

}
