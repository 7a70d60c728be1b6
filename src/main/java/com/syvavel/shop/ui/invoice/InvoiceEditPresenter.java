/*
 * Handles the invoice edit screen's photo picking and network calls, reading and writing that
 * activity's package-visible fields directly. showphotoPicker asks for storage and camera
 * permissions, then offers camera or gallery; the result comes back to the activity, not here.
 * addNetUpDq sends the form with any newly picked photos, and on a success reply opens
 * InvoiceActivity and closes the edit screen. Its onFinished clears the activity's isNet flag and
 * loading dialog whatever the outcome. getNetDate fetches the current user's stored invoice into
 * userInvoice and fileUrl without touching the form.
 */
package com.syvavel.shop.ui.invoice;

import android.Manifest;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.actionsheet.ActionSheet;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Invoice;
import com.syvavel.shop.tools.Api;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.KeyboardUtils;
import com.syvavel.shop.tools.SPUtil;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InvoiceEditPresenter {
    InvoiceEditActivity activity;
    /**
     * Filled only from a success reply, by either request.
     */
    Invoice userInvoice;
    String fileUrl;

    public InvoiceEditPresenter(InvoiceEditActivity activity) {
        this.activity = activity;
    }

    public void showphotoPicker() {
        // The submit button is hidden while the picker is open. It is shown again in onDismiss,
        // or when the permissions are denied.
        activity.btn_up.setVisibility(View.GONE);
        // onAllGranted runs only when all three permissions are granted. If any is refused,
        // onDeined shows the button again and asks the user to grant them.
        new RTPermission.Builder()
                .permissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                })
                .start(activity, new OnPermissionResultListener() {
                    @Override
                    public void onAllGranted(String[] grantedPermission) {
                        // The action sheet takes its look from the activity's theme, so the style
                        // is set before the sheet is built.
                        activity.setTheme(R.style.ActionSheetStyleiOS7);
                        ActionSheet.createBuilder(activity, activity.getSupportFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("拍照", "从相册中选")
                                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                            @Override
                            public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
                                activity.btn_up.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                // Index 0 is the first of the two other buttons and starts the
                                // camera. The second opens the gallery through Crop, whose result
                                // returns to the activity with Crop.REQUEST_PICK.
                                if (index == 0) {
                                    KeyboardUtils.showNavKey(activity, 0);
                                    AppManager.getInstance().totakePhoto(activity);
                                } else {
                                    Crop.pickImage(activity);
                                    KeyboardUtils.showNavKey(activity, 0);
                                }
                            }
                        }).show();
                    }

                    @Override
                    public void onDeined(String[] deniedPermission) {
                        activity.btn_up.setVisibility(View.VISIBLE);
                        activity.showMessage("请授权!");
                    }
                });
    }


    /**
     * Posts the form as multipart. i == 0 sends userId to the add endpoint, and any other value
     * sends the record id to the update endpoint. Any other value needs activity.invoice to be
     * non-null. Each picked photo is sent as a file part; a slot left unpicked sends none.
     */
    public void addNetUpDq(String companyName, String companyCode, String companyAddress, String companyTel, String companyOpenBank, String companyBankNo, int i) {
        // A File is built for every slot, even one with an empty path, but below only non-empty
        // paths are attached.
        File file1 = new File(activity.imgurl);
        File file2 = new File(activity.imgur2);
        File file3 = new File(activity.imgur3);
        String url;
        if (i == 0) {
            url =
                    Api.ADDUSERINVOICE;
        } else {
            url =
                    Api.UPDUSERINVOICE;
        }
        RequestParams params = new RequestParams(url);
        params.addQueryStringParameter("wd", "xUtils");
        params.setMultipart(true);
        // The three checks are independent, so any mix of new photos can be sent; with none, only
        // the text fields and the id are in the body.
        if (!activity.imgurl.equals("")) {
            params.addBodyParameter("copyCompanyLicenseImg", file1, "multipart/form-data");
        }if (!activity.imgur2.equals("")) {
            params.addBodyParameter("foodCirculationPermitImg", file2, "multipart/form-data");
        }if (!activity.imgur3.equals("")) {
            params.addBodyParameter("taxpayersProveImg", file3, "multipart/form-data");
        }
        if (i == 0) {
            // The user id comes from the user stored by SPUtil; an update sends the record id
            // instead.
            params.addBodyParameter("userId", SPUtil.getInstance().getUser().getId());
        } else {
            params.addBodyParameter("id", activity.invoice.getId());
        }
        params.addBodyParameter("companyName", companyName);
        params.addBodyParameter("companyCode", companyCode);
        params.addBodyParameter("companyAddress", companyAddress);
        params.addBodyParameter("companyTel", companyTel);
        params.addBodyParameter("companyOpenBank", companyOpenBank);
        params.addBodyParameter("companyBankNo", companyBankNo);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The reply carries a status in recode, a payload as a JSON string in data, and a
                // message in msg. fastjson's getIntValue gives 0 when recode is absent.
                JSONObject jsonObject = JSON.parseObject(result);
                String string = jsonObject.getString("data");
                int code = jsonObject.getIntValue("recode");
                // Code 11 posts a stoplogin event and returns with no message; onFinished still
                // runs.
                if (code == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Success needs both a non-null data and code 0. For example, recode 0 with data
                // null falls to the else branch and shows msg.
                if (string != null && code == 0) {
                    JSONObject object = JSON.parseObject(string);
                    userInvoice = JSON.parseObject(object.getString("userInvoice"), Invoice.class);
                    fileUrl = object.getString("fileUrl");
                    // InvoiceActivity is started with no extras from here; it builds its own
                    // presenter and requests the invoice itself.
                    AppManager.getInstance().toActivity(activity, InvoiceActivity.class);
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                } else {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(activity, "系统错误,请稍后再试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the flag and dialog
                // are reset here in each case.
                activity.isNet = false;
                activity.promptDialog.dismiss();
            }
        });
    }


    public void getNetDate() {
        // Asks for the stored invoice of the current user by userId.
        RequestParams params = new RequestParams(Api.USERINVOICEBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                String string = jsonObject.getString("data");
                int code = jsonObject.getIntValue("recode");
                // The same data and recode rule as in addNetUpDq applies, but code 11 gets no
                // special handling, and a success changes nothing on screen.
                if (string != null && code == 0) {
                    JSONObject object = JSON.parseObject(string);
                    userInvoice = JSON.parseObject(object.getString("userInvoice"), Invoice.class);
                    fileUrl = object.getString("fileUrl");
                } else {
                    Toast.makeText(activity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Uses the application context from x.app() and shows the exception's own message.
                Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                activity.promptDialog.dismiss();
            }
        });
    }

}
