/*
 * Fetches one page of commission or withdrawal records for the stored user and writes the result
 * straight into the owning AllCommissionFrament2. initNetData chooses the endpoint by type, posts
 * userId, status, start and limit, and parses the JSON reply in onSuccess. The fragment advances
 * start and reads orderCount to decide whether another page exists.
 */
package com.syvavel.shop.ui.commission_list2.frament;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.YJDetils;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommissionFramentPresenter2 {
    AllCommissionFrament2 frament;

    public CommissionFramentPresenter2(AllCommissionFrament2 frament) {
        this.frament = frament;
    }

    /**
     * Page number that starts at 1. When it is 1, a reply replaces the fragment's list instead of
     * extending it.
     */
    int start = 1;
    /**
     * Total row count from the last successful reply. It stays 0 until then, so load-more reports
     * no more data until a first page arrives.
     */
    int orderCount = 0;
    int limit = 10;

    public void initNetData(String type,String month,String year) {

        String url;
        if(type.equals("3")){
            url = Api.getDrawList;
        }else{
            url = Api.getCommList;
        }
        RequestParams params = new RequestParams(url);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("status", type);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);

                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");


                // A recode of 11 posts "stoplogin" on the default EventBus and returns without
                // changing the list or its visibility.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");

                    return;
                }

                if (null != data&&recode == 0) {
                    JSONObject jsonObject2 = JSON.parseObject(data);
                    // This is a static field, so every YJDetils object shares the file URL from
                    // the latest reply.
                    YJDetils.Fileurl = jsonObject2.getString("fileUrl");

                    String result2 = jsonObject2.getString("list");
                    List<YJDetils> list = JSON.parseArray(result2, YJDetils.class);
                    if (start == 1) {
                        frament.mList.clear();
                    }
                    frament.mList.addAll(list);
                    frament.myBaseAdapter.setList(frament.mList);
                    frament.myBaseAdapter.notifyDataSetChanged();
                    orderCount = jsonObject2.getIntValue("count");
                    // Shows the list when mList has rows and the empty text otherwise. The error
                    // branches below apply the same rule, so earlier pages stay visible after a
                    // failed load-more.
                    if (frament.mList.size() != 0) {
                        frament.my_list.setVisibility(View.VISIBLE);
                        frament.im_no_order.setVisibility(View.GONE);
                    } else {
                        frament.my_list.setVisibility(View.GONE);
                        frament.im_no_order.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (frament.mList.size() != 0) {
                        frament.my_list.setVisibility(View.VISIBLE);
                        frament.im_no_order.setVisibility(View.GONE);
                    } else {
                        frament.my_list.setVisibility(View.GONE);
                        frament.im_no_order.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request leaves mList untouched and only refreshes which view shows, so
                // rows already on screen remain.
                if (frament.mList.size() != 0) {
                    frament.my_list.setVisibility(View.VISIBLE);
                    frament.im_no_order.setVisibility(View.GONE);
                } else {
                    frament.my_list.setVisibility(View.GONE);
                    frament.im_no_order.setVisibility(View.VISIBLE);
                }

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
