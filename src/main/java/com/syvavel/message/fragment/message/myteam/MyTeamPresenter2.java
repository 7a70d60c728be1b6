/*
 * Loads the logged-in user's team rows from the relations list endpoint and shows them in
 * MyTeamActivity, and keeps a cached copy for quick display. initNet posts the request, parses the
 * reply on a worker thread, then goes back to the UI thread to fill mList, call upView and switch
 * between the lists and the empty placeholder. A successful reply's data string is saved with
 * SPUtil.putMyTeam. getData reads that same string back with getMyTeam and runs the same rendering
 * steps. Both paths set count and fileUrl, and copy fileUrl into the static MyTeam.Fileurl before
 * adding rows.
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

public class MyTeamPresenter2 {
    MyTeamActivity activity;
    /**
     * Paging values sent with every request. Unless they are changed from outside this class, each
     * call asks for start 1 with a limit of 20.
     */
    int start =1;
    int limit =20;
    /**
     * Set from the "count" and "fileUrl" keys of the last parsed reply or cached copy. fileUrl
     * reaches MyTeam.Fileurl only when at least one row comes back.
     */
    int count = 0;
    String fileUrl = "";
    public MyTeamPresenter2( MyTeamActivity activity){
        this.activity = activity;
    }
    /**
     * nickName becomes the userNickName filter. parentId is the logged-in user's id from SPUtil,
     * and the start and end times are sent empty.
     */
    public void initNet(final String nickName){
        RequestParams requestParams = new RequestParams(Api.userRelationsListByUserId);
        requestParams.addParameter("parentId", SPUtil.getInstance().getUser().getId());
        requestParams.addParameter("userNickName", nickName);
        requestParams.addParameter("startTime", "");
        requestParams.addParameter("endTime", "");
        requestParams.addParameter("start", start);
        requestParams.addParameter("limit", limit);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                // Parsing runs on a new thread, and every view change is posted back through
                // runOnUiThread, because Android views may only be touched on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject json = JSON.parseObject(result);
                        final String  data = json.getString("data");
                        int recode = json.getIntValue("recode");
                        // A recode of 11 only posts the "stoplogin" string on the default
                        // EventBus. No view is touched, so the loading indicator is left as it
                        // was.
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
                            final List<MyTeam> teams = JSON.parseArray(dataJson.getString("list"),MyTeam.class);

                           activity.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   activity.iv_loaing.setVisibility(View.GONE);
                                   // The raw data string is cached before rendering. This is the
                                   // string getData later parses, and it is stored even when the
                                   // list is empty.
                                   SPUtil.getInstance().putMyTeam(data);
                                   // mList is emptied first so a refresh replaces rows instead of
                                   // appending. For example, 3 cached rows followed by a reply of
                                   // 5 leave exactly 5.
                                   activity.mList.clear();
                                   if(teams!=null && teams.size() >0){
                                       MyTeam.Fileurl = fileUrl;
                                       activity.mList.addAll(teams);
                                       activity.upView(teams);
                                   }else{
                                       activity.McontactList.clear();
                                       activity.adapter.notifyDataSetChanged();
                                   }
                                   if(activity.mList.size()==0){
                                       activity.im_bg_null.setVisibility(View.VISIBLE);
                                       activity.myList.setVisibility(View.GONE);
                                       activity.rv_main.setVisibility(View.GONE);
                                   }else {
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
                // A failed request only hides the loading indicator. The lists and the placeholder
                // keep their current state.
                activity.iv_loaing.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * Returns true at once, before the worker thread has read or shown anything. The result does
     * not say whether any cached data existed.
     */
    public  boolean  getData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                String data = SPUtil.getInstance().getMyTeam();
                // With an empty cached string nothing is parsed and no UI work is posted, so the
                // views stay as they were.
                if(!data.equals("")) {
                    JSONObject dataJson = JSON.parseObject(data);
                    count = dataJson.getIntValue("count");
                    fileUrl =  dataJson.getString("fileUrl");
                    final  List<MyTeam> teams = JSON.parseArray(dataJson.getString("list"),MyTeam.class);
                    activity.mList.clear();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(teams!=null && teams.size() >0){
                                MyTeam.Fileurl = fileUrl;
                                activity.mList.addAll(teams);
                                activity.upView(teams);
                            }else{
                                activity.McontactList.clear();
                                activity.adapter.notifyDataSetChanged();
                            }
                            activity.iv_loaing.setVisibility(View.GONE);
                            if(activity.mList.size()==0){
                                activity.im_bg_null.setVisibility(View.VISIBLE);
                                activity.myList.setVisibility(View.GONE);
                                activity.rv_main.setVisibility(View.GONE);
                            }else {
                                activity.rv_main.setVisibility(View.VISIBLE);
                                activity.im_bg_null.setVisibility(View.GONE);
                                activity.myList.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }).start();
        return true;
    }
}
