/*
 * Submits the user's typed captcha, with their stored phone number, to a server endpoint. When the
 * reply carries data with a zero code, it hands the parsed protocol HTML back to the owning
 * activity for display. Any other reply, or a network failure, is shown as a message through the
 * activity. Whatever the outcome, the loading prompt is then dismissed and a new captcha image is
 * fetched into the activity's image view, so every attempt uses up the old image.
 */
package com.syvavel.shop.ui.about_shop;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.syvavel.shop.been.AboutShop;
import com.syvavel.user.tools.Api;
import com.syvavel.shop.tools.SPUtil;

import me.leefeng.promptlibrary.PromptDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AboutPresenter {
    /**
     * The screen this presenter reports back to; the network callbacks call its upUi and
     * showMessage and write into its imCode view.
     */
    AboutShopActivity activity;
    PromptDialog promptDialog;
    String msg_id = "";
    public AboutPresenter(AboutShopActivity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    /**
     * The activity's views must already be bound, because onFinished loads into activity.imCode.
     * picCode is sent unchanged, since the four-character check is done by the activity before
     * this call.
     */
    public void sendCheak(String  picCode) {
        promptDialog.showLoading("请稍后");
        RequestParams params = new RequestParams(Api.getSysAboutTheMall);
        params.addParameter("phone", SPUtil.getInstance().getUser().getUserTel());
        params.addParameter("picCode",picCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                int code = json.getIntValue("code");
                // Both conditions are required: a zero code with no data field, or data with a
                // nonzero code, falls to the else branch and shows the server's msg.
                if (data != null && (code == 0)) {

                    AboutShop shop = JSON.parseObject(data, AboutShop.class);
                    activity.upUi(shop.getProtocolContent());

                } else {
                    activity.showMessage(json.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
                // Skipping a finishing activity keeps Glide from starting a load against a screen
                // that is being torn down.
                if (activity.isFinishing()) {
                    return;
                }
                String signature = String.valueOf(System.currentTimeMillis());
                // A fresh timestamp signature forces the captcha image to reload
                Glide.with(activity)
                        .load(Api.getCodePic + "?phone="+SPUtil.getInstance().getUser().getUserTel())
                        .skipMemoryCache(true)
                        .signature(new StringSignature(
                                signature))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(activity.imCode);
            }
        });
    }
}
