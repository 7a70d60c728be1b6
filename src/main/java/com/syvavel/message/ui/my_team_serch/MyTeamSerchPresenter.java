/*
 * Looks up a single team member by phone number for MyTeamSerchActivity and puts the result into
 * its list. It posts the signed-in user's id with the phone text, reads recode and data from the
 * reply with fastjson, and on recode 0 parses the bean object as one MyTeam. The loading dialog
 * opened at the start is closed in onFinished however the request ends.
 */
package com.syvavel.message.ui.my_team_serch;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyTeamSerchPresenter {
    MyTeamSerchActivity activity;
    PromptDialog dialog;
    public MyTeamSerchPresenter(MyTeamSerchActivity activity){
        this.activity=activity;
        dialog=new PromptDialog(activity);
    }
    /**
     * 搜索网络请求数据
     */
    public void serchNetData(String telpphone) {
        dialog.showLoading("请稍后");
        // This endpoint answers with one bean object rather than a list.
        RequestParams params = new RequestParams(Api.getUserRelationsByTel);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());//用户id
        params.addParameter("userTel",telpphone);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                //转json
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");
                // Recode 11 posts "stoplogin" on EventBus and returns without changing the list or
                // the views.
                if (recode == 11){
                    //账号已过期
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // If data is absent or recode is not 0, the list keeps the previous search's
                // result.
                if (data != null) {
                    if (recode==0) {
                        JSONObject dataJson = JSON.parseObject(data);
                        MyTeam team = JSON.parseObject(dataJson.getString("bean"), MyTeam.class);
                        MyTeam.Fileurl = dataJson.getString("fileUrl");
                        // The old result is cleared first, so a reply with a null bean leaves the
                        // list empty and leads to "查无此人~" below.
                        activity.mList.clear();
                        if (team!=null){
                            activity.mList.add(team);
                        }
                        activity.mMyBaseAdapter.notifyDataSetChanged();
                    }
                }
                if (activity.mList.size() == 0) {
                    activity.iv_null.setVisibility(View.VISIBLE);
                    // The refresh layout stays visible even when nothing was found.
                    activity.refreshLayout.setVisibility(View.VISIBLE);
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
                // A failed request only shows a toast and leaves the previous result on screen.
                Toast.makeText(activity, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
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
