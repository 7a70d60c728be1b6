/*
 * Holds the paging cursor (start, limit) and the message list the fragment's adapter reads, and
 * posts one request per call to initNetData. Callers adjust start before calling. The success
 * handler appends rows, refreshes the adapter and sets the empty image and load-more state. A
 * recode of 11 instead posts a "stoplogin" event on EventBus and returns early. Whatever the
 * outcome, onFinished hides the loading image.
 */
package com.syvavel.message.ui.message.system;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.been.SystemM;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Requests system messages page by page and appends each page to messages, which the fragment's
 * adapter shows.
 */
public class SystemFrimentPresenter {

    SystemFrament frament;
    /**
     * Set from articleCount in each reply, or 0 when that field is missing.
     */
    Integer messageCount;
    List<SystemM> messages = new ArrayList<>();
    /**
     * 1-based page number sent as start; the fragment increments it for load-more and resets it to
     * 1 for a fresh load.
     */
    public int start = 1;
    /**
     * Page size sent with every request.
     */
    public int limit = 5;

    public SystemFrimentPresenter(SystemFrament frament) {
        this.frament = frament;
    }

    public void initNetData() {

        // Parameters are read when the request is built, so start must already hold the wanted
        // page when this method is called.
        RequestParams params = new RequestParams(Api.SYSMESSAGELIST);
        params.addParameter("start", start);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "result");
                JSONObject root = JSON.parseObject(s);
                String data = root.getString("data");
                // getIntValue yields 0 for a missing recode, so only an explicit 11 triggers the
                // stoplogin event.
                int code = root.getIntValue("recode");
                if (code == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }


                // A reply without data is handled in the else branch as a message-only reply.
                if (data != null) {

                    JSONObject rootData = JSON.parseObject(data);
                    messageCount = rootData.getInteger("articleCount");
                    messageCount = messageCount == null ? 0 : messageCount;
                    // An empty or missing list marks the end: load-more finishes in the
                    // no-more-data state and messages is left unchanged.
                    List<SystemM> content = JSON.parseArray(rootData.getString("list"), SystemM.class);
                    if (content == null || content.size() == 0) {
                        frament.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        String url = rootData.getString("fileUrl");
                        messages.addAll(content);
                        // Fileurl is a static field shared by all SystemM instances, and each new
                        // page overwrites it.
                        SystemM.Fileurl = url;
                        frament.muAdapter.notifyDataSetChanged();
                        frament.refreshLayout.finishLoadMore();
                    }
                    // The empty image is hidden again once items arrive.
                    if (messages.size() == 0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                    } else {
                        frament.im_bg_null.setVisibility(View.GONE);
                    }


                } else {

                    // A non-empty msg is shown to the user, while an empty or missing one is
                    // skipped.
                    if (root.getString("msg") != null && !root.getString("msg").equals("")) {
                        frament.showMessage(root.getString("msg"));
                    }
                    if (messages.size() == 0) {
                        frament.muAdapter.notifyDataSetChanged();
                        frament.im_bg_null.setVisibility(View.VISIBLE);
                    }
                    // finishLoadMore also runs on this path, so the load-more indicator stops
                    // after a reply without data.
                    frament.refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                // On an error the rows already shown are kept and paging steps back, so the failed
                // page is asked for again; the empty image appears only when there are none.
                frament.muAdapter.notifyDataSetChanged();
                // For example, if load-more moved start from 2 to 3 and the request fails, start
                // returns to 2. The next load-more then asks for page 3 again.
                start--;
                if (messages.size() == 0) frament.im_bg_null.setVisibility(View.VISIBLE);
                frament.refreshLayout.finishLoadMore();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the loading image is
                // hidden whatever the outcome.
                frament.iv_loaing.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Returns the live list itself; the adapter and the fragment's clear() calls all act on this
     * same object.
     */
    public List<SystemM> getData() {
        return messages;
    }
}
