/*
 * Fetches an invite ranking for one live session and pushes it into XiaoEPHBActivity. initNetData
 * posts the user id and the activity's valvozaLiveId. On success it replaces the articles list,
 * hands that list to the activity's adapter, updates the limit label and fills the current user's
 * own row through upMyPHB. A response without data shows the server message, and a failed request
 * shows a fixed network message. Every view written here belongs to the activity.
 */
package com.syvavel.home.ui.xiaoephb;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.Phb;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PHBPresenter {

    /**
     * Ranking rows shown by the activity's list; each non-empty response replaces the contents
     * instead of appending to them.
     */
    List<Phb> articles = new ArrayList<Phb>();
    public int start = 1;
    public int limit = 10;
    public String key = "";
    int articleCount = 0;
    XiaoEPHBActivity activity;

    public PHBPresenter(XiaoEPHBActivity otherActivity) {
        this.activity = otherActivity;
    }

    public void initNetData() {
        RequestParams params = new RequestParams(Api.getValvozaLiveViewRanking);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        // valvozaLiveId has to be read from the intent before this call, because it is sent as is.
        params.addParameter("valvozaLiveId", activity.valvozaLiveId);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");

                JSONObject returnJson = JSON.parseObject(result);
                String data = returnJson.getString("data");
                if (data != null) {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String articleStr = jsonObject.getString("list");
                    List<Phb> moreArticles = JSON.parseArray(articleStr, Phb.class);

                    // An empty or missing list returns before any view is touched, so the label,
                    // the list and the user's own row keep what they showed before.
                    if (moreArticles == null || moreArticles.size() == 0) {
                        return;
                    }
                    String limit = jsonObject.getString("limit");
                    activity.id_limit.setText("邀请排行榜仅显示前" + limit + "名");
                    // Static field, so the file URL from the latest response applies to every Phb
                    // instance.
                    Phb.Fileurl = jsonObject.getString("fileUrl");
                    articles.clear();
                    articles.addAll(moreArticles);
                    // "bean" holds the current user's own ranking entry, which is shown apart from
                    // the list.
                    String ph = jsonObject.getString("bean");
                    Phb myPHB = JSON.parseObject(ph, Phb.class);
                    activity.myBaseAdapter.setList(articles);
                    activity.myBaseAdapter.notifyDataSetChanged();
                    activity.upMyPHB(myPHB);
                } else {

                    // Falls back to a fixed message when msg is absent or empty, so the user
                    // always sees some text.
                    String msg = "";
                    if (returnJson.getString("msg") == null || returnJson.getString("msg").equals("")) {
                        msg = "系统问题";
                    } else {
                        msg = returnJson.getString("msg");
                    }
                    activity.showMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    public List<Phb> getData() {
        return articles;
    }
}
