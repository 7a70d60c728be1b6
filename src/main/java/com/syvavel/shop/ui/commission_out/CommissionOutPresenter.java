/*
 * Sends the screen's three withdrawal requests as xUtils HTTP posts with the logged-in user's id
 * and parses each JSON reply by its "recode" field. In every success callback, recode 11 posts
 * "stoplogin" on EventBus and does nothing else. getBankState loads the card and, when data is
 * present, chains to getcheckDraw, which stores the balance and reports a status message to
 * activity.upView. addCommissionDraw submits an amount and on success reruns getBankState. The
 * fields bankState and money persist between calls, and upView reads money directly.
 */
package com.syvavel.shop.ui.commission_out;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.BankState;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommissionOutPresenter {
    CommissionOutActivity activity;
    /**
     * Kept across requests, so a later reply without data passes the previously loaded state to
     * upView.
     */
    BankState bankState= null;
    /**
     * Balance string overwritten by the data of both the check and the submit replies, before
     * recode is examined.
     */
    String money = "";

    public CommissionOutPresenter(CommissionOutActivity activity) {
        this.activity = activity;
    }

    public void getBankState() {
        RequestParams requestParams = new RequestParams(Api.getUserOpenBankByUserId);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject obj = JSON.parseObject(result);
                String data = obj.getString("data");
                int recode = obj.getIntValue("recode");
                if (recode == 11){
                    EventBus.getDefault().post("stoplogin");
                } else {
                    // Only a recode of 0 with data parses the card and chains to the status check,
                    // which then calls upView.
                    if (data != null && recode == 0) {
                        bankState = JSON.parseObject(data, BankState.class);
                        getcheckDraw();
                    } else {
                        // No card or an error code: upView gets the current bankState, which is
                        // null on a first load, and an empty message.
                        activity.upView(bankState,"");
                        activity.promptDialog.dismiss();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
                activity.promptDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void getcheckDraw() {
        RequestParams requestParams = new RequestParams(Api.checkDraw);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject obj = JSON.parseObject(result);
                money = obj.getString("data");
                String msg = obj.getString("msg");
                int recode = obj.getIntValue("recode");
                if (recode == 11){
                    EventBus.getDefault().post("stoplogin");
                } else if (recode == 3) {
                    activity.upView(bankState,msg);
                } else if (recode == 2) {
                    activity.upView(bankState,"提现中");
                } else {
                    activity.upView(bankState,"");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // Dismisses the loading dialog after the other callbacks, so an error here still
            // clears it.
            @Override
            public void onFinished() {
                activity.promptDialog.dismiss();
            }
        });
    }

    public void addCommissionDraw(String amount){
        RequestParams requestParams = new RequestParams(Api.addCommissionDraw);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        requestParams.addParameter("drawMoney", amount);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject obj = JSON.parseObject(result);
                money = obj.getString("data");
                String msg = obj.getString("msg");
                int recode = obj.getIntValue("recode");
                if (recode == 11){
                    EventBus.getDefault().post("stoplogin");
                } else if (recode == 0) {
                    activity.showMessage("提交成功!");
                    getBankState();
                } else {
                    activity.showMessage(msg);
                    activity.promptDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
                activity.promptDialog.dismiss();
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
