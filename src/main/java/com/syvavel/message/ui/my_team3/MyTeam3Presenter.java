/*
 * Loads the current user's direct team members one page at a time, and runs a phone-number search
 * over them. Results are written straight into the owning activity's list, adapter and text views.
 * Both requests post through xUtils and parse the JSON reply with fastjson. A recode of 11 only
 * broadcasts a stoplogin event on EventBus and leaves the screen alone. start is read when a list
 * request is built, so a caller paging through results sets it before calling initNetData. A
 * loading dialog is shown when each request starts and dismissed in its finish callback.
 */
package com.syvavel.message.ui.my_team3;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.apptoos.tools.BigNum;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;

import java.math.BigDecimal;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyTeam3Presenter {
    /**
     * Owning screen whose list, adapter, refresh layout and empty-state views the callbacks update
     * directly, so its views must be bound before any reply arrives.
     */
    MyTeam3Activity activity;

    public MyTeam3Presenter(MyTeam3Activity activity){
        this.activity = activity;
        dialog = new PromptDialog(activity);
    }

    PromptDialog dialog;
    /**
     * One-based page number sent as the start parameter and shown in the page label; the search
     * resets it to 1.
     */
    int start = 1;
    /**
     * memberCount holds the response's "count" and drives the page total. teamSize holds "sum" and
     * is only shown in the header text.
     */
    int memberCount = 0, teamSize = 0;
    /**
     * Page size sent with each list request; the page total below divides by a literal 10, not by
     * this field.
     */
    int limit = 10;

    public void initNetData() {
        dialog.showLoading("请稍后");
        // The nickname and time parameters are sent as empty strings, so only userId, start and
        // limit vary between calls.
        RequestParams params = new RequestParams(Api.getUserRelationsFirstList);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("userNickName", "");
        params.addParameter("startTime", "");
        params.addParameter("endTime", "");
        params.addParameter("start", start);
        params.addParameter("limit", limit);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                // A missing recode reads as 0 through getIntValue, and a missing data field leaves
                // data null.
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // Code 11 only posts the event: the refresh indicators are not finished and the
                // list is left as it was.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else {
                    // Both indicators stop for every other recode, so a rejected reply still ends
                    // a pull or load-more gesture.
                    activity.refreshLayout.finishLoadMore();
                    activity.refreshLayout.finishRefresh();
                    // Only recode 0 with a data payload replaces the list; any other code falls
                    // through to the empty-state check with the old list.
                    if (null != data&&recode==0) {
                        JSONObject dataJson = JSON.parseObject(data);
                        memberCount = dataJson.getIntValue("count");
                        teamSize = dataJson.getIntValue("sum");
                        List<MyTeam> members = JSON.parseArray(dataJson.getString("list"), MyTeam.class);
                        // The file URL goes into a static field on MyTeam, so one value is shared
                        // by every member rather than stored per row.
                        MyTeam.Fileurl = dataJson.getString("fileUrl");
                        // Each successful load replaces the list rather than appending to it, so
                        // the adapter shows only the page just fetched.
                        activity.mList.clear();
                        activity.mList.addAll(members);
                        activity.mMyBaseAdapter.notifyDataSetChanged();
                        activity.tv_titel.setText("我的团队");
                        activity.tv_team.setText("团成员总数" + teamSize + "人，直属团成员" + memberCount + "人");

                        // The BigNum.div result for count and 10 is rounded up to scale 0 with
                        // ROUND_UP, so any fraction adds a page: a quotient of 2.3 from a count of
                        // 23 shows 3 pages.
                        String pageCount = BigNum.div("" + memberCount, "10", 2).setScale(0, BigDecimal.ROUND_UP).toString();
                        activity.tv_cunt.setText("总计" + pageCount + "页,当前为第" + start + "页");
                    }
                    // Runs after every reply except code 11, so the empty image and text reflect
                    // the list as it now stands, not whether this request succeeded.
                    if (activity.mList.size() == 0) {
                        activity.iv_null.setVisibility(View.VISIBLE);
                        activity.refreshLayout.setVisibility(View.VISIBLE);
                        activity.tv_null.setVisibility(View.VISIBLE);
                        activity.tv_null.setText("当前还没有团队成员呦~");
                    } else {
                        activity.tv_null.setVisibility(View.GONE);
                        activity.iv_null.setVisibility(View.GONE);
                        activity.refreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (activity.mList.size() == 0) {
                    activity.iv_null.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                    activity.tv_null.setText("当前还没有团队成员呦~");
                    activity.tv_null.setVisibility(View.VISIBLE);
                } else {
                    activity.tv_null.setVisibility(View.GONE);
                    activity.iv_null.setVisibility(View.GONE);
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Searches team members by phone and replaces the list with the matches. start is reset to 1,
     * but teamSize and the page labels are not updated.
     */
    public void serchNetData(String phone) {
        dialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.queryUserRelationsListByTel);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        params.addParameter("userTel", phone);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                } else {
                    // memberCount is overwritten with the match count, while teamSize keeps its
                    // value from the last list load.
                    if (null != data&&recode==0) {
                        JSONObject dataJson = JSON.parseObject(data);
                        memberCount = dataJson.getIntValue("count");
                        List<MyTeam> members = JSON.parseArray(dataJson.getString("list"), MyTeam.class);
                        MyTeam.Fileurl = dataJson.getString("fileUrl");
                        activity.mList.clear();
                        // Resetting start here makes the next initNetData call fetch the first
                        // page.
                        start = 1;
                        activity.mList.addAll(members);
                        activity.mMyBaseAdapter.notifyDataSetChanged();
                    }
                    // An empty result hides the whole refresh layout and shows the not-found text;
                    // any match shows the layout again.
                    if (activity.mList.size() == 0) {
                        activity.iv_null.setVisibility(View.VISIBLE);
                        activity.refreshLayout.setVisibility(View.GONE);
                        activity.tv_null.setText("查无此人~");
                        activity.tv_null.setVisibility(View.VISIBLE);
                    } else {
                        activity.tv_null.setVisibility(View.GONE);
                        activity.iv_null.setVisibility(View.GONE);
                        activity.refreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(activity, "查询失败，请稍后重试", Toast.LENGTH_SHORT).show();
                if (activity.mList.size() == 0) {
                    activity.iv_null.setVisibility(View.VISIBLE);
                    activity.tv_null.setText("查询失败，请稍后重试");
                    activity.tv_null.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
