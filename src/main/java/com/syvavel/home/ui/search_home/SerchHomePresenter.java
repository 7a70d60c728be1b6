/*
 * Posts a request for hot keywords and hands the parsed list back to the SearchHomeActivity it was
 * built with. The presenter keeps that activity reference for its lifetime. Each call to
 * initNetDataRM sends its own request, and each successful reply is handled on its own. Failure,
 * cancellation and completion are ignored, so the screen changes only when a non-empty list
 * arrives.
 */
package com.syvavel.home.ui.search_home;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.HotSearch;
import com.syvavel.home.been.SerchNew;
import com.syvavel.home.tools.Api;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Loads the hot keywords of the search screen; the results themselves are loaded by each
 * category page.
 */
public class SerchHomePresenter {
    List<SerchNew> articles = new ArrayList<>();
    SearchHomeActivity activity;

    public SerchHomePresenter(SearchHomeActivity mActivity) {
        this.activity = mActivity;
    }

    /**
     * Fetches hot keywords. An empty or missing list leaves the current chips in place.
     */
    public void initNetDataRM() {
        RequestParams params = new RequestParams(Api.HOT_SEARCH_LIST);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject resultObj = JSON.parseObject(result);
                // data is read as a raw string so it can be parsed again as a typed list. A
                // response without "data" yields null, and nothing happens.
                String data = resultObj.getString("data");
                if (data != null) {
                    // Each array element becomes one HotSearch, so a data value holding two
                    // objects gives a list of size two.
                    List<HotSearch> beenLs = JSON.parseArray(data, HotSearch.class);
                    if (beenLs != null && beenLs.size() != 0) {
                        activity.hotSerch(beenLs);
                    }
                }
            }

            // Failures are dropped without feedback, leaving the screen as it was.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
