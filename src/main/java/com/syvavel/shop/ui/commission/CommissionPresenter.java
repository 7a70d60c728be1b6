/*
 * Loads the user's commission data and checks identity verification before a withdrawal, writing
 * results straight into CommissionActivity's views and dialog. Both methods post the stored user
 * id and read a reply with recode, data and msg. A recode of 11 posts "stoplogin" on the default
 * EventBus and stops, and a recode of 0 with data goes ahead. initNetData fills the adapter and
 * the two totals and switches between the list and the empty-state image. getNetDateGR caches the
 * verification record. It then opens withdrawal with the settled amount and real name, or offers a
 * jump to verification.
 */
package com.syvavel.shop.ui.commission;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.Commission;
import com.syvavel.shop.been.InvoiceGR;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.authentication.AuthenticationActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommissionPresenter {
    CommissionActivity activity;
    String fileUrl = "";
    /**
     * Kept across calls; a later reply without data leaves the previous record here, and that
     * record then decides the branch in getNetDateGR.
     */
    InvoiceGR userInvoicegR = null;

    public CommissionPresenter(CommissionActivity activity) {
        this.activity = activity;

    }

    public void initNetData() {
        RequestParams params = new RequestParams(Api.FINDCOMMISSIONBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {                Log.e("result", "result");
                JSONObject jsonObject1 = JSON.parseObject(s);
                String data = jsonObject1.getString("data");
                // getIntValue reads a missing recode as 0, so only data presence then decides the
                // branch.
                int recode = jsonObject1.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null&&recode==0) {
                    JSONObject jsonData = JSON.parseObject(data);
                    // The record array becomes Commission objects; a null or empty result leads to
                    // the empty-state branch below.
                    List commissionDetailList = JSON.parseArray(jsonData.getString("commissionDetailList"),Commission.class);
                    // Totals are rounded to two decimals half-up, so "12.345" becomes 12.35 and
                    // "3" becomes 3.00; a missing or non-numeric value makes the BigDecimal
                    // constructor throw.
                    BigDecimal urUnBrokerage = new BigDecimal(jsonData.getString("urUnBrokerage")).setScale(2,RoundingMode.HALF_UP );
                    BigDecimal urBrokerage = new BigDecimal(jsonData.getString("urBrokerage")).setScale(2,RoundingMode.HALF_UP );
                    activity.myBaseAdapter.setList(commissionDetailList);
                    activity.myBaseAdapter.notifyDataSetChanged();
                    // tvYj holds the settled total, which getNetDateGR later reads back as the
                    // withdrawal amount.
                    activity.tvYj.setText(urBrokerage+"");
                    activity.tvWj.setText(urUnBrokerage+"");
                    // No records means the list group is hidden and the empty-state image shown;
                    // otherwise the reverse.
                    if(commissionDetailList==null||commissionDetailList.size()==0) {
                        activity.ll_grop.setVisibility(View.GONE);
                        activity.rl_img.setVisibility(View.VISIBLE);
                    }else{
                        activity.ll_grop.setVisibility(View.VISIBLE);
                            activity.rl_img.setVisibility(View.GONE);
                    }
                } else {
                    // Any other recode, or a missing data field, keeps the list group visible and
                    // shows the server's msg.
                    activity.ll_grop.setVisibility(View.VISIBLE);
                        activity.rl_img.setVisibility(View.GONE);
                    activity.showMessage(jsonObject1.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a network error the list group stays visible and the empty-state image is
                // hidden; the totals keep their previous text.
                activity.ll_grop.setVisibility(View.VISIBLE);
                activity.rl_img.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    public void getNetDateGR() {

        RequestParams params = new RequestParams(Api.AUTHBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                String data2 = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data2 != null&&recode==0) {
                    JSONObject jsonObject1 = JSON.parseObject(data2);
                    String userRealNameAuth = jsonObject1.getString("userRealNameAuth");
                    userInvoicegR = JSON.parseObject(userRealNameAuth, InvoiceGR.class);
                }
                // Withdrawal opens only when isCheckedYn equals 1; the amount passed is the
                // current text of tvYj, such as "12.35" after initNetData.
                if (userInvoicegR != null && userInvoicegR.getIsCheckedYn() == 1) {
                        activity.promptDialog.dismiss();
                        AppManager.getInstance().goCommissionOutActivity(activity, activity.tvYj.getText().toString(), userInvoicegR.getUserRealName());
                } else {
                        // Cancel has no listener and only closes the alert; confirm opens the
                        // identity verification screen.
                        activity.promptDialog.showWarnAlert("请先查看身份认证信息,通过后才可提现?", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton promptButton) {
                                AppManager.getInstance().toActivity(activity, AuthenticationActivity.class);
                            }
                        }));

                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                    // Shows a network message and closes the loading prompt started by the
                    // withdraw button.
                    activity.showMessage("网络问题,请稍后再试!");
                    activity.promptDialog.dismiss();
                }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
