/*
 * Fetches the signed-in user's invoice details and hands them to InvoiceActivity. getNetDate posts
 * the user id taken from SPUtil. On a reply with recode 0 and a data object, it keeps the parsed
 * Invoice and the fileUrl string in fields, then calls activity.upUi with the invoice.
 */
package com.syvavel.shop.ui.invoice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.Invoice;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InvoicePresenter {

    InvoiceActivity activity;
     Invoice userInvoice;
    String fileUrl;

    public InvoicePresenter(InvoiceActivity activity) {
        this.activity = activity;
    }

    /**
     * 发票信息
     */
    public void getNetDate(){
        //参数
        RequestParams params = new RequestParams(Api.USERINVOICEBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // A recode of 11 ends the handling after "stoplogin" is posted on the default
                // EventBus; no UI update or message follows.
                if (recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Any other non-zero recode, or a reply without a data field, is dropped without
                // showing a message.
                if (data != null && recode == 0) {
                    JSONObject jsonObject1 = JSON.parseObject(data);
                    userInvoice = JSON.parseObject(jsonObject1.getString("userInvoice"), Invoice.class);
                    fileUrl = jsonObject1.getString("fileUrl");

                    activity.upUi(userInvoice);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Only transport failures reach this callback; a reply that arrived but was
                // rejected is handled in onSuccess.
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
