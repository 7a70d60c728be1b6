/*
 * Loads one page of a chosen member's sub-team, or searches that team by phone number, and writes
 * the result straight into the views and list of a MyTeam4Activity. Each request shows a loading
 * dialog, posts form parameters through xUtils and parses the reply with fastjson, and onFinished
 * closes the dialog however the request ends. A recode of 11 posts "stoplogin" on EventBus and
 * stops before the screen is touched, while recode 0 replaces the whole activity list. The page
 * number in start is shared by both calls, and the search resets it to 1.
 */
package com.syvavel.message.ui.my_team4;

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

/**
 * The activity's fields are read and written directly, so the activity must have bound its views
 * and set data before any request is sent.
 */
public class MyTeam4Presenter {
    MyTeam4Activity activity;
    /**
     * 1-based page index sent as start; nothing here moves it forward, so paging means changing it
     * before calling initNetData.
     */
    int start=1;//当前页
    /**
     * Set from the server's count field and overwritten by each successful reply.
     */
    int memberCount=0;//总条数
    int limit=10;//每页数量

    PromptDialog dialog;
    public MyTeam4Presenter(MyTeam4Activity activity){
        this.activity=activity;
        dialog=new PromptDialog(activity);
    }
    /**
     * 网络请求数据
     */
    public void initNetData() {
            dialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.getUserRelationsSubsetList);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());//用户id
        // The sub-team asked for belongs to the member held in activity.data, while userId is the
        // signed-in user.
        params.addParameter("firstUserId", activity.data.getUserId());
        params.addParameter("startTime", "");//搜索起始时间

        params.addParameter("endTime", "");//搜索结束时间
        params.addParameter("start", start);//当前页
        params.addParameter("limit", limit);//每页显示的条数
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                //转json
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // fastjson's getIntValue gives 0 when recode is missing, so such a reply is
                // handled like success.
                int recode = jsonObject.getIntValue("recode");
                // Returning here skips finishLoadMore and finishRefresh, so a running refresh
                // indicator is not stopped; only the loading dialog closes, in onFinished.
                if (recode == 11){
                    //账号已过期
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                activity.refreshLayout.finishLoadMore();
                activity.refreshLayout.finishRefresh();
                // When data is missing or recode is not 0, the list keeps its earlier rows and the
                // empty check below runs on those.
                if (data != null) {
                    if (recode==0) {
                        JSONObject dataJson = JSON.parseObject(data);
                        memberCount = dataJson.getIntValue("count");//总条数
                        List<MyTeam> list = JSON.parseArray(dataJson.getString("list"), MyTeam.class);
                        // fileUrl goes into a static field of MyTeam, so every MyTeam sees the
                        // value from the latest reply.
                        MyTeam.Fileurl = dataJson.getString("fileUrl");
                        // The page replaces the list instead of being appended, so only one page
                        // is shown at a time.
                        activity.mList.clear();
                        activity.mList.addAll(list);
                        activity.mMyBaseAdapter.notifyDataSetChanged();
                        activity.tv_team.setText("团成员总数" + memberCount + "人");
                        //总页数向上取整
                        String all=BigNum.div(memberCount+"",10+"",2).setScale(0, BigDecimal.ROUND_UP).toString();
                        activity.tv_cunt.setText("总计"+all+"页,当前为第"+start+"页");
                    }
                }
                // The empty state is chosen from the list as it stands after this reply, so an
                // empty page and an unusable reply look the same.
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
                activity.tv_titel.setText(activity.data.getUserNickName()+"的团队");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the earlier rows stay, and the empty message shows only if nothing
                // had been loaded before.
                activity.refreshLayout.finishLoadMore();
                activity.refreshLayout.finishRefresh();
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
     * 搜索网络请求数据
     */
    public void serchNetData(String telpphone) {
        dialog.showLoading("请稍后");
        // Uses a phone-number endpoint, and its matches replace whatever page was shown.
        RequestParams params = new RequestParams(Api.queryUserRelationsListByTel);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());//用户id
        params.addParameter("userTel", telpphone);//搜索关键字
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                //转json
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                if (recode == 11){
                    //账号已过期
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    if (recode==0) {
                        JSONObject dataJson = JSON.parseObject(data);
                        memberCount = dataJson.getIntValue("count");//总条数
                        List<MyTeam> list = JSON.parseArray(dataJson.getString("list"), MyTeam.class);
                        MyTeam.Fileurl = dataJson.getString("fileUrl");
                        activity.mList.clear();
                        // Resetting start makes the next page load begin from the first page
                        // again.
                        start=1;
                        activity.mList.addAll(list);
                        activity.mMyBaseAdapter.notifyDataSetChanged();
                    }
                }
                if (activity.mList.size() == 0) {
                    activity.iv_null.setVisibility(View.VISIBLE);
                    // Unlike the page load, an empty search result also hides the refresh layout
                    // and shows "查无此人~".
                    activity.refreshLayout.setVisibility(View.GONE);
                    activity.tv_null.setText("查无此人~");
                    activity.tv_null.setVisibility(View.VISIBLE);
                } else {
                    activity.tv_null.setVisibility(View.GONE);
                    activity.iv_null.setVisibility(View.GONE);
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed search only shows a toast; the list, empty views and refresh indicators
                // stay as they were.
                Toast.makeText(activity, "搜索失败,请稍后重试", Toast.LENGTH_SHORT).show();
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
}
