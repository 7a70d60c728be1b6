/*
 * Fetches two pieces of data for ActivateActivity over xUtils POST requests. The first is the
 * protocol named by a supId, whose content and name go into the activity's web view and title. The
 * second is an image key for the current user, which is turned into an image URL and loaded into
 * imKf with Glide. Each request treats a reply as successful only when data is present and recode
 * is zero. Otherwise it shows the server's msg, or a fixed network message when the request fails.
 */
package com.syvavel.shop.ui.activate;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Agreement;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivatePresenter {
    /**
     * Callbacks write the activity's views directly, so the views must be bound before any reply
     * arrives; the activity binds them before creating this presenter.
     */
    ActivateActivity activity;

    public ActivatePresenter(ActivateActivity activity) {
        this.activity = activity;
    }

    /**
     * supId is sent unchanged; the activity passes "userIntegralProtocol".
     */
    public void getSupId(String supId) {
        RequestParams params = new RequestParams(Api.getSysUserProtocol);
        params.addParameter("supId", supId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                // The status key here is recode, not code as in the about-screen presenter.
                // getIntValue reads a missing key as 0, so a reply with data but no recode field
                // counts as success.
                int code = json.getIntValue("recode");
                if (data != null && (code == 0)) {
                    Agreement citys = JSON.parseObject(data, Agreement.class);
                    activity.myWeb.setHtmlText(citys.getProtocolContent());
                    activity.tvTitel.setText(citys.getProtocolName());
                }else {
                    activity.showMessage(json.getString("msg"));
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

            }
        });

    }

    public void getQRCodeType(){
        // The user id is read from the stored user at call time.
        String id = SPUtil.getInstance().getUser().getId();
        RequestParams params = new RequestParams(Api.getQRCodeType);
        params.addParameter("userId", id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                int code = json.getIntValue("recode");
                if (data != null && (code == 0)) {
                    // data becomes the file name: a data value of "7" gives a URL ending in /7.jpg
                    // under the fixed image path.
                    String imurl="https://images.example/app_let/"+data+".jpg";
                    // asBitmap decodes the image as a still bitmap, and the placeholder logo is
                    // shown while the image loads.
                    Glide.with(activity).load(imurl)
                            .asBitmap()
                            .placeholder(R.mipmap.icon_de_head_logo)
                            .into(activity.imKf);

                }else {
                    activity.showMessage(json.getString("msg"));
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

            }
        });

    }


}
