/*
 * Drives the detail screen of a completed order for CompleteActivity. Each public method posts one
 * form request through xUtils, parses the JSON reply with fastjson and hands the outcome back to
 * the activity. Every reply is read the same way: recode 11 broadcasts the string "stoplogin" on
 * the default EventBus and stops, recode 0 with a non-null data field counts as success, and
 * anything else shows the server's msg. Replies that are not shown at once are kept in fields (the
 * return order, the invoice and its file prefix). Dialogs built here take the activity as their
 * context, so they belong to that screen.
 */
package com.syvavel.shop.ui.order_state.complete;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.apptoos.tools.AppToolsManager;
import com.syvavel.browseimg.JBrowseImgActivity;
import com.syvavel.browseimg.util.JMatrixUtil;
import com.syvavel.shop.R;
import com.syvavel.shop.been.ApplyInvoice;
import com.syvavel.shop.been.ShopOrderEvent;
import com.syvavel.shop.been.TuiOrder;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.dialog.OrderTimeEndDialog;
import com.syvavel.user.been.UserIntegralInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CompletePresenter {

    /**
     * Owning screen. The callbacks read and write its isNet flag and call upView, showMessage and
     * finish on it.
     */
    CompleteActivity activity;
    /**
     * Return order from the latest successful getTuiId reply; it stays null until such a reply
     * arrives.
     */
    TuiOrder tuiOrder = null;
    /**
     * Invoice from the latest initGetinvoice reply. The image-browser Runnable reads it again
     * later, on the UI thread.
     */
    ApplyInvoice invoice;
    /**
     * URL prefix sent alongside the invoice; it is joined in front of invoicePdf to form the image
     * address.
     */
    String fileUrlfp = "";

    public CompletePresenter(CompleteActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the order for orderNo and state, and passes the raw data string to activity.upView
     * without parsing it here.
     */
    public void initGetOrderDetail(String orderNo, final int state) {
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
                // The session check comes first, so a reply for an expired login never reaches the
                // UI branches below.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                if (data != null && recode == 0) {

                    activity.upView(data);
                } else {
                    // recode 22 gets its own dialog instead of the message, and confirming that
                    // dialog closes this screen.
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

            // xUtils calls onFinished after success, error and cancel alike, so the activity's
            // isNet flag is cleared on every outcome.
            @Override
            public void onFinished() {
                activity.isNet = false;
            }
        });
    }

    // 获取退货申请
    public void getTuiId(final String orderNo) {

        // The reply only fills tuiOrder. No view is updated here, and onFinished is empty, so
        // isNet is left as it was.
        RequestParams params = new   RequestParams(Api.returnGoodsByOrderNo_315);
        // 订单号
        params.addParameter("orderNo", orderNo);
        // 用户id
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
                    //停止登录
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && recode == 0) {
                    // returnGoods sits inside data, so data is parsed once as an object and that
                    // member is parsed again as a TuiOrder.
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
     * On success it broadcasts order_REFRESH before closing the screen, so subscribers receive
     * it while this screen still exists.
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
                    //停止登录
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Success needs both recode 0 and a non-null data field; a bare recode 0 with no
                // data falls to the msg branch.
                if (data != null && recode == 0) {

                    EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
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

    /**
     * Fetches the invoice for an order and chooses how to show it. When the invoice exists and
     * invoiceState is non-zero, material 0 opens the express dialog and material 1 opens the image
     * browser, while any other material does nothing. A missing invoice or a state of 0 opens the
     * waiting dialog instead.
     */
    public void initGetinvoice(String orderNo, String invoiceId) {
        RequestParams params = new   RequestParams(Api.GETINVOICEBYID);
        params.addParameter("orderNo", orderNo);
        params.addParameter("invoiceId", invoiceId);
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

                    JSONObject json = JSON.parseObject(data);
                    // Kept in a field because the Runnable below reads it after this callback has
                    // returned.
                    fileUrlfp = json.getString("fileUrl");
                    invoice = JSON.parseObject(json.getString("invoice"), ApplyInvoice.class);
                    if (invoice != null && invoice.getInvoiceState() != 0) {
                        if (invoice.getInvoiceMaterial() == 0) {
                            // 纸质发票: "快递类型:快递单号"
                            String[] ss = invoice.getInvoicePdf().split(":");
                            // For paper invoices, invoicePdf holds the express type and the
                            // tracking number separated by a colon. For example "X:12345" gives
                            // ss[0] "X" and ss[1] "12345", and any further colon-separated pieces
                            // are ignored.
                            showExpress(ss[0], ss[1]);

                        } else if (invoice.getInvoiceMaterial() == 1) {
                            // The browser launch is posted to the UI thread because it reads the
                            // on-screen bounds of activity.im_fp, which it passes with the single
                            // image at index 0.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ArrayList<String> images = new ArrayList<>();
                                    ArrayList<Rect> bounds = new ArrayList<>();
                                    // For example, a fileUrl of "img/" and an invoicePdf of
                                    // "a.jpg" give "img/a.jpg".
                                    images.add(fileUrlfp + invoice.getInvoicePdf());
                                    bounds.add(JMatrixUtil.getDrawableBoundsInView(activity.im_fp));
                                    JBrowseImgActivity.start(activity, images, 0, bounds);
                                }
                            });
                        }

                    } else {
                        showDialogWait();
                    }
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

    /**
     * Shows the notice that the invoice is still being handled; both of its buttons only dismiss
     * it.
     */
    public void showDialogWait() {
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View view = View.inflate(activity, R.layout.dialog_fapiao_banli, null);
        TextView tv = (TextView) view.findViewById(R.id.btn_back);
        TextView tv1 = (TextView) view.findViewById(R.id.btn_back2);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Only the search key is consumed. Back still reaches the dialog's default handling, so
        // back closes the dialog even though touches outside it do not.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();

    }

    /**
     * Shows the express type and tracking number in a dialog. The copy button puts only the
     * tracking number on the clipboard and leaves the dialog open.
     */
    public void showExpress(String expressType, final String expressNo) {
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View view = View.inflate(activity, R.layout.dialog_fapiao_see, null);
        TextView tv = (TextView) view.findViewById(R.id.btn_back);
        TextView tv1 = (TextView) view.findViewById(R.id.btn_copy);
        TextView code = (TextView) view.findViewById(R.id.tv_code);
        TextView type = (TextView) view.findViewById(R.id.tv_type);
        code.setText("快递单号 : " + expressNo);
        type.setText("快递类型 : " + expressType);

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // expressNo is declared final so that this click listener can capture it.
                cm.setText(expressNo);
                activity.showMessage("复制成功");
            }
        });
        dialog.setContentView(view);
        dialog.show();

    }


    /**
     * Opens the points list when identity is non-zero, otherwise the activation page. Network
     * errors show a message, and the loading prompt is dismissed however the request ends.
     */
    public void getUserIntegralInfo() {
        // The loading prompt is shown before the request is sent, and onFinished below removes it.
        activity.promptDialog.showLoading("请稍后");
        RequestParams requestParams = new RequestParams(com.syvavel.user.tools.Api.getUserIntegralInfo);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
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
