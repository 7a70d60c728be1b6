/*
 * Performs the network calls for ShopInvoiceActivity with xUtils POST requests keyed by the stored
 * user's id. Each reply is parsed with fastjson using the same envelope of "recode", "data" and
 * "msg". A recode of 11 posts the "stoplogin" EventBus message and stops. Successful replies store
 * the parsed records in package-visible fields that the activity reads directly, such as
 * `userInvoice`. Submission also reports back through the activity's showMessage and finish.
 */
package com.syvavel.shop.ui.shop_invoice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.Invoice;
import com.syvavel.shop.been.InvoiceGR;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShopInvoicePresenter {

    public ShopInvoicePresenter(ShopInvoiceActivity activity) {
        this.activity = activity;
    }

    ShopInvoiceActivity activity;
    /**
     * Null until a response supplies it. The activity treats null as "no review submitted" and
     * reads its review state to decide whether the company-special type is allowed.
     */
    Invoice userInvoice;
    InvoiceGR userInvoicegR;

    public void getNetDateGS() {

        // Reached on every onResume of the activity; each reply overwrites `userInvoice` and
        // `fileUrl`.
        RequestParams params = new RequestParams(Api.USERINVOICEBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                // getIntValue yields 0 when "recode" is absent, so a reply without it but with
                // "data" is handled as a success.
                int status = object.getIntValue("recode");
                // Other screens are expected to act on the "stoplogin" string event; no stored
                // state changes here.
                if (status == 11) {// 强制退出登陆
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // A non-zero status with data, or a reply with no data, leaves the previous
                // `userInvoice` untouched and shows nothing.
                if (data != null) {
                    if (status == 0) {
                        JSONObject object2 = JSON.parseObject(data);
                        userInvoice = JSON.parseObject(
                                object2.getString("userInvoice"), Invoice.class);
                        fileUrl = object2.getString("fileUrl");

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

            }
        });
    }

    public void getNetDateGR() {

        // Fetches the user's real-name record; on success it also replaces `fileUrl` and calls
        // upGrUI on the activity.
        RequestParams params = new RequestParams(Api.AUTHBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int status = object.getIntValue("recode");
                if (status == 11) {// 强制退出登陆
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    if (status == 0) {
                        JSONObject object2 = JSON.parseObject(data);
                        userInvoicegR = JSON.parseObject(
                                object2.getString("userRealNameAuth"), InvoiceGR.class);
                        fileUrl = object2.getString("fileUrl");
                        activity.upGrUI();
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

            }
        });
    }


    /**
     * Shared by all three requests; whichever reply arrives last sets it.
     */
    String fileUrl;

    /**
     * The personal-or-company name and number arrive in `dw` and `num` according to the caller's
     * `type`. `name`, `phone2` and `address2` are the delivery contact, and `time` is the already
     * formatted apply time.
     */
    public void addNetDate(String orderid, int type, String dw, String num,
                            String address, String phone, String khy, String yh, String time,
                            String name, String phone2, String address2, int material) {

        RequestParams params = new RequestParams(Api.ADDINVOICE);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("orderId", orderid);
        params.addParameter("type", type);
        params.addParameter("invoiceName", dw);
        params.addParameter("invoiceTaxpayerIdNumber", num);
        params.addParameter("invoiceAddress", address);
        params.addParameter("invoiceTel", phone);
        params.addParameter("openBank", khy);
        params.addParameter("bankAccountNumber", yh);
        params.addParameter("applyTime", time);
        params.addParameter("shrName", name);
        params.addParameter("shrPhone", phone2);
        params.addParameter("shrAddress", address2);
        params.addParameter("material", material);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int status = object.getIntValue("recode");
                if (status == 11) {// 强制退出登陆
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Any failure, including status 0 without data, shows the server's "msg" and keeps
                // the activity open so the user can retry.
                if (data != null && status == 0) {
                    JSONObject object2 = JSON.parseObject(data);
                    userInvoice = JSON.parseObject(
                            object2.getString("userInvoice"), Invoice.class);
                    fileUrl = object2.getString("fileUrl");
                    activity.showMessage("发票申请成功!");
                    // Closing the activity ends the flow after a single accepted request.
                    activity.finish();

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

            }
        });
    }


}
