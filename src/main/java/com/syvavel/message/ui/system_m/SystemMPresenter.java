/*
 * Requests one page of system messages for the stored user and merges it into SystemMActivity.
 * initNetData posts userId, start and limit, then parses the JSON reply. It appends the "list"
 * items to the activity's mList, stores the reported total in messageCount, and shows either the
 * empty image or the list. The activity raises start before each later call, so this class and the
 * activity share the paging state.
 */
package com.syvavel.message.ui.system_m;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.been.SystemM;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SystemMPresenter {
    SystemMActivity activity;
    /**
     * One-based page number. The activity increments it before each load-more request.
     */
    int start=1;
    /**
     * Total reported by the server, 0 until the first good reply. While it is 0, the activity's
     * check 0 <= start * limit stops any further paging.
     */
    int messageCount=0;
    int limit=10;
    public SystemMPresenter(SystemMActivity activity){
        this.activity=activity;
    }
    public void initNetData(){
        RequestParams entity=new RequestParams(Api.SYSMESSAGELIST);
        entity.addParameter("userId",SPUtil.getInstance().getUser().getId());
        entity.addParameter("start",start);
        entity.addParameter("limit",limit);
        x.http().post(entity, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Logs the constant text "result", not the response body.
                Log.e("result","result");
                JSONObject jsonObject= JSON.parseObject(result);
                String data=jsonObject.getString("data");
                int recode=jsonObject.getIntValue("recode");
                // A recode of 11 posts "stoplogin" and returns before any change to the list or to
                // visibility.
                if (recode == 11){         // token过期 重新登陆
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Rows are added only when recode is 0 and data is present. Any other code skips
                // straight to the visibility toggle.
                if(data!=null&&recode==0) {
                    JSONObject rData = JSON.parseObject(data);
                    // The total is read from "articleCount" and overwritten on every page.
                    messageCount = rData.getIntValue("articleCount");
                    String list=rData.getString("list");
                    List<SystemM>newList=JSON.parseArray(list,SystemM.class);
                    activity.mList.addAll(newList);
                    activity.mMyBaseAdapter.notifyDataSetChanged();

                }
                // An empty list shows iv_null and hides the list; a non-empty list does the
                // reverse.
                if (activity.mList.size()==0) {
                    activity.iv_null.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.GONE);
                }else{
                    activity.iv_null.setVisibility(View.GONE);
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure uses the same toggle, so a failed later page leaves the rows already
                // loaded on screen.
                if (activity.mList.size()==0) {
                    activity.iv_null.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.GONE);
                }else{
                    activity.iv_null.setVisibility(View.GONE);
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                }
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
