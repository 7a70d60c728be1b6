/*
 * Fetches the current user's message items page by page and deletes them, writing results straight
 * into PLDZActivity's list, adapter and views. initNetData posts the user id with start and limit,
 * appends the parsed page, and stores the server's total in commentCount for the activity's paging
 * check. A recode of 11 posts "stoplogin" on the default EventBus and changes nothing else. After
 * a successful delete, paging resets to page 1 and the list is refetched. After any load,
 * successful or not, the empty image and the list swap visibility according to whether mList has
 * items.
 */
package com.syvavel.message.ui.pl_dz_m;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.been.PLDZM;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PLDZMPresenter {
    /**
     * The presenter reaches into the activity's bound fields, so those must be bound before any
     * request returns.
     */
    PLDZActivity activity;
    /**
     * start is a 1-based page number, limit is the page size, and commentCount is the server's
     * total, used by the activity for paging.
     */
    int start = 1;
    int commentCount = 0;
    int limit = 10;

    public PLDZMPresenter(PLDZActivity activity) {
        this.activity = activity;
    }

    /**
     * Requests the page held in start; callers set start first, to 1 for a reload or to start+1
     * for the next page.
     */
    public void initNetData(){
        RequestParams params = new RequestParams(Api.getMessageCommentList);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        //当前页(默认1,从1始)
        params.addParameter("start", start);
        //每页显示数据个数
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess (String result){
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // fastjson's getIntValue yields 0 for a missing key, so a response without recode
                // counts as success when data is present.
                int recode = jsonObject.getIntValue("recode");
                // Returns before touching the list or the empty-state views.
                if(recode == 11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if(data != null && recode == 0){
                    JSONObject dataJson = JSON.parseObject(data);
                    //总数
                    commentCount = dataJson.getIntValue("count");
                    List<PLDZM> comments = JSON.parseArray(dataJson.getString("messageCommentList"),PLDZM.class);
                    // Fileurl is static on PLDZM, so the newest response sets it for every item.
                    PLDZM.Fileurl = dataJson.getString("fileUrl");
                    // Appends rather than replaces, so a reload from page 1 needs mList cleared
                    // first, as del does.
                    activity.mList.addAll(comments);
                    activity.mMyBaseAdapter.notifyDataSetChanged();
                }
                // An empty list shows iv_null and hides the list, including when recode was
                // nonzero and nothing was added.
                if(activity.mList.size() == 0){
                    activity.iv_null.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.GONE);
                }else {
                    activity.iv_null.setVisibility(View.GONE);
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onCancelled (Callback.CancelledException cex){
            }
            @Override
            public void onError (Throwable ex,boolean isOnCallback){
                // A network error adds nothing, so rows already loaded stay visible and only an
                // empty list shows the empty image.
                if(activity.mList.size() == 0){
                    activity.iv_null.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.GONE);
                }else {
                    activity.iv_null.setVisibility(View.GONE);
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFinished () {
            }
        });
    }

    /**
     * On success the whole list is rebuilt from page 1, so later pages are fetched again against
     * the server's new order.
     */
    public void del(String commentId, final int position){
        RequestParams params = new RequestParams(Api.delSysMessageComment);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("messageCommentId", commentId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess (String result){
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if(recode == 11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Any recode other than 0 or 11 shows the server's msg text and leaves the list as
                // it was.
                if(recode == 0){
                    activity.showMessage("已删除!");
                    start = 1;
                    //重新赋值activity.mList
                    activity.mList.clear();
                    activity.mMyBaseAdapter.notifyDataSetChanged();
                    initNetData();
                }else {
                    String msg = jsonObject.getString("msg");
                    activity.showMessage(msg);
                }
            }
            @Override
            public void onCancelled (Callback.CancelledException cex){
            }
            @Override
            public void onError (Throwable ex,boolean isOnCallback){
                // A network failure shows a message and leaves the list unchanged.
                activity.showMessage("删除失败!");
            }
            @Override
            public void onFinished () {
            }
        });
    }
}
