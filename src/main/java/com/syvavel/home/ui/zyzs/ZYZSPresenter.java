/*
 * Loads medicine categories from the local cache and from the server and turns them into title
 * rows for the activity's list. initNetData posts to the chinese-medicine list API with xUtils. On
 * success it reads the "data" object, keeps fileUrl, parses medicineTypeList, caches it through
 * SPUtil, and rebuilds the rows. Failures show a message on the activity. The row list is the same
 * instance the adapter holds, so it is only changed in place.
 */
package com.syvavel.home.ui.zyzs;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.home.been.MedicineTypeList;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 中药材
 */
public class ZYZSPresenter {
    ZYZSActivity activity;
    /**
     * Empty until a response supplies fileUrl.
     */
    String fileUrl = "";
    /**
     * Replaced wholesale on each load, not appended to.
     */
    List<MedicineTypeList> mvideoLists = new ArrayList<>();
    public ZYZSPresenter(ZYZSActivity activity){
        this.activity = activity;
    }
    public void initNetData(){
        RequestParams requestParams = new RequestParams(Api.chinesemedicinelist);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jb = JSON.parseObject(result);
                String data = jb.getString("data");
                // With no "data", the server's msg is shown; for example {"msg":""} shows the
                // fallback "系统问题".
                if (data != null) {
                    JSONObject json = JSON.parseObject(data);
                    //视频的文件前缀
                    fileUrl = json.getString("fileUrl");
                    mvideoLists = JSON.parseArray(json.getString("medicineTypeList"), MedicineTypeList.class);
                    // Cached before rebuilding, so the next initData can show these categories
                    // without the network.
                    SPUtil.getInstance().putZYZSMedicine(mvideoLists);
                    setData();
                } else {
                    String msg = jb.getString("msg");
                    if (msg == null || msg.equals("")) {
                        msg = "系统问题";
                    }
                    activity.showMessage(msg);
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {

            }
        });
    }
    /**
     * The adapter holds this exact list, so setData clears and refills it rather than assigning a
     * new one.
     */
    private List<ZYZSItem> data = new ArrayList<>();

    private void setData() {
        data.clear();
        // One title row per category; for example, three categories give rows 0 to 2, which get
        // the adapter's three backgrounds.
        for (int i = 0 ; i < mvideoLists.size() ; i++){
            //设置标题
            data.add(new ZYZSItem(ZYZSItem.TYPE_TITEL,ZYZSItem.TYPE_SPAN_SIZE_2,mvideoLists.get(i).getTypeName(),mvideoLists.get(i).getTypeId()));
        }
        activity.adapter.notifyDataSetChanged();
    }

    public List<ZYZSItem> getData() {
        return data;
    }

    public void initData() {
        // With nothing cached, the list stays empty until the network call fills it.
        if (SPUtil.getInstance().getZYZSMedicinet() == null){
            return;
        }
        mvideoLists = SPUtil.getInstance().getZYZSMedicinet();
        setData();
    }
}
