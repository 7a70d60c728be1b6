/*
 * Loads the trace list for one waybill number and pushes it into LogisticsActivity. getNetDate
 * posts the number as "logNo". On recode 0 with data, it reads the first element of the data array
 * and parses its "traces" array into Logistics objects. It then reverses them and replaces the
 * activity's list and the adapter contents, showing the empty view when nothing came back.
 */
package com.syvavel.shop.ui.logistics;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.Logistics;
import com.syvavel.shop.tools.Api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LogisticsPresenter  {

   LogisticsActivity activity;

    public LogisticsPresenter(LogisticsActivity activity) {
        this.activity = activity;
    }

    /**
     * 物流信息
     */
    public void getNetDate( String code){

        //参数
        RequestParams params = new RequestParams(Api.GETLOGISTICSBYZOP);
        params.addParameter("logNo",code);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");

                int recode = jsonObject.getIntValue("recode");

                if (data != null && recode == 0) {
                    JSONArray jsonArray = JSON.parseArray(data);
                    // An empty data array yields an empty list instead of an index error, and that
                    // list then shows rl_null.
                    JSONObject jsonObject1 = jsonArray.isEmpty() ? null : JSON.parseObject(jsonArray.getString(0));
                    List<Logistics> list = jsonObject1 == null ? new ArrayList<Logistics>() : JSON.parseArray(jsonObject1.getString("traces"), Logistics.class);
                    // Reversed so the server's last trace comes first: traces A, B, C are shown as
                    // C, B, A, and C gets the first-row icon.
                    Collections.reverse(list);

                    activity.mList=list;
                    if (activity.mList.size()==0){
                        activity.rl_null.setVisibility(View.VISIBLE);
                    }
                    activity.logisticsMyBaseAdapter.setList(activity.mList);
                    activity.logisticsMyBaseAdapter.notifyDataSetChanged();
                } else {
                    // Any reply that is not recode 0 with data shows the server's msg text as a
                    // message.
                    String msg = jsonObject.getString("msg");
                    // A missing or empty msg falls back to a generic system-error text.
                    msg = (msg == null || msg.equals("")) ? "系统错误" : msg;
                    activity.showMessage(msg);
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
