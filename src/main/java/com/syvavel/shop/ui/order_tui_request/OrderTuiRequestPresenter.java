/*
 * Submits an order's return request to the server through xUtils POSTs and reports the outcome to
 * the owning activity. addNetImg sends a multipart request with three photo slots from the
 * activity's mimages list plus one order line id, while addTuiAll sends the request for the whole
 * order without files. Both share the isNet flag, so while one request is in flight a further call
 * to either returns at once. Code 11 in a reply posts "stoplogin" on EventBus; any other code
 * posts an order-refresh event and closes the activity.
 */
package com.syvavel.shop.ui.order_tui_request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.ShopOrderEvent;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.PhotoBitmapUtils;
import com.syvavel.shop.tools.SPUtil;

import java.io.File;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OrderTuiRequestPresenter {

    OrderTuiRequestActivity activity;
    /**
     * Loading indicator shown only by addNetImg; it is built once so the request callback
     * dismisses the same instance.
     */
    PromptDialog promptDialog;

    public OrderTuiRequestPresenter(OrderTuiRequestActivity activity){
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    /**
     * Set before a request is built and cleared only in a callback's onFinished, so it blocks both
     * methods until the running request ends.
     */
    boolean isNet = false;
    public void addNetImg(String orderNo,String orderSlaveId, int returnReasonType, String returnReason) {
        if(isNet)return;
        isNet = true;
        promptDialog.showLoading("上传等待",true);
        // Each non-empty path is replaced in place by the path amendRotatePhoto returns for it, so
        // the files uploaded below are those; empty strings mark unused slots and are skipped.
        for(int i = 0;i < activity.mimages.size();i++){
            if(!activity.mimages.get(i).equals("")){
                activity.mimages.set(i,PhotoBitmapUtils.amendRotatePhoto(activity.mimages.get(i),activity));
            }
        }

        RequestParams params = new RequestParams(Api.ADDRETURNGOODSSLAVE_315);
        params.addQueryStringParameter("wd", "xUtils");
        params.setMultipart(true);
        //多文件
        if(activity.mimages.get(0).equals("")){
            params.addBodyParameter("files", "","multipart/form-data");
        }else{
            params.addBodyParameter("files",new File(activity.mimages.get(0)),"multipart/form-data");
        }
        if(activity.mimages.get(1).equals("")){
            params.addBodyParameter("files", "","multipart/form-data");
        }else{
            params.addBodyParameter("files",new File(activity.mimages.get(1)),"multipart/form-data");
        }
        if(activity.mimages.get(2).equals("")){
            params.addBodyParameter("files", "","multipart/form-data");
        }else{
            params.addBodyParameter("files", new File(activity.mimages.get(2)), "multipart/form-data");
        }

        // getId is called directly on the stored user, so a user must be saved in SPUtil before
        // submitting.
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("orderNo",orderNo);
        params.addParameter("orderSlaveId",orderSlaveId);
        params.addParameter("returnReasonType",returnReasonType);
        params.addParameter("returnReason",returnReason);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // getIntValue gives 0 when recode is absent, so such a reply takes the success
                // branch.
                Integer recode = jsonObject.getIntValue("recode");
                // Code 11 only posts the stoplogin string and leaves this screen open; every other
                // code posts order_REFRESH so order lists reload, then closes the screen.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else if (recode == 0) {
                    activity.showMessage("提交成功!");
                    EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
                    activity.finish();
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                    EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
                    activity.finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The screen stays open on failure, so the user can submit again once onFinished
                // clears isNet.
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error or cancel alike, so this is where the guard
                // and loading dialog are reset.
                isNet = false;
                promptDialog.dismiss();
            }
        });
    }

    /**
     * Same reply handling as addNetImg, but only the order and reason are sent, with no files and
     * no loading dialog, so onFinished just clears isNet.
     */
    public void addTuiAll(String orderNo,int returnReasonType, String returnReason) {
        if(isNet)return;
        isNet = true;
        RequestParams params = new RequestParams(Api.ADDRETURNGOODSMASTER_v315);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("orderNo",orderNo);
        params.addParameter("returnReasonType",returnReasonType);
        params.addParameter("returnReason",returnReason);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                Integer recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else if (recode == 0) {
                    activity.showMessage("提交成功!");
                    EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
                    activity.finish();
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                    EventBus.getDefault().post(new ShopOrderEvent(ShopOrderEvent.order_REFRESH));
                    activity.finish();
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
                isNet = false;
            }
        });
    }
}
