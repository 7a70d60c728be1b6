/*
 * Loads one group-buy and hands it to TuanDownDetailActivity. initNetData shows a loading prompt
 * and posts userId, groupsId, parentId and from to Api.getGroupsDetail. On success it stores the
 * server's fileUrl, group, countdown, member list and order id in package fields that the activity
 * reads, and then calls activity.upUi. Unless refreshOnly is set, it also opens the order, payment
 * or completion screen for the group status. The prompt is dismissed in onFinished.
 */
package com.syvavel.shop.ui.tuan_down_detail;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.TuanGrop;
import com.syvavel.shop.been.TuanGropUser;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TuanDownDetailPresenter {
    TuanDownDetailActivity activity;
    /**
     * Both stay null until the first successful load, and upUi and the share code read them
     * directly.
     */
    TuanGrop tuanGrop;
    List<TuanGropUser> groupsPeopleList;
    public PromptDialog promptDialog;
    /**
     * Countdown in milliseconds; the activity's runnable decrements it by 1000 per tick.
     */
    int ageing=0;
    /**
     * URL prefix for image paths from the server, such as the SKU image in the share.
     */
    String fileUrl="";
    String groupsOrderId="";
    public TuanDownDetailPresenter(TuanDownDetailActivity activity) {
        this.activity = activity;
        promptDialog=new PromptDialog(activity);
    }

    /**
     * With refreshOnly true the screen is only refreshed. With false, the order screen matching the
     * group status also opens; status 0 opens nothing.
     */
    public void initNetData(String groupsId,String parentId,boolean refreshOnly){
        if(promptDialog!=null){
            // Dismissed in onFinished, so the prompt closes on success, error and cancellation
            // alike.
            promptDialog.showLoading("请稍后");
        }
        RequestParams params=new RequestParams(Api.getGroupsDetail);
        SPUtil spUtil=SPUtil.getInstance();
        // Requires a logged-in user in SPUtil, since getUser().getId() is called directly.
        String id=spUtil.getUser().getId();
        params.addParameter("userId",id);
        params.addParameter("groupsId",groupsId);
        params.addParameter("parentId",parentId);
        params.addParameter("from","0");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                JSONObject jsonObject= JSON.parseObject(result);
                String data=jsonObject.getString("data");
                int recode=jsonObject.getIntValue("recode");
                // recode 11 posts the "stoplogin" event and skips all parsing; the prompt still
                // closes in onFinished.
                if(recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if(data!=null){
                    //获取成功
                    JSONObject jsonObject1=JSON.parseObject(data);
                    fileUrl=jsonObject1.getString("fileUrl");
                    String groups=jsonObject1.getString("groups");
                    tuanGrop= JSON.parseObject(groups,TuanGrop.class);
                    int time=jsonObject1.getIntValue("ageing");
                    // The server sends seconds, so 90061 becomes 90061000 ms.
                    ageing=time*1000;
                    String groupsPeople=jsonObject1.getString("groupsPeopleList");
                    groupsPeopleList=JSON.parseArray(groupsPeople,TuanGropUser.class);
                    groupsOrderId=jsonObject1.getString("groupsOrderId");
                    // Stored in a static field on TuanGropUser, so every instance shares the
                    // latest prefix.
                    TuanGropUser.Fileurl = fileUrl;

                    // The screen is updated before any navigation, so it already matches the new
                    // data when the user returns.
                    activity.upUi();
                    if(!refreshOnly){
                        // Status 1 opens the group order detail, 2 opens payment with the values
                        // shown, and 3 opens the completion screen.
                        int groupStatus=tuanGrop.getGroupStatus();
                        if (groupStatus == 1) {
                            AppManager.getInstance().toOrderTuanDetailActivity(activity,groupsOrderId);
                        }else if(groupStatus==2){
                            //去付款
                            AppManager.getInstance().goPayActivity(activity,groupsOrderId,1,"",0);
                        } else if (groupStatus == 3) {
                            //完成
                            AppManager.getInstance().goCompleteActivity(activity,groupsOrderId,3);
                        }
                    }
                }else{
                    // When data is absent, the server's msg is shown only if it is non-empty.
                    String msg=jsonObject.getString("msg");
                    if(msg!=null&&!msg.equals("")){
                        activity.showMessage(msg);
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation.
                promptDialog.dismiss();
            }
        });
    }
}
