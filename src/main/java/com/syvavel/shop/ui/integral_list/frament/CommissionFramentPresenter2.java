/*
 * Loads pages of commission or draw records for AllCommissionFrament2 and writes them straight
 * into its list, adapter and views. initNetData posts to the draw list endpoint when type is "3"
 * and to the commission list endpoint otherwise, sending start and limit to select the page.
 * Between calls the fragment reads and changes start and reads orderCount and limit to decide
 * whether more pages remain, so these fields are shared paging state.
 */
package com.syvavel.shop.ui.integral_list.frament;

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
    //初始页为1
    int start = 1;
    /**
     * Total from the count field of the last successful reply; it stays 0 until one arrives, which
     * makes the fragment's load-more check report no more data.
     */
    int orderCount = 0;
    int limit = 10;
    AllCommissionFrament2 frament;

    public CommissionFramentPresenter2(AllCommissionFrament2 frament) {
        this.frament = frament;
    }

    public void initNetData(String type, String money, String years) {
        String url = type.equals("3") ? Api.getDrawList : Api.getCommList;
        RequestParams params = new RequestParams(url);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("status", type);
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject object = JSON.parseObject(result);
                String jsonData = object.getString("data");
                int code = object.getIntValue("recode");
                // A recode of 11 posts the stoplogin event and returns before any view changes.
                if (code == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (jsonData != null && code == 0) {
                    JSONObject dataObject = JSON.parseObject(jsonData);

                    // fileUrl goes into a static field of YJDetils, so all instances share it and
                    // each reply replaces it.
                    YJDetils.Fileurl = dataObject.getString("fileUrl");
                    List<YJDetils> mList = JSON.parseArray(dataObject.getString("list"), YJDetils.class);
                    // start 1 replaces the list; any later page is appended after the rows already
                    // shown.
                    if (start == 1) {
                        frament.mList.clear();
                    }
                    frament.mList.addAll(mList);
                    frament.myBaseAdapter.setList(frament.mList);
                    frament.myBaseAdapter.notifyDataSetChanged();
                    orderCount = dataObject.getIntValue("count");

                    if (frament.mList.size() != 0) {
                        frament.my_list.setVisibility(View.VISIBLE);
                        frament.im_no_order.setVisibility(View.GONE);
                    } else {
                        frament.my_list.setVisibility(View.GONE);
                        frament.im_no_order.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A reply without data or with a nonzero recode leaves the list unchanged and
                    // only recomputes which view shows.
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
                // Network errors keep the existing rows; if the list is empty, the empty-state
                // view shows instead of the list.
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
