/*
 * Fetches the logged-in user's team relations for MyTeam2Activity and shows either the member rows
 * or an empty state with the btn_yq button. initNet posts the user id and parses the reply on a
 * worker thread. It reads the list together with the userRelationsParent and user objects, then
 * passes all three to upView on the UI thread. After a successful reply, the isValue flag decides
 * which views are shown, not the row count. After a failure, the choice depends on whether mList
 * already holds rows. Unlike MyTeamPresenter2, no paging values are sent and nothing is cached.
 */
package com.syvavel.message.fragment.message.myteam;

import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.message.tools.Api;
import com.syvavel.message.tools.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyTeamPresenter3 {
    MyTeam2Activity activity;
    int count = 0;
    String fileUrl = "";

    public MyTeamPresenter3(MyTeam2Activity activity){
        this.activity = activity;
    }
    public void initNet(final String nickName){
        RequestParams requestParams = new RequestParams(Api.userRelationsListByParentUserId);
        requestParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                // Parsing moves off the HTTP callback onto a new thread, and view changes go back
                // to the main thread through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = JSON.parseObject(result);
                        String  data = json.getString("data");
                        int recode = json.getIntValue("recode");
                        // As in MyTeamPresenter2, recode 11 only posts "stoplogin" on the EventBus
                        // and leaves every view as it was.
                        if(recode==11){
                            EventBus.getDefault().post("stoplogin");
                        }else if(data == null || recode !=0){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.iv_loaing.setVisibility(View.GONE);
                                    if(activity.mList.size()==0) {
                                        activity.im_bg_null.setVisibility(View.VISIBLE);
                                        activity.myList.setVisibility(View.GONE);
                                        activity.rv_main.setVisibility(View.GONE);
                                    }else{
                                        activity.rv_main.setVisibility(View.VISIBLE);
                                        activity.im_bg_null.setVisibility(View.GONE);
                                        activity.myList.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }else {
                            JSONObject dataJson = JSON.parseObject(data);
                            count = dataJson.getIntValue("count");
                            fileUrl =  dataJson.getString("fileUrl");
                            final  List<MyTeam> teams = JSON.parseArray(dataJson.getString("list"),MyTeam.class);
                            final  int isValue = dataJson.getIntValue("isValue"); //判断是不是有群
                            // The parent relation and the user's own entry are parsed into MyTeam
                            // objects as well, so upView receives three inputs.
                            final  MyTeam leader =  JSON.parseObject(dataJson.getString("userRelationsParent"),MyTeam.class);
                            final  MyTeam me =  JSON.parseObject(dataJson.getString("user"),MyTeam.class);
                            // mList is emptied here on the worker thread, before the UI runnable
                            // runs, so the rows added below replace the old ones instead of
                            // joining them.
                            activity.mList.clear();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.iv_loaing.setVisibility(View.GONE);
                                    // When isValue is 0, btn_yq is shown and the contact list is
                                    // emptied, whatever the list holds. Any other value shows the
                                    // rows. For example, isValue 1 with 4 rows adds 4 to mList and
                                    // hides btn_yq.
                                    if(isValue==0){
                                        activity.btn_yq.setVisibility(View.VISIBLE);
                                        activity.McontactList.clear();
                                        activity.adapter.notifyDataSetChanged();
                                    }else{
                                        MyTeam.Fileurl = fileUrl;
                                        activity.mList.addAll(teams);
                                        activity.upView(teams, leader, me);
                                        activity.btn_yq.setVisibility(View.GONE);
                                    }
                                    // This second check also drives the lists and the placeholder
                                    // from isValue. So a nonzero isValue with an empty list still
                                    // shows the lists rather than the placeholder.
                                    if(isValue==0){
                                        activity.btn_yq.setVisibility(View.VISIBLE);
                                        activity.im_bg_null.setVisibility(View.VISIBLE);
                                        activity.myList.setVisibility(View.GONE);
                                        activity.rv_main.setVisibility(View.GONE);
                                    }else {
                                        activity.btn_yq.setVisibility(View.GONE);
                                        activity.rv_main.setVisibility(View.VISIBLE);
                                        activity.im_bg_null.setVisibility(View.GONE);
                                        activity.myList.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.iv_loaing.setVisibility(View.GONE);
                // After showing a connection-failure message, the views are chosen by mList size.
                // With no rows loaded, btn_yq and the placeholder appear. Otherwise the existing
                // rows stay on screen.
                activity.showMessage("网络连接失败，请稍后重试");
                if(activity.mList.size() == 0){
                    activity.btn_yq.setVisibility(View.VISIBLE);
                    activity.im_bg_null.setVisibility(View.VISIBLE);
                    activity.myList.setVisibility(View.GONE);
                    activity.rv_main.setVisibility(View.GONE);
                }else{
                    activity.btn_yq.setVisibility(View.GONE);
                    activity.im_bg_null.setVisibility(View.GONE);
                    activity.myList.setVisibility(View.VISIBLE);
                    activity.rv_main.setVisibility(View.VISIBLE);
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
