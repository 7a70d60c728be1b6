/*
 * Sends a withdrawal request for the stored user and reacts on the owning CommissionOutActivity2.
 * An xUtils POST to Api.addCommDraw returns JSON, and its recode picks one outcome. Code 11
 * signals "stoplogin" on EventBus; code 0 shows a success message and closes; code 5 shows
 * CommionOutDialog, whose button closes; any other code shows the server msg and closes. The
 * activity's promptDialog, opened before the call, is dismissed in onFinished and in onError.
 */
package com.syvavel.shop.ui.commission_out2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.ui.dialog.CommionOutDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommissionOutPresenter2 {

    CommissionOutActivity2 activity;

    public CommissionOutPresenter2(CommissionOutActivity2 activity) {
        this.activity = activity;
    }

    /**
     * amount is the text as the user entered it.
     */
    public void addCommissionDraw(String amount) {

        // Sends the user id from SPUtil, the amount text unchanged, an empty openId and "from" set
        // to "0".
        RequestParams params = new RequestParams(Api.addCommDraw);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("money", amount);
        params.addParameter("openId", "");
        params.addParameter("from", "0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                JSONObject object = JSON.parseObject(result);

                String data = object.getString("data");
                String msg = object.getString("msg");
                int recode = object.getIntValue("recode");



                // Returns before the other branches, leaving the activity open; onFinished still
                // dismisses the loading dialog.
                if(recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }


                if(recode==0){
                    activity.showMessage("提交成功!");
                    activity.finish();
                }else if(recode==5){
                    CommionOutDialog commionOutDialog=new CommionOutDialog(activity);
                    commionOutDialog.show(new CommionOutDialog.MyClick() {
                        @Override
                        public void onClick() {
                            activity.finish();
                        }
                    });
                }else {
                    activity.showMessage(msg);
                    activity.finish();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The screen stays open after a network error so the user can try again.
                activity.showMessage("网络问题,请稍后再试!");
                activity.promptDialog.dismiss();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Dismisses the loading dialog however the request ends.
                activity.promptDialog.dismiss();

            }
        });
    }
}
