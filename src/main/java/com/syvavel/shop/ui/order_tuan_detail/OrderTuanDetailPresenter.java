/*
 * Sends POST requests for a group order's detail, for deleting an order and for its invoice,
 * parses each JSON reply with fastjson and hands the outcome back to the activity. Every request
 * carries the stored user's id. In every callback, recode 11 posts the string "stoplogin" on
 * EventBus and stops. Otherwise recode 0 with non-null data counts as success, and any other reply
 * shows the server's msg. onFinished clears the activity's isNet flag. The invoice lookup also
 * stores fileUrlfp and invoice in fields and then opens either the express dialog or the waiting
 * dialog.
 */
package com.syvavel.shop.ui.order_tuan_detail;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.R;
import com.syvavel.shop.been.ApplyInvoice;
import com.syvavel.shop.been.ShopOrderEvent;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderTuanDetailPresenter {
    /**
     * Target of every callback; used to update the view, show messages, finish the screen and
     * reach system services.
     */
    OrderTuanDetailActivity activity;
    /**
     * Starts empty and is overwritten with the "fileUrl" value of each successful invoice reply.
     */
    String fileUrlfp = "";
    /**
     * Null until an invoice reply is parsed, and null again if a reply's data has no "invoice"
     * object.
     */
    ApplyInvoice invoice;

    public OrderTuanDetailPresenter(OrderTuanDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The orderNo argument is sent under the key "orderId". On success the raw data string goes
     * unparsed to activity.upView.
     */
    public void initGetOrderDetail(String orderNo) {
        RequestParams params = new RequestParams(Api.getGroupsOrderDetail);
        params.addParameter("orderId", orderNo);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // Returns before the data check, so a recode 11 reply neither updates the view nor
                // shows msg.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Both conditions must hold, so recode 0 with a null data field still falls
                // through to showing msg.
                if (data != null && recode == 0) {
                    activity.upView(data);
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A fixed network-error text is shown instead of the exception's message.
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so isNet is cleared
                // whatever the outcome.
                activity.isNet=false;
            }
        });
    }

    /**
     * Deletes the order. On success, order_REFRESH is posted before the screen closes. On
     * failure the screen stays open and shows msg.
     */
    public void doDelOrder(String orderNo){
        // Unlike the detail request, the order number is sent under the key "orderNo".
        RequestParams params = new RequestParams(Api.ORDER_DELORDER);
        params.addParameter("orderNo", orderNo);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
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
                if (data != null && recode == 0) {
                    EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
                    activity.finish();
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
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
                activity.isNet=false;
            }
        });
    }

    /**
     * The data field of the reply is itself a JSON object holding "fileUrl" and an "invoice"
     * object, so it is parsed a second time.
     */
    public void initGetinvoice(String orderNo,String invoiceId) {
        RequestParams params = new RequestParams(Api.GETINVOICEBYID);
        params.addParameter("orderNo", orderNo);
        params.addParameter("invoiceId", invoiceId);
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
                if (data != null && recode == 0) {
                    JSONObject jsonObject2 = JSON.parseObject(data);
                    fileUrlfp = jsonObject2.getString("fileUrl");
                    invoice = JSON.parseObject(jsonObject2.getString("invoice"),ApplyInvoice.class);
                    // A null invoice or an invoice state of 0 leads to the waiting dialog. For
                    // example, state 0 calls showDialogWait, while state 1 with material 0 calls
                    // showExpress.
                    if (invoice!=null&&invoice.getInvoiceState()!=0){
                        if (invoice.getInvoiceMaterial()==0){
                            // invoicePdf holds "express type:tracking number"
                            String[] split = invoice.getInvoicePdf().split(":");
                            showExpress(split[0],split[1]);
                        }else {
                            invoice.getInvoiceMaterial();
                        }
                    }else {
                        showDialogWait();
                    }

                } else {
                    activity.showMessage(jsonObject.getString("msg"));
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
                activity.isNet=false;
            }
        });

    }

    /**
     * The layout is dialog_fapiao_banli. Both buttons only dismiss, and touches outside the dialog
     * do not close it.
     */
    public void showDialogWait() {
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View view = View.inflate(activity, R.layout.dialog_fapiao_banli, null);
        TextView btn_back = view.findViewById(R.id.btn_back);
        TextView btn_back2 = view.findViewById(R.id.btn_back2);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the search key. Every other key returns false, so the back key keeps
                // its default dialog behaviour.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Fills the two labels from type and code. The copy button puts the bare code on the
     * clipboard, without the label prefix.
     */
    public void showExpress(String type,String code) {
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View view = View.inflate(activity, R.layout.dialog_fapiao_see, null);
        TextView btn_back = view.findViewById(R.id.btn_back);
        TextView btn_copy = view.findViewById(R.id.btn_copy);
        TextView tvCode = view.findViewById(R.id.tv_code);
        TextView tvType = view.findViewById(R.id.tv_type);
        tvCode.setText("快递单号 : "+code);
        tvType.setText("快递类型 : "+type);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The dialog stays open after copying. Only btn_back dismisses it.
                cmb.setText(code);
                activity.showMessage("复制成功");
            }
        });

        dialog.setContentView(view);
        // There is no setCanceledOnTouchOutside call here, unlike in showDialogWait.
        dialog.show();
    }
}
