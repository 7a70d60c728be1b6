/*
 * Fetches one medicine record by id over HTTP and hands it to the owning activity. The POST goes
 * through xUtils with a "medicineId" parameter. On success the JSON reply's "data" object is
 * unwrapped to its "chineseMedicine" entry and mapped to a ChineseMedicine bean for upView;
 * otherwise showMessage gets an error text.
 */
package com.syvavel.home.ui.zyzs_web;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.ChineseMedicine;
import com.syvavel.home.tools.Api;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZYZSWeblPresenter {
    ZYZSwWebActivity activity;

    public ZYZSWeblPresenter(ZYZSwWebActivity activity) {
        this.activity = activity;
    }

    public void initNetData(String medicineId){
        RequestParams params=new RequestParams(Api.CHINESEMEDICINEGETBYID);
        params.addParameter("medicineId",medicineId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                // The reply is read as an envelope: a non-null "data" string means success, and
                // its absence means the error text is in "msg".
                JSONObject obj= JSON.parseObject(result);
                String data=obj.getString("data");
                if (data!=null){
                    JSONObject mdata=JSON.parseObject(data);
                    String objData=mdata.getString("chineseMedicine");
                    ChineseMedicine been=JSON.parseObject(objData,ChineseMedicine.class);
                    activity.upView(been);
                }else {
                    String msg=obj.getString("msg");
                    // An absent or empty "msg" falls back to a fixed text, so the user still sees
                    // something.
                    if (msg==null||msg.equals("")){
                        msg="系统问题";
                    }
                    activity.showMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport failure shows a fixed retry message; cancel and finish need no
                // handling here.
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
}
