/*
 * Sends a title search to the SEARCHCHINESEMEDICINEBYTITLE endpoint and shows the returned Contact
 * list in SerchZYZSActivity. initNetData posts asynchronously. The callback either hands the
 * parsed list to the activity's adapter and shows the ListView, or shows the empty-result image,
 * adding a message when the response has no data. Each search replaces the previous results rather
 * than adding to them.
 */
package com.syvavel.home.ui.search_zyzs;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.tools.Api;
import com.syvavel.home.ui.zyzs_detail.search.Contact;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZYZSSearchPresenter {
/**
 * The activity's adapter and views are written directly from the response callback.
 */
SerchZYZSActivity activity;

    public ZYZSSearchPresenter(SerchZYZSActivity activity) {
        this.activity = activity;
    }

    public void initNetData( String key) {
        RequestParams  params = new RequestParams(Api.SEARCHCHINESEMEDICINEBYTITLE);
        params.addParameter("title",key);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject1 = JSON.parseObject(result);
                String data = jsonObject1.getString("data");
                // data is a JSON string holding searchChineseMedicineList, which is itself a JSON
                // array string parsed into Contact objects.
                if (data != null) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String list = jsonObject.getString("searchChineseMedicineList");
                    List<Contact> contactList = JSON.parseArray(list, Contact.class);
                    // A null or empty array counts as no results: the empty image is shown and the
                    // list hidden, with no message.
                    if (contactList != null && contactList.size() != 0) {
                        // setList swaps the adapter to the parsed list instead of appending to the
                        // current one.
                        activity.myBaseAdapter.setList(contactList);
                        activity.myBaseAdapter.notifyDataSetChanged();
                        activity.imSerchNull.setVisibility(View.GONE);
                        activity.listLive.setVisibility(View.VISIBLE);
                    } else {
                        activity.imSerchNull.setVisibility(View.VISIBLE);
                        activity.listLive.setVisibility(View.GONE);
                    }
                } else {
                    activity.imSerchNull.setVisibility(View.VISIBLE);
                    activity.listLive.setVisibility(View.GONE);
                    String msg = jsonObject1.getString("msg");
                    // A missing or empty msg falls back to a fixed text, so the shown message is
                    // never blank.
                    if (msg == null || msg.equals("")) {  msg= "系统问题"; }
                    activity.showMessage( msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request hides the list and shows the empty image without any message.
                // Cancellation and finish do nothing.
                activity.imSerchNull.setVisibility(View.VISIBLE);
                activity.listLive.setVisibility(View.GONE);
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
