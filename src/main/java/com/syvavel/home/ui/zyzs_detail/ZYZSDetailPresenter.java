/*
 * Loads one category's entries for ZYSSDetailActivity. It POSTs the id as "typeId" to
 * Api.CHINESEMEDICINELISTBYID through xUtils. A successful reply is parsed with fastjson,
 * following data, then chineseMedicineList, into a list of Contact that is handed to
 * activity.upView. A reply without data shows the server's msg as a toast, and a request error
 * shows a fixed message through the activity.
 */
package com.syvavel.home.ui.zyzs_detail;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.tools.Api;
import com.syvavel.home.ui.zyzs_detail.search.Contact;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZYZSDetailPresenter {
    ZYSSDetailActivity activity;

    public ZYZSDetailPresenter(ZYSSDetailActivity activity) {
        this.activity = activity;
    }

    String fileUrl = "";

    public void initNetData(String id) {
        RequestParams params = new RequestParams(Api.CHINESEMEDICINELISTBYID);
        params.addParameter("typeId", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                // A missing or null "data" field means no list, so the server's "msg" text is
                // shown instead.
                if (data != null) {
                    JSONObject dataObj =JSON.parseObject(data);
                    String chineseMedicineList = dataObj.getString("chineseMedicineList");
                    // fastjson fills each Contact from the array items by matching their keys to
                    // Contact's properties.
                    List<Contact> mvideoList =  JSON.parseArray(chineseMedicineList, Contact.class);
                    activity.upView(mvideoList);
                } else {
                    Toast.makeText(x.app(), json.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server failures show a fixed message, and the loading animation stays
                // as it was.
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
