/*
 * Sends a user's identity-card details and photos to the server and loads the stored verification
 * record back into AuthenticationActivity. getNetDateGR fetches the record for the cached user id.
 * On success it keeps the parsed InvoiceGR and the "fileUrl" prefix and passes the record to
 * activity.upUi. addNetImg posts a multipart form to either the add or the update endpoint, and
 * the update path relies on userInvoicegR from an earlier successful response. The activity reads
 * fileUrl to choose between add and update, and the submit callback clears the activity's isNet
 * flag and closes its loading dialog.
 */
package com.syvavel.shop.ui.authentication;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.shop.been.InvoiceGR;
import com.syvavel.shop.been.ShopEvent;
import com.syvavel.user.been.User;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.SPUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AuthenPresenter {
    AuthenticationActivity activity;
    /**
     * Empty until a successful response supplies "fileUrl". The activity takes empty to mean no
     * record exists yet and submits with isAdd true, and upUi prefixes this value to the stored
     * image paths.
     */
    String fileUrl="";
    /**
     * Last record parsed from the server. It stays null until a response with recode 0 and a data
     * field arrives, and the update branch below reads its id.
     */
    InvoiceGR userInvoicegR;
    public AuthenPresenter(AuthenticationActivity activity) {
        this.activity=activity;

    }

    //  用户上传信息的添加跟修改功能都在这个里面实现
    public void addNetImg(String userRealName, String userRealSex, String userIdCard, String userIdCardValidity, final boolean isAdd) {
//        用户上传的照片
        File img1_file = new File(activity.img1);
        // Both File objects are built even for empty paths, but each is attached only when its
        // path is non-empty, so an update can leave either photo out.
        File img2_file = new File(activity.img2);

        String methodName ;
//      根据添加或修改选择Url地址
        if (isAdd) {
            methodName = Api.ADDUSERREALNAMEAUTH;
        } else {
            methodName = Api.UPDUSERREALNAMEAUTH;
        }
        RequestParams params = new RequestParams(methodName);
        params.addQueryStringParameter("wd", "xUtils");
        // Multipart encoding lets the two image files travel as file parts beside the text fields.
        params.setMultipart(true);
        if (!activity.img1.equals("")) {
            params.addBodyParameter("frontImg", img1_file, "multipart/form-data");
        }if (!activity.img2.equals("")) {
            params.addBodyParameter("backImg", img2_file, "multipart/form-data");
        }
        //        用户id
        if (isAdd) {
            params.addBodyParameter("userId", SPUtil.getInstance().getUser().getId());
        } else {
            // An update names the existing record by its own id rather than by user id, so
            // userInvoicegR must already be set when isAdd is false.
            params.addBodyParameter("userRealId", userInvoicegR.getId());
        }
//        有效期
        params.addBodyParameter("userIdCardValidity", userIdCardValidity);
        //        身份证号
        params.addBodyParameter("userIdCard",userIdCard);
//        性别
        params.addBodyParameter("userRealSex", userRealSex);
//        姓名
        params.addBodyParameter("userRealName",userRealName);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                // A recode of 11 only posts the "stoplogin" string on EventBus and returns,
                // leaving the cached user and the screen untouched.
                if(recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                User user = SPUtil.getInstance().getUser();
                // On code 0, marks the cached user as submitted. The user is saved and UP_AMIND_EVENT
                // is posted only when the flag actually changes.
                if (recode == 0 && user.getUserRealNameYn() != 1) {
                    user.setUserRealNameYn(1);
                    SPUtil.getInstance().putUser(user);
                    EventBus.getDefault().post(new ShopEvent(ShopEvent.UP_AMIND_EVENT));
                }
                // Any other outcome, such as a non-zero recode or a missing data field, reopens
                // AuthenticationActivity through AppManager.
                if (data != null && recode == 0) {
                    JSONObject json = JSON.parseObject(data);
                    //                   服务器给的认证信息
                    userInvoicegR = JSON.parseObject(json.getString("userRealNameAuth"), InvoiceGR.class);
                    fileUrl=json.getString("fileUrl");
                    activity.upUi(userInvoicegR);
                }else {
                    AppManager.getInstance().toActivity(activity,AuthenticationActivity.class);
                }

            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            // onFinished runs after both success and error, so a failed request also lets the user
            // tap submit again.
            @Override
            public void onFinished() {
//                恢复用户操作
                activity.isNet = false;
                activity.promptDialog.dismiss();
            }
        });
    }

    //    获取用户个人认证的方法，用户上传一次后
    public void getNetDateGR() {
        RequestParams params = new RequestParams(Api.AUTHBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络问题,请稍后再试!");
            }
            @Override
            public void onFinished() {
            }
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                String data = object.getString("data");
                int recode = object.getIntValue("recode");
                if(recode==11){
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // When data is null or recode is non-zero nothing changes, so fileUrl stays empty
                // and the next submit is sent as an add.
                if (data != null && recode == 0) {
                    JSONObject json = JSON.parseObject(data);
                    //                    第一次网络请求后获得的信息
                    userInvoicegR = JSON.parseObject(json.getString("userRealNameAuth"), InvoiceGR.class);
                        fileUrl=json.getString("fileUrl");
                    activity.upUi(userInvoicegR);

                }
            }
        });
    }

}
